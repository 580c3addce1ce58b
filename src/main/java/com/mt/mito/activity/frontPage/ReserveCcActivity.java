/*
 * Shows a booking summary for one scheduled theme session and creates the order when the user taps
 * pay. onCreate copies the session details from the launching Intent into fields. It then fills
 * the summary views in initView and calls toPayments, which builds the order JSON and binds it to
 * the pay button. Choosing a coupon starts CouponActivity for a result; onActivityResult stores
 * the voucher, updates the shown totals and calls toPayments again so the button posts a rebuilt
 * body. A successful order is cached and passed on to PaymentOrderActivity together with the
 * session details.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.obratix.model.vo.OrderVO;
import com.obratix.model.vo.UserVO;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.CouponActivity;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  预定主题的界面
 */
public class ReserveCcActivity extends AppCompatActivity {
    /**
     * All session details below arrive as String extras, so numbers such as price and player
     * counts are kept as text.
     */
    private String goodsId;    // 商品id
    private String scheduleId; // 排期id
    private String date;       // 日期
    private String startTime;  // 开始时间
    private String endTime;    // 结束时间
    private String price;
    private String image;
    private String themeName;
    private String minPlayerNum;
    private String maxPlayerNum;
    private String duration;
    private String tags;
    private String storeId;
    private String fleetType;

    private ImageButton back;
    private ImageView imageView;
    private TextView title;
    private TextView  minOrMaxOrDuration;
    private TextView dates;    // 日期
    private TextView time;     // 时间
    private TextView priceTv;  // 价格
    private TextView sumPrice; // 总价

    /**
     * Empty until a coupon is returned; toPayments adds voucherId to the order only when it is
     * non-empty.
     */
    private String voucherId = "";
    /**
     * Coupon amount returned by CouponActivity; the shown total subtracts it from price.
     */
    private String prices = "";
    private TextView phone;

    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private TextView tagsTv;

    // 开始支付
    private TextView toPayMent;

    // 拼团功能参数
    private String teamId;
    /**
     * teamType "1" makes toPayments send orderType 0; any other value sends 1.
     */
    private String teamType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_cc);

        Utils.toolInit(this);
        // 拿到数据
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        scheduleId = intent.getStringExtra("scheduleId");
        date = intent.getStringExtra("date");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        price = intent.getStringExtra("price");
        image = intent.getStringExtra("image");
        themeName = intent.getStringExtra("themeName");
        minPlayerNum = intent.getStringExtra("minPlayerNum");
        maxPlayerNum = intent.getStringExtra("maxPlayerNum");
        duration = intent.getStringExtra("duration");
        tags = intent.getStringExtra("tags");
        storeId = intent.getStringExtra("storeId");
        fleetType = intent.getStringExtra("fleetType");
        teamType = intent.getStringExtra("teamType");

        teamId = intent.getStringExtra("teamId");
        // teamId is cached only when present; without one, whatever was cached under that key
        // before is left as is.
        if (teamId != null){
            TokenUtils.cacheToken(ReserveCcActivity.this, "teamId", teamId);
        }

        // initView has to run before toPayments, because toPayments reads the phone TextView that
        // initView looks up.
        initView();

        toPayments();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReserveCcActivity.this.onBackPressed();
            }
        });
    }

    public void initView(){
        // Request code 1002 pairs with result code 1001 in onActivityResult; the coupon screen is
        // given the base price and the type 主题.
        findViewById(R.id.yhq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReserveCcActivity.this,CouponActivity.class);
                intent.putExtra("price",price);
                intent.putExtra("type","主题");
                startActivityForResult(intent,1002);
            }
        });

        // ------------------订单信息部分----------------------
        imageView = findViewById(R.id.image);
        Glide.with(this).load("https://"+image).into(imageView);

        title = findViewById(R.id.title);
        title.setText(themeName);

        // 标签处理
        TextView label = findViewById(R.id.label);
        TextView label2 = findViewById(R.id.label2);
        TextView label3 = findViewById(R.id.label3);
        TextView label4 = findViewById(R.id.label4);
        // tags is a comma-separated list, and up to four entries are shown while the rest are
        // ignored. For "a,b,c" the first three labels get a, b and c, and label2 and label3 become
        // visible. An empty string splits into one empty element, so label shows nothing.
        if (tags != null){
            String[] tags2 = tags.split("\\,");

            if (tags2.length == 1)
                label.setText(tags2[0]);
            else if (tags2.length == 2){
                label.setText(tags2[0]);
                label2.setVisibility(View.VISIBLE);
                label2.setText(tags2[1]);
            }else if (tags2.length == 3){
                label.setText(tags2[0]);
                label2.setVisibility(View.VISIBLE);
                label2.setText(tags2[1]);
                label3.setVisibility(View.VISIBLE);
                label3.setText(tags2[2]);
            }else if (tags2.length >= 4){
                label.setText(tags2[0]);
                label2.setVisibility(View.VISIBLE);
                label2.setText(tags2[1]);
                label3.setVisibility(View.VISIBLE);
                label3.setText(tags2[2]);
                label4.setVisibility(View.VISIBLE);
                label4.setText(tags2[3]);
            }
        }
        minOrMaxOrDuration = findViewById(R.id.minOrMaxOrDuration);
        // With minPlayerNum 4, maxPlayerNum 6 and duration 60 this reads 4人起订 | 建议4-6人 | 时长60分钟.
        minOrMaxOrDuration.setText(minPlayerNum+"人起订 | 建议"+minPlayerNum+"-"+maxPlayerNum+"人 | 时长"+duration+"分钟");

        dates = findViewById(R.id.date);
        // For a date shaped like yyyy-MM-dd, dropping the first five characters leaves MM-dd, and
        // the dash becomes 月, giving MM月dd日.
        dates.setText(date.substring(5).replace("-","月")+"日");
        time = findViewById(R.id.time);
        time.setText(startTime+"-"+endTime);

        priceTv = findViewById(R.id.price);
        // Before a coupon is chosen, the unit price and the total show the same amount.
        priceTv.setText("￥"+price);
        sumPrice = findViewById(R.id.sumPrice);
        sumPrice.setText("￥"+price);

        // ------------------联系人信息部分----------------------
        phone = findViewById(R.id.phone);
        // The contact phone is looked up by the cached userId; the request is asynchronous, so the
        // TextView may still be empty when toPayments first runs.
        okHttpUtil.getData(Urls.userById + "?id=" + TokenUtils.getCachedToken(ReserveCcActivity.this,"userId"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String content) {
                Json2Data<UserVO> json2Data = new Json2Data<>(UserVO.class);
                UserVO userVO = json2Data.get(content);

                // The response is parsed before this check, and the phone is shown only for a
                // non-empty body.
                if (content != null && content.length() != 0)
                    phone.setText(userVO.getPhone());
            }

            @Override
            public void onFailure(ANError anError) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a coupon chosen in the screen opened with request code 1002 and returned with
        // result code 1001 is applied; other results are ignored.
        if (requestCode == 1002 && resultCode == 1001){
            voucherId = data.getStringExtra("voucherId");
            prices = data.getStringExtra("prices");

            TextView discountPrice = findViewById(R.id.discountPrice);
            discountPrice.setText("-￥"+prices);

            TextView sumPrice = findViewById(R.id.sumPrice);
            // Both amounts are parsed as whole numbers: price "98" with prices "20" shows ￥78.
            sumPrice.setText("￥"+(Integer.parseInt(price)-Integer.parseInt(prices)));

            // Rebuilding the order body is what carries the new voucherId into the request; the
            // new listener replaces the previous one.
            toPayments();
        }
    }

    public void toPayments(){
        // 开始支付
        JSONObject map = new JSONObject();
        // The body is captured by the click listener below, so it holds the field values from when
        // toPayments ran, not from when the button is tapped.
        try {
            map.put("goodsId",goodsId);
            map.put("orderName",themeName);
            map.put("orderSpec",themeName);
            if(teamType.equals("1")){
                //购买拼团
                map.put("orderType",0);
            }else{
                map.put("orderType",1);
            }
            map.put("payType","1");
            map.put("scheduleId",scheduleId);
            map.put("storeId",storeId);
            // JSONObject.put replaces an existing key, so the userPhone sent is the cached token
            // put two statements down, not this TextView text.
            map.put("userPhone",phone.getText());
            map.put("userId",TokenUtils.getCachedToken(ReserveCcActivity.this, "userId"));
            // No nickname is kept on the device; without one the server takes the user's own.
            map.put("userPhone",TokenUtils.getCachedToken(ReserveCcActivity.this, "userPhone"));

            // teamId is sent only when the Intent supplied one.
            if (teamId != null)
                map.put("teamId",teamId);

            if (!voucherId.equals("") && voucherId.length() > 0)
                map.put("voucherId",voucherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call sets a new listener on the same button, so only the body from the latest call
        // is posted.
        toPayMent = findViewById(R.id.toPayMent);
        toPayMent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                okHttpUtil.postData(Urls.createOrder, map, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            Json2Data<OrderVO> json2Data = new Json2Data<>(OrderVO.class);
                            OrderVO orderVO = json2Data.get(content);

                            // The parsed order is cached as JSON under orderVo before the response
                            // body is checked.
                            TokenUtils.cacheToken(ReserveCcActivity.this, "orderVo", JSON.toJSONString(orderVO));
                            if (content != null && content.length() != 0){
                                Intent intent = new Intent(ReserveCcActivity.this, PaymentOrderActivity.class);
                                intent.putExtra("orderId",orderVO.getId());
                                intent.putExtra("orderType",orderVO.getOrderType()+"");
                                intent.putExtra("scheduleId",scheduleId);
                                System.out.println("orderId"+orderVO.getId());
                                intent.putExtra("price",price);
                                intent.putExtra("fleetType",fleetType);
                                intent.putExtra("payTotal",orderVO.getPayTotal());
                                // storeId and a text summary of the booking are cached alongside
                                // the extras passed in the Intent.
                                TokenUtils.cacheToken(ReserveCcActivity.this, "storeId", storeId);

                                // The summary joins the MM-dd part of the date, the time range,
                                // the shortened theme name and "...", for example MM-dd
                                // 14:00-15:00 ABC....
                                String dates = date.substring(5);
                                String time = startTime + "-" + endTime;
                                // The cached summary takes the first 3 characters of the theme
                                // name, or the whole name when it is shorter than 3.
                                TokenUtils.cacheToken(ReserveCcActivity.this, "storeName", dates + " " + time + " " + (themeName.length() < 3 ? themeName : themeName.substring(0, 3)) + "...");

                                startActivity(intent);
                            }
                        }catch (Exception e){
                            // Any exception while parsing or building the Intent is printed, and
                            // no screen is opened.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ANError anError) {

                    }

                    @Override
                    public void onError(String error) {
                        // Errors are logged with an empty tag; failures are not shown to the user.
                        Log.e("",error);
                    }
                });
            }
        });
    }


}

/*
 * Shows a booking summary for a script passed in through the launching Intent, lets the user pick
 * a store, a session time and a coupon, and posts an order that opens PaymentOrderActivity.
 * onCreate reads the extras, initView fills the views and wires the three pickers, and toPayments
 * builds the order body and attaches it to the pay button. Each store or coupon that comes back
 * through onActivityResult updates a field and calls toPayments again, so the button posts the
 * latest values. The chosen date and start time are not kept in fields; they are read from and
 * written back to the TokenUtils cache.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.vo.OrderVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.ChoiceTimesWindow;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.CouponActivity;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveCcJbActivity extends AppCompatActivity{
    private ImageButton back;
    /**
     * One client per screen, used only by the pay button to post the order.
     */
    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    private TextView toPayMent,phone,dateTime;

    //图片圆角
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * Used by the Glide load in initView so the cover image gets 6-pixel rounded corners.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private LinearLayout choiceStore;
    /**
     * Filled from the Intent extras as strings; storeId is replaced when a store is picked, and
     * price is parsed as an integer when a coupon is applied.
     */
    private String dramaId,img,dramaName,minNum,maxNum,time,price,storeId,tags;
    /**
     * A new window is made on each tap of the count row; itemsOnClick and the dismiss listener
     * both act on the latest one.
     */
    private ChoiceTimesWindow mPopwindow;

    /**
     * Handed to ChoiceTimesWindow; it closes the window and sets the activity's window alpha back
     * to 1, fully opaque.
     */
    private View.OnClickListener itemsOnClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(ReserveCcJbActivity.this,1f);
        }
    };

    /** The coupon picked on this screen; empty means no coupon. */
    public String voucherId="";
    /**
     * Discount amount returned by the coupon screen; being static, it is shared by all instances
     * and outlives this screen.
     */
    public static String prices="";

    /**
     * Base price minus discount, set only after a coupon is chosen, so it stays null until then.
     */
    public static Integer priceSum;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_cc_jb);
        Utils.toolInit(this);
        // Any extra that is missing leaves its field null, which then shows as "null" in the text
        // built from it.
        Intent intent = getIntent();
        if (intent != null) {
            dramaId=intent.getStringExtra("dramaId");
            img=intent.getStringExtra("img");
            dramaName=intent.getStringExtra("dramaName");
            minNum=intent.getStringExtra("minNum");
            maxNum=intent.getStringExtra("maxNum");
            time=intent.getStringExtra("time");
            price=intent.getStringExtra("price");
            storeId=intent.getStringExtra("storeId");
            tags=intent.getStringExtra("tags");
        }

        //返回页面
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        initView();
        //数据传送
        toPayments();

    }



    public void initView(){
        ImageView image=findViewById(R.id.image);
        Glide.with(this).load(img).apply(options).into(image);

        //电话

        phone=findViewById(R.id.phone);
        // The phone shown is the one cached under "userPhone", the same value later sent with the
        // order.
        phone.setText(TokenUtils.getCachedToken(this,"userPhone"));


        TextView title=findViewById(R.id.title);
        title.setText(dramaName);


        TextView minOrMaxOrDuration=findViewById(R.id.minOrMaxOrDuration);
        // With minNum "4", maxNum "6" and time "240" this reads "4人起订 | 建议4-6人| 时长240分钟".
        minOrMaxOrDuration.setText(minNum+"人起订 | 建议"+minNum+"-"+maxNum+"人"+
                "| 时长"+time+"分钟");

        TextView label=findViewById(R.id.label);
        TextView label2=findViewById(R.id.label2);
        TextView label3=findViewById(R.id.label3);
        TextView label4=findViewById(R.id.label4);

        // Tags are comma separated; "A,B" fills label and shows label2 with B, and any tag after
        // the fourth is dropped. With null tags every label keeps its layout default.
        if (tags != null) {
            //按逗号分隔，取出标签名字数组，最多显示四个标签
            String[] strArr=tags.split("\\,");
            if (strArr.length==1){
                label.setText(strArr[0]);
            }else if (strArr.length==2){
                label.setText(strArr[0]);

                label2.setVisibility(View.VISIBLE);
                label2.setText(strArr[1]);
            } else if (strArr.length==3){
                label.setText(strArr[0]);

                label2.setVisibility(View.VISIBLE);
                label2.setText(strArr[1]);

                label3.setVisibility(View.VISIBLE);
                label3.setText(strArr[2]);
            }else if(strArr.length>=4){
                label.setText(strArr[0]);

                label2.setVisibility(View.VISIBLE);
                label2.setText(strArr[1]);

                label3.setVisibility(View.VISIBLE);
                label3.setText(strArr[2]);

                label4.setVisibility(View.VISIBLE);
                label4.setText(strArr[3]);
            }
        }


        // This local prices shadows the static field of the same name inside initView only.
        TextView prices=findViewById(R.id.price);
        prices.setText("￥"+price);


        //未选优惠卷时合计即为本金
        TextView sumPrice=findViewById(R.id.sumPrice);
        // Until a coupon returns, the total equals the base price; onActivityResult overwrites it.
        sumPrice.setText("￥"+price);




        choiceStore=findViewById(R.id.choiceStore);
        choiceStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveCcJbActivity.this, ChoiceStore.class);
                intent.putExtra("dramaName",dramaName);
                // Request code 1000 marks the store picker; its answer is read in onActivityResult
                // when it returns result code 1001.
                startActivityForResult(intent,1000);
            }
        });

        //点击优惠卷跳转
        findViewById(R.id.yhq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveCcJbActivity.this, CouponActivity.class);

                // The coupon screen gets the base price and the type "剧本"; request code 1002 marks
                // its answer.
                intent.putExtra("price",price);
                //携带剧本类型去优惠卷页面 查询是否能使用
                intent.putExtra("type","剧本");
                startActivityForResult(intent,1002);
            }
        });

        findViewById(R.id.count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new ChoiceTimesWindow(ReserveCcJbActivity.this,itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                // On close, the cached "date" and "startTime" are shown and copied under
                // "jbStartDate", "jbStartTime" and "dramaId" for later screens.
                mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.d("room","onTouchEventxx");
                        String date = TokenUtils.getCachedToken(ReserveCcJbActivity.this,"date");
                        String startTime = TokenUtils.getCachedToken(ReserveCcJbActivity.this,"startTime");
                        TextView dateTime = findViewById(R.id.dateTime);
                        // A date in yyyy-MM-dd form loses its first five characters (year and
                        // dash), then the remaining dash becomes 月, giving MM月dd日 followed by the
                        // start time.
                        dateTime.setText(date.substring(5).replace("-","月")+"日 "+startTime);
                        TokenUtils.cacheToken(ReserveCcJbActivity.this,"jbStartDate",date);
                        TokenUtils.cacheToken(ReserveCcJbActivity.this,"jbStartTime",startTime);
                        TokenUtils.cacheToken(ReserveCcJbActivity.this,"dramaId",dramaId);
                        mPopwindow.dismiss();
                        mPopwindow.backgroundAlpha(ReserveCcJbActivity.this,1f);
                    }
                });
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both pickers answer with result code 1001, so only the request code tells store from
        // coupon; data is read without a null check.
        if (requestCode == 1000 && resultCode == 1001) {

            TextView storeAddress=findViewById(R.id.storeAddress);
            String storeNames = data.getStringExtra("storeNames");
            storeId = data.getStringExtra("storeIds");
            // storeId must be set before toPayments, because the order body is copied from the
            // fields at that moment.
            toPayments();

            System.out.println("aaaaaaaaaaaa"+storeId);

            storeAddress.setText(storeNames);

        }else if(requestCode == 1002 && resultCode == 1001){
                voucherId=data.getStringExtra("voucherId");
                // Called after voucherId is set so the rebuilt body carries the coupon ID.
                toPayments();

                /**
                 * 价格相关逻辑
                 */
                prices=data.getStringExtra("prices");

                // 优惠金额
                TextView discountPrice = findViewById(R.id.discountPrice);
                discountPrice.setText("-￥"+ prices);

                //本金减去优惠后的价格
                TextView sumPrice = findViewById(R.id.sumPrice);
                // With price "98" and a discount of "20" the total reads "￥78"; both strings must
                // be whole numbers for parseInt.
                sumPrice.setText("￥"+ (Integer.parseInt(price)-Integer.parseInt(prices)));

                //优惠后付款金额保留
                priceSum=Integer.parseInt(price)-Integer.parseInt(prices);

        }

    }

    public void toPayments(){
        // The body is built once per call and captured by the click listener below, so later field
        // changes reach the server only after toPayments runs again. voucherId is added only when
        // it is non-empty.
        JSONObject map  =new JSONObject();
        try {
                map.put("goodsId",dramaId);
                map.put("orderName",dramaName);
                map.put("orderSpec",dramaName);
                map.put("orderType","0");
                map.put("payType","1");
                map.put("storeId",storeId);
                map.put("userId",TokenUtils.getCachedToken(this,"userId"));
                // No nickname is kept on the device; without one the server takes the user's own.
                map.put("userPhone",TokenUtils.getCachedToken(this,"userPhone"));

            //优惠卷
            if (!voucherId.equals("")&&voucherId.length()>0){
                //优惠卷ID
                map.put("voucherId",voucherId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toPayMent=findViewById(R.id.toPayMent);
        // Each call replaces the previous listener, so only the most recent body is ever posted.
        toPayMent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView dateTime = findViewById(R.id.dateTime);
                TextView storeAddress =findViewById(R.id.storeAddress);
                // An order is sent only once a session time is shown and the store text no longer
                // equals the initial hint; otherwise a toast asks for both.
                if (!dateTime.getText().equals("")&&!storeAddress.getText().equals("附近可玩的店家有21个")) {
                    okHttpUtil.postData(Urls.createOrder, map, new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The response is parsed into an OrderVO before the body is
                                // checked; a parse error lands in the catch below.
                                Json2Data<OrderVO> j2d = new Json2Data<>(OrderVO.class);

                                OrderVO orderVO = j2d.get(data);

                                if (data != null && data.length() != 0) {

                                    Intent intent = new Intent(ReserveCcJbActivity.this, PaymentOrderActivity.class);
                                    // The payment screen gets the server's order ID, type and pay
                                    // total, plus the base price from the Intent.
                                    intent.putExtra("orderId", orderVO.getId());
                                    intent.putExtra("orderType", orderVO.getOrderType()+"");
                                    System.out.println("orderId"+orderVO.getId());

                                    intent.putExtra("price",price);
                                    intent.putExtra("payTotal",orderVO.getPayTotal());


                                    intent.putExtra("fleetType","0");
                                    //缓存剧本店家Id和店名
                                    TokenUtils.cacheToken(ReserveCcJbActivity.this,"storeId",storeId);
                                    // Store ID and the store name from the response are cached for
                                    // the screens that follow.
                                    TokenUtils.cacheToken(ReserveCcJbActivity.this, "storeName",orderVO.getStoreName());
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Server-side errors are only logged; the screen stays as it is.
                            Log.e("", message);
                        }

                        @Override
                        public void onFailure(ANError error) {

                        }
                    });
                }else{
                    Toast.makeText(ReserveCcJbActivity.this,"请选择店家或场次",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}

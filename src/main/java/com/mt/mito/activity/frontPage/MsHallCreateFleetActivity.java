/*
 * Lets the user pick a session for a chosen theme and create an order for it. onCreate reads the
 * theme id, name, store id and price from the launching Intent and caches the store and theme ids
 * through TokenUtils. initView then loads the theme details into the header views. Picking a
 * session happens in SelectSessionListWindow; when it is dismissed, the cached date, time,
 * schedule and price values are shown and toPayments binds the pay button. Pressing pay posts a
 * createOrder request and opens PaymentOrderActivity with the returned order.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.vo.OrderVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MsHallCreateFleetActivity extends AppCompatActivity {
    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    /**
     * Recreated on each session tap; the dismiss listener uses it to reset the background alpha.
     */
    private SelectSessionListWindow window;
    private RoundedCorners roundedCorners;
    private RequestOptions options;
    private ImageButton back;
    private TextView toPayMent;
    /**
     * storeId, id, themeName and price come from Intent extras in onCreate and are null if an
     * extra is absent.
     */
    private String storeId;
    private String id;
    private String themeName;
    private String price;
    /**
     * Set only when the session window closes, so it is null until the window has been dismissed
     * once.
     */
    private String scheduleId;

    {
        // Runs before onCreate on each instance, wrapping a 6-pixel corner radius into the
        // RequestOptions that Glide applies to the theme image.
        roundedCorners = new RoundedCorners(6);
        options = RequestOptions.bitmapTransform(roundedCorners);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_hall_create_fleet);
        Utils.toolInit(this);
        Intent intent=getIntent();
        id = intent.getStringExtra("id");
        themeName = intent.getStringExtra("themeName");
        storeId= intent.getStringExtra("storeId");
        price= intent.getStringExtra("price");
        // The store id is stored under the key storeId, and the theme id under themeId a few steps
        // later, both through TokenUtils.cacheToken.
        TokenUtils.cacheToken(MsHallCreateFleetActivity.this,"storeId",storeId);
        initView();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TokenUtils.cacheToken(MsHallCreateFleetActivity.this,"themeId",id);
        findViewById(R.id.selectSession).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //实例化SelectSessionListWindow
                window = new SelectSessionListWindow(MsHallCreateFleetActivity.this, null);
                //显示窗口
                window.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.d("room","onTouchEventxx");
                        // These are whatever values are cached under date, startTime, endTime,
                        // scheduleId and price at the moment of dismissal; closing without a
                        // choice reads whatever was cached before.
                        String date =TokenUtils.getCachedToken(MsHallCreateFleetActivity.this,"date");
                        String startTime =TokenUtils.getCachedToken(MsHallCreateFleetActivity.this,"startTime");
                        String endTime =TokenUtils.getCachedToken(MsHallCreateFleetActivity.this,"endTime");
                        scheduleId =TokenUtils.getCachedToken(MsHallCreateFleetActivity.this,"scheduleId");
                        TextView time = findViewById(R.id.time);


                        // Only date is null-checked; for a yyyy-MM-dd date, substring(5) keeps
                        // MM-dd, so 03-07 with times 14:00 and 16:00 shows as 03月07日 14:00-16:00.
                        if(date!=null) {
                            time.setText(date.substring(5).replace("-","月")+"日 "+startTime+"-"+endTime);
                        }
                        TextView price = findViewById(R.id.price);
                        // Both the unit price and the sum show the cached price string, not the
                        // Intent price that is later forwarded to the payment screen.
                        price.setText(TokenUtils.getCachedToken(MsHallCreateFleetActivity.this,"price"));
                        TextView sumPrice = findViewById(R.id.sumPrice);
                        sumPrice.setText(TokenUtils.getCachedToken(MsHallCreateFleetActivity.this,"price"));
                        System.out.println("aaaaaaaaaaaaaaaaaaaaa"+scheduleId);
                        TokenUtils.cacheToken(MsHallCreateFleetActivity.this,"scheduleId",scheduleId);
                        // The order JSON is rebuilt and the pay listener replaced on every
                        // dismissal, so the order carries the scheduleId read just above; before
                        // the first dismissal this class has bound no pay listener.
                        toPayments();
                        window.dismiss();
                        // Restores the background alpha to 1f after the window closes.
                        window.backgroundAlpha(MsHallCreateFleetActivity.this, 1f);

                    }
                });
            }
        });

    }
    public void initView(){
        // The theme id is appended as the id query parameter.
        okHttpUtil.getData(Urls.themeById+"?id="+id,null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);


                        // Unlike the other responses, the body is parsed without an empty check; a
                        // parse failure or a null theme lands in the catch below and leaves the
                        // header views unchanged.
                        ThemeVO themeVO = j2d.get(result);
                        ImageView image = findViewById(R.id.image);
                        Glide.with(MsHallCreateFleetActivity.this).load("https://"+themeVO.getDefaultImg()).apply(options).into(image);
                        TextView title = findViewById(R.id.title);
                        title.setText(themeVO.getThemeName());
                        TextView tagsTv = findViewById(R.id.tags);
                        tagsTv.setText(themeVO.getTags());
                        TextView minOrMaxOrDuration = findViewById(R.id.minOrMaxOrDuration);
                        // With min 4, max 6 and duration 120 this reads 4人起订 | 建议4-6人 | 时长120分钟;
                        // the minimum appears twice, once as the booking minimum and once as the
                        // lower bound of the range.
                        minOrMaxOrDuration.setText(themeVO.getMinPlayerNum() + "人起订 | 建议" +
                                themeVO.getMinPlayerNum() + "-" + themeVO.getMaxPlayerNum() +
                                "人 | 时长" + themeVO.getDuration() + "分钟");


                }catch(Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String string) {
                // Errors are only logged with an empty tag and failures ignored, so the header
                // stays as laid out.
                Log.e("",string);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            //隐藏弹出窗口
            window.dismiss();
            window.backgroundAlpha(MsHallCreateFleetActivity.this, 1f);


        }

    };
    /**
     * Builds the order body once per call and captures it in the pay button's listener, so a body
     * already bound does not change when fields such as scheduleId change later.
     */
    public void toPayments(){
        JSONObject map=new JSONObject();
        try {
            map.put("goodsId", id);
            map.put("orderName", themeName);
            map.put("orderSpec", themeName);
            // orderType and payType are sent as the string 1; goodsId and storeId come from the
            // Intent, and userId from the value cached under userId.
            map.put("orderType", "1");
            map.put("payType", "1");
            map.put("scheduleId", scheduleId);
            map.put("storeId", storeId);
            map.put("userId", TokenUtils.getCachedToken(MsHallCreateFleetActivity.this, "userId"));
            // Nickname and phone are the same literal values for every order.
            map.put("userNickName","示例用户");
            map.put("userPhone", "10000000000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toPayMent=findViewById(R.id.toPayMent);

        toPayMent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts the same body again to createOrder, so repeated taps send
                // repeated requests.
                okHttpUtil.postData(Urls.createOrder,map, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            Json2Data<OrderVO> j2d = new Json2Data<OrderVO>(OrderVO.class);
                            OrderVO orderVO = j2d.get(data);

                            // Navigation to payment happens only for a non-empty response body.
                            if(data!=null&&data.length()!=0) {
                                Intent intent = new Intent(MsHallCreateFleetActivity.this, PaymentOrderActivity.class);
                                intent.putExtra("orderId",orderVO.getId());
                                intent.putExtra("price",price);
                                // The payment screen receives the Intent price, fleetType 0, the
                                // order's id and type (the type turned into a string), and the
                                // chosen scheduleId.
                                intent.putExtra("fleetType","0");
                                intent.putExtra("orderType",orderVO.getOrderType()+"");
                                intent.putExtra("scheduleId",scheduleId);
                                System.out.println("orderId"+orderVO.getId());
                                startActivity(intent);
                            }

                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String string) {
                        // As in initView, errors are only logged and failures ignored, so a failed
                        // order gives no on-screen feedback.
                        Log.e("",string);
                    }

                    @Override
                    public void onFailure(ANError error) {

                    }
                });
            }
        });
    }
}

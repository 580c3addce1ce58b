/*
 * Shows the amount to pay and a payment countdown, and on tap asks the server for a third-party
 * payment order and hands it to the WeChat app through the Tencent open SDK. onCreate reads the
 * order's ids and amounts from the launching intent, starts the countdown and wires the buttons. A
 * non-empty server reply first caches orderId, scheduleId, fleetType and orderType, and
 * PaymentSuccessfulActivity later reads the cached orderId; then a PayReq is filled from the
 * reply's JSON. The countdown only changes the remaining-time text and does not block the pay
 * button.
 */
package com.mt.mito.activity.frontPage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.error.ANError;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PaymentOrderActivity extends AppCompatActivity
{

    private RadioGroup sex;
    private ImageButton back;
    private Button toPaymentSuccessful;
    private TextView remainingTime;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * orderId is sent to the server and price is displayed; scheduleId, fleetType and orderType
     * are only cached after a non-empty reply.
     */
    private String orderId;
    private String scheduleId;
    private String price;
    private String fleetType;
    private String orderType;
    private String payTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_order);
        Utils.toolInit(this);


        remainingTime = this.findViewById(R.id.remainingTime);
        // 500000 ms at 1000 ms ticks gives a countdown of 500 seconds, a little over eight
        // minutes, started before the intent is read and independent of the payment request.
        new MyCountDownTimer(500000, 1000).start();
        Intent intent = this.getIntent();



        if (intent != null)
        {
            orderId = intent.getStringExtra("orderId");
            scheduleId = intent.getStringExtra("scheduleId");
            price = intent.getStringExtra("price");
            fleetType = intent.getStringExtra("fleetType");
            orderType = intent.getStringExtra("orderType");
            payTotal = intent.getStringExtra("payTotal");
        }
        System.out.println("订单金额---->" + TokenUtils.getCachedToken(PaymentOrderActivity.this, "priceSum"));
        TextView prices = this.findViewById(R.id.price);
        prices.setText("￥" + price);
        back = this.findViewById(R.id.back);
        toPaymentSuccessful = this.findViewById(R.id.topPaymentSuccessful);

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        toPaymentSuccessful.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v)
            {
                // payMode and payType go out as fixed values; the reply is parsed as a JSON object
                // carrying the signing parameters for the app payment.
                okHttpUtil.getData(Urls.createThirdOrder+"?orderId="+orderId+"&payMode=0&payType=1", null, new ParsedRequestCallBack()
                {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(String s)
                    {
                        try
                        {
                            Json2Data<JSONObject> j2d = new Json2Data<>(JSONObject.class);

                            // An empty reply returns before anything is cached, so later screens
                            // keep whatever ids an earlier payment cached under the same keys.
                            if (s == null || s.length() == 0)
                            {
                                return;
                            }
                            // Caching happens before the WeChat checks, so these keys are updated
                            // even when payment cannot be launched on this device.
                            TokenUtils.cacheToken(PaymentOrderActivity.this, "orderId", orderId);//订单id
                            TokenUtils.cacheToken(PaymentOrderActivity.this, "scheduleId", scheduleId);//日程id
                            TokenUtils.cacheToken(PaymentOrderActivity.this, "fleetType", fleetType);
                            TokenUtils.cacheToken(PaymentOrderActivity.this, "orderType", orderType);

                            JSONObject json = j2d.get(s);
                            IWXAPI api;
                            api = WXAPIFactory.createWXAPI(PaymentOrderActivity.this, "YOUR_WX_APP_ID"); //第二个参数是公众号的appid

                            // Without WeChat installed, or with a version below
                            // PAY_SUPPORTED_SDK_INT, the tap ends silently with nothing shown to
                            // the user.
                            if (!api.isWXAppInstalled())
                            {
                                return;
                            }

                            //检测是否支持微信支付
                            if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT)
                            {
                                return;
                            } else
                            {

                                final PayReq request = new PayReq(); //调起微信APP的对象


                                try
                                {
                                    // Each field is taken from a key of the reply; note that mchId
                                    // fills partnerId and timestamp fills timeStamp.
                                    request.appId = json.getString("appId");
                                    request.partnerId = json.getString("mchId");      // //传过来的商户号
                                    request.prepayId = json.getString("prepayId");         //预支付交易会话ID
                                    request.packageValue = "Sign=WXPay";              //扩展字段暂填写固定值Sign=WXPay
                                    request.nonceStr = json.getString("nonceStr");         //随机字符串
                                    request.timeStamp = json.getString("timestamp");     //时间戳
                                    request.sign = json.getString("sign");              //签名
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                                // sendReq hands the request to the WeChat app; this activity
                                // receives no payment result in the code here.
                                api.sendReq(request);
                            }
                        } catch (Exception e)
                        {
                            // Any failure while parsing the reply or launching payment is only
                            // printed.
                            e.printStackTrace();


                        }

                    }

                    @Override
                    public void onError(String s)
                    {

                        Log.e("", s);
                    }

                    @Override
                    public void onFailure(ANError anError)
                    {

                    }
                });

            }
        });

    }


    //通过CountDownTimer实现支付剩余时间倒计时，结束后恢复可点击
    private class MyCountDownTimer extends CountDownTimer
    {
        public MyCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Remaining seconds come from integer division, so 4500 ms left shows 4s; the view is
            // kept unclickable while the count runs.
            remainingTime.setClickable(false);
            remainingTime.setText("支付剩余时间" + " " + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish()
        {
            // On timeout the text reads 已超时 (timed out) and the view becomes clickable, though no
            // listener is set on it in this class and the pay button stays usable.
            remainingTime.setText("已超时");
            remainingTime.setClickable(true);
        }
    }
}

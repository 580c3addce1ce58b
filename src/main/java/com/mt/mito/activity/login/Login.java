/*
 * Runs a phone-and-SMS-code login from two buttons. The code button checks the phone field, starts
 * a 60-second countdown on itself and asks the server to send a code. The login button checks both
 * fields and calls login. login sends phone and code as query parameters, parses the reply with
 * fastjson and, for a user with an id, caches the values through TokenUtils, then opens
 * MainActivity and finishes.
 */
package com.mt.mito.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.error.ANError;
import com.mt.mito.R;
import com.mt.mito.activity.MainActivity;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

/**
 * 验证码登录: the phone gets an SMS code, and phone plus code log in. The user's id and phone are
 * cached as "userId" and "userPhone", then the home screen opens.
 */
public class Login extends AppCompatActivity {
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private EditText phone, code;
    /**
     * This view is both the send-code button and the countdown label that MyCountDownTimer
     * updates.
     */
    private TextView getCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Utils.toolInit(this);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        getCode = findViewById(R.id.getCode);

        //发送验证码
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. Spaces or a malformed number are still sent.
                if (phone.getText().toString().equals("")) {
                    Toast.makeText(Login.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request, so the button stays locked for 60
                // seconds even if sending fails.
                new MyCountDownTimer(60 * 1000, 1000).start();
                // The reply body is not read. Any success only shows the "sent" toast.
                okHttpUtil.getData(Urls.getMSG + "?phone=" + phone.getText().toString(), null, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(Login.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String response) {
                        // The server's message is shown to the user unchanged.
                        Toast.makeText(Login.this, response, Toast.LENGTH_SHORT).show();
                    }

                    // A network failure while sending the code shows nothing, and the countdown
                    // keeps running.
                    @Override
                    public void onFailure(ANError anError) {
                    }
                });
            }
        });

        //登录
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneTxt = phone.getText().toString();
                if (phoneTxt.equals("")) {
                    Toast.makeText(Login.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (code.getText().toString().equals("")) {
                    Toast.makeText(Login.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    login(phoneTxt, code.getText().toString());
                }
            }
        });
    }

    private void login(String phoneTxt, String codeTxt) {
        // Phone and code go as query parameters in a GET request to the code-login endpoint.
        okHttpUtil.getData(Urls.codeLogin + "?phone=" + phoneTxt + "&code=" + codeTxt, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                // The reply is the logged-in user; "null" or a user without id means a wrong code.
                JSONObject user = null;
                // A body that cannot be parsed leaves user null, which is then treated as a wrong
                // code.
                try {
                    user = JSON.parseObject(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null result, including a literal "null" body, or a user without an id counts
                // as a wrong code, and nothing is cached.
                if (user == null || user.getString("id") == null) {
                    Toast.makeText(Login.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                TokenUtils.cacheToken(Login.this, "userId", user.getString("id"));
                // If the reply has no phone, the number the user typed is cached instead.
                TokenUtils.cacheToken(Login.this, "userPhone", user.getString("phone") != null ? user.getString("phone") : phoneTxt);
                startActivity(new Intent(Login.this, MainActivity.class));
                // Finishing removes this screen, so pressing back from the home screen does not
                // return to login.
                finish();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(Login.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(ANError anError) {
                // Transport failures get a generic retry message, unlike server errors, which show
                // the server's text.
                Toast.makeText(Login.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick. Integer division truncates the seconds,
            // so 59,400 ms left shows "59s".
            getCode.setClickable(false);
            getCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled and relabelled so the user can
            // request another code.
            getCode.setText("重新发送");
            getCode.setClickable(true);
        }
    }
}

/*
 * Builds an account deactivation dialog that is confirmed with an SMS code. The Builder inflates
 * the authentication layout and wires the phone and code fields. Its send button starts a
 * 60-second lockout and requests a code for the typed phone number. create() then wires the two
 * buttons. Cancel dismisses the dialog. Confirm checks the phone and code with the server; when
 * the reply reads as true, it posts the cached user id with isDelete=1 and, on success, opens
 * Login. Call setButtonCancel and setButtonConfirm before create(), because each button click
 * calls its stored listener without checking for null.
 */
package com.mt.mito.activity.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.mt.mito.R;
import com.mt.mito.activity.login.Login;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: CancellationDialog
 * @description: 编写自己的dialog  注销用
 */
public class CancellationDialog extends Dialog {

    /**
     * The constructors are private, so only the nested Builder can create the dialog.
     */
    private CancellationDialog(Context context) {
        super(context);
    }

    private CancellationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private CancellationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private View.OnClickListener mButtonCancelClickListener;
        private View.OnClickListener mButtonConfirmClickListener;
        /**
         * The Builder owns one dialog and one inflated layout; create() returns that same instance
         * on every call.
         */
        private CancellationDialog mDialog;
        private View mLayout;
        private TextView btnCancel;
        private TextView btnConfirm;
        private OkHttpUtil okHttpUtil = new OkHttpUtil();
        private EditText phone,code;
        private TextView fs;

        /**
         * 注销弹窗dialog 的构造函数
         */
        public Builder(Context context) {
            mDialog = new CancellationDialog(context, R.style.custom_dialog);
            // The layout is inflated with no parent, then attached to the dialog on the next line.
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.authentication, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            phone = mLayout.findViewById(R.id.phone);
            code = mLayout.findViewById(R.id.code);
            fs = mLayout.findViewById(R.id.fs);
            // 返回按钮
            btnCancel = mLayout.findViewById(R.id.cancel);
            // 验证并注销按钮
            btnConfirm = mLayout.findViewById(R.id.confirm);
            // The code field follows the phone field only after the first edit; until then it
            // keeps whatever state the layout gives it.
            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the phone number disables the code field again.
                    if(phone.getText().toString().equals("")){
                        code.setEnabled(false);
                    }else {
                        code.setEnabled(true);
                    }
                }
            });
            //发送验证码
            fs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty phone number shows a toast and neither starts the timer nor sends a
                    // request.
                    if (phone.getText().toString().equals("")) {
                        Toast.makeText(v.getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The countdown starts before the request is sent, so the button is locked
                        // for 60 seconds whether or not the code request succeeds.
                        new MyCountDownTimer(60* 1000,1000).start();
                        // The typed phone text goes unencoded into the query string, and the reply
                        // body is ignored.
                        okHttpUtil.getData(Urls.getMSG+"?phone="+phone.getText().toString(), null, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String response) {

                            }

                            @Override
                            public void onError(String response) {
                                Log.e("",response);
                            }

                            @Override
                            public void onFailure(ANError anError) {

                            }
                        });
                    }
                }
            });
        }

        /**
         * Stores the text and listener for create() to use and returns the Builder so calls can be
         * chained.
         */
        public CancellationDialog.Builder setButtonCancel(String text, View.OnClickListener listener) {
            btnCancel.setText(text);
            mButtonCancelClickListener = listener;
            return this;
        }

        public CancellationDialog.Builder setButtonConfirm(String text, View.OnClickListener listener) {
            btnConfirm.setText(text);
            mButtonConfirmClickListener = listener;
            return this;
        }

        public CancellationDialog create() {
            // 取消按钮
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the caller's cancel listener runs.
                    mDialog.dismiss();
                    mButtonCancelClickListener.onClick(v);
                }
            });
            // 验证按钮
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The phone and code are read when the button is pressed and sent
                        // unencoded in the query.
                        okHttpUtil.getData(Urls.checkMSG+"?phone="+ phone.getText().toString()+"&code="+code.getText().toString()
                                , null, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                // parseBoolean is true only for "true" in any letter case; any
                                // other body, including null, counts as a wrong code.
                                Boolean isOk = Boolean.parseBoolean(response);
                                if (isOk == true) {
                                    JSONObject map = new JSONObject();
                                    try {
                                        // If a put fails, the error is printed and the post still
                                        // goes out with the fields set so far.
                                        map.put("id",TokenUtils.getCachedToken(v.getContext(),"userId"));
                                        map.put("isDelete",1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The post marks the cached user id with isDelete=1; error and
                                    // failure replies are dropped without any message.
                                    okHttpUtil.postData(Urls.saveUser, map, new ParsedRequestCallBack() {
                                        @Override
                                        public void onSuccess(String response) {
                                            Toast.makeText(v.getContext(),"注销成功",Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(v.getContext(),Login.class);
                                            // Login is started from the button's context, so
                                            // whatever screen hosts the dialog stays below it.
                                            v.getContext().startActivity(intent);
                                        }

                                        @Override
                                        public void onError(String response) {

                                        }

                                        @Override
                                        public void onFailure(ANError anError) {

                                        }
                                    });
                                }else {
                                    Toast.makeText(v.getContext(), "验证码错误", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(String response) {

                            }

                            @Override
                            public void onFailure(ANError anError) {

                            }
                        });
                    // The caller's confirm listener runs as soon as the check request is queued,
                    // before its result arrives, and whatever the result turns out to be.
                    mButtonConfirmClickListener.onClick(v);
                }
            });
            mDialog.setContentView(mLayout);
            // The back button can close the dialog, but a touch outside it cannot.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
        /**
         * The timer is an inner class, so it reaches the Builder's send button directly.
         */
        private class MyCountDownTimer extends CountDownTimer {

            public MyCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);//超时时间millisInFuture，步长为countDownInterval
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button unclickable, which stops a second timer from being
                // started mid-countdown.
                fs.setClickable(false);
                // Whole seconds left, truncated: 59,999 ms shows "59s".
                fs.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                fs.setText("重新发送");
                fs.setClickable(true);
            }
        }
    }
}

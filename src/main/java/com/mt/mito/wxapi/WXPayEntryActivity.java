package com.mt.mito.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mt.mito.activity.frontPage.FleetDetails;
import com.mt.mito.activity.frontPage.PaymentSuccessfulActivity;
import com.mt.mito.activity.login.TokenUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this screen back with the result of the payment PaymentOrderActivity asked for. A
 * paid team order (a "fleetType" was cached with it) goes on to the team, any other paid order to
 * the success page; a failed or cancelled payment just closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id as PaymentOrderActivity registers the payment with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Handles the launch intent; WeChat's result arrives through onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the screen is reused, getIntent() is kept in step with the result being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only the presence of the cached fleetType picks the target. Its value is not read,
            // and it is not cleared here.
            if (TokenUtils.getCachedToken(this, "fleetType") != null) {
                startActivity(new Intent(this, FleetDetails.class));
            } else {
                startActivity(new Intent(this, PaymentSuccessfulActivity.class));
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
        } else {
            // Every other error code, not only a failed charge, shows this message.
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
        // Runs on every outcome, so this screen never stays open after a result.
        finish();
    }
}

/*
 * Shows a static screen: it inflates the agreement layout, applies Utils.toolInit and wires the
 * back button to the normal back action. It loads no data and keeps no state.
 */
package com.mt.mito.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.utils.Utils;

/**
 * 用户注销协议: the text of the account-cancellation agreement, opened from AccountCancellation.
 */
public class AccountCancellationAgreement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation_agreement);
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

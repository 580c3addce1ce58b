/*
 * Builds the account-security screen once at creation. It sets the layout and white status bar,
 * wires the back button, and fills the phone field from the TokenUtils cache. The cancellation row
 * starts AccountCancellation on top of this screen.
 */
package com.mt.mito.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.utils.Utils;

/**
 * 账号安全: shows the phone the user logged in with (cached by Login as "userPhone") and opens
 * AccountCancellation.
 */
public class AccountSecurityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen the same way the system back key does.
                onBackPressed();
            }
        });
        TextView phone = findViewById(R.id.phone);
        // The cached phone is read only here, so a change to it shows only when the screen is
        // created again.
        phone.setText(TokenUtils.getCachedToken(this, "userPhone"));
        //注销账号
        findViewById(R.id.toCancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountSecurityActivity.this, AccountCancellation.class));
            }
        });
    }
}

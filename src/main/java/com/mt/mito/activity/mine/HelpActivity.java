/*
 * Static help screen. It only sets the layout, applies the white status bar through Utils.toolInit
 * and closes on the back button.
 */
package com.mt.mito.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.utils.Utils;

/**
 * 帮助与权益: booking, voucher, refund and growth-level help, opened from MineActivity.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the screen that opened this one, usually MineActivity.
                onBackPressed();
            }
        });
    }
}

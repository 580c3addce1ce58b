package com.mt.mito.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.utils.Utils;

/**
 * 商务合作. MineActivity's 客服中心 entry opens this screen with "type" "1", which shows the
 * customer-service page (the same layout as Kfzx) instead.
 */
public class BusinessCooperationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or other "type" shows the business page; both layouts need a view with id
        // back.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            setContentView(R.layout.activity_kfzx);
        } else {
            setContentView(R.layout.activity_business_cooperation);
        }
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

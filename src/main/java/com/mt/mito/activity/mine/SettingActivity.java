package com.mt.mito.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.activity.login.Login;
import com.mt.mito.utils.Utils;

/**
 * 设置: 退出登录 clears the app's cache (user id, phone and every other value TokenUtils keeps) and
 * opens Login in place of all open screens.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //退出登录
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "token" is the SharedPreferences file TokenUtils caches into.
                getSharedPreferences("token", Context.MODE_PRIVATE).edit().clear().apply();
                // The cache is already empty in memory when Login starts, even though apply writes
                // to disk later.
                Intent intent = new Intent(SettingActivity.this, Login.class);
                // CLEAR_TASK with NEW_TASK finishes every screen in the task, so back from Login
                // can't return to logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}

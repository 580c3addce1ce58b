package com.mt.mito.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.DenseCircleActivity;
import com.mt.mito.activity.find.NewsActivity;
import com.mt.mito.activity.frontPage.FrontPageActivity;
import com.mt.mito.activity.information.MessageActivity;
import com.mt.mito.activity.login.Login;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.MineActivity;
import com.mt.mito.utils.Utils;

/**
 * Launcher and home: sends a user who has not logged in to Login, otherwise shows the bar of the
 * five main screens, each tab starting its screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TokenUtils.getCachedToken(this, "userId") == null) {
            startActivity(new Intent(this, Login.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        Utils.toolInit(this);
        findViewById(R.id.tab_front_page).setOnClickListener(this);
        findViewById(R.id.tab_dense_circle).setOnClickListener(this);
        findViewById(R.id.tab_message).setOnClickListener(this);
        findViewById(R.id.tab_news).setOnClickListener(this);
        findViewById(R.id.tab_mine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tab_front_page:
                intent = new Intent(this, FrontPageActivity.class);
                break;
            case R.id.tab_dense_circle:
                intent = new Intent(this, DenseCircleActivity.class);
                break;
            case R.id.tab_message:
                intent = new Intent(this, MessageActivity.class);
                break;
            case R.id.tab_news:
                intent = new Intent(this, NewsActivity.class);
                // NewsActivity opens on the tab whose index this is: 0 is the likes tab.
                intent.putExtra("orderType", "0");
                break;
            default:
                intent = new Intent(this, MineActivity.class);
                break;
        }
        startActivity(intent);
    }
}

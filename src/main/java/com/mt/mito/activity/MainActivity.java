package com.mt.mito.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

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
 * Launcher and home: sends a user who has not logged in to Login, otherwise hosts the five main
 * screens as its tabs, the first one showing.
 */
public class MainActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached "userId" is what marks a logged-in user. Without it, Login starts and this
        // activity finishes, so back does not return to an empty home.
        if (TokenUtils.getCachedToken(this, "userId") == null) {
            startActivity(new Intent(this, Login.class));
            finish();
            // Returning here keeps the tabs from being built for an activity that is finishing.
            return;
        }
        setContentView(R.layout.activity_main);
        Utils.toolInit(this);
        TabHost tab = getTabHost();
        // Tabs show in the order they are added, and the first one added is shown first.
        tab.addTab(tab.newTabSpec("tab1").setIndicator("首页", null).setContent(new Intent(this, FrontPageActivity.class)));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("密圈", null).setContent(new Intent(this, DenseCircleActivity.class)));
        tab.addTab(tab.newTabSpec("tab3").setIndicator("门店", null).setContent(new Intent(this, MessageActivity.class)));
        // NewsActivity opens on the tab whose index this is: 0 is the likes tab.
        tab.addTab(tab.newTabSpec("tab4").setIndicator("消息", null).setContent(new Intent(this, NewsActivity.class).putExtra("orderType", "0")));
        tab.addTab(tab.newTabSpec("tab5").setIndicator("我的", null).setContent(new Intent(this, MineActivity.class)));
    }
}

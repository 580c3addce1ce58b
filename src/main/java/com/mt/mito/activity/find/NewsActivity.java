/*
 * Messages screen with three tabs, likes, comments and notices, each filled from one paged request
 * to Urls.informPage. The orderType intent extra picks the opening tab, and upDateTab runs the
 * loader for the current tab. Every later tab switch calls upDateTab again, so a list is fetched
 * afresh each time its tab is shown. Each loader sends the cached userId as targetId with
 * messageType 1, 2 or 3, asks for page 1 of 10, and on success builds a new adapter for that tab's
 * ListView. Failed requests change nothing on screen.
 */
package com.mt.mito.activity.find;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.InformVO;
import com.mt.mito.R;
import com.mt.mito.activity.find.adapter.NewsAdapter;
import com.mt.mito.activity.find.adapter.NoticeAdapter;
import com.mt.mito.activity.find.bean.News;
import com.mt.mito.activity.find.bean.Notice;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态的跳转界面
 */
public class NewsActivity extends Activity {

    private NewsAdapter adapter;
    private ImageButton back;
    /**
     * Opening tab index as text, taken from the intent; Integer.parseInt in onCreate throws if the
     * extra is missing or not a number.
     */
    private String orderType;
    private OkHttpUtil okHttpUtil;
    /**
     * Shows month-day and 24-hour time without a year; all three loaders share it.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
    private NoticeAdapter noticeAdapter;
    /**
     * okHttpUtil is created here, before onCreate, so every loader can use it.
     */
    public NewsActivity() {
        okHttpUtil = new OkHttpUtil();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_test);

        orderType = getIntent().getStringExtra("orderType");

        //设置状态栏
        Utils.toolInit(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TabHost tab = findViewById(android.R.id.tabhost);
        // setup() must run before addTab when the TabHost is looked up by id rather than hosted by
        // a TabActivity.
        tab.setup();

        // Tab indices follow the order added: 0 likes, 1 comments, 2 notices, which is the mapping
        // upDateTab uses.
        tab.addTab(tab.newTabSpec("tab1").setIndicator("点赞", null).setContent(R.id.tab1));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("评论", null).setContent(R.id.tab2));
        tab.addTab(tab.newTabSpec("tab3").setIndicator("通知", null).setContent(R.id.tab3));



        // The current tab is set before the change listener exists, so no onTabChanged fires here
        // and upDateTab is called directly to load the first list.
        tab.setCurrentTab(Integer.parseInt(orderType));
        upDateTab( tab);

        //切换标签时重新加载对应列表
        tab.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                upDateTab(tab);
            }
        });

    }
    /**
     * 根据当前选中的标签加载对应的列表
     *
     * @param mTabHost
     */
    public void upDateTab(TabHost mTabHost) {
        // The branch depends only on the current tab, and any index other than 0 or 1 loads
        // notices; with three tab indicators the loop runs three times, so that tab's request is
        // sent three times and whichever reply lands last sets the adapter.
        TabWidget mTabWidget = mTabHost.getTabWidget();
        for (int i = 0; i < mTabWidget.getChildCount(); i++) {
            if (mTabHost.getCurrentTab() == 0 ){
                loadLikes();
            }else if( mTabHost.getCurrentTab() == 1  ) {
                loadComments();
            }else{
                loadNotices();
            }
        }
    }






    /**
     * Asks for page 1, ten items, of messages with messageType 1 addressed to the cached userId,
     * and shows them in listView1 as News rows with a fixed like caption.
     */
    public void loadLikes() {
        ListView listView = findViewById(R.id.listView1);

        JSONObject body = new JSONObject();
        JSONObject condition = new JSONObject();
        String userId =  TokenUtils.getCachedToken(NewsActivity.this, "userId");
        // If getCachedToken returns null, Android's put removes targetId from the condition
        // instead of sending a null.
        try {
            condition.put("targetId",userId);
            condition.put("messageType",1);
            body.put("condition",condition);
            body.put("page",1);
            body.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each reply becomes a fresh list and a new adapter, so reloading the tab replaces the
        // rows rather than appending; onError and onFailure are empty, leaving the old list in
        // place.
        okHttpUtil.postData(Urls.informPage,body, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String back) {

                    Json2Data<InformVO> j2d = new Json2Data<InformVO>(InformVO.class);
                    PageResult<InformVO> page = j2d.getPage(back);
                    List<News>   newsList = new ArrayList<>();
                    for (InformVO inform : page.getList()) {
                        News news = new News();
                        news.setIds(inform.getId());
                        news.setImage("http://" + inform.getSenderHeadimg());
                        news.setName(inform.getSenderName());
                        news.setSenderId(inform.getTargetPostId());
                        news.setDate(format.format(inform.getCreateTime()));
                        news.setContent(inform.getTargetPostContent());
                        news.setPlContent("赞了我的动态");
                        newsList.add(news);
                    }
                    adapter = new NewsAdapter(NewsActivity.this , newsList);
                    listView.setAdapter(adapter);
            }

            @Override
            public void onError(String info) {

            }

            @Override
            public void onFailure(ANError anError) {

            }
        });


    }

    /**
     * Same request and mapping as loadLikes but with messageType 2, filling listView2; the second
     * line of each row is the message text itself instead of a fixed caption.
     */
    public void loadComments() {
        ListView listView = findViewById(R.id.listView2);

        String userId =  TokenUtils.getCachedToken(NewsActivity.this, "userId");

        JSONObject body = new JSONObject();
        JSONObject condition = new JSONObject();

        try {
            condition.put("messageType",2);
            condition.put("targetId",userId);
            body.put("condition",condition);
            body.put("page",1);
            body.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okHttpUtil.postData(Urls.informPage,body, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String back) {

                Json2Data<InformVO> j2d = new Json2Data<InformVO>(InformVO.class);
                PageResult<InformVO> page = j2d.getPage(back);
                List<News>   newsList = new ArrayList<>();
                for (InformVO inform : page.getList()) {
                    News news = new News();
                    news.setIds(inform.getId());
                    news.setImage("http://" + inform.getSenderHeadimg());
                    news.setName(inform.getSenderName());
                    news.setSenderId(inform.getTargetPostId());
                    news.setDate(format.format(inform.getCreateTime()));
                    news.setContent(inform.getTargetPostContent());
                    news.setPlContent(inform.getMsg());
                    newsList.add(news);
                }
                adapter = new NewsAdapter(NewsActivity.this , newsList);
                listView.setAdapter(adapter);
            }

            @Override
            public void onError(String info) {

            }

            @Override
            public void onFailure(ANError anError) {

            }
        });

    }

    /**
     * Same request as the other loaders with messageType 3, but rows are Notice objects holding
     * only title, time and message text, shown through a NoticeAdapter in listView3.
     */
    public void loadNotices() {
        ListView listView = findViewById(R.id.listView3);

        String userId =  TokenUtils.getCachedToken(NewsActivity.this, "userId");


        JSONObject body = new JSONObject();
        JSONObject condition = new JSONObject();

        try {
            condition.put("messageType",3);
            condition.put("targetId",userId);
            body.put("condition",condition);
            body.put("page",1);
            body.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okHttpUtil.postData(Urls.informPage,body, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String back) {

                Json2Data<InformVO> j2d = new Json2Data<InformVO>(InformVO.class);
                PageResult<InformVO> page = j2d.getPage(back);
                List<Notice>   noticeList = new ArrayList<>();
                for (InformVO inform : page.getList()){
                    Notice notice = new Notice();
                    notice.setNoticeType(inform.getTitle());
                    notice.setTime(format.format(inform.getCreateTime()));
                    notice.setContent(inform.getMsg());
                    noticeList.add(notice);
                }
                // noticeAdapter is a separate field from adapter, so loading notices leaves the
                // likes and comments adapter field as it was.
                noticeAdapter = new NoticeAdapter(NewsActivity.this , noticeList);
                listView.setAdapter(noticeAdapter);
            }
            @Override
            public void onError(String info) {

            }

            @Override
            public void onFailure(ANError anError) {

            }
        });

    }

}

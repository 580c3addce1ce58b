/*
 * Shows two paged, filterable lists on one screen, themes in the first tab and dramas in the
 * second, each loaded from its own server endpoint. onCreate sets each radio-group filter before
 * firing that tab's first request, and each first-page success rebuilds the list, builds a new
 * adapter and registers a load-more listener that appends later pages. The two loaders keep
 * separate page counters and filters but share the total and size fields. The selected tab's label
 * is kept in the static type, which the search button sends to ZtJbSearch.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.DramaVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;
import com.mt.mito.adapter.ZtItemBean;
import com.mt.mito.adapter.ZtListAdapter;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ZtJbLibrary extends AppCompatActivity {

    private String category;
    private String category1;
    private String themePlayerNum;
    private String dramaPlayerNum;
    private String hasNpc;
    private String tag;
    private String tag1;
    private ImageButton back;
    private ImageButton search;
    /**
     * Stays null until the first theme page loads successfully, and the theme load-more callback
     * calls notifyDataSetChanged on it.
     */
    ZtListAdapter adapter;
    DmJbListAdapter dmJbListAdapter;

    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private String background;
    /**
     * This field is static, so the selected tab label survives across instances of this activity.
     * initSearch() resets it to the first tab's label each time onCreate runs.
     */
    private static String type;
    /**
     * Page counters are 1-based. Each filter change resets its counter to 1, and each load-more
     * moves it up by one.
     */
    private int themePage = 1;
    private int dramaPage = 1;
    RefreshListView jListView;
    RefreshListView mListView;
    /**
     * Overwritten by each tab's first-page success and handed to setRefreshListener as an int, so
     * a value above Integer.MAX_VALUE would be truncated by intValue.
     */
    private Long total = 0L;
    /**
     * Null until a first page succeeds. It is read only inside the success paths, after being
     * assigned there.
     */
    private Integer size;
    /**
     * These lists back the adapters. They are cleared and refilled on a first-page load and
     * appended to on load-more, then the adapter is notified, so the same list objects must be
     * kept rather than replaced.
     */
    List<ZtItemBean> itemBeanList = new ArrayList<>();
    List<DmJbListBean> jbItemBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zt_jb_library);

        // The radio groups must be set up before their loaders run. initThemeFilter and
        // initDramaFilter seed themePlayerNum and dramaPlayerNum to "=", and the first requests
        // read those values.
        initThemeFilter();
        msInitView();
        initDramaFilter();
        jbInitView();
        initSearch();
        Utils.toolInit(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final TabHost tab = findViewById(android.R.id.tabhost);
        // A TabHost found by id must have setup() called before addTab. Otherwise adding tabs
        // fails because its widget and content frame are not yet bound.
        tab.setup();
        // These indicator labels become the search type through updateTab, so the first label must
        // match the "主题库" string that ZtJbSearch and initSearch compare against.
        tab.addTab(tab.newTabSpec("tab1").setIndicator("主题库", null).
                setContent(R.id.tab1));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("剧本库", null)
                .setContent(R.id.tab2));
        //去掉tab下划线
        TabWidget tabWidget = tab.getTabWidget();
        // Only the first tab is styled here, at 22sp and dark, because it is the tab selected at
        // start. updateTab restyles every tab only after a change.
        TextView tv = tabWidget.getChildAt(0).findViewById(android.R.id.title);
        tv.setTextSize(22);
        tv.setTextColor(Color.parseColor("#202020"));
        for (int k = 0; k < tabWidget.getChildCount(); k++) {
            tabWidget.getChildAt(k).setBackgroundResource(0);
        }
        //tab选择后事件监听
        tab.setOnTabChangedListener(new TabHost.OnTabChangeListener() {//tabhost选择后的事件
            @Override
            public void onTabChanged(String s) {
                // Called only when the tab actually changes. The start state relies on the manual
                // styling above and on the type preset by initSearch.
                updateTab(tab);
            }
        });
    }

    //根据tabHost切换后来更新tabhost文字的颜色大小
    public void updateTab(TabHost mTabHost) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        for (int j = 0; j < tabWidget.getChildCount(); j++) {
            TextView tv = tabWidget.getChildAt(j).findViewById(android.R.id.title);
            tv.setTextSize(18);
            if (mTabHost.getCurrentTab() == j) {// 选中
                type = tv.getText().toString();
                tv.setTextSize(22);
                tv.setTextColor(Color.parseColor("#202020"));
            } else {
                tv.setTextSize(18);
                tv.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * check(R.id.bx1) runs before the listener is attached, so the initial selection sends no
     * request. The "=" value is then set directly rather than read from bx1's tag.
     */
    public void initThemeFilter(){

        RadioGroup radioGroup1 = findViewById(R.id.group2);
        /*列出初始设置的被选中的 RadioButton*/
        radioGroup1.check(R.id.bx1);
        themePlayerNum = "=";
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every child of the group is cast to RadioButton, so the layout group must
                // contain only radio buttons. Each one also needs a tag, because
                // getTag().toString() is called on the checked button.
                int count = radioGroup1.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup1.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setTextColor(Color.parseColor("#FCD633"));
                        // The tag is appended right after "playerNum" in the request URL. With the
                        // initial "=" the query ends "playerNum=", and a tag's text is
                        // concatenated exactly as it stands.
                        themePlayerNum = rb.getTag().toString();
                        // A new filter starts again from its first page.
                        themePage = 1;
                        // Reloads page 1. On success the list is cleared and replaced rather than
                        // appended to.
                        msInitView();
                    } else {
                        rb.setTextColor(Color.parseColor("#333333"));
                    }
                }

            }
        });
    }

    /**
     * With themePage 1 and the initial filter, the URL ends
     * "?lat=1&lon=1&page=1&pageSize=10&playerNum=". A successful reply replaces itemBeanList,
     * wires the list view and attaches a fresh ZtListAdapter.
     */
    public void msInitView(){
        okHttpUtil.getData(Urls.theme + "?lat=1&lon=1&page="+ themePage +"&pageSize=10&playerNum" + themePlayerNum, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);
                    // A null or whitespace-only body skips the whole update, leaving the previous
                    // list, adapter and listener in place.
                    if (data != null && !"".equals(data.trim())) {
                        PageResult<ThemeVO> page = j2d.getPage(data);
                        total = page.getTotal();  //得到数据总条数
                        size = page.getList().size();  //得到此次返回的条数
                        itemBeanList.clear();
                        for (ThemeVO themeVO : page.getList()) {
                            itemBeanList.add(new ZtItemBean(themeVO.getId(),
                                    "https://" + themeVO.getDefaultImg(),
                                    themeVO.getThemeName(),
                                    "建议"+ themeVO.getMinPlayerNum() + "-" + themeVO.getMaxPlayerNum() + "人",
                                    "时长" + themeVO.getDuration() + "分钟",
                                    themeVO.getTags(),
                                    themeVO.getPrice() + "",
                                    themeVO.getStoreVO().getStoreName()));
                        }

                        mListView = findViewById(R.id.msListView);
                        // The listener is registered again on every first-page success, with this
                        // reply's total and size. For example, total 25 and size 10 describe a
                        // first page of 10 out of 25 results to the list view.
                        mListView.setRefreshListener(new RefreshListView.OnRefreshListener() {
                            @Override
                            public void onLoadMore() {
                                // The page counter advances before the request is sent and steps
                                // back when the request fails, so the next scroll asks again.
                                themePage++;
                                //重新请求网络获得数据更新数据源
                                okHttpUtil.getData(Urls.theme + "?lat=1&lon=1&page="+ themePage +"&pageSize=10&playerNum" + themePlayerNum, null, new ParsedRequestCallBack() {
                                    @Override
                                    public void onSuccess(String data) {
                                        try {
                                            Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);
                                            if (data != null && !"".equals(data.trim())) {
                                                PageResult<ThemeVO> page = j2d.getPage(data);
                                                // Results are appended without clearing, so after
                                                // page 2 of 10 items the list holds 20 rows. The
                                                // notify and refresh-complete calls that follow run
                                                // even if parsing threw.
                                                for (ThemeVO themeVO : page.getList()) {
                                                    itemBeanList.add(new ZtItemBean(themeVO.getId(),
                                                            "https://" + themeVO.getDefaultImg(),
                                                            themeVO.getThemeName(),
                                                            "建议" + themeVO.getMinPlayerNum() + "-" + themeVO.getMaxPlayerNum() + "人",
                                                            "时长" + themeVO.getDuration() + "分钟",
                                                            themeVO.getTags(),
                                                            themeVO.getPrice() + "",
                                                            themeVO.getStoreVO().getStoreName()));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        //通知listview进行更新
                                        adapter.notifyDataSetChanged();
                                        //上拉刷新完成
                                        mListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        Log.e("", message);
                                        themePage--;
                                        mListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onFailure(ANError error) {
                                        themePage--;
                                        mListView.onRefreshComplete();
                                    }
                                });
                            }
                        }, total.intValue(), size);
                        // A new adapter wraps the same itemBeanList each time a first page loads,
                        // and load-more keeps notifying this latest instance.
                        adapter = new ZtListAdapter(ZtJbLibrary.this, itemBeanList);
                        mListView.setAdapter(adapter);
                        Utils.setListViewHeight(mListView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                // Errors on the first-page request are only logged. The list keeps its earlier
                // contents and themePage keeps its value.
                Log.e("", message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }

    /**
     * Same pattern as initThemeFilter, on group7 with bx5 pre-checked. The same rules apply: every
     * child must be a tagged RadioButton.
     */
    public void initDramaFilter(){

        RadioGroup radioGroup1 = findViewById(R.id.group7);
        /*列出初始设置的被选中的 RadioButton*/
        radioGroup1.check(R.id.bx5);
        // This group starts with the same "=" value as the theme filter but writes only
        // dramaPlayerNum, so the two tabs filter independently.
        dramaPlayerNum = "=";
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = radioGroup1.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup1.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setTextColor(Color.parseColor("#FCD633"));
                        dramaPlayerNum = rb.getTag().toString();
                        dramaPage = 1;
                        // Clearing here is redundant with the clear in jbInitView's success path.
                        // It also empties the visible list immediately, before the reload returns,
                        // so the adapter (there once a page has loaded) is told at once.
                        jbItemBeanList.clear();
                        if (dmJbListAdapter != null) {
                            dmJbListAdapter.notifyDataSetChanged();
                        }
                        jbInitView();
                    } else {
                        rb.setTextColor(Color.parseColor("#333333"));
                    }
                }

            }
        });
    }

    public void jbInitView(){
        // The drama list uses its own page counter, dramaPage, and its own filter, dramaPlayerNum.
        // It writes to the shared total and size fields, so whichever tab loads last sets them.
        okHttpUtil.getData(Urls.drama + "?lat=1&lon=1&page="+ dramaPage + "&pageSize=10&playerNum" + dramaPlayerNum, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<DramaVO> j2d = new Json2Data<DramaVO>(DramaVO.class);
                    // The emptiness test here uses length rather than trim, so a whitespace-only
                    // body still reaches getPage. Its exception is then caught below.
                    if (data != null && data.length() != 0) {
                        final PageResult<DramaVO> page = j2d.getPage(data);
                        total = page.getTotal();
                        size = page.getList().size();
                        jbItemBeanList.clear();
                        for (DramaVO dramaVO : page.getList()) {

                            jbItemBeanList.add(new DmJbListBean(dramaVO.getId(),
                                    "http://" + dramaVO.getDefaultImg(),
                                    dramaVO.getCategory(),
                                    dramaVO.getMalePlayerNum() + dramaVO.getFemalePlayerNum() + "人本",
                                    dramaVO.getDramaName(),
                                    dramaVO.getMalePlayerNum() + "男" + dramaVO.getFemalePlayerNum() + "女",
                                    (dramaVO.getDuration() / 60) + "小时",
                                    dramaVO.getTags(),
                                    dramaVO.getSynopsis()));
                        }

                        jListView = findViewById(R.id.jbListView);
                        jListView.setRefreshListener(new RefreshListView.OnRefreshListener() {
                            @Override
                            public void onLoadMore() {
                                // Like the theme list, this advances before the request and is
                                // decremented in onError and onFailure. A failed scroll therefore
                                // retries the same page.
                                dramaPage++;
                                //重新请求网络获得数据更新数据源
                                okHttpUtil.getData(Urls.drama + "?lat=1&lon=1&page="+ dramaPage +"&pageSize=10&playerNum" + dramaPlayerNum, null, new ParsedRequestCallBack() {
                                    @Override
                                    public void onSuccess(String data) {
                                        try {
                                            Json2Data<DramaVO> j2d = new Json2Data<DramaVO>(DramaVO.class);
                                            if (data != null && !"".equals(data.trim())) {
                                                PageResult<DramaVO> page = j2d.getPage(data);
                                                // Appends to the existing list, so each successful
                                                // scroll adds up to one page of 10 rows.
                                                for (DramaVO dramaVO : page.getList()) {
                                                    jbItemBeanList.add(new DmJbListBean(dramaVO.getId(),
                                                            "http://" + dramaVO.getDefaultImg(),
                                                            dramaVO.getCategory(),
                                                            dramaVO.getMalePlayerNum() + dramaVO.getFemalePlayerNum() + "人本",
                                                            dramaVO.getDramaName(),
                                                            dramaVO.getMalePlayerNum() + "男" + dramaVO.getFemalePlayerNum() + "女",
                                                            (dramaVO.getDuration() / 60) + "小时",
                                                            dramaVO.getTags(),
                                                            dramaVO.getSynopsis()));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        //通知listview进行更新
                                        dmJbListAdapter.notifyDataSetChanged();
                                        //上拉刷新完成
                                        jListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        Log.e("", message);
                                        dramaPage--;
                                        jListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onFailure(ANError error) {
                                        dramaPage--;
                                        jListView.onRefreshComplete();
                                    }
                                });
                            }
                        }, total.intValue(), size);
                        // Assigning the adapter here is what makes the null check in
                        // initDramaFilter's listener pass once the drama tab has loaded.
                        dmJbListAdapter = new DmJbListAdapter(ZtJbLibrary.this, jbItemBeanList);
                        jListView.setAdapter(dmJbListAdapter);
                        Utils.setListViewHeight(jListView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("", message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }


    public void initSearch(){
        // The search target starts at the first tab's label. updateTab changes it on each tab
        // switch, and the click handler reads the value at the moment of the click.
        type = "主题库";
        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read when the click happens, so the search screen gets the label of
                // whichever tab was last selected.
                Intent intent = new Intent(ZtJbLibrary.this, ZtJbSearch.class);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
    }



}

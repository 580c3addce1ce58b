/*
 * Shows two paged lists of stores in tabs, one per storeType (1 under the first tab, 0 under the
 * second), fetched from the store endpoint ten rows per request. onCreate starts the first-page
 * request for each list and then builds the TabHost. Each first-page callback turns StoreVO rows
 * into MessageListBean entries, finds its RefreshListView, and attaches a load-more listener, an
 * adapter and a click handler. Load-more raises that list's own page counter, appends the next
 * page to the same bean list and notifies the adapter. The lists share the total and size fields
 * but keep separate page counters.
 */
package com.mt.mito.activity.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.StoreVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.MerchantDetailsActivity;
import com.mt.mito.activity.frontPage.MsMerchantDetailsActivity;
import com.mt.mito.activity.frontPage.adapter.MessageListAdapter;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.activity.frontPage.bean.MessageListBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppCompatActivity {
    private RefreshListView msListView;
    private RefreshListView jbListView;
    MessageListAdapter msAdapter;
    MessageListAdapter jbAdapter;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * Backs the storeType=1 list; load-more appends to it, so it holds every fetched page in order
     * and click positions index straight into it.
     */
    List<MessageListBean> msStores = new ArrayList<MessageListBean>();
    /**
     * Same role as msStores for the storeType=0 list.
     */
    List<MessageListBean> jbStores = new ArrayList<MessageListBean>();
    private Long total;//总记录数
    private Integer size;//每页显示数
    /**
     * Next page to request; it starts at 1 for the first request and is raised before each
     * load-more request, so the first load-more asks for page 2.
     */
    private int msPage =1;
    private int jbPage =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // Both requests are only started here; each list view gets its adapter inside its
        // callback, so a tab shows no rows from this class until its first page has been parsed.
        initMsListView();
        initJbListView();

        TabHost tab = findViewById(android.R.id.tabhost);
        // setup() has to run before addTab on a TabHost found by id, or adding tabs fails.
        tab.setup();

        tab.addTab(tab.newTabSpec("tab1").setIndicator("密室逃脱", null).setContent(R.id.tab1));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("剧本杀", null).setContent(R.id.tab2));

        //init text
        upDateTab(tab);

        //listen for tab is check or not
        tab.setOnTabChangedListener( new TabHost.OnTabChangeListener(){
            // Restyles every tab title on each switch, so only the newly current tab keeps the
            // large dark text.
            public void onTabChanged( String tabId ){
                upDateTab( tab );
            }
        });
    }

    //更改文字大小和颜色
    public void upDateTab(TabHost mTabHost) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        // Walks every indicator and compares its index with getCurrentTab, so the selected title
        // gets size 22 and all others size 18 in gray.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            TextView tv = tabWidget.getChildAt(i).findViewById(android.R.id.title);
            if (mTabHost.getCurrentTab() == i) {//选中
                tv.setTextSize(22);
                tv.setTextColor(Color.parseColor("#202020"));
            } else {//不选中
                tv.setTextSize(18);
                tv.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    //密室逃脱的listview
    public void initMsListView() {

        //调用get方法
        okHttpUtil.getData(Urls.store + "?lat=1&lon=1&page="+msPage+"&pageSize=10&storeType=1",null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try{
                    // The first-page check only rejects null or zero-length bodies; a body of
                    // blanks goes on to getPage.
                    Json2Data<StoreVO> j2d = new Json2Data<>(StoreVO.class);
                    // 判空
                    if (null != data && data.length() != 0) {
                        // 转json
                        PageResult<StoreVO> page = j2d.getPage(data);

                        // 分页
                        total = page.getTotal();// 总记录数
                        // size is the number of rows actually returned, not the requested pageSize
                        // of 10. total and size are shared with initJbListView, so whichever
                        // first-page response arrives last overwrites the values the other
                        // callback reads.
                        size = page.getList().size();// 页大小


                        for (StoreVO vo : page.getList()) {
                            msStores.add(new MessageListBean(vo.getId(),"http://"+vo.getHeadImgUrl(), vo.getStoreName(), vo.getScore()==null ? "4.0":vo.getScore()+"",  "￥59/人", vo.getStoreAddress().substring(6)));
                        }

                        // The list view, its refresh listener and its adapter are set up only
                        // after the first page parses successfully. If that request fails, returns
                        // empty data, or throws, msListView stays null.
                        msListView = findViewById(R.id.listView);
                        // total.intValue() and size are read now and passed by value, so whatever
                        // the other tab's callback writes to those fields later does not change
                        // what this listener was given.
                        msListView.setRefreshListener(new RefreshListView.OnRefreshListener() {
                            @Override
                            public void onLoadMore() {
                                // It is not rolled back when the request fails, so the next
                                // load-more moves on to the following page.
                                msPage ++;
                                okHttpUtil.getData(Urls.store + "?lat=1&lon=1&page="+msPage+"&pageSize=10&storeType=1", null, new ParsedRequestCallBack() {
                                    @Override
                                    public void onSuccess(String data) {
                                        try{
                                            // Unlike the first-page check, this one also treats a
                                            // whitespace-only body as empty, leaving the list
                                            // unchanged.
                                            Json2Data<StoreVO> j2d = new Json2Data<>(StoreVO.class);
                                            // 判空
                                            if (null != data && !"".equals(data.trim())) {
                                                // 转json
                                                PageResult<StoreVO> page = j2d.getPage(data);

                                                for (StoreVO vo : page.getList()) {
                                                    // Same conversion as the first page; a short address
                                                    // here stops the loop, so rows after it in this page
                                                    // are not added.
                                                    msStores.add(new MessageListBean(vo.getId(),"http://"+vo.getHeadImgUrl(), vo.getStoreName(), vo.getScore()==null ? "4.0":vo.getScore()+"",  "￥59/人", vo.getStoreAddress().substring(6)));
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        // 新的一页加入列表后再告诉适配器更新数据、RefreshListView加载完毕
                                        msAdapter.notifyDataSetChanged();
                                        // These two calls sit outside the try, so the list leaves
                                        // its loading state even when the page fails to parse; the
                                        // onError and onFailure paths below never call
                                        // onRefreshComplete.
                                        msListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // Only the message is logged, with an empty tag; onFailure
                                        // drops the ANError without logging.
                                        Log.e("",message);
                                    }

                                    @Override
                                    public void onFailure(ANError error) {

                                    }
                                });
                            }
                        }, total.intValue(), size);


                        // list入适配器
                        msAdapter = new MessageListAdapter(MessageActivity.this, msStores);
                        // listView设置适配器
                        msListView.setAdapter(msAdapter);
                        msListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(MessageActivity.this, MsMerchantDetailsActivity.class);
                                // The clicked position picks the bean in msStores, and its storeId
                                // goes to MsMerchantDetailsActivity as the "id" extra.
                                intent.putExtra("id", msStores.get(i).storeId);
                                startActivity(intent);
                            }
                        });

                    }

                }catch (Exception e){
                    // A parse or setup failure ends here with a printed trace; nothing retries the
                    // first page, so the list stays unset.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("",message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });

    }

    //剧本杀的listview
    public void initJbListView() {

        //调用get方法
        okHttpUtil.getData(Urls.store + "?lat=1&lon=1&page="+jbPage+"&pageSize=10&storeType=0", null,new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try{
                    Json2Data<StoreVO> j2d = new Json2Data<>(StoreVO.class);
                    // 判空
                    if (null != data && data.length() != 0) {
                        // 转json
                        PageResult<StoreVO> page = j2d.getPage(data);

                        // 分页
                        total = page.getTotal();// 总记录数
                        // Same paging values as the storeType=1 callback, written into the same
                        // shared fields.
                        size = page.getList().size();// 页大小


                        for (StoreVO vo : page.getList()) {
                            // Same row conversion as the storeType=1 list, including the
                            // six-character address cut.
                            jbStores.add(new MessageListBean(vo.getId(),"http://"+vo.getHeadImgUrl(), vo.getStoreName(), vo.getScore()==null ? "4.0":vo.getScore()+"",  "￥59/人", vo.getStoreAddress().substring(6)));
                        }

                        // jbListView stays null until this tab's first page succeeds.
                        jbListView = findViewById(R.id.listView1);
                        jbListView.setRefreshListener(new RefreshListView.OnRefreshListener() {
                            @Override
                            public void onLoadMore() {
                                // Same scheme as msPage, but tracked separately for the
                                // storeType=0 tab. This counter only increases, so both tabs keep
                                // their own paging position.
                                jbPage ++;
                                okHttpUtil.getData(Urls.store + "?lat=1&lon=1&page="+jbPage+"&pageSize=10&storeType=0", null, new ParsedRequestCallBack() {
                                    @Override
                                    public void onSuccess(String data) {
                                        try{
                                            // As with the first tab, a whitespace-only body adds
                                            // no rows but still reaches the notify and
                                            // refresh-complete calls below.
                                            Json2Data<StoreVO> j2d = new Json2Data<>(StoreVO.class);
                                            // 判空
                                            if (null != data && !"".equals(data.trim())) {
                                                // 转json
                                                PageResult<StoreVO> page = j2d.getPage(data);


                                                for (StoreVO vo : page.getList()) {
                                                    jbStores.add(new MessageListBean(vo.getId(),"http://"+vo.getHeadImgUrl(), vo.getStoreName(), vo.getScore()==null ? "4.0":vo.getScore()+"",  "￥59/人", vo.getStoreAddress().substring(6)));
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        // 新的一页加入列表后再告诉适配器更新数据、RefreshListView加载完毕
                                        jbAdapter.notifyDataSetChanged();
                                        // Runs whether or not the page parsed, ending the list's
                                        // loading state after every successful response.
                                        jbListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        Log.e("",message);
                                    }

                                    @Override
                                    public void onFailure(ANError error) {

                                    }
                                });
                            }
                        }, total.intValue(), size);


                        // list入适配器
                        jbAdapter = new MessageListAdapter(MessageActivity.this, jbStores);
                        // listView设置适配器
                        jbListView.setAdapter(jbAdapter);
                        jbListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(MessageActivity.this, MerchantDetailsActivity.class);
                                // This tab opens MerchantDetailsActivity, not the Ms variant, with
                                // the storeId of the clicked bean from jbStores.
                                intent.putExtra("id", jbStores.get(i).storeId);
                                startActivity(intent);
                            }
                        });

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String message) {
                Log.e("",message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });

    }

    /**
     * Time of the last back press that only showed the toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mBackPressed;
    private static final int TIME_EXIT = 2000;
    @Override
    public void onBackPressed(){
        // A second press counts only if it comes less than 2000 ms after the stored one: a stamp
        // at 10000 with a press at 11500 gives 12000 > 11500 and goes home, while a press at 13000
        // shows the toast again and restamps.
        if(mBackPressed + TIME_EXIT > System.currentTimeMillis()){
            Intent intent = new Intent();
            // MAIN action with the HOME category brings up the launcher; super.onBackPressed is
            // never called, so this activity is only covered, not finished.
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);

            // Returns before restamping, so mBackPressed keeps the earlier press time.
            return;
        }else{
            Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
        }

        mBackPressed = System.currentTimeMillis();
    }

    /**
     * Loads banner images through Glide.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The path is cast to String, so a non-String path throws ClassCastException; using
            // the application context means the load is not tied to this activity's lifecycle.
            Glide.with(context.getApplicationContext()).load((String)path).into(imageView);
        }
    }

}

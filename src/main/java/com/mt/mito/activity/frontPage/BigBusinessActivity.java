/*
 * Shows two tabs of stores, each filled by its own page request for storeType 1 or 0, and lets the
 * user share a fixed web page to WeChat. onCreate registers the WeChat API, starts both requests,
 * wires the back button, builds and styles the tabs, and attaches the share popup. Each request
 * callback turns the page of StoreVO into Entity rows, with one InnerEntity per store source, and
 * installs a new HorizontalAdapter on its own RecyclerView. The popup's item listener dismisses
 * the popup and passes the chosen target to wechatShare, which picks the WeChat scene from its
 * flag.
 */
package com.mt.mito.activity.frontPage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.entity.StoreSource;
import com.obratix.model.vo.StoreVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.Entity;
import com.mt.mito.activity.frontPage.adapter.HorizontalAdapter;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class BigBusinessActivity extends AppCompatActivity {
    private LayoutInflater mInflater;

    private LinearLayout top;

    private ImageButton rtn;

    /**
     * Shared by both request callbacks. Each callback looks up its own RecyclerView and stores it
     * here, so after both answers arrive this holds whichever was handled last.
     */
    RecyclerView mRecyclerview;

    /**
     * Each callback overwrites this the same way, so it ends up as the adapter from the last
     * answer handled.
     */
    private HorizontalAdapter adapter;

    /**
     * Created and registered in onCreate before any popup item can call wechatShare, which sends
     * through it.
     */
    private IWXAPI wxApi;

    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_business);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");


        // Both requests start before the tabs are set up. Their results land later in the
        // callbacks, which only need the RecyclerViews from the layout set just above.
        msInitView();

        //店铺横向scrollView
        jbInitView();


        Utils.toolInit(this);

        mInflater = LayoutInflater.from(this);

        rtn = findViewById(R.id.rtn);
        rtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TabHost tab = findViewById(android.R.id.tabhost);//获取Tabhost容器
        // setup has to run before addTab, because TabHost must first locate its widget and content
        // views.
        tab.setup();                                            //初始化TabHost容器

        //在TabHost创建标签，然后设置：标题／图标／标签页布局
        tab.addTab(tab.newTabSpec("tab1").setIndicator("密室逃脱", null).setContent(R.id.tab1));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("剧本杀", null).setContent(R.id.tab2));

        //修改颜色,getTabWidget    Return the TabWidget view used to draw the tabs.:返回此TabWidget用于绘制选项卡的view
        TextView tv = tab.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        // Only the first tab's title is styled here because it is the tab shown at start; later
        // tab changes restyle every title in updateTab.
        tv.setTextSize(15);
        tv.setHeight(32);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        // The first title carries the highlight image. The loop below clears each tab indicator's
        // own background, so only a title image marks the current tab.
        tv.setBackgroundResource(R.mipmap.tx_bc_image);
        //取消背景
        for (int i = 0; i < tab.getTabWidget().getChildCount(); i++) {
            //取消按钮背景
            tab.getTabWidget().getChildAt(i).setBackgroundResource(0);
        }

        tab.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // Every title is restyled on each switch so that the highlight follows the
                // selected tab.
                updateTab(tab);
            }
        });

        findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
            // Each click creates a new popup and stores it in mPopwindow. itemsOnClick later
            // dismisses that field, so it always acts on the popup shown most recently.
            public void onClick(View v) {
                //实例化RewritePopwindow
                mPopwindow = new RewritePopwindow(BigBusinessActivity.this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

            }
        });

    }

    /**
     * 获取密室逃脱店铺
     */
    public void msInitView() {
        // Asks for the first page of 10 stores with storeType 1 at the fixed coordinates 1,1. The
        // answer fills R.id.recyclerview.
        okHttpUtil.getData((Urls.store + "?lat=1&lon=1&page=1&pageSize=10&storeType=1"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Json2Data<StoreVO> j2d = new Json2Data<StoreVO>(StoreVO.class);
                    // A null or blank body returns before any view is touched, so the list stays
                    // empty.
                    if ((result == null) || "".equals(result.trim())) {
                        return;
                    }
                    PageResult<StoreVO> page = j2d.getPage(result);

                    List<Entity> list = new ArrayList<Entity>();


                    for (StoreVO store : page.getList()) {
                        Entity entity = new Entity();
                        entity.title = store.getStoreName();
                        entity.id = store.getId();
                        entity.type = store.getStoreType();

                        List<Entity.InnerEntity> innerEntities = new ArrayList<>();

                        for (StoreSource info : store.getSourceList()) {
                            innerEntities.add(new Entity.InnerEntity("Inner Title" + info.getId(), "http://" + info.getSourceUrl()));

                        }

                        entity.innerEntities = innerEntities;

                        list.add(entity);
                    }


                    mRecyclerview = findViewById(R.id.recyclerview);
                    adapter = new HorizontalAdapter(list);
                    mRecyclerview.setAdapter(adapter);
                    // A parse or mapping exception anywhere above skips these steps, leaving this
                    // tab's list unset.
                    mRecyclerview.setLayoutManager(new LinearLayoutManager(BigBusinessActivity.this));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Error messages are only logged, with an empty tag. onFailure below does nothing,
                // so a network failure leaves the tab empty with no notice.
                Log.e("", errorMsg);
            }

            @Override
            public void onFailure(ANError anError) {

            }

        });

    }

    /**
     * 获取剧本杀店铺
     */
    public void jbInitView() {
        // Same steps as msInitView, but with storeType 0, and the result fills R.id.recyclerviewJb
        // instead.
        okHttpUtil.getData((Urls.store + "?lat=1&lon=1&page=1&pageSize=10&storeType=0"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Json2Data<StoreVO> j2d = new Json2Data<StoreVO>(StoreVO.class);
                    if ((result == null) || "".equals(result.trim())) {
                        return;
                    }
                    PageResult<StoreVO> page = j2d.getPage(result);
                    List<Entity> list = new ArrayList<Entity>();

                    for (StoreVO store : page.getList()) {
                        Entity entity = new Entity();
                        entity.id = store.getId();
                        entity.title = store.getStoreName();
                        entity.type = store.getStoreType();

                        List<Entity.InnerEntity> innerEntities = new ArrayList<>();

                        for (StoreSource info : store.getSourceList()) {
                            innerEntities.add(new Entity.InnerEntity("Inner Title" + info.getId(), "http://" + info.getSourceUrl()));

                        }

                        entity.innerEntities = innerEntities;

                        list.add(entity);
                    }


                    mRecyclerview = findViewById(R.id.recyclerviewJb);
                    adapter = new HorizontalAdapter(list);
                    mRecyclerview.setAdapter(adapter);
                    mRecyclerview.setLayoutManager(new LinearLayoutManager(BigBusinessActivity.this));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("", errorMsg);
            }

            @Override
            public void onFailure(ANError anError) {

            }

        });
    }


    ListView mListView;

    /**
     * Gives every tab title the same text size, height, gravity and color. Only the title at the
     * current index gets the background image; the others are cleared with resource 0.
     */
    public void updateTab(TabHost mTabHost) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            TextView tv = tabWidget.getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(15);
            tv.setHeight(32);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            if (mTabHost.getCurrentTab() == i) {
                tv.setBackgroundResource(R.mipmap.tx_bc_image);
            } else {
                tv.setBackgroundResource(0);
            }
        }
    }

    private RewritePopwindow mPopwindow;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismisses the popup before acting on the choice. It uses the popup stored by the
            // forward button's listener, so that listener must have run first.
            mPopwindow.dismiss();
            // After dismissing, calls the popup's backgroundAlpha with 1f for this activity.
            mPopwindow.backgroundAlpha(BigBusinessActivity.this, 1f);

            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    // Flag 0 sends to a single chat, and flag 1 sends to the timeline.
                    wechatShare(0);
                    break;

                case R.id.pengyouquan:
                    wechatShare(1);
                    break;
                case R.id.qqhaoyou:
                    // The QQ choice only shows a toast; nothing is sent.
                    Toast.makeText(BigBusinessActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }


        }

    };

    /**
     * 微信分享，flag为0分享给好友，否则分享到朋友圈
     */
    private void wechatShare(int flag) {
        //WXWebpageObject 网页消息
        WXWebpageObject webpageObj = new WXWebpageObject();
        //网址
        webpageObj.webpageUrl = "www.baidu.com";
        //WXMediaMessage 媒体消息 ，包括文本
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        //网页标题
        msg.title = "mito";
        //网页描述
        msg.description = "阿明的快乐生活";
        //分享缩略图
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.tx3);
        // The thumbnail is decoded from a bundled resource each time a share is made.
        msg.setThumbImage(thumb);
        //SendMessageToWX.Req (发送或分享 微信)    req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as text, serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any flag other than 0 falls to WXSceneTimeline. For example, both 1 and 5 share to the
        // timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        //发送或分享 微信
        wxApi.sendReq(req);
    }
}

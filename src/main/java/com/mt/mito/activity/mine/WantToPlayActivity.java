/*
 * Shows the signed-in user's two "want to play" lists in two tabs: onCreate sets up the back
 * button and a TabHost, then sends one request per list. The first request asks for wantType=0;
 * its callback builds ZtItemBean rows for WantThemeAdapter and makes each row clickable. The
 * second asks for wantType=1; its callback builds DmJbListBean rows for DmJbListAdapter, with no
 * click handling. Both callbacks parse the body into a PageResult before binding. They finish in
 * no fixed order and share no state, so each tab fills on its own.
 */
package com.mt.mito.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.WantPlayVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.ZtDetailsActivity;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.adapter.WantThemeAdapter;
import com.mt.mito.adapter.ZtItemBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @className: WantToPlayActivity
 * @description:想玩页面
 */
public class WantToPlayActivity extends AppCompatActivity {
    /**
     * One HTTP helper serves both list requests made from onCreate.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * Each list is looked up and assigned only inside its request's success callback, so both stay
     * null until a response has been parsed.
     */
    ListView mListView,jListView;
    private ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_to_play);
        Utils.toolInit(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A TabHost found with findViewById needs setup() before any addTab call.
        TabHost tab = findViewById(android.R.id.tabhost);

        tab.setup();

        // Each tab shows an existing view from the layout, tab1 or tab2, rather than a separate
        // activity.
        tab.addTab(tab.newTabSpec("tab1")
                .setIndicator("密室", null)//参数：当前tab的标题和图标
                .setContent(R.id.tab1)//参数：当前tab显示某一组件的id
        );

        tab.addTab(tab.newTabSpec("tab2")
                .setIndicator("剧本", null)
                .setContent(R.id.tab2)
        );

        // Both requests start at once; neither waits for the other.
        msInitView();
        jbInitView();
    }

    //加载列表
    public void msInitView() {
        // Only the first page, with up to 10 entries, is requested; the user id comes from the
        // cached token store under "userId", and wantType=0 selects this list.
        okHttpUtil.getData(Urls.userWant+"?page=1&pageSize=10&userId="+ TokenUtils.getCachedToken(this,"userId")
                +"&wantType=0", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                    try {
                        Json2Data<WantPlayVO> j2d = new Json2Data<WantPlayVO>(WantPlayVO.class);
                        // A null, empty or whitespace-only body returns early and leaves the list
                        // without an adapter.
                        if (response == null || "".equals(response.trim())) {
                            return;
                        }
                        PageResult<WantPlayVO> page = j2d.getPage(response);
                        List<ZtItemBean> itemBeanList = new ArrayList<>();
                        // The counter is raised before each put, so the map keys start at 1: the
                        // first item is stored under key 1, the second under 2.
                        int i = 0;
                        Map<Integer,String> idMap = new HashMap<Integer,String>();
                        for (WantPlayVO wan :page.getList()) {
                            i++;
                            idMap.put(i,wan.getWantId());
                            itemBeanList.add(
                                    new ZtItemBean(
                                            wan.getId(),
                                            "https://"+wan.getDefaultImg(),
                                            wan.getWantName(),
                                            "建议"+wan.getMinPlayerNum()+"-"+wan.getMaxPlayerNum()+"人",
                                            "时长"+wan.getDuration()+"分钟",
                                            wan.getWantTags(),
                                            wan.getSynopsis(),""
                                            ));}
                        mListView = findViewById(R.id.msListView);
                        mListView.setAdapter(new WantThemeAdapter(WantToPlayActivity.this,itemBeanList));
                        // Called only after the adapter is attached, so it runs on the list's new
                        // rows.
                        Utils.setListViewHeight(mListView);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(WantToPlayActivity.this, ZtDetailsActivity.class);
                                // Positions start at 0 and keys at 1, so i+1 picks the item's
                                // wantId: tapping the top row (i=0) reads key 1.
                                intent.putExtra("id",idMap.get(i+1));
                                startActivity(intent);
                            }
                        });
                    }catch (Exception e){
                        // Any parse or binding error is only printed, and the list keeps whatever
                        // it showed before.
                        e.printStackTrace();
                    }

            }

            @Override
            public void onError(String response) {
                Log.e("",response);
            }

            // A network failure is ignored, so the tab simply stays empty.
            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    //获取剧本数据
    public void jbInitView() {
        okHttpUtil.getData(Urls.userWant+"?page=1&pageSize=10&userId="+ TokenUtils.getCachedToken(this,"userId")
                +"&wantType=1", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                Json2Data<WantPlayVO> j2d = new Json2Data<WantPlayVO>(WantPlayVO.class);
                // Only a null or zero-length body returns early; a body of spaces goes on to
                // getPage.
                if (response == null || response.length()==0) {
                    return;
                }
                PageResult<WantPlayVO> page = j2d.getPage(response);
                List<DmJbListBean> itemBeanList = new ArrayList<>();

                for (WantPlayVO wan :page.getList()) {
                    DmJbListBean bean;
                    bean = new DmJbListBean(
                            wan.getWantId(),
                            "http://"+wan.getDefaultImg(),
                            "城限",
                            wan.getMalePlayerNum() + wan.getFemalePlayerNum() + "人本",
                            wan.getWantName(),
                            wan.getMalePlayerNum() + "男" + wan.getFemalePlayerNum() + "女",
                            wan.getDuration()/60 + "小时",
                            wan.getWantTags(),
                            wan.getSynopsis());
                    itemBeanList.add(bean);
                }
                // This list gets no item click listener, unlike the first one.
                jListView = findViewById(R.id.jbListView);
                DmJbListAdapter adapter = new DmJbListAdapter(WantToPlayActivity.this,itemBeanList);
                    jListView.setAdapter(adapter);
                    Utils.setListViewHeight(jListView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                Log.e("",response);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

}

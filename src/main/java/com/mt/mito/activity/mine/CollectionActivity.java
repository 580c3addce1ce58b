/*
 * Shows the stores returned by the collectPage endpoint in two tabs, labelled 密室商家 and 剧本商家, one
 * list per store type. onCreate starts two independent GET requests: msInitView with storeType=1
 * and jbInitView with storeType=0. It then sets up the TabHost, whose tab contents are the
 * layout's tab1 and tab2 views. Each success callback parses one page of CollectVO and turns each
 * entry into a MessageListBean for MessageListAdapter. It also keeps a position-to-storeId map, so
 * tapping a row opens the matching details activity with that store id.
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
import com.obratix.model.vo.CollectVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.MerchantDetailsActivity;
import com.mt.mito.activity.frontPage.MsMerchantDetailsActivity;
import com.mt.mito.activity.frontPage.adapter.MessageListAdapter;
import com.mt.mito.activity.frontPage.bean.MessageListBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionActivity extends AppCompatActivity {
    private ImageButton back;
    /**
     * Both list fields are assigned only inside the success callbacks, so they stay null until
     * their request has returned data.
     */
    ListView jListView;
    ListView mListView;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        Utils.toolInit(this);
        msInitView();
        jbInitView();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // tab.setup() has to run before addTab. Each tab spec points at a container view that
        // already exists in the layout (tab1, tab2), not at an intent.
        TabHost tab = findViewById(android.R.id.tabhost);
        tab.setup();
        tab.addTab(tab.newTabSpec("tab1").setIndicator("密室商家", null).setContent(R.id.tab1));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("剧本商家", null).setContent(R.id.tab2));
    }

    //密室商家收藏列表
    public void msInitView(){
        // Requests only the first page of ten entries for the current user. The user id is read
        // from TokenUtils' cache under the key userId, and storeType=1 fills the first tab.
        okHttpUtil.getData(Urls.collectPage+"?page=1&pageSize=10&userId="+TokenUtils.getCachedToken(this,"userId")
                +"&storeType=1", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<CollectVO> j2d = new Json2Data<CollectVO>(CollectVO.class);
                    // A null or empty body leaves the list unset. Any exception while parsing or
                    // building rows is caught and printed, so the tab just stays empty.
                    if(data!=null&&data.length()!=0){
                        PageResult<CollectVO> page = j2d.getPage(data);
                        List<MessageListBean> itemBeanList = new ArrayList<>();
                        Map<Integer,String> idMap = new HashMap<>();
                        // The counter is incremented before use, so map keys are 1-based: the
                        // first store is key 1 and the second is key 2. This matches row position
                        // + 1 in the click handler.
                        int i=0;
                        for(CollectVO vo:page.getList()){
                            ++i;
                            idMap.put(i,vo.getStoreId());
                            MessageListBean bean;
                            bean = new MessageListBean(vo.getId(),"http://"+vo.getHeadImgUrl(),vo.getStoreName(),
                                    vo.getScore()==null?"4.0":""+vo.getScore(),"￥"+vo.getPrice(),
                                    vo.getStoreAddress().substring(6));
                            itemBeanList.add(bean);
                        }
                        mListView = findViewById(R.id.listView1);
                        mListView.setAdapter(new MessageListAdapter(CollectionActivity.this,itemBeanList));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(CollectionActivity.this, MsMerchantDetailsActivity.class);
                                intent.putExtra("id", idMap.get(i+1));
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Server errors are only logged with an empty tag, and network failures are ignored,
            // so the user sees nothing in either case.
            @Override
            public void onError(String data) {
                Log.e("", data);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    //剧本商家收藏列表
    public void jbInitView(){
        // Follows the same flow as msInitView, but with storeType=0. It fills listView2 and opens
        // MerchantDetailsActivity instead of MsMerchantDetailsActivity.
        okHttpUtil.getData(Urls.collectPage+"?page=1&pageSize=10&userId="+TokenUtils.getCachedToken(this,"userId")
                +"&storeType=0", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<CollectVO> j2d = new Json2Data<CollectVO>(CollectVO.class);
                    if(data!=null&&data.length()!=0){
                        PageResult<CollectVO> page = j2d.getPage(data);
                        List<MessageListBean> itemBeanList = new ArrayList<>();
                        int i=0;
                        Map<Integer,String> idMap = new HashMap<>();
                        for(CollectVO vo:page.getList()){
                            ++i;
                            idMap.put(i,vo.getStoreId());
                            MessageListBean bean;
                            bean = new MessageListBean(vo.getId(),"http://"+vo.getHeadImgUrl(),vo.getStoreName(),
                                    vo.getScore()==null?"4.0":""+vo.getScore(),"￥"+vo.getPrice(),
                                    vo.getStoreAddress().substring(6));
                            itemBeanList.add(bean);
                        }
                        jListView = findViewById(R.id.listView2);
                        jListView.setAdapter(new MessageListAdapter(CollectionActivity.this,itemBeanList));
                        // Only this second list goes through Utils.setListViewHeight, and only
                        // once its adapter is set.
                        Utils.setListViewHeight(jListView);
                        jListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(CollectionActivity.this, MerchantDetailsActivity.class);
                                intent.putExtra("id", idMap.get(i+1));
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {
                Log.e("", data);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }
}

/*
 * Lists the stores returned by a search on the drama name passed in, and returns the one the user
 * taps to the calling screen with result code 1001. The list request runs once from onCreate. Its
 * callback builds MessageListBean rows plus two maps from 1-based position to store name and store
 * id, which the item click reads back. Tapping the edit field opens SearchStore instead, and a
 * store picked there is passed straight through to the caller.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.StoreVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.JbMessageListAdapter;
import com.mt.mito.activity.frontPage.bean.MessageListBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceStore extends AppCompatActivity {
    private TextView edit;
    private String dramaName;

    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_store);

        Utils.toolInit(this);

        // dramaName is appended to the query encoded. A missing extra becomes the text "null" in the
        // URL.
        dramaName = getIntent().getStringExtra("dramaName");

        initSearch();


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initListView();
    }

    private ListView mListView;


    public void initListView() {
        // Asks for the first page of 10 results at the fixed coordinates 1,1, with the encoded
        // drama name as the key parameter.
        okHttpUtil.getData((Urls.storeSearchAll + "?" + "key=" + Uri.encode(dramaName) + "&lat=1&lon=1&page=1&pageSize=10"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Json2Data<StoreVO> j2d = new Json2Data<StoreVO>(StoreVO.class);
                    // Only a null or zero-length body returns early. A body of only spaces goes on
                    // to the parser, and any exception it throws is caught below.
                    if ((result == null) || result.length() == 0) {
                        return;
                    }
                    PageResult<StoreVO> page = j2d.getPage(result);
                    List<MessageListBean> stores = new ArrayList<MessageListBean>();
                    MessageListBean bean = null;
                    // Both maps are keyed from 1 in list order, which matches the row position
                    // plus one used in the click handler.
                    Map<Integer, String> nameMap = new HashMap<Integer, String>();
                    Map<Integer, String> idMap = new HashMap<Integer, String>();

                    int id = 0;

                    for (StoreVO store : page.getList()) {
                        id++;
                        nameMap.put(id, store.getStoreName());
                        idMap.put(id, store.getId());

                        bean = new MessageListBean(
                                store.getId(),
                                "http://" + store.getHeadImgUrl(),
                                store.getStoreName(),
                                (store.getScore() != null) && (store.getScore().floatValue() != 0)
                                        ? store.getScore() + "" : "5.0",
                                "￥59/人",
                                store.getStoreAddress());
                        stores.add(bean);
                    }

                    mListView = findViewById(R.id.listView);
                    // The adapter and the click listener are both set for each answer, so the maps
                    // the listener reads belong to the same page as the rows shown.
                    mListView.setAdapter(new JbMessageListAdapter(ChoiceStore.this, stores));

                    //注册一个回调函数,每个列表项被点击时候的响应事件
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> arg0, View arg1, int i, long l) {
                            //把选中的店铺返回给上一个页面
                            Intent data = new Intent();
                            //把返回数据存入intent
                            data.putExtra("storeNames", nameMap.get(i + 1));
                            // Row position 0 reads key 1, so the row tapped and the store returned
                            // line up.
                            data.putExtra("storeIds", idMap.get(i + 1));
                            //一定要调用该方法，不然上一个页面onActivityResult方法的三个参数拿不到值  需要新的activity页面返回时直接携带数据
                            setResult(1001, data);
                            // finish follows setResult directly, so the caller receives code 1001
                            // with these two extras.
                            finish();
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are only logged. onFailure does nothing, so a failed request leaves the
                // list empty.
                Log.e("", errorMsg);
            }

            @Override
            public void onFailure(ANError anError) {

            }

        });
    }

    public void initSearch() {
        //编辑
        edit = findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ChoiceStore.this, SearchStore.class);
                // The store picked in the search comes back in onActivityResult.
                startActivityForResult(intent, 1000);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A store picked in SearchStore is handed on to this screen's caller as if picked here.
        if (requestCode == 1000 && resultCode == 1001) {
            // The data intent is forwarded unchanged, so the caller gets whatever extras
            // SearchStore set. Any other request or result code leaves this screen open.
            setResult(1001, data);
            finish();
        }
    }

}

/*
 * Searches stores by a typed keyword and lists the first page of results. The BaseActivity hooks
 * set the layout, find the views and wire the listeners; pressing Enter in the search box hides
 * the keyboard and calls searchStores. searchStores fetches up to ten stores, fills the list
 * through SearchMainAdapter and keeps each row's store ID and type in maps keyed by position.
 * Tapping a row uses those maps to pick the detail screen. If parsing fails the list is hidden and
 * the empty view shown instead.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.StoreVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.SearchMainAdapter;
import com.mt.mito.activity.frontPage.bean.StoreItemBean;
import com.mt.mito.base.BaseActivity;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMain extends BaseActivity {
    private EditText et_search;
    private ListView mListView;

    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    private LinearLayout empty;
    public void searchStores(){
        // The key is URL-encoded with Uri.encode; lat and lon are fixed at 1, and only page 1 with
        // pageSize 10 is requested.
        okHttpUtil.getData(Urls.storeSearchAll+"?key="+Uri.encode(et_search.getText().toString())+"&lat=1&lon=1&page=1&pageSize="+10,null,
                new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            Json2Data<StoreVO> j2d=new Json2Data<>(StoreVO.class);
                            PageResult<StoreVO> page=j2d.getPage(data);
                            Log.i("hjl",page.getList().toString());
                            List<StoreItemBean> itemBeanList = new ArrayList<>();
                            // Keys start at 1 because index is incremented before each put, so
                            // list position i maps to key i+1; the third row, i = 2, reads key 3.
                            Map<Integer,String> idMap=new HashMap<>();
                            Map<Integer,String> typeMap=new HashMap<>();
                            int index=0;
                            for (StoreVO vo : page.getList()){
                                index++;
                                idMap.put(index,vo.getId());
                                typeMap.put(index,vo.getStoreType()+"");
                                // A store not yet rated shows 5.0, as in ChoiceStore and on the home page.
                                itemBeanList.add(new StoreItemBean("http://"+vo.getHeadImgUrl(),vo.getStoreName(),vo.getScore()!=null?vo.getScore()+"":"5.0",vo.getStoreAddress()));
                            }
                            // On success the empty view is hidden and the list shown, even when
                            // the result list is empty.
                            empty.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            mListView.setAdapter(new SearchMainAdapter(SearchMain.this,itemBeanList));
                            // Each search sets a new listener, whose maps belong to that search's
                            // results only.
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Store type "1" (密室) opens MsMerchantDetailsActivity; every
                                    // other type opens MerchantDetailsActivity, as on the home page.
                                    if (typeMap.get(i + 1).equals("1")) {
                                        Intent intent = new Intent(SearchMain.this, MsMerchantDetailsActivity.class);
                                        intent.putExtra("id", idMap.get(i + 1));
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(SearchMain.this, MerchantDetailsActivity.class);
                                        intent.putExtra("id", idMap.get(i + 1));
                                        startActivity(intent);
                                    }
                                }
                            });
                        }catch (Exception e){
                            // Any exception while parsing or building rows, such as a missing
                            // list, swaps the list for the empty view.
                            e.printStackTrace();
                            mListView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Server-side errors are only logged; the previous results stay on screen.
                        Log.e("", message);
                    }



                    @Override
                    public void onFailure(ANError error) {

                    }
                });

    }
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {

        // Only the layout is set here; views are looked up in initView.
        setContentView(R.layout.search_main);
     
    }

    @Override
    protected void initView() {
        et_search = findViewById(R.id.et_search);//搜索框
        mListView = findViewById(R.id.lv_main);
        empty = findViewById(R.id.empty);
    }


    @Override
    protected void initData() {
        //按下回车键时进行搜索
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Checking ACTION_DOWN runs one search per Enter press instead of one on press and
                // another on release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchStores();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }


}

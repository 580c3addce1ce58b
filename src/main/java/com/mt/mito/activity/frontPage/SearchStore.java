/*
 * Activity that searches stores by keyword and hands the chosen store back to the screen that
 * started it. onCreate inflates the layout, sets the search icon through initView, and wires Enter
 * on the search field to hide the keyboard and call searchStores. searchStores sends a GET
 * request, and its success callback builds the list rows and position-keyed maps, then installs
 * the adapter. On a row tap it puts the store name and id into a result intent with code 1001 and
 * finishes. No search state survives between requests, because each response replaces the list and
 * its click handler.
 */
package com.mt.mito.activity.frontPage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.StoreVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.SearchMainAdapter;
import com.mt.mito.activity.frontPage.bean.StoreItemBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchStore extends AppCompatActivity {
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private EditText et_search;
    //创建圆角对象
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private ListView mListView;
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.search_main);
        Utils.toolInit(this);
        initView();
        // The search fires only on ACTION_DOWN, so one Enter press sends one request rather than
        // one for down and one for up. Returning false lets the key event go on to the field's
        // other handlers.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Hiding the keyboard needs the window token of the focused view, which here
                    // is the search field that received the Enter key.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchStores();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Going back finishes without setResult, so the caller gets the activity's default
        // canceled result and no store extras.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchStore.this.onBackPressed();
            }
        });
    }

    public void searchStores(){
        // The field is looked up again before its text is read, and this resolves to the same view
        // that initView stored.
        et_search = findViewById(R.id.et_search);
        // Runs only when Enter is pressed, not on each keystroke. The typed text goes into the
        // query string encoded, and lat, lon, page and pageSize are fixed, so at most the first
        // page of ten stores is shown.
        okHttpUtil.getData(Urls.storeSearchAll + "?key="+ Uri.encode(et_search.getText().toString())+"&lat=1&lon=1&page=1&pageSize=10", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    Json2Data<StoreVO> j2d = new Json2Data<StoreVO>(StoreVO.class);
                    PageResult<StoreVO> page = j2d.getPage(json);
                    List<StoreItemBean> itemBeanList = new ArrayList<StoreItemBean>();
                    // The maps are keyed from 1 because i is incremented before each put, and a
                    // tap at adapter position p reads key p+1. For example, the first row
                    // (position 0) reads key 1. The list and maps are filled in the same loop, so
                    // the keys match the row order.
                    Map<Integer,String> idMap= new HashMap<>();
                    Map<Integer,String> nameMap= new HashMap<>();
                    Map<Integer,String> typeMap= new HashMap<>();
                    int i = 0;
                    for (StoreVO vo : page.getList()) {
                        i++;
                        nameMap.put(i,vo.getStoreName());
                        idMap.put(i,vo.getId());
                        typeMap.put(i,vo.getStoreType()+"");
                        itemBeanList.add(new StoreItemBean("http://"+vo.getHeadImgUrl(),vo.getStoreName(),"8.8",vo.getStoreAddress()));
                    }
                    mListView = findViewById(R.id.lv_main);
                    mListView.setAdapter(new SearchMainAdapter(SearchStore.this, itemBeanList));
                    // The listener is set inside the callback, so rows become tappable only after
                    // a response arrives. Each new search replaces the adapter and the listener
                    // together, so the listener never reads the maps of an older result.
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent();
                            intent.putExtra("storeNames",nameMap.get(i+1));
                            intent.putExtra("storeIds",idMap.get(i+1));
                            // The result carries the name under storeNames and the id under
                            // storeIds, with result code 1001. finish then returns control to the
                            // caller.
                            SearchStore.this.setResult(1001,intent);
                            SearchStore.this.finish();
                        }
                    });
                } catch (Exception e) {
                    // A parse or mapping failure is only printed, and the list already on screen
                    // is left as it was.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String errorResponse) {
                Log.e("", errorResponse);
            }

            @Override
            public void onFailure(ANError anError) {

            }

        });
    }

    private void initView() {
        et_search = findViewById(R.id.et_search);
        //这一行代码，就是给图片设置大小 。30，30 是在图片的长度和宽度 单位是px
        Drawable drawable = getResources().getDrawable(R.mipmap.message_search);
        // setCompoundDrawables uses the drawable's current bounds rather than its intrinsic size,
        // so without this call the icon would have empty bounds.
        drawable.setBounds(0, 0, 30, 30);
        et_search.setCompoundDrawables(drawable, null, null, null);
        //再次强调，记得setBounds一下
    }
}

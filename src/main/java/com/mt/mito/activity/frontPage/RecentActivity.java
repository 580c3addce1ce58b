/*
 * Loads the newest dramas once, when the screen is created, and shows them in a ListView. initView
 * sends one GET request. Its success callback turns each DramaVO into a DmJbListBean of ready-made
 * display strings, then attaches a DmJbListAdapter and sizes the list with
 * Utils.setListViewHeight. The back button only returns to the previous screen.
 */
package com.mt.mito.activity.frontPage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.vo.DramaVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新剧本 (home page "toRecent", opened without extras): the first page of dramas from
 * Urls.drama, newest (createTime) first as the server sorts them (sort=1). Rows open
 * JbDetailsActivity (DmJbListAdapter).
 */
public class RecentActivity extends AppCompatActivity {
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private ImageButton back;
    private ListView mListView;
    /**
     * Both the success callback and the adapter use this list. It is cleared before it is
     * refilled, so a second successful reply replaces the rows instead of adding to them.
     */
    List<DmJbListBean> itemBeanList = new ArrayList<DmJbListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        Utils.toolInit(this);
        // The request runs in the background, so onCreate finishes before any rows exist and the
        // list fills in later from the callback.
        initView();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void initView() {
        // The query always asks for page 1 with up to 20 items, sort=1, and fixed lat and lon
        // values, so this screen never pages further.
        okHttpUtil.getData(Urls.drama + "?lat=1&lon=1&page=1&pageSize=20&sort=1", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A null or blank body returns early and leaves the list without an adapter,
                    // so the screen stays empty.
                    if (data == null || data.trim().length() == 0) {
                        return;
                    }
                    // The page's items are copied into a new ArrayList. If getList returns null,
                    // the copy throws a NullPointerException, which the catch below absorbs.
                    List<DramaVO> list = new ArrayList<>(new Json2Data<DramaVO>(DramaVO.class).getPage(data).getList());
                    itemBeanList.clear();
                    for (DramaVO dramaVO : list) {
                        itemBeanList.add(new DmJbListBean(dramaVO.getId(),
                                "https://" + dramaVO.getDefaultImg(),
                                dramaVO.getCategory(),
                                dramaVO.getMalePlayerNum() + dramaVO.getFemalePlayerNum() + "人本",
                                dramaVO.getDramaName(),
                                dramaVO.getMalePlayerNum() + "男" + dramaVO.getFemalePlayerNum() + "女",
                                (dramaVO.getDuration() / 60) + "小时",
                                dramaVO.getTags(),
                                dramaVO.getSynopsis()));
                    }
                    // The ListView is looked up here, inside the callback, not in onCreate.
                    mListView = findViewById(R.id.listView);
                    mListView.setAdapter(new DmJbListAdapter(RecentActivity.this, itemBeanList));
                    // This runs after the adapter is set, so the height is measured from the new
                    // rows.
                    Utils.setListViewHeight(mListView);
                } catch (Exception e) {
                    // Any parse or binding error is only printed, and the list is left as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                // Server errors are only logged, with an empty tag. onFailure below does nothing,
                // so the user sees no message when the network fails.
                Log.e("", message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }
}

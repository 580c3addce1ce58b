/*
 * Fills one ListView through a chain of requests. initView fetches every hot and keeps those whose
 * hotType reads "0". loadHotDramas asks for each such hot's details. loadDrama fetches each
 * detail's goods id as an official drama and appends a row built from it. Rows are added one at a
 * time as drama responses are handled, so their order follows those responses rather than the hot
 * list. Each stage catches its own exceptions, so one bad response skips only its branch.
 */
package com.mt.mito.activity.frontPage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.vo.HotDetailsVO;
import com.obratix.model.vo.HotVO;
import com.obratix.model.vo.OfficialDramaVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "剧本萌新" list, the drama twin of MsMengxinActivity: every drama of every drama hot (hotType 0)
 * in one list. A hot's dramas come from its hot details (goods ids), each fetched as an official
 * drama, as JbRecommendDetailsActivity does. Rows open JbDetailsActivity (DmJbListAdapter).
 */
public class JbMengxinActivity extends AppCompatActivity {
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private DmJbListAdapter myAdapter;
    private ImageButton back;
    private ListView jbListView;
    /**
     * Shared with the adapter. loadDrama only appends to it and never clears it.
     */
    List<DmJbListBean> itemBeanList = new ArrayList<DmJbListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jb_mengxin);
        Utils.toolInit(this);
        jbListView = findViewById(R.id.jbListView);
        myAdapter = new DmJbListAdapter(JbMengxinActivity.this, itemBeanList);
        jbListView.setAdapter(myAdapter);
        // Called after the adapter is attached, because loadDrama's callbacks notify myAdapter.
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
        okHttpUtil.getData(Urls.hotAll, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<HotVO> list = new Json2Data<HotVO>(HotVO.class).getList(result);
                    for (HotVO hotVO : list) {
                        // Turning getHotType into a string first makes the test work whether it is
                        // a number or a string; a null reads as "null" and is skipped.
                        if ("0".equals(hotVO.getHotType() + "")) {
                            loadHotDramas(hotVO.getId());
                        }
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

    /**
     * The body is {"hotId": hotId}. Each detail returned leads to one more request.
     */
    private void loadHotDramas(String hotId) {
        JSONObject body = new JSONObject();
        try {
            body.put("hotId", hotId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.hotDetails, body, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    for (HotDetailsVO details : new Json2Data<HotDetailsVO>(HotDetailsVO.class).getList(data)) {
                        loadDrama(details.getGoodsId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("", error);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }

    private void loadDrama(String goodsId) {
        // One GET per goods id, with the id passed as a query parameter.
        okHttpUtil.getData(Urls.officialDramaById + "?id=" + goodsId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    OfficialDramaVO drama = new Json2Data<OfficialDramaVO>(OfficialDramaVO.class).get(data);
                    // A response that parses to nothing adds no row.
                    if (drama == null) {
                        return;
                    }
                    // With numeric counts of 3 male and 2 female players, this builds "5人本" and
                    // "3男2女". The duration is divided by 60 in integers, so 150 gives "2小时" and
                    // anything under 60 gives "0小时".
                    itemBeanList.add(new DmJbListBean(drama.getId(), "http://" + drama.getDefaultImg(),
                            drama.getCategory(), (drama.getMalePlayerNum() + drama.getFemalePlayerNum()) + "人本",
                            drama.getDramaName(), drama.getMalePlayerNum() + "男" + drama.getFemalePlayerNum() + "女",
                            (drama.getDuration() / 60) + "小时", drama.getTags(), drama.getSynopsis()));
                    myAdapter.notifyDataSetChanged();
                    // Called after every appended row so that it sees the current row count.
                    Utils.setListViewHeight(jbListView);
                } catch (Exception e) {
                    // An exception here, including one from a missing drama field, drops only this
                    // drama; the other requests still add their rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("", error);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }
}

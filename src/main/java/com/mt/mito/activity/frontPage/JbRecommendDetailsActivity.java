/*
 * Shows the details of one hot recommendation, using hotId, hotType, label, label2 and url taken
 * from the launching intent. The title, content text and a blurred header image are filled first,
 * then hotType picks one of two loaders. Each loader POSTs the hotId to the hot-details endpoint
 * and gets a list of entries. It then sends one GET per entry, by goodsId, for the full theme or
 * script record. Each reply appends one row to a list field and rebuilds that list's adapter, so
 * rows show up as replies arrive.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.vo.HotDetailsVO;
import com.obratix.model.vo.OfficialDramaVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class JbRecommendDetailsActivity extends AppCompatActivity {

    // 拿到okhttp对象
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private int pages =1;
    private int pages1 =1;
    private Long total = Long.valueOf(0);
    //存放主题的列表数据
    List<ZtItemBean> itemBeanList = new ArrayList<>();
    //存放剧本的数据列表
    List<DmJbListBean> jbItemBeanList = new ArrayList<>();
    private String label;
    //热门推荐ID
    private String hotId;
    //热门推荐类型，"0" 时加载剧本列表，否则加载主题列表
    private String hotType;
    //内容文字
    private String label2;
    //图片路径
    private String url;
    private ImageButton back;
    private Integer size;

    /**
     * Both loaders assign this same field, looking the view up again inside every detail reply.
     */
    ListView listView;
    //主题列表适配器
    ZtListAdapter adapter;

    /**
     * Script-list adapter, replaced by a new instance each time a script detail arrives.
     */
    DmJbListAdapter dmJbListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jb_recommend_details);
        Utils.toolInit(this);
        Intent i = getIntent();
        hotId = i.getStringExtra("hotId");
        hotType = i.getStringExtra("hotType");
        //热门推荐名称
        if(i.getStringExtra("label")!=null){
            label = i.getStringExtra("label");
            TextView title = findViewById(R.id.title);
            title.setText(label);
        }
        if(i.getStringExtra("label2")!=null){
            label2 = i.getStringExtra("label2");
            TextView content = findViewById(R.id.content);
            content.setText(label2);
        }
        ImageView layout = findViewById(R.id.imageBc);

        if(i.getStringExtra("url")!=null){
            url = i.getStringExtra("url");
            Log.e("sss", "onCreate: "+url);
            // The header uses the url exactly as passed, with no scheme prepended, unlike the list
            // row images, and is blurred with radius 100.
            Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(100))).into(layout);
        }else {
            // Without a url the bundled default image gets the same blur, so the header is never
            // left empty.
            Glide.with(this).load(R.mipmap.default_img).apply(RequestOptions.bitmapTransform(new BlurTransformation(100))).into(layout);

        }

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });
        // Only the exact string "0" selects the script list; every other hotType value loads
        // themes.
        if(hotType.equals("0")){
            // 剧本
            jbInitView();

        }else {
            // 主题
            msInitView();
        }
    }
    /**
     * Loads themes in two stages: the hot-details list first, then one theme request per entry,
     * with all rows collected in itemBeanList.
     */
    public void msInitView() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hotId", hotId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //主题数据
        okHttpUtil.postData(Urls.hotDetails,obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {

                try {
                    Json2Data<HotDetailsVO> json2Data = new Json2Data<>(HotDetailsVO.class);
                    // A null or empty body skips the loop, so no theme requests are sent and the
                    // list stays empty.
                    if (data != null && data.length() != 0) {// 获取的数据不为空;
                        List<HotDetailsVO> res = json2Data.getList(data);
                        for (HotDetailsVO hotDetailsVO : res) {
                            // The per-theme requests are independent of each other, so rows are
                            // appended in the order replies complete, not in the order of the
                            // hot-details list.
                            okHttpUtil.getData(Urls.themeById+"?id="+hotDetailsVO.getGoodsId(), null, new ParsedRequestCallBack() {
                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        Json2Data<ThemeVO> json2Data = new Json2Data<>(ThemeVO.class);
                                        if (data != null && data.length() != 0) {// 获取的数据不为空;
                                            {
                                                ThemeVO res = json2Data.get(data);
                                                // The row text is built from the record: for
                                                // example, min 4 and max 6 players with a duration
                                                // of 90 give "建议4-6人" and "时长90分钟". All arguments
                                                // are evaluated before add, so an exception here,
                                                // such as a missing store record, is caught below
                                                // and this theme is simply left out.
                                                itemBeanList.add(new ZtItemBean(res.getId(), "https://" + res.getDefaultImg(),
                                                        res.getThemeName(), "建议" + res.getMinPlayerNum() + "-" + res.getMaxPlayerNum() + "人", "时长" + res.getDuration() + "分钟",
                                                        res.getTags(), res.getPrice() + "", res.getStoreVO().getStoreName()));
                                                listView = findViewById(R.id.listView);
                                                // A fresh adapter over the whole accumulated list is
                                                // set on each reply, so after n replies the list has
                                                // been rebuilt n times, the last time with all n
                                                // rows.
                                                adapter = new ZtListAdapter(JbRecommendDetailsActivity.this, itemBeanList);//适配器关联数据
                                                listView.setAdapter(adapter);
                                                Utils.setListViewHeight(listView);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    // Errors are only logged under an empty tag, and onFailure
                                    // below does nothing, so a failed theme request just leaves
                                    // its row out.
                                    Log.e("", error);
                                }

                                @Override
                                public void onFailure(ANError error) {

                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Empty, so a failed hot-details request leaves the theme list empty with no message.
            @Override
            public void onFailure(ANError error) {

            }

            @Override
            public void onError(String error) {
                Log.e("", error);
            }
        });
    }

    /**
     * Works like msInitView but fetches script records by goodsId and fills jbItemBeanList with
     * DmJbListAdapter rows.
     */
    public void jbInitView() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hotId", hotId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //剧本数据
        okHttpUtil.postData(Urls.hotDetails,obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {

                try {
                    Json2Data<HotDetailsVO> json2Data = new Json2Data<>(HotDetailsVO.class);
                    if (data != null && data.length() != 0) {// 获取的数据不为空;
                        List<HotDetailsVO> res = json2Data.getList(data);
                        for (HotDetailsVO hotDetailsVO : res) {
                            okHttpUtil.getData(Urls.officialDramaById+"?id="+hotDetailsVO.getGoodsId(), null, new ParsedRequestCallBack() {
                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        Json2Data<OfficialDramaVO> json2Data = new Json2Data<>(OfficialDramaVO.class);
                                        if (data != null && data.length() != 0) {// 获取的数据不为空;
                                            {
                                                OfficialDramaVO res = json2Data.get(data);
                                                jbItemBeanList.add(new DmJbListBean(res.getId(),   "http://" + res.getDefaultImg(),
                                                        res.getCategory(),  (res.getMalePlayerNum()+res.getFemalePlayerNum())+"人本",
                                                        res.getDramaName(), res.getMalePlayerNum()+"男"+res.getFemalePlayerNum()+"女",
                                                        "" + (res.getDuration()/60) + "小时", res.getTags(),   res.getSynopsis()));
                                                listView = findViewById(R.id.listView);
                                                // As with themes, the adapter is recreated over the
                                                // full list after every reply.
                                                dmJbListAdapter = new DmJbListAdapter(JbRecommendDetailsActivity.this,jbItemBeanList);//适配器关联数据
                                                listView.setAdapter(dmJbListAdapter);
                                                Utils.setListViewHeight(listView);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    Log.e("", error);
                                }

                                // Empty, so a failed script request silently drops that row.
                                @Override
                                public void onFailure(ANError error) {

                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Empty, so a failed hot-details request leaves the script list empty with no message.
            @Override
            public void onFailure(ANError error) {

            }

            @Override
            public void onError(String error) {
                Log.e("", error);
            }
        });
    }
}

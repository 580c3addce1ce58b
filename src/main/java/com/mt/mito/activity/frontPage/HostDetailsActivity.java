/*
 * Shows one host's profile and the list of dramas they run, and opens a drama's details when a row
 * is tapped. The host id comes from the launching intent and is sent in a single asynchronous GET
 * request. The success callback fills the header views, builds one list bean per drama, and keeps
 * a map from row number to drama id that the click listener reads later. Failure and error
 * callbacks do nothing, so the screen keeps its layout defaults.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.obratix.model.vo.DramaVO;
import com.obratix.model.vo.DungeonMasteVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostDetailsActivity extends AppCompatActivity {
    private ImageButton back;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private String dmId;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_details);
        // Read before initView because the request URL is built from it; a missing extra leaves it
        // null and the query becomes "?id=null".
        dmId = getIntent().getStringExtra("dmId");
        initView();
        Utils.toolInit(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initView() {
        // The request is asynchronous, so the views are filled only after the response arrives;
        // until then the layout shows its defaults. A response after the screen is destroyed is
        // dropped, since Glide refuses a destroyed activity.
        okHttpUtil.getData(Urls.findByIdDm + "?id=" + dmId, null, new ParsedRequestCallBack() {

            @Override
            public void onSuccess(String returnMsg) {
                if (isDestroyed()) {
                    return;
                }
                Json2Data<DungeonMasteVO> j2d = new Json2Data<DungeonMasteVO>(DungeonMasteVO.class);
                // A null or empty body skips every view update, so the header and list stay blank.
                if (null != returnMsg && 0 != returnMsg.length()) {
                    DungeonMasteVO dungeonMasteVO = j2d.get(returnMsg);
                    ImageView img = findViewById(R.id.imageBc);
                    Glide.with(HostDetailsActivity.this).load("https://" + dungeonMasteVO.getImgUrl()).into(img);
                    TextView dmName = findViewById(R.id.dmName);
                    dmName.setText(dungeonMasteVO.getNickName());
                    TextView popularity = findViewById(R.id.popularity);
                    // Concatenating with an empty string turns each value into text before it is
                    // passed to setText.
                    popularity.setText(dungeonMasteVO.getPopularity() + "");
                    TextView gameNum = findViewById(R.id.gameNum);
                    gameNum.setText(dungeonMasteVO.getGameNum() + "");
                    TextView workTime = findViewById(R.id.workTime);
                    workTime.setText(dungeonMasteVO.getWorkTime() + "");

                    List<DmJbListBean> itemBeanList = new ArrayList<>();
                    // Counter starting at zero and incremented before use, so map keys begin at 1.
                    int i = 0;
                    Map<Integer, String> idMap = new HashMap<>();
                    listView = findViewById(R.id.lv_main);
                    for (DramaVO dramaVO : dungeonMasteVO.getDramaVOList()) {
                        i++;
                        // The first drama is stored under key 1, the second under 2, and so on, in
                        // list order.
                        idMap.put(i, dramaVO.getId());
                        // With integer counts, 3 male and 2 female give "5人本" and "3男2女", because
                        // the sum is computed before the string joins it. An integer duration of
                        // 150 gives "2小时", since the division drops the remainder.
                        itemBeanList.add(new DmJbListBean(dramaVO.getId(), "http://" + dramaVO.getDefaultImg(), dramaVO.getCategory(),
                                dramaVO.getMalePlayerNum() + dramaVO.getFemalePlayerNum() + "人本", dramaVO.getDramaName(),
                                dramaVO.getMalePlayerNum() + "男" + dramaVO.getFemalePlayerNum() + "女", dramaVO.getDuration() / 60 + "小时", dramaVO.getTags(), dramaVO.getSynopsis()));
                    }
                    listView.setAdapter(new DmJbListAdapter(HostDetailsActivity.this, itemBeanList));
                    Utils.setListViewHeight(listView);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(HostDetailsActivity.this, JbDetailsActivity.class);
                            // Rows are zero-based while map keys start at 1, so position 0 maps to
                            // key 1, the first drama added.
                            intent.putExtra("id", idMap.get(position + 1));
                            startActivity(intent);
                        }
                    });
                }
            }

            // Network failures are ignored, leaving the screen with its layout defaults.
            @Override
            public void onFailure(ANError anError) {

            }

            @Override
            public void onError(String errorCode) {

            }

        });
    }
}

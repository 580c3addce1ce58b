/*
 * Shows the sessions of one theme for a chosen day and sends a picked session to the booking
 * screen. onCreate reads the theme details from the launching Intent, builds a scrollable row of
 * 15 day tabs, then loads the list for the first tab. Each tab change stores the tab text in date
 * and reloads. initView asks the server for that theme and date and turns each ScheduleVO into a
 * row. It keeps each row's id, times, price and store in maps, then installs a FleetListAdapter
 * whose click listener starts ReserveCcActivity with those values.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.google.android.material.tabs.TabLayout;
import com.obratix.model.vo.ScheduleVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.FleetListAdapter;
import com.mt.mito.activity.frontPage.bean.FleetListViewBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.DateUtil;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//拼场
public class CreateFleetActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Fields read by the row-click listener (themeId, image, themeName, the player counts, duration,
     * tags) are captured when it fires, not when it is built; the date is the one its list was
     * loaded for.
     */
    private TextView toPaymentOrder;
    private CheckBox lockedField, collableField;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private LinearLayout mGallery;
    private ListView mListView;
    private ImageButton back;
    private List<FleetListViewBean> itemBeanList;
    private FleetListAdapter adapter;
    /**
     * themeId through tags come from the launching Intent's extras and are null when an extra is
     * absent; date holds the selected tab's text and is sent as theDate.
     */
    private String themeId, image, themeName, minPlayerNum, maxPlayerNum, duration, tags, state, date;
    private FleetListAdapter.MyClickListener mListener;
    private SelectSessionListWindow listWindow;
    private List<String> idList;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            listWindow.dismiss();
            listWindow.backgroundAlpha(CreateFleetActivity.this, 1f);
        }

    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_fleet);
        Intent intent = getIntent();
        themeId = intent.getStringExtra("id");
        image = intent.getStringExtra("image");
        themeName = intent.getStringExtra("themeName");
        minPlayerNum = intent.getStringExtra("minPlayerNum");
        maxPlayerNum = intent.getStringExtra("maxPlayerNum");
        duration = intent.getStringExtra("duration");
        tags = intent.getStringExtra("tags");
        TextView title = findViewById(R.id.themeName);
        title.setText(themeName);
        // tabLayout must run before initView because it gives date its first value; in the other
        // order the first query would send theDate=null.
        tabLayout();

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

    public void tabLayout() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ArrayList<String> tabList = new ArrayList<>();
        DateUtil util = new DateUtil();
        // The fifteen labels come from successive next() calls on one DateUtil instance, and each
        // label is later sent to the server unchanged as the date.
        for (int i = 0; i < 15; i++) {
            tabList.add(util.next());
        }

        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }
        // date starts as the first label, which matches the tab TabLayout selects when the first
        // tab is added, so the initial load is for the leftmost tab.
        date = tabList.get(0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is added only after every tab exists, so selecting the first tab during
        // addTab does not trigger an extra reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change reloads the list; a response for a date no longer selected is
                // dropped, so with fast switching the list is the selected date's.
                date = tab.getText() + "";
                initView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void initView() {
        //按主题和日期查询场次列表
        final String theDate = date;
        String url = Urls.findByTheDateAndThemeId + "?themeId=" + themeId + "&theDate=" + theDate;
        okHttpUtil.getData(url, null, new ParsedRequestCallBack() {

            @Override
            public void onSuccess(String s) {
                //加载服务器返回的数据成功，完成UI加载填充
                if (!theDate.equals(date)) {
                    return;
                }
                try {
                    // A parse failure or a bad row throws into the catch below, so the adapter is
                    // not replaced and the list on screen stays as it was.
                    Json2Data<ScheduleVO> j2d = new Json2Data<ScheduleVO>(ScheduleVO.class);
                    itemBeanList = new ArrayList<>();
                    List<ScheduleVO> scheduleList = j2d.getList(s);

                    int i = 0;
                    // These maps use keys 1..n in response order. The row at adapter position
                    // maps to key position+1, so position 0 maps to key 1.
                    Map<Integer, String> idMap = new HashMap<>();

                    Map<Integer, String> startMap = new HashMap<>();
                    Map<Integer, String> endMap = new HashMap<>();
                    Map<Integer, String> priceMap = new HashMap<>();
                    Map<Integer, String> storeIds = new HashMap<>();
                    for (final ScheduleVO scheduleVO : scheduleList) {

                        // Example: startTime 10:00, endTime 12:00, isLocked 0, price 88 gives
                        // "10:00-12:00", "可拼场", button "拼场", "￥88/人"; any non-zero isLocked gives
                        // "已锁场" and "上车".
                        itemBeanList.add(new FleetListViewBean(scheduleVO.getStartTime() + "-" + scheduleVO.getEndTime(), scheduleVO.getIsLocked() == 0 ? "可拼场" : "已锁场", scheduleVO.getIsLocked() == 0 ? "拼场" : "上车", "￥" + scheduleVO.getPrice() + "/人", ""));
                        idMap.put(++i, scheduleVO.getId());
                        startMap.put(i, scheduleVO.getStartTime());
                        endMap.put(i, scheduleVO.getEndTime());
                        priceMap.put(i, scheduleVO.getPrice() + "");
                        storeIds.put(i, scheduleVO.getStoreId());
                        // Every listener built here reads the same maps by position, so the one
                        // left in mListener after the loop serves every row; with an empty
                        // response mListener keeps whatever value it held before.
                        mListener = new FleetListAdapter.MyClickListener() {
                            @Override
                            public void myOnClick(int position, View v) {

                                Intent intent = new Intent(CreateFleetActivity.this, ReserveCcActivity.class);
                                // goodsId carries the theme id; startTime, endTime, price and
                                // storeId are looked up by the clicked row's position in the maps
                                // filled above.
                                intent.putExtra("teamType", "0");
                                intent.putExtra("goodsId", themeId);
                                intent.putExtra("image", image);
                                intent.putExtra("themeName", themeName);
                                intent.putExtra("minPlayerNum", minPlayerNum);
                                intent.putExtra("maxPlayerNum", maxPlayerNum);
                                intent.putExtra("duration", duration);
                                intent.putExtra("tags", tags);
                                intent.putExtra("fleetType", "0");
                                intent.putExtra("scheduleId", idMap.get(position + 1));//scheduleId
                                intent.putExtra("date", theDate);
                                intent.putExtra("startTime", startMap.get(position + 1));//startTime
                                intent.putExtra("endTime", endMap.get(position + 1));//endTime
                                intent.putExtra("price", priceMap.get(position + 1));//price
                                intent.putExtra("storeId", storeIds.get(position + 1));//storeId
                                startActivity(intent);

                            }

                        };
                    }
                    // Each successful load for the current date installs a fresh adapter built
                    // from the new itemBeanList and the last listener.
                    mListView = findViewById(R.id.listView);
                    mListView.setAdapter(new FleetListAdapter(CreateFleetActivity.this, itemBeanList, mListener));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(ANError anError) {
            }

            @Override
            public void onError(String s) {
                // Errors are only logged, with an empty tag, and onFailure does nothing, so in
                // either case the previously shown list stays on screen.
                Log.e("", s);
            }
        });
    }


    /**
     * Shows a short toast containing the clicked row's zero-based position.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(this, "listview的item被点击了！，点击的位置是-->" + position, Toast.LENGTH_SHORT).show();
    }

}

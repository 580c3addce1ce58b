/*
 * Builds a store detail screen from several independent server calls started in onCreate. initView
 * fills the store header, the phone and navigation buttons, and a media strip in which mp4 sources
 * go to the video player and other sources become tappable thumbnails. tabLayout builds the date
 * tabs and initThemeGallery fills the theme strip; both write the shared date and themeId fields,
 * and findByTheDateAndThemeId reads them to load the schedule list whose rows open a booking
 * screen. collectToPlay and getState together drive the favourite heart, and the share button
 * opens a popup whose items send a WeChat message through wxApi.
 */
package com.mt.mito.activity.frontPage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import cc.shinichi.library.ImagePreview;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.obratix.model.entity.StoreSource;
import com.obratix.model.vo.ScheduleVO;
import com.obratix.model.vo.StoreVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.FleetListAdapter;
import com.mt.mito.activity.frontPage.bean.FleetListViewBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.DateUtil;
import com.mt.mito.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MsMerchantDetailsActivity extends AppCompatActivity {

    /**
     * One client instance serves every request on this screen; each request brings its result back
     * through its own ParsedRequestCallBack.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private TextView title, themeName, bType, numAndTime, time, address, selectAll;
    private VideoView videoView;
    private ImageButton back;
    /**
     * A 6-pixel corner rounding that options applies to every Glide load in both image strips.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * date and themeId are the current selection: the tab listener writes date, the theme strip
     * writes themeId, and findByTheDateAndThemeId reads both. storeId comes from the launching
     * intent and goes into every store-level request.
     */
    private String date, themeId, storeId;
    /**
     * Replaced with a new list on each schedule response; the see-all toggle reads this field when
     * it is clicked, so it works on the latest list.
     */
    private List<FleetListViewBean> itemBeanList;
    private LinearLayout mGallery, mGallery2;
    private LayoutInflater mInflater;
    private ListView mListView;
    /**
     * Holds the row click handler that the schedule adapters are built with; each schedule
     * response reassigns it.
     */
    private FleetListAdapter.MyClickListener mListener;
    /**
     * A new popup is created on each share tap; itemsOnClick dismisses whichever popup was shown
     * last.
     */
    private RewritePopwindow mPopwindow;      //自定义的弹出框类
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ms_merchant_details);
        Utils.toolInit(this);
        //微信分享
        wxApi = WXAPIFactory.createWXAPI(this,"WX_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

        // If the intent carries no "id", storeId is null, and the query strings built from it
        // contain the text "null".
        storeId = getIntent().getStringExtra("id");
        // Only starts the store request; the views it fills are set when the response arrives.
        initView();         //获取场馆信息
        mInflater = LayoutInflater.from(this);
        // Runs synchronously before initThemeGallery, so date already holds the first tab's text
        // when the theme response triggers the first schedule query.
        tabLayout();        //加载tab列表
        initThemeGallery();        //查询主题列表
        // Attaches the save-on-toggle listener before getState's response can arrive, so getState
        // has a listener to detach and reattach.
        collectToPlay();    //收藏商家
        // Sets the heart and the box from the server with the listener detached, so nothing is
        // saved.
        getState();         //获取收藏商家的状态，来设置收藏按钮的颜色
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //点击分享，弹窗
        findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实例化RewritePopwindow
                mPopwindow = new RewritePopwindow(MsMerchantDetailsActivity.this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
    }

    /**
     * Each popup item first dismisses the popup and resets the background alpha to 1, then acts on
     * its view id: 0 shares to a chat session, 1 shares to the timeline, and the QQ item only
     * shows a toast.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(MsMerchantDetailsActivity.this, 1f);  //设置背景透明度
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    wechatShare(0);
                    break;
                case R.id.pengyouquan:
                    wechatShare(1);
                    break;
                case R.id.qqhaoyou:
                    Toast.makeText(MsMerchantDetailsActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    //播放视频
    public void VideoView() {
        // Plays one fixed video URL in the same VideoView that initView uses for store videos.
        String videoUrl = "https://media.example/video/sample.mp4";//视频路径
        Uri uri = Uri.parse(videoUrl);
        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Attaching a MediaController gives the player its standard play, pause and seek controls.
        videoView.setMediaController(mediaController);

        videoView.setVideoURI(uri);

        videoView.start();
    }

    //详情
    public void initView() {
        // The thumbnail strip is looked up before the request, so the callback can add views to it
        // straight away.
        mGallery2 = findViewById(R.id.ztGallery_scroll2);
        // The store id travels as a query parameter; the response body is parsed into one StoreVO.
        okHttpUtil.getData(Urls.storeById + "?id=" + storeId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String t) {
                try {
                    Json2Data<StoreVO> j2d = new Json2Data<StoreVO>(StoreVO.class);
                    StoreVO storeVO = j2d.get(t);
                    title = findViewById(R.id.title);
                    title.setText(storeVO.getStoreName());
                    time = findViewById(R.id.time);
                    // Opening hours are shown as open time, a dash and close time, for example
                    // "10:00-22:00".
                    time.setText(storeVO.getOpenTime() + "-" + storeVO.getCloseTime());
                    address = findViewById(R.id.address);
                    address.setText(storeVO.getStoreAddress());


                    findViewById(R.id.toPhone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null or empty phone only shows a toast. Any other value opens the
                            // dialer with the number filled in but does not place the call.
                            if(storeVO.getPhone() == null || storeVO.getPhone().equals("")) {
                                Toast.makeText(MsMerchantDetailsActivity.this, "暂无手机号", Toast.LENGTH_SHORT).show();
                            } else {
                                //拨号页面
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeVO.getPhone()));
                                startActivity(intent);
                            }
                        }
                    });

                    findViewById(R.id.navigation).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action and category are set as plain strings, which are the
                            // values of Intent.ACTION_VIEW and Intent.CATEGORY_DEFAULT.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            // Opens the AMap navigation scheme with the store coordinates; if no
                            // app handles this scheme, a toast says so.
                            Uri data = Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + storeVO.getLat() + "&lon=" + storeVO.getLon() + "&dev=1&style=2");
                            intent.setData(data);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MsMerchantDetailsActivity.this, "未安装高德地图", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // A null source list throws inside this loop; the catch below swallows it, and
                    // the header fields set above stay filled.
                    List<StoreSource> sourceList = storeVO.getSourceList();
                    // Sources are handled in server order; null or empty URLs are skipped.
                    for (StoreSource storeSource : sourceList) {
                        String sourceUrl = storeSource.getSourceUrl();
                        if (sourceUrl == null || sourceUrl.isEmpty()) {
                            continue;
                        } else {
                            //获取文件后缀名
                            String[] strArray = sourceUrl.split("\\.");
                            int lastIndex = strArray.length - 1;
                            String last = strArray[lastIndex];
                            if (last.equals("mp4")) {
                                System.out.println("mp444----" + sourceUrl);
                                Uri uri = Uri.parse("https://" + sourceUrl);

                                // All videos share one VideoView, so each later mp4 replaces the
                                // previous one; only the last mp4 in the list is left playing.
                                videoView = findViewById(R.id.videoView);
                                MediaController mediaController = new MediaController(MsMerchantDetailsActivity.this);
                                videoView.setMediaController(mediaController);

                                videoView.setVideoURI(uri);

                                videoView.start();
                                continue;
                            } else {
                                // The thumbnail is inflated with attachToRoot false so that the
                                // layout params of mGallery2 apply, and is then added by the
                                // explicit addView below.
                                View inflate2 = mInflater.inflate(R.layout.zt_details_horscrollview, mGallery2, false);
                                ImageView img = inflate2.findViewById(R.id.ztDetailsImage);
                                Glide.with(MsMerchantDetailsActivity.this).load("https://" + storeSource.getSourceUrl()).apply(options).into(img);
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping a thumbnail opens a full-screen preview of the
                                        // same https URL.
                                        ImagePreview.getInstance().setContext(MsMerchantDetailsActivity.this).setImage("https://" + storeSource.getSourceUrl()).start();
                                    }
                                });

                                mGallery2.addView(inflate2);
                            }
                        }
                    }

                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String t) {
                // Server errors are only logged with an empty tag, and onFailure is left empty, so
                // on either path the screen keeps its layout defaults.
                Log.e("", t);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    private void initThemeGallery() {
        // The theme strip is looked up before the request so the callback can add thumbnails to
        // it.
        mGallery = findViewById(R.id.ztGallery_scroll);

        JSONObject obj = new JSONObject();
        try {
            // The search body carries only the store id; a JSONException here would leave the body
            // empty.
            obj.put("storeId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is a list of ThemeVO; each theme gets one rounded thumbnail in the strip.
        okHttpUtil.postData(Urls.findByExampleZt, obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String t) {
                try {
                    Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);
                    // A null or empty body adds nothing, issues no schedule query and leaves
                    // themeId null.
                    if (t != null && t.length() != 0) {
                        List<ThemeVO> list = j2d.getList(t);
                        for (ThemeVO themeVO : list) {
                            System.out.println("themeVO" + themeVO.getId());
                            View inflate = mInflater.inflate(R.layout.zt_horscrollview, mGallery, false);
                            ImageView img = inflate.findViewById(R.id.ztImage);
                            Glide.with(MsMerchantDetailsActivity.this).load("https://" + themeVO.getDefaultImg()).apply(options).into(img);

                            // These header lines run on every loop pass but always read the first
                            // theme, so for three themes the header is set three times to the same
                            // values, and themeId ends as the first theme's id.
                            themeName = findViewById(R.id.themeName);
                            themeName.setText(list.stream().findFirst().orElse(null).getThemeName());
                            bType = findViewById(R.id.bType);
                            bType.setText(list.stream().findFirst().orElse(null).getTags());
                            numAndTime = findViewById(R.id.numAndTime);
                            // Players and duration are joined into one line; with min 4, max 6 and
                            // duration 60 it reads "4人起订 | 建议4-6人 | 时长60分钟".
                            numAndTime.setText(list.stream().findFirst().orElse(null).getMinPlayerNum() + "人起订 | 建议" + list.stream().findFirst().orElse(null).getMinPlayerNum() + "-" + list.stream().findFirst().orElse(null).getMaxPlayerNum() + "人 | 时长" + list.stream().findFirst().orElse(null).getDuration() + "分钟");
                            themeId = list.stream().findFirst().orElse(null).getId();

                            // Tapping a thumbnail switches the header and themeId to that theme
                            // and reloads schedules for the currently selected date.
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {   //点击主题图片，切换为该主题的信息并重新查询排期
                                    themeName.setText(themeVO.getThemeName());
                                    bType.setText(themeVO.getTags());
                                    numAndTime.setText(themeVO.getMinPlayerNum() + "人起订 | 建议" + themeVO.getMinPlayerNum() + "-" + themeVO.getMaxPlayerNum() + "人 | 时长" + themeVO.getDuration() + "分钟");
                                    themeId = themeVO.getId();
                                    System.out.println("themeId" + themeId);
                                    findByTheDateAndThemeId();
                                }
                            });
                            mGallery.addView(inflate);
                        }
                        // One schedule query runs after the loop, for the first theme and the
                        // first date. If the body is a list with no themes, themeId is still null
                        // here and the query carries "null".
                        findByTheDateAndThemeId();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String t) {
                Log.e("", t);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    //加载日期tab列表，切换日期时查询排期
    public void tabLayout() {
        // Builds 15 date tabs from successive DateUtil.next() results; the tab text itself is the
        // value sent as theDate.
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ArrayList<String> tabList = new ArrayList<>();
        DateUtil dateUtil = new DateUtil();
        for (int i = 0; i < 15; i++) {
            tabList.add(dateUtil.next());
        }

        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }
        // The listener is added only after the tabs exist, so it does not fire for the first tab;
        // date is therefore set here by hand to match it.
        date = tabList.get(0);
        // Scrollable mode lets all 15 tabs keep their natural width instead of being squeezed to
        // fit the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //当Tab选中的时候触发该方法
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is turned into a String by concatenation; a tab with no text would
                // give "null".
                date = tab.getText() + "";
                // Choosing another date reloads schedules for the current theme; tapping the tab
                // that is already selected does nothing, because onTabReselected is empty.
                findByTheDateAndThemeId();
            }

            //当Tab没选中的时候触发该方法
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            //当Tab再次选中的时候触发该方法
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //根据日期和主题id查询排期
    public void findByTheDateAndThemeId() {
        // Both themeId and date must be set before this runs. On start, date comes from
        // tabLayout() and themeId from the first theme in initThemeGallery(), so calling this earlier
        // sends "null" as the theme. A response for a theme or date no longer selected is dropped.
        final String theThemeId = themeId, theDate = date;
        // The request is built from the values captured just above, so later changes to the fields
        // do not alter it.
        okHttpUtil.getData(Urls.findByTheDateAndThemeId + "?themeId=" + theThemeId + "&theDate=" + theDate, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String t) {
                // Objects.equals allows for a null themeId. A reply whose theme or date no longer
                // matches the fields returns before the list is touched.
                if (!Objects.equals(theThemeId, themeId) || !theDate.equals(date)) {
                    return;
                }
                try {
                    Json2Data<ScheduleVO> j2d = new Json2Data<ScheduleVO>(ScheduleVO.class);
                    // A new list is built for each accepted response, so rows from an earlier
                    // theme or date never mix into it.
                    itemBeanList = new ArrayList<>();
                    List<ScheduleVO> scheduleList = j2d.getList(t);
                    // i is incremented before each put, so the map keys run from 1 to n. A row at
                    // 0-based adapter position p reads key p+1; with five schedules, tapping the
                    // third row (position 2) reads key 3.
                    int i = 0;
                    Map<Integer, String> idMap = new HashMap<>();
                    Map<Integer, String> startMap = new HashMap<>();
                    Map<Integer, String> endMap = new HashMap<>();
                    Map<Integer, String> priceMap = new HashMap<>();
                    Map<Integer, String> storeIds = new HashMap<>();
                    for (ScheduleVO scheduleVO : scheduleList) {
                        // isLocked 0 gives the open label with a "拼场" button; any other value
                        // gives the locked label with a "上车" button. A price of 98 is shown as
                        // "￥98/人", and the last text is the same fixed string for every row.
                        itemBeanList.add(new FleetListViewBean(scheduleVO.getStartTime() + "-" + scheduleVO.getEndTime(), scheduleVO.getIsLocked() == 0 ? "可拼场" : "已锁场", scheduleVO.getIsLocked() == 0 ? "拼场" : "上车", "￥" + scheduleVO.getPrice() + "/人", "当前有2个车队正在拼场"));
                        i++;
                        idMap.put(i, scheduleVO.getId());
                        startMap.put(i, scheduleVO.getStartTime());
                        endMap.put(i, scheduleVO.getEndTime());
                        priceMap.put(i, scheduleVO.getPrice() + "");
                        storeIds.put(i, scheduleVO.getStoreId());

                        // A new listener is built on each pass, but every one captures the same
                        // maps and the same theThemeId and theDate, so the one left after the loop
                        // serves every row. With no schedules the loop never runs, and mListener
                        // keeps whatever it held before.
                        mListener = new FleetListAdapter.MyClickListener() {
                            @Override
                            public void myOnClick(final int position, View v) {
                                // The theme and date are the ones this list was loaded for, so a
                                // row still shown after another theme or date is picked books its
                                // own schedule.
                                okHttpUtil.getData(Urls.themeById + "?id=" + theThemeId, null, new ParsedRequestCallBack() {
                                    // Fetches the theme again by the captured id, so the booking
                                    // screen gets that theme's fields and not the header's.
                                    @Override
                                    public void onSuccess(String t) {
                                        try {
                                            Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);
                                            ThemeVO themeVO = j2d.get(t);
                                            Intent intent = new Intent(MsMerchantDetailsActivity.this, ReserveCcActivity.class);
                                            // Number fields are put as Strings, so the booking
                                            // screen reads every extra here as a string.
                                            intent.putExtra("teamType", "0");
                                            intent.putExtra("goodsId", themeVO.getId());
                                            intent.putExtra("image", themeVO.getDefaultImg());
                                            intent.putExtra("themeName", themeVO.getThemeName());
                                            intent.putExtra("minPlayerNum", "" + themeVO.getMinPlayerNum());
                                            intent.putExtra("maxPlayerNum", "" + themeVO.getMaxPlayerNum());
                                            intent.putExtra("duration", "" + themeVO.getDuration());
                                            intent.putExtra("tags", themeVO.getTags());

                                            // The collapsed view shows subList(0, 3), which is a
                                            // prefix of the full list, so position p points to the
                                            // same schedule in both views and p+1 is the right
                                            // key.
                                            intent.putExtra("scheduleId", idMap.get(position + 1));
                                            // The captured date is sent rather than the field, so
                                            // a row still shown after the tab changes books its
                                            // own day.
                                            intent.putExtra("date", theDate);
                                            intent.putExtra("startTime", startMap.get(position + 1));
                                            intent.putExtra("endTime", endMap.get(position + 1));
                                            intent.putExtra("price", priceMap.get(position + 1));
                                            intent.putExtra("storeId", storeIds.get(position + 1));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(String t) {
                                        Log.e("", t);
                                    }

                                    @Override
                                    public void onFailure(ANError anError) {

                                    }
                                });
                            }
                        };
                    }

                    TextView selectAll = findViewById(R.id.selectAll);
                    // These lookups run on each accepted response, and the adapters below always
                    // bind this list with the shared mListener.
                    mListView = findViewById(R.id.listView);
                    // More than three schedules show the first three and a "see all" toggle;
                    // three or fewer are all shown.
                    if (itemBeanList.size() > 3) {
                        // subList is a view over itemBeanList, so the collapsed and expanded
                        // adapters show the same row objects.
                        mListView.setAdapter(new FleetListAdapter(MsMerchantDetailsActivity.this, itemBeanList.subList(0, 3), mListener));
                        Utils.setListViewHeight(mListView);
                        selectAll.setText("查看全部" + itemBeanList.size() + "个场次");
                    } else {
                        mListView.setAdapter(new FleetListAdapter(MsMerchantDetailsActivity.this, itemBeanList, mListener));
                        Utils.setListViewHeight(mListView);
                        selectAll.setText("");
                    }
                    // The toggle decides from the adapter's current row count: exactly 3 expands
                    // to the full list and shows "收起", and more than 3 collapses back to three
                    // rows. Fewer than 3 means there are fewer than three schedules, so a click
                    // changes nothing.
                    selectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListView.getCount() == 3) {
                                mListView.setAdapter(new FleetListAdapter(MsMerchantDetailsActivity.this, itemBeanList, mListener));
                                Utils.setListViewHeight(mListView);
                                selectAll.setText("收起");
                            } else if (mListView.getCount() > 3) {
                                mListView.setAdapter(new FleetListAdapter(MsMerchantDetailsActivity.this, itemBeanList.subList(0, 3), mListener));
                                Utils.setListViewHeight(mListView);
                                selectAll.setText("查看全部" + itemBeanList.size() + "个场次");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String t) {
                Log.e("", t);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    //保存是否收藏商家
    public void saveCollectToPlay(String state) {
        // The body sent to the save endpoint holds the user id from the token cache, the store,
        // the fixed storeType "1" and the state "1" or "0".
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", TokenUtils.getCachedToken(this, "userId"));
            obj.put("storeId", storeId);
            obj.put("storeType", "1");
            obj.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The existing favourite record is looked up first, so the same save endpoint either
        // updates that record or creates a new one.
        okHttpUtil.getData(Urls.findByCollectState + "?userId=" + TokenUtils.getCachedToken(this, "userId") + "&storeId=" + storeId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String t) {
                try {
                    // A non-null parse means a record exists; its id is added to the body so the
                    // save updates that record instead of adding another.
                    if(com.alibaba.fastjson.JSONObject.parseObject(t) != null) {
                        com.alibaba.fastjson.JSONObject objects = com.alibaba.fastjson.JSONObject.parseObject(t);
                        String id = objects.getString("id");
                        System.out.println("id  ++++" + id);
                        obj.put("id", id);

                        //已有收藏记录，带上id进行更新
                        okHttpUtil.postData(Urls.collectSave, obj, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String t) {
                                try {
                                    System.out.println("加入");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String t) {
                                Log.e("", t);
                            }

                            @Override
                            public void onFailure(ANError anError) {

                            }
                        });
                    } else {
                        //没有收藏记录，新增
                        okHttpUtil.postData(Urls.collectSave, obj, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String t) {

                            }

                            @Override
                            public void onError(String t) {
                                Log.e("", t);
                            }

                            @Override
                            public void onFailure(ANError anError) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String t) {
                Log.e("", t);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    //收藏商家
    public void collectToPlay() {
        // Each toggle switches the heart image and saves state "1" when checked or "0" when
        // unchecked, so every change the user makes reaches the server at once.
        CheckBox cb = findViewById(R.id.collect);
        // This listener also runs when the box is toggled in code, so getState() detaches it
        // before it checks the box.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb.setBackgroundResource(R.mipmap.xin_red);
                    saveCollectToPlay("1");
                    System.out.println("aaa");
                } else {
                    cb.setBackgroundResource(R.mipmap.xin_white);
                    saveCollectToPlay("0");
                    System.out.println("bbb");
                }
            }
        });
    }

    //获取收藏商家的状态，来设置收藏按钮的颜色
    public void getState() {
        // Reads the same favourite record that saveCollectToPlay looks up; its state field decides
        // the heart image.
        okHttpUtil.getData(Urls.findByCollectState + "?userId=" + TokenUtils.getCachedToken(this, "userId") + "&storeId=" + storeId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String t) {
                try {
                    // An empty or null body changes nothing and leaves the box as the layout sets
                    // it.
                    if (t != null && t.length() != 0) {
                        com.alibaba.fastjson.JSONObject objects = com.alibaba.fastjson.JSONObject.parseObject(t);
                        CheckBox cb = findViewById(R.id.collect);
                        if (objects != null) {
                            // A missing or non-numeric state makes parseInt throw; the catch below
                            // swallows it and the heart keeps its current image.
                            if (Integer.parseInt(objects.getString("state")) == 1) {
                                cb.setBackgroundResource(R.mipmap.xin_red);
                                // Detaching before setChecked means the programmatic check does
                                // not save "1" again; collectToPlay then reattaches the listener
                                // so later taps by the user are saved.
                                cb.setOnCheckedChangeListener(null);
                                cb.setChecked(true);
                                collectToPlay();
                            } else {
                                // Any state other than 1, or no record at all, shows the white
                                // heart and leaves the box unchecked.
                                cb.setBackgroundResource(R.mipmap.xin_white);
                            }
                        } else {
                            cb.setBackgroundResource(R.mipmap.xin_white);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String t) {
                Log.e("", t);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    //微信分享
    private void wechatShare(int flag) {
        // Shares a webpage card with a fixed title, description and app icon thumbnail; flag 0
        // sends it to a chat session and any other value to the timeline.
        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        wXWebpageObject.webpageUrl = "www.baidu.com";
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        wXMediaMessage.title = "mito";
        wXMediaMessage.description = "mito的快乐生活";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.tx3);
        wXMediaMessage.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string that marks this share
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wXMediaMessage;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);             //发送数据，通知微信
    }
}

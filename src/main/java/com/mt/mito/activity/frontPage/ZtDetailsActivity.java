/*
 * Shows one theme's details, picked by the "id" intent extra, and wires up the actions around it.
 * onCreate starts three independent server requests: the theme load, the want-to-play wiring and
 * the saved state lookup. The theme callback fills the views and then starts a second request for
 * the theme's store, which attaches the map, navigation and dial buttons. The fields themeId,
 * okHttpUtil and wxApi are shared by every request and by the share flow. The share popup in
 * mPopwindow is created on each forward click and closed by itemsOnClick.
 */
package com.mt.mito.activity.frontPage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.entity.ThemePublicitySource;
import com.obratix.model.vo.StoreVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.ZtDetailsAdapter;
import com.mt.mito.activity.frontPage.bean.ZtDetailsBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ZtDetailsActivity extends AppCompatActivity {

    private ImageButton back;
    private TextView toCreateFleet;
    private ImageView image;
    private TextView title;
    private TextView playerNum;
    private TextView tags;
    private TextView price;
    private TextView synopsis;
    private TextView purchaseNote;
    private TextView introduction;
    /**
     * One HTTP helper reused for every GET in this screen; the save POST goes through its static
     * method instead.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private ListView mListView;
    /**
     * Set once in onCreate from the intent. It is the theme id for the detail query, the
     * want-to-play lookup and save, and the fleet screen.
     */
    private String themeId;
    /**
     * Holds the most recently opened share popup so itemsOnClick can dismiss the one currently
     * shown.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Created and registered in onCreate; wechatShare sends through it, so sharing depends on
     * onCreate having run.
     */
    private IWXAPI wxApi;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zt_details);

        Utils.toolInit(this);
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // Registration happens here, before any sendReq in wechatShare.
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");//这里的wxapi_id 就是你创建项目时获取的APP ID


        // If the extra is missing this is null, and the string concatenations in the request URLs
        // then send the literal text "null" as the id.
        themeId = getIntent().getStringExtra("id");

        initView();
        // wantToPlay and getState do not depend on the theme request that initView starts.
        wantToPlay();
        getState();

        back = findViewById(R.id.back);
        toCreateFleet = findViewById(R.id.toCreateFleet);

        // Returns the same way as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // A new popup is built on every click and replaces the previous reference. The
                // popup's item clicks go to itemsOnClick.
                mPopwindow = new RewritePopwindow(ZtDetailsActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        TabHost tab = findViewById(android.R.id.tabhost);
        // setup() must come before addTab when the TabHost is found by id rather than hosted by a
        // TabActivity.
        tab.setup();
        tab.addTab(tab.newTabSpec("tab1").setIndicator("详细信息", null).setContent(R.id.tab1));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("门店信息", null).setContent(R.id.tab2));
        tab.addTab(tab.newTabSpec("tab3").setIndicator("购买须知", null).setContent(R.id.tab3));

        TabWidget tabWidget = tab.getTabWidget();
        // Loops over the three indicators just added and recolours each indicator's
        // android.R.id.title text view to black.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            TextView tv = tabWidget.getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.parseColor("#000000"));
        }

    }

    /**
     * Loads the theme by themeId and fills the detail views in the success callback. Only after
     * that does it request the store by the theme's storeId, because that id comes from the theme
     * response. Any exception inside the callback is caught and printed, so the steps after the
     * throwing line do not run. For example, a null tags or publicity list leaves the fleet button
     * or the image list unset.
     */
    public void initView() {
        okHttpUtil.getData(Urls.themeById + "?id=" + themeId, null, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(String object) {
                        try {
                            Json2Data<ThemeVO> j2d = new Json2Data<>(ThemeVO.class);
                            List<ZtDetailsBean> itemBeanList = new ArrayList<>();
                            // Json2Data maps the raw response body onto ThemeVO. The resulting
                            // themeVO is captured by the fleet-button listener below.
                            ThemeVO themeVO = j2d.get(object);

                            ImageView layout = findViewById(R.id.content);
                            Glide.with(ZtDetailsActivity.this).load("https://" + themeVO.getDefaultImg()).apply(RequestOptions.bitmapTransform(new BlurTransformation(100))).into(layout);

                            image = findViewById(R.id.image);
                            Glide.with(ZtDetailsActivity.this).load("https://" + themeVO.getDefaultImg()).into(image);

                            title = findViewById(R.id.title);
                            title.setText(themeVO.getThemeName());

                            playerNum = findViewById(R.id.PlayerNum);
                            // With min 4, max 6 and duration 120 this reads "4人起拼 | 建议4-6人 |
                            // 时长120分钟". The minimum appears twice by design of the format string.
                            playerNum.setText(themeVO.getMinPlayerNum() + "人起拼 | 建议" + themeVO.getMinPlayerNum() + "-" + themeVO.getMaxPlayerNum() + "人 | 时长" + themeVO.getDuration() + "分钟");

                            tags = findViewById(R.id.tags);
                            // Comma-separated tags are shown with bars, e.g. "a,b,c" becomes
                            // "a|b|c".
                            tags.setText(themeVO.getTags().replace(",", "|"));

                            price = findViewById(R.id.price);
                            // The price is concatenated as-is with a per-person suffix, e.g. 88
                            // gives "88/人".
                            price.setText(themeVO.getPrice()+"/人");

                            synopsis = findViewById(R.id.synopsis);
                            synopsis.setText(themeVO.getSynopsis());

                            purchaseNote = findViewById(R.id.purchaseNote);
                            purchaseNote.setText(themeVO.getPurchaseNote());

                            // This nested request runs only after a successful theme parse,
                            // because it needs the storeId. Its listeners capture storeVO for
                            // later clicks.
                            okHttpUtil.getData(Urls.storeById + "?id=" + themeVO.getStoreId(), null, new ParsedRequestCallBack() {
                                        @Override
                                        public void onSuccess(String object) {
                                            try {
                                                Json2Data<StoreVO> j2d = new Json2Data<>(StoreVO.class);
                                                StoreVO storeVO = j2d.get(object);

                                                TextView storeAddress = findViewById(R.id.storeAddress);
                                                // Drops the first six characters of the stored
                                                // address before display. An address shorter than
                                                // six characters throws, the catch below swallows
                                                // it, and the map, phone and navigation buttons then
                                                // get no listeners.
                                                storeAddress.setText(storeVO.getStoreAddress().substring(6));

                                                findViewById(R.id.map).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                        // The store's coordinates go into an androidamap
                                                        // navi URI. If no app on the device handles that
                                                        // scheme, a toast says so.
                                                        Uri uri = Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + storeVO.getLat() + "&lon=" + storeVO.getLon() + "&dev=1&style=2");
                                                        intent.setData(uri);
                                                        try {
                                                            startActivity(intent);
                                                        } catch (ActivityNotFoundException e) {
                                                            Toast.makeText(ZtDetailsActivity.this, "未安装高德地图", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                                findViewById(R.id.toPhone).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // A null or empty phone only shows a toast.
                                                        // Otherwise ACTION_DIAL opens the dialer with the
                                                        // number filled in and leaves the call to the user.
                                                        if(storeVO.getPhone() == null || storeVO.getPhone().equals("")){
                                                            Toast.makeText(ZtDetailsActivity.this, "暂无手机号", Toast.LENGTH_SHORT).show();
                                                        }else {
                                                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeVO.getPhone()));
                                                            startActivity(dialIntent);
                                                        }
                                                    }
                                                });

                                                // Builds the same navi intent as the map button
                                                // above, so both controls start the same navigation.
                                                findViewById(R.id.navigation).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                        Uri uri = Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + storeVO.getLat() + "&lon=" + storeVO.getLon() + "&dev=1&style=2");
                                                        intent.setData(uri);
                                                        try {
                                                            startActivity(intent);
                                                        } catch (ActivityNotFoundException e) {
                                                            Toast.makeText(ZtDetailsActivity.this, "未安装高德地图", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {
                                            // Errors are logged with an empty tag. onFailure below
                                            // does nothing, so a failed store request leaves the
                                            // store section blank.
                                            Log.e("", error);
                                        }

                                        @Override
                                        public void onFailure(ANError anError) {

                                        }
                                    }

                            );

                            // The fleet button gets its click handler only here, after the theme
                            // loads, so it does nothing until then. It passes the theme's fields
                            // to CreateFleetActivity, with the numbers converted to strings.
                            toCreateFleet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ZtDetailsActivity.this, CreateFleetActivity.class);
                                    intent.putExtra("id",themeId);
                                    intent.putExtra("image", themeVO.getDefaultImg());
                                    intent.putExtra("themeName", themeVO.getThemeName());
                                    intent.putExtra("minPlayerNum", themeVO.getMinPlayerNum()+"");
                                    intent.putExtra("maxPlayerNum", themeVO.getMaxPlayerNum()+"");
                                    intent.putExtra("duration", themeVO.getDuration()+"");
                                    intent.putExtra("tags", themeVO.getTags());
                                    startActivity(intent);
                                }
                            });


                            List<ThemePublicitySource> publicitySourceList = themeVO.getPublicitySourceList();
                            for (ThemePublicitySource themePublicitySource : publicitySourceList) {
                                itemBeanList.add(new ZtDetailsBean("http://" + themePublicitySource.getSourceUrl()));
                            }
                            mListView = findViewById(R.id.lv);
                            mListView.setAdapter(new ZtDetailsAdapter(ZtDetailsActivity.this, itemBeanList));
                            // Runs after the adapter is attached, with the full item list already
                            // built.
                            Utils.setListViewHeight(mListView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Logged with an empty tag. onFailure below is left empty, so a failed
                        // theme request leaves the page unfilled with no message.
                        Log.e("", error);
                    }

                    @Override
                    public void onFailure(ANError anError) {

                    }
                }

        );

    }

    /**
     * Saves the want-to-play state ("1" when checked, "0" when unchecked) for the cached userId
     * and themeId. It first queries the existing record. When the response parses to an object,
     * that record's id is added to the body, so the save carries the existing id. Otherwise it
     * posts without an id. Either way the POST goes to wantPlaySave, and a null reply shows a
     * server-error toast.
     */
    public void saveWantToPlay(String state) {

        final JSONObject obj = new JSONObject();
        obj.put("userId", TokenUtils.getCachedToken(ZtDetailsActivity.this, "userId"));
        obj.put("wantId", themeId);
        obj.put("wantType", "0");
        obj.put("state", state);
        // Runs the same lookup as getState. The save happens only inside this callback, so nothing
        // is posted if the lookup fails.
        okHttpUtil.getData(Urls.findByUserIdState + "?userId=" + TokenUtils.getCachedToken(ZtDetailsActivity.this, "userId") + "&wantId=" + themeId, null, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(final String object) {
                        try {
                            JSONObject jsonObject = null;

                            // The response is parsed twice: once for the null test and again for
                            // use.
                            if (JSONObject.parseObject(object) != null) {
                                JSONObject objects = JSONObject.parseObject(object);
                                String id = objects.getString("id");
                                System.out.println("id  ++++" + id);
                                // Modifies the final body object built above before it is posted.
                                // For example, checking the box with record "42" on file sends
                                // userId, wantId, wantType "0", state "1" and id "42".
                                obj.put("id", id);
                                jsonObject = OkHttpUtil.syncPostOneOrPage(Urls.wantPlaySave, obj);
                                if (jsonObject == null) {
                                    Toast.makeText(ZtDetailsActivity.this, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                jsonObject = OkHttpUtil.syncPostOneOrPage(Urls.wantPlaySave, obj);
                                if (jsonObject == null) {
                                    Toast.makeText(ZtDetailsActivity.this, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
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

                    @Override
                    public void onFailure(ANError anError) {

                    }

                }

        );
    }

    /**
     * Attaches the listener that relabels the checkbox and saves state "1" or "0" on every check
     * change. getState calls it again to re-attach the listener after setting the box without
     * triggering a save.
     */
    public void wantToPlay() {
        final CheckBox cb = findViewById(R.id.wantToPlay);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb.setText("已加入想玩");
                    saveWantToPlay("1");
                    System.out.println("aaa");
                } else {
                    cb.setText("想玩");
                    saveWantToPlay("0");
                    System.out.println("bbb");
                }
            }
        });
    }

    /**
     * Reads the user's stored want-to-play record for this theme and sets the checkbox to match.
     * An empty or null body leaves the box as the layout defines it.
     */
    public void getState() {
        okHttpUtil.getData(Urls.findByUserIdState + "?userId=" + TokenUtils.getCachedToken(ZtDetailsActivity.this, "userId") + "&wantId=" + themeId, null, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(String object) {
                        try {

                            if (object != null && object.length() != 0) {
                                JSONObject objects = JSONObject.parseObject(object);
                                final CheckBox cb = findViewById(R.id.wantToPlay);
                                if (objects != null) {
                                    // The box is checked with its listener detached, so nothing
                                    // is saved. A state other than 1 shows "想玩". A missing
                                    // state makes parseInt throw, and that is caught below.
                                    if (Integer.parseInt(objects.getString("state")) == 1) {
                                        cb.setText("已加入想玩");
                                        cb.setOnCheckedChangeListener(null);
                                        cb.setChecked(true);
                                        // Re-attaches the saving listener, so later taps by the
                                        // user are saved again.
                                        wantToPlay();
                                    } else {
                                        cb.setText("想玩");
                                    }
                                } else {
                                    cb.setText("想玩");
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

                    @Override
                    public void onFailure(ANError anError) {

                    }

                }

        );
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the popup and resets the background alpha to 1f, fully opaque, before acting
        // on the chosen item. The QQ item only shows a toast. Ids not listed here do nothing.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(ZtDetailsActivity.this, 1f);
            switch (v.getId()) {
                case R.id.qqhaoyou:
                    Toast.makeText(ZtDetailsActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.pengyouquan:
                    // 1 selects the timeline scene in wechatShare, while 0 on the next case
                    // selects a one-to-one chat.
                    wechatShare(1);
                    break;
                case R.id.weixinghaoyou:
                    wechatShare(0);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Builds a webpage message with a fixed URL, title, description and a thumbnail from the app
     * resources, and sends it through wxApi. flag 0 posts to a chat session, and any other value
     * posts to the timeline.
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "mito";
        msg.description = "小八的快乐生活";
        //这里替换一张自己工程里的图片资源
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.tx3);
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request a distinct transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag==0 ? SendMessageToWX.Req.WXSceneSession: SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

}

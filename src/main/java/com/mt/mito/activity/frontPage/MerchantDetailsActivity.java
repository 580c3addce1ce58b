/*
 * Shows one store's detail page: its name, hours, address, media, a row of drama recommendations
 * and a row of DM recommendations, plus call, map navigation, share and favourite controls.
 * onCreate reads the store id from the intent and then starts independent requests: one fills the
 * store header and media, two paged POSTs fill the recommendation rows, and one lookup sets the
 * favourite heart. The favourite CheckBox drives saveCollectToPlay, which first repeats the same
 * collect-state lookup and then POSTs the new state, with the existing record id when the lookup
 * found one. The share button opens a popup whose item clicks go through itemsOnClick to
 * wechatShare.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obratix.model.common.PageResult;
import com.obratix.model.entity.StoreSource;
import com.obratix.model.vo.DramaVO;
import com.obratix.model.vo.DungeonMasteVO;
import com.obratix.model.vo.StoreVO;
import com.mt.mito.R;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//商家详情
//当前页面包含商家视频/图片,剧本/Dm等推荐
public class MerchantDetailsActivity extends AppCompatActivity {

    /**
     * Used inside the response callbacks to inflate every gallery row, so it must be set before
     * any response arrives.
     */
    private LayoutInflater mInflater;
    /**
     * Row for drama recommendations, filled by initDramaGallery.
     */
    private LinearLayout mGallery;
    /**
     * Row for the store's images, filled by initView; mp4 sources go to the VideoView instead.
     */
    private LinearLayout mGallery2;
    /**
     * Row for DM recommendations, filled by initDmGallery.
     */
    private LinearLayout mGallery3;
    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    private TextView   title, time, address;
    private String storeId;//商家id
    /**
     * One RequestOptions with a 6-pixel corner radius is shared by every Glide load on this page,
     * so all thumbnails get the same rounding.
     */
    private RoundedCorners roundedCorners=new RoundedCorners(6);
    private RequestOptions options=RequestOptions.bitmapTransform(roundedCorners);
    /**
     * Replaced on each share-button click; itemsOnClick reads it, so it only ever dismisses the
     * popup that was most recently opened.
     */
    private RewritePopwindow mPopwindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_details);
        Utils.toolInit(this);

        // The WeChat API object is created and registered once per activity; wechatShare sends
        // every share request through it.
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.registerApp(APP_ID);
        // The store id from the launching intent is used by every request below, so it must be
        // read before initView, initDramaGallery, initDmGallery and getState build their URLs and bodies.
        storeId=this.getIntent().getStringExtra("id");
        initView();
        initDramaGallery();
        initDmGallery();
        // The gallery callbacks read this inflater, so it has to be assigned before their
        // responses are handled.
        mInflater = LayoutInflater.from(this);
        // Only the listener is attached here. getState checks the box with the listener detached,
        // so the initial display does not trigger a save.
        collectToPlay();
        getState();
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each click builds a new popup, passes it itemsOnClick and shows it at the bottom centre
        // of the screen.
        findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new RewritePopwindow(MerchantDetailsActivity.this,itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }
    //微信分享
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Closes the popup and resets the window alpha to 1 before acting, so the dimmed background
     * never outlives the popup. The friend item passes 0 and the moments item passes 1 to
     * wechatShare, while the QQ item only shows a toast.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(MerchantDetailsActivity.this,1f);//取消屏幕变暗效果
            switch (v.getId()) {
                case R.id.weixinghaoyou://微信好友分享
                    wechatShare(0);
                    break;
                case R.id.pengyouquan://朋友圈分享
                    wechatShare(1);
                    break;
                case R.id.qqhaoyou://QQ好友分享
                    Toast.makeText(MerchantDetailsActivity.this,"QQ好友",Toast.LENGTH_SHORT).show();

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Assigned in onCreate before any share click can reach wechatShare.
     */
    private IWXAPI wxApi;
    /**
     * Wraps a fixed web page, title, description and mipmap thumbnail in a WeChat message. The
     * flag picks the target: 0 sends to a chat session, and any other value posts to the timeline.
     * The transaction is the current time in milliseconds, so two shares sent within the same
     * millisecond would carry the same value.
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.baidu.com";// 填写你的url
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "mito";
        msg.description = "小八的快乐生活";
        Bitmap thumb = BitmapFactory.decodeResource(
                getResources(), R.mipmap.tx3);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());// transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }

    private VideoView videoView;

    // 网络视频资源加载
    public void VideoView() {
        String videoUrl= "https://store-video.example/2021-07-20/202172034347360000.mp4";
        Uri uri= Uri.parse(videoUrl);
        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.start(); // 开始播放
    }
    private ImageButton back;
    //获取商家详情数据
    public void initView(){
        mGallery2 = findViewById(R.id.ztGallery_scroll2);
        //获取商家图片数据
        okHttpUtil.getData(Urls.storeById + "?id=" + storeId, null, new ParsedRequestCallBack() {

            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<StoreVO> j2d=new Json2Data<>(StoreVO.class);
                    StoreVO storeVO=j2d.get(data);
                    title=findViewById(R.id.title);
                    title.setText(storeVO.getStoreName());
                    time=findViewById(R.id.time);
                    // Hours are shown as open and close joined by a dash, for example open "10:00"
                    // and close "22:00" give "10:00-22:00".
                    time.setText(storeVO.getOpenTime()+"-"+storeVO.getCloseTime());
                    address=findViewById(R.id.address);
                    address.setText(storeVO.getStoreAddress());
                    // The listener captures this response's storeVO, so calls and navigation use
                    // the values from the last response received.
                    findViewById(R.id.toPhone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A null or empty phone only shows a toast; otherwise ACTION_DIAL
                            // opens the dialer with the number filled in and places no call.
                            if (storeVO.getPhone()==null||storeVO.getPhone().equals("")) {
                                Toast.makeText(MerchantDetailsActivity.this, "暂无手机号", Toast.LENGTH_SHORT).show();
                            }else {
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeVO.getPhone()));//跳转到拨号界面，同时传递电话号码
                                startActivity(dialIntent);
                            }
                        }
                    });
                    findViewById(R.id.navigation).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();  //定义Intent
                            intent.setAction("android.intent.action.VIEW");     //设置Action
                            intent.addCategory("android.intent.category.DEFAULT");  //添加Category
                            Uri uri = Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat="+storeVO.getLat()+"&lon="+storeVO.getLon()+"&dev=1&style=2");//设置URI
                            intent.setData(uri);                     //设置Uri
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(MerchantDetailsActivity.this, "未安装高德地图", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Each source is routed by the text after its last dot, compared
                    // case-sensitively. "a/b/clip.mp4" splits into ["a/b/clip","mp4"] and plays as
                    // video, while "clip.MP4", or a URL with no dot at all, goes to the image row.
                    List<StoreSource> lists=storeVO.getSourceList();
                    for (StoreSource storeSource : lists) {
                        String sourceUrl=storeSource.getSourceUrl();
                        // Null or empty URLs are skipped here, before split could fail on them.
                        if(sourceUrl==null || sourceUrl.isEmpty()){
                            continue;
                        }
                        String[] strArray=sourceUrl.split("\\.");
                        int lastIndex=strArray.length-1;
                        if(strArray[lastIndex].equals("mp4")){
                            System.out.println("mp444----"+sourceUrl);
                            Uri uri= Uri.parse("https://"+sourceUrl);
                            // There is only one VideoView, so each later mp4 source replaces the
                            // URI of the previous one and starts it again.
                            videoView = findViewById(R.id.videoView);
                            MediaController mediaController = new MediaController(MerchantDetailsActivity.this);
                            videoView.setMediaController(mediaController);
                            videoView.setVideoURI(uri);
                            videoView.start(); // 开始播放
                        }else {
                            // Rows are inflated with attachToRoot false and then added explicitly,
                            // so they keep their layout params from mGallery2.
                            View view2 = mInflater.inflate(R.layout.zt_details_horscrollview, mGallery2, false);
                            ImageView img2 = view2.findViewById(R.id.ztDetailsImage);
                            Glide.with(MerchantDetailsActivity.this).load("https://"+storeSource.getSourceUrl()).apply(options).into(img2);
                            img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the full-screen preview for this image alone, not for
                                    // the whole gallery.
                                    ImagePreview
                                        .getInstance()
                                        // 上下文，必须是activity
                                        .setContext(MerchantDetailsActivity.this)
                                        // 设置图片地址
                                        .setImage("https://"+storeSource.getSourceUrl())
                                        // 启动
                                        .start();
                                }
                            });
                            mGallery2.addView(view2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("",error);
            }

            @Override
            public void onFailure(ANError anError) {
            }
        });
    }

    //副本推荐
    private void initDramaGallery() {
        mGallery = findViewById(R.id.jbGallery_scroll);
        JSONObject obj=new JSONObject();
        JSONObject obj1=new JSONObject();
        try {
            obj.put("storeId",storeId);
            obj1.put("condition",obj);
            obj1.put("page",1);
            obj1.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.findPageJb, obj1, new ParsedRequestCallBack() {

            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<DramaVO> j2d=new Json2Data<>(DramaVO.class);
                    // A null or empty body adds no rows and leaves the row empty.
                    if (data!=null&&data.length()!=0){
                        PageResult<DramaVO> result=j2d.getPage(data);
                        for (DramaVO vo : result.getList()) {
                            View view = mInflater.inflate(R.layout.activity_index_gallery_drama_item, mGallery, false);
                            ImageView img = view.findViewById(R.id.id_index_gallery_item_image);
                            Glide.with(MerchantDetailsActivity.this).load("https://"+vo.getDefaultImg()).apply(options).into(img);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(MerchantDetailsActivity.this,JbDetailsActivity.class);
                                    // JbDetailsActivity receives the drama id under the extra key
                                    // "id".
                                    intent.putExtra("id",vo.getId());
                                    startActivity(intent);
                                }
                            });
                            TextView category =  view.findViewById(R.id.category);
                            category.setText(vo.getCategory());
                            String color;
                            // Tags are coloured by category: "盒装" gets purple #935FFC, "独家" gets
                            // orange #FC6933, and any other value gets yellow #FCD633. A null
                            // category makes equals throw, the catch ends the loop, and rows
                            // already added stay on screen.
                            if (vo.getCategory().equals("盒装")) {
                                color = "#935FFC";
                            } else if (vo.getCategory().equals("独家")) {
                                color = "#FC6933";
                            } else {
                                color = "#FCD633";
                            }
                            category.setBackgroundColor(Color.parseColor(color));
                            TextView score =  view.findViewById(R.id.score);
                            // Every drama shows the same fixed score text "8.8分", whatever the
                            // response says.
                            score.setText("8.8"+"分");
                            TextView title = view.findViewById(R.id.mstitle);
                            title.setText(vo.getDramaName());
                            TextView price = view.findViewById(R.id.price);
                            // Price is shown with a per-person suffix, for example 98 becomes
                            // "98/人均".
                            price.setText(vo.getPrice()+"/人均");
                            mGallery.addView(view);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("",error);
            }

            @Override
            public void onFailure(ANError anError) {
            }
        });
    }

    //dm推荐
    private void initDmGallery() {
        mGallery3 = findViewById(R.id.dmGallery_scroll);
        JSONObject obj=new JSONObject();
        JSONObject obj1=new JSONObject();
        try {
            obj.put("storeId",storeId);
            obj1.put("condition",obj);
            obj1.put("page",1);
            obj1.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.findPageDm, obj1, new ParsedRequestCallBack() {

            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<DungeonMasteVO> j2d=new Json2Data<>(DungeonMasteVO.class);
                    if(data!=null&&data.length()!=0){
                        PageResult<DungeonMasteVO> result=j2d.getPage(data);
                        for (DungeonMasteVO vo : result.getList()) {
                            View view = mInflater.inflate(R.layout.dm_horlist, mGallery3, false);
                            ImageView img = view.findViewById(R.id.dmImage);
                            Glide.with(MerchantDetailsActivity.this).load("https://"+vo.getImgUrl()).apply(options).into(img);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(MerchantDetailsActivity.this,HostDetailsActivity.class);
                                    // HostDetailsActivity reads this id under "dmId", not under
                                    // the "id" key used for dramas.
                                    intent.putExtra("dmId",vo.getId());
                                    startActivity(intent);
                                }
                            });
                            TextView dmName =  view.findViewById(R.id.dmName);
                            dmName.setText(vo.getNickName());
                            mGallery3.addView(view);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("",error);
            }

            @Override
            public void onFailure(ANError anError) {
            }
        });
    }
    /**
     * Saves the favourite state ("1" or "0") for the cached userId and this store, with storeType
     * "0" marking a store. It first queries findByCollectState. When that returns an object, its
     * "id" is added to the body so the POST to collectSave can target the existing record.
     * Otherwise the same body is posted without an id.
     */
    public void saveCollectToPlay(String state){
        JSONObject obj=new JSONObject();
        try {
            obj.put("userId", TokenUtils.getCachedToken(MerchantDetailsActivity.this,"userId"));
            obj.put("storeId",storeId);
            obj.put("storeType","0");//0:商家
            obj.put("state",state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body built above is captured by the callback and changed there, so the id is added
        // only after the lookup answers.
        okHttpUtil.getData(Urls.findByCollectState + "?userId=" +  TokenUtils.getCachedToken(MerchantDetailsActivity.this,"userId")+ "&storeId=" + storeId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // fastjson returns null for an empty response, which sends control to the
                    // branch that posts without an id.
                    if (com.alibaba.fastjson.JSONObject.parseObject(data) != null) {
                        com.alibaba.fastjson.JSONObject objects= com.alibaba.fastjson.JSONObject.parseObject(data);
                        String id=objects.getString("id");
                        System.out.println("id  ++++"+id);
                        obj.put("id",id);
                        okHttpUtil.postData(Urls.collectSave, obj, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                try {
                                    System.out.println("加入");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                Log.e("",error);
                            }

                            @Override
                            public void onFailure(ANError anError) {
                            }
                        });
                    } else {
                        okHttpUtil.postData(Urls.collectSave, obj, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onError(String error) {
                                Log.e("",error);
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
            public void onError(String error) {
                Log.e("",error);
            }

            @Override
            public void onFailure(ANError anError) {
            }
        });
    }
    /**
     * Only attaches the listener; unlike getState it never sets the checked state. Each toggle
     * swaps the heart icon immediately and saves, so the icon changes even when the save request
     * fails.
     */
    public void collectToPlay(){
        CheckBox cb =findViewById(R.id.collect);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to state "1" and unchecked to "0", the same encoding getState reads
                // back.
                if (isChecked){
                    cb.setBackgroundResource(R.mipmap.xin_red);
                    saveCollectToPlay("1");
                    System.out.println("aaa");
                }else {
                    cb.setBackgroundResource(R.mipmap.xin_white);
                    saveCollectToPlay("0");
                    System.out.println("bbb");
                }
            }
        });
    }

    /**
     * Sets the heart from the server's stored state without saving anything back. An empty
     * response leaves the icon and box as they are, a null object or any state other than 1 gives
     * the white heart, and a missing or non-numeric state throws in parseInt and is only printed.
     */
    public void getState(){

        // This is the same lookup used by saveCollectToPlay. Here it sets the heart icon and box.
        okHttpUtil.getData(Urls.findByCollectState + "?userId=" +  TokenUtils.getCachedToken(MerchantDetailsActivity.this,"userId")+ "&storeId=" + storeId, null, new ParsedRequestCallBack() {

            @Override
            public void onSuccess(String data) {
                try {
                    if (data!=null&&data.length()!=0) {
                        com.alibaba.fastjson.JSONObject objects= com.alibaba.fastjson.JSONObject.parseObject(data);
                        CheckBox cb =findViewById(R.id.collect);
                        if (objects!=null){
                            // For example {"state":"1"} gives a red, checked box, while
                            // {"state":"0"} gives a white heart and leaves the box unchecked.
                            if (Integer.parseInt(objects.getString("state"))==1){
                                cb.setBackgroundResource(R.mipmap.xin_red);
                                // The listener is removed before setChecked(true) so this display
                                // update does not call saveCollectToPlay("1"), and collectToPlay
                                // then attaches it again for user taps.
                                cb.setOnCheckedChangeListener(null);
                                cb.setChecked(true);
                                collectToPlay();
                            }else {
                                cb.setBackgroundResource(R.mipmap.xin_white);
                            }
                        }else {
                            cb.setBackgroundResource(R.mipmap.xin_white);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("",error);
            }

            @Override
            public void onFailure(ANError anError) {
            }
        });
    }
}

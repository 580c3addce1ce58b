/*
 * Shows one drama, whose id arrives as the "id" intent extra, and lets the user mark it as wanted,
 * book a session or share it. onCreate sets up the WeChat API and then calls initView to request
 * the drama. If that request reports an error, initOfficialDramaView repeats the same rendering
 * from a second endpoint. wantToPlay attaches the checkbox listener that stores the wanted state
 * through saveWantToPlay, and getState then reads the stored state and can check the box without
 * causing a save. The forward button opens a RewritePopwindow whose item clicks reach
 * itemsOnClick, which sends a WeChat webpage message to a chat or to the timeline.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.vo.DramaVO;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

public class JbDetailsActivity extends AppCompatActivity {

    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * Corner radius of 6 pixels, applied through options to the cover image and to every role
     * image.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(this.roundedCorners);
    private LayoutInflater mInflater;
    private LinearLayout mGallery;

    private TextView title;
    private TextView playerNum;
    private TextView tags;
    private TextView price;
    private TextView toCreateFleet;
    private TextView synopsis;
    private ImageView image;
    private String types;


    private ImageButton back;
    /**
     * A new popup is built on each tap of the forward button, and itemsOnClick dismisses whichever
     * one is current.
     */
    private RewritePopwindow mPopwindow;
    private String dramaId;
    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jb_details);
        Utils.toolInit(this);
        /**
         * 初始化微信API
         */
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        /**
         * 将appid注册到微信
         */
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        mInflater = LayoutInflater.from(this);
         // The id is kept in dramaId and reused by every request below. It is null when the extra is
         // absent, which the string concatenation turns into the literal text "null" in each URL.
         dramaId = getIntent().getStringExtra("id");
         // dramaId must be read before these calls because initView and getState put it in their
         // URLs. wantToPlay attaches the listener before getState can check the box, which is why
         // getState detaches it around setChecked.
         initView();
         wantToPlay();
         getState();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                JbDetailsActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The popup receives itemsOnClick, so its share items are handled by this
                // activity.
                mPopwindow = new RewritePopwindow(JbDetailsActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    public void initView() {
        mGallery = findViewById(R.id.gallery_scroll);
        // The response is parsed into a DramaVO on success, and each view is looked up and filled
        // inside the callback.
        okHttpUtil.getData(Urls.dramaById +"?id="+dramaId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {

                    Json2Data<DramaVO> j2d = new Json2Data<DramaVO>(DramaVO.class);
                   final DramaVO dramaVO = j2d.get(data);

                    image = findViewById(R.id.image);
                    // The same image is loaded twice: rounded here for the cover, and blurred with
                    // radius 100 as the background in R.id.content.
                    Glide.with(JbDetailsActivity.this).load("https://"+dramaVO.getDefaultImg()).apply(options).into(image);
                    ImageView imageView = findViewById(R.id.content);
                    Glide.with(JbDetailsActivity.this).load("https://"+dramaVO.getDefaultImg()).apply(RequestOptions.bitmapTransform(new BlurTransformation(100))).into(imageView);
                    title = findViewById(R.id.title);
                    title.setText(dramaVO.getDramaName());
                    playerNum = findViewById(R.id.PlayerNum);
                    // The male count is followed by "男" and the female count by "女". The minimum
                    // shown comes from getMalePlayerNum. For example, male 4 and female 2 displays
                    // as "4人起拼 | 4男2女 | …".
                    playerNum.setText(dramaVO.getMalePlayerNum()+"人起拼 | "+dramaVO.getMalePlayerNum()+"男"+dramaVO.getFemalePlayerNum()+"女 | "+dramaVO.getDuration()+"分钟");
                    tags = findViewById(R.id.tags);
                    // Commas become bars, so "悬疑,硬核" shows as "悬疑|硬核". A null tags value throws,
                    // and the catch leaves the later views unfilled.
                    tags.setText(dramaVO.getTags().replace(",","|"));
                    price = findViewById(R.id.price);
                    price.setText(dramaVO.getPrice()+"/人");
                    synopsis = findViewById(R.id.synopsis);
                    synopsis.setText(dramaVO.getSynopsis());
                    toCreateFleet = findViewById(R.id.toCreateFleet);
                    toCreateFleet.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(JbDetailsActivity.this,ReserveCcJbActivity.class);
                            // Numbers are passed as strings built with ""+. minNum is the male
                            // count and maxNum is the sum, so 4 male and 2 female send "4" and
                            // "6".
                            intent.putExtra("dramaId",dramaVO.getId());
                            intent.putExtra("img","https://"+dramaVO.getDefaultImg());
                            intent.putExtra("dramaName",dramaVO.getDramaName());
                            intent.putExtra("minNum",""+dramaVO.getMalePlayerNum());
                            intent.putExtra("maxNum",""+(dramaVO.getFemalePlayerNum()+dramaVO.getMalePlayerNum()));
                            intent.putExtra("time",""+dramaVO.getDuration());

                            intent.putExtra("price",""+dramaVO.getPrice());
                            intent.putExtra("storeId",dramaVO.getStoreId());
                            // Only this path passes tags through. initOfficialDramaView does not.
                            intent.putExtra("tags",dramaVO.getTags());

                            startActivity(intent);
                        }
                    });
                    List<String> roleImages = dramaVO.getRoleSourceList();
                    // A null or empty role list leaves the gallery as it is.
                    if(roleImages != null&& roleImages.size()!=0 ){
                        for (String url :roleImages) {
                            // Inflating with attachToRoot false returns the item view itself,
                            // which addView then appends, so images appear in list order.
                            View view = mInflater.inflate(R.layout.character_image, mGallery, false);
                            ImageView imageview = view.findViewById(R.id.characterImage);
                            Glide.with(JbDetailsActivity.this).load("https://"+url).apply(options).into(imageview);

                            mGallery.addView(view);

                        }
                    }

                } catch (Exception e) {
                    // An exception stops rendering at the failing step. Views filled before it
                    // keep their content, and the booking button may have no listener.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("", message);
                // Only an error from the first endpoint leads to the official endpoint. onFailure
                // does nothing, so no fallback happens in that case.
                initOfficialDramaView();
            }

            @Override
            public void onFailure(ANError error) {

            }
        });

    }

    /**
     * Renders the same way as initView but from officialDramaById. An error here is only logged,
     * and its booking intent carries no tags extra.
     */
    public void initOfficialDramaView() {
        mGallery = findViewById(R.id.gallery_scroll);
        okHttpUtil.getData(Urls.officialDramaById +"?id="+dramaId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {

                    Json2Data<DramaVO> j2d = new Json2Data<DramaVO>(DramaVO.class);
                    final DramaVO dramaVO = j2d.get(data);

                    image = findViewById(R.id.image);
                    Glide.with(JbDetailsActivity.this).load("https://"+dramaVO.getDefaultImg()).apply(options).into(image);
                    ImageView imageView = findViewById(R.id.content);
                    Glide.with(JbDetailsActivity.this).load("https://"+dramaVO.getDefaultImg()).apply(RequestOptions.bitmapTransform(new BlurTransformation(100))).into(imageView);
                    title = findViewById(R.id.title);
                    title.setText(dramaVO.getDramaName());
                    playerNum = findViewById(R.id.PlayerNum);
                    playerNum.setText(dramaVO.getMalePlayerNum()+"人起拼 | "+dramaVO.getMalePlayerNum()+"男"+dramaVO.getFemalePlayerNum()+"女 | "+dramaVO.getDuration()+"分钟");
                    tags = findViewById(R.id.tags);
                    tags.setText(dramaVO.getTags().replace(",","|"));
                    price = findViewById(R.id.price);
                    price.setText(dramaVO.getPrice()+"/人");
                    synopsis = findViewById(R.id.synopsis);
                    synopsis.setText(dramaVO.getSynopsis());
                    toCreateFleet = findViewById(R.id.toCreateFleet);
                    toCreateFleet.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(JbDetailsActivity.this,ReserveCcJbActivity.class);
                            intent.putExtra("dramaId",dramaVO.getId());
                            intent.putExtra("img","https://"+dramaVO.getDefaultImg());
                            intent.putExtra("dramaName",dramaVO.getDramaName());
                            intent.putExtra("minNum",""+dramaVO.getMalePlayerNum());
                            intent.putExtra("maxNum",""+(dramaVO.getFemalePlayerNum()+dramaVO.getMalePlayerNum()));
                            intent.putExtra("time",""+dramaVO.getDuration());

                            intent.putExtra("price",""+dramaVO.getPrice());
                            intent.putExtra("storeId",dramaVO.getStoreId());

                            startActivity(intent);
                        }
                    });
                    List<String> roleImages = dramaVO.getRoleSourceList();
                    if(roleImages != null&& roleImages.size()!=0 ){
                        for (String url :roleImages) {
                            View view = mInflater.inflate(R.layout.character_image, mGallery, false);
                            ImageView imageview = view.findViewById(R.id.characterImage);
                            Glide.with(JbDetailsActivity.this).load("https://"+url).apply(options).into(imageview);

                            mGallery.addView(view);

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
     * Builds the save body first, then looks up any existing record for this user and drama so the
     * save can carry that record's id.
     */
    public  void saveWantToPlay(String state){
        JSONObject obj  = new JSONObject();
        obj.put("userId", TokenUtils.getCachedToken(this,"userId"));
        obj.put("wantId",dramaId);
        obj.put("wantType","1");
        obj.put("state",state);
        okHttpUtil.getData(Urls.findByUserIdState +"?userId="+ TokenUtils.getCachedToken(this,"userId")+"&wantId="+dramaId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A non-null parse means a record exists. Its id is copied into obj, so the
                    // post refers to that record rather than adding one.
                    if(JSONObject.parseObject(data) != null){
                        JSONObject objects = JSONObject.parseObject(data);
                        String id = objects.getString("id");
                        System.out.println("id  ++++"+id);
                        obj.put("id",id);
                        // The post is synchronous and its result is checked at once. Only a null
                        // result shows the server-error toast.
                        JSONObject jsonObject = OkHttpUtil.syncPostOneOrPage(Urls.wantPlaySave, obj);


                        if (jsonObject == null) {
                            Toast.makeText(JbDetailsActivity.this,"服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // No existing record was found, so obj is posted without an id.
                        JSONObject jsonObject = OkHttpUtil.syncPostOneOrPage(Urls.wantPlaySave, obj);

                        if (jsonObject == null) {
                            Toast.makeText(JbDetailsActivity.this,"服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 想玩
     */
    public  void wantToPlay(){
        // This listener only fires when the checked state changes.
        CheckBox cb =  findViewById(R.id.wantToPlay);
        // Checking saves state "1" and unchecking saves state "0", and the label switches to
        // match.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb.setText("已加入想玩");
                    saveWantToPlay("1");
                    System.out.println("aaa");
                }else{
                    cb.setText("想玩");
                    saveWantToPlay("0");
                    System.out.println("bbb");
                }
            }
        });
    }
    /**
     * Reads the stored wanted state with the same query that saveWantToPlay uses, then sets the
     * checkbox to match.
     */
    public  void getState(){
        okHttpUtil.getData(Urls.findByUserIdState +"?userId="+ TokenUtils.getCachedToken(this,"userId")+"&wantId="+dramaId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {


                    // Null or empty data leaves the checkbox exactly as the layout defines it.
                    if(data != null&& data.length()!=0 ) {

                        JSONObject objects = JSONObject.parseObject(data);

                        CheckBox cb = findViewById(R.id.wantToPlay);
                        if (objects != null) {
                            // A missing or non-numeric state makes parseInt throw, and the catch
                            // leaves the box unchanged.
                            if (Integer.parseInt(objects.getString("state")) == 1) {

                                cb.setText("已加入想玩");
                                // Without detaching, setChecked(true) would fire the listener and
                                // post state "1" again just from loading the page.
                                cb.setOnCheckedChangeListener(null);
                                cb.setChecked(true);
                                // Attaches a new listener so later taps by the user are saved
                                // again.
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
            public void onError(String message) {
                Log.e("", message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });

    }
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mPopwindow.dismiss();
            // Restores full window opacity after dismissing the popup.
            mPopwindow.backgroundAlpha(JbDetailsActivity.this, 1f); //0.0-1.0
            int id = v.getId();
            switch (id) {
                //点击按钮的事件
                case R.id.weixinghaoyou:
                    // 0 shares to a chat and 1 to the timeline. The QQ item only shows a toast.
                    wechatShare(0);
                    break;
                case R.id.qqhaoyou:
                    Toast.makeText(JbDetailsActivity.this,"QQ好友",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.pengyouquan:
                    wechatShare(1);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 微信分享
     * @param flag 0 分享到好友会话，其他分享到朋友圈
     */

    private void wechatShare(int flag){
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        //用WXWebpageObject对象的webpageUrl属性初始化一个WXMediaMessage对象
        webpage.webpageUrl = "www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "mito";
        msg.description = "小八的快乐生活";
        // The thumbnail is decoded from an app resource on every share.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.tx3);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //分享到好友会话或朋友圈
        req.scene = flag==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        // The message is handed to the WeChat client. Nothing here reads the result.
        wxApi.sendReq(req);
    }
}

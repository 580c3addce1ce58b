/*
 * Shows two hot-item lists, one for type 0 entries and one for type 1 entries, filled from a
 * single server request, and lets the user share a fixed web page to WeChat. initView registers
 * the WeChat API, starts the request, and wires the back button, two links to the newcomer-guide
 * screens, and a forward button that opens a share popup. Popup clicks go through itemsOnClick,
 * which closes the popup and calls wechatShare with a scene code. The request callback splits the
 * response into jbHots and msHots and binds each list to its ListView.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.obratix.model.vo.HotVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.HotMyAdapter;
import com.mt.mito.activity.frontPage.bean.HotPayment;
import com.mt.mito.base.BaseActivity;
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

public class PrActivity extends BaseActivity {
    private LinearLayout msMengXin;
    private LinearLayout jbMengXin;
    private LinearLayout recommendedDetails;
    private ImageButton back;
    private ListView jbListView;
    private ListView msListView;
    private HotMyAdapter jbAdapter;
    private HotMyAdapter msAdapter;
    /**
     * Created anew on every forward tap; itemsOnClick dismisses whichever instance was created
     * last.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Set in initView, which runs before the forward button can open the popup, so it is ready by
     * the time wechatShare uses it.
     */
    private IWXAPI wxApi;

    /**
     * jbHots and msHots are only appended to, by the loadHotLists callback; with the single call
     * from initView, each holds the matching entries of one response.
     */
    private List<HotPayment> jbHots = new ArrayList<>();
    private List<HotPayment> msHots = new ArrayList<>();
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pr);
    }

    @Override
    protected void initView() {
        // 将应用的appId注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registration happens here, before the share popup can be opened, so wechatShare sends
        // through a registered API object.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Starts an asynchronous fetch; the ListViews are looked up only in its success callback,
        // so they stay without adapters until it returns.
        loadHotLists();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrActivity.this.onBackPressed();
            }
        });
        msMengXin = findViewById(R.id.msMengXin);
        msMengXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrActivity.this, MsMengxinActivity.class);
                startActivity(intent);
            }
        });
        jbMengXin = findViewById(R.id.jbMengXin);
        jbMengXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrActivity.this, JbMengxinActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup receives itemsOnClick as its click handler, which is how a choice
                // inside it reaches wechatShare.
                mPopwindow = new RewritePopwindow(PrActivity.this, itemsOnClick);
                // Anchored to the tapped view but placed at the bottom centre of the window with
                // no offset.
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPopwindow.dismiss();
            // Resets the activity's background alpha to 1f, fully opaque, after the popup closes.
            mPopwindow.backgroundAlpha(PrActivity.this, 1f); //0.0-1.0
            switch (view.getId()) {
                // Scene code 1 makes wechatShare target the timeline (朋友圈); code 0 targets a
                // one-to-one chat.
                case R.id.pengyouquan:
                    wechatShare(1);
                    break;
                case R.id.weixinghaoyou:
                    wechatShare(0);
                    break;
                // The QQ entry only shows a toast; nothing is sent.
                case R.id.qqhaoyou:
                    Toast.makeText(PrActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    @Override
    protected void initData() {

    }

    // scene:0微信好友，1微信朋友圈
    private void wechatShare(int scene) {
        //初始化WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "www.baidu.com";
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "mito";
        msg.description = "小八的快乐生活";

        // The thumbnail is a bundled mipmap resource, decoded to a Bitmap and attached to the
        // message.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.tx3);
        msg.setThumbImage(thumb);

        //初始化SendMessageToWX.Req
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        //调用api接口，发送数据到微信
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only 0 maps to WXSceneSession; any other value, not just 1, falls through to
        // WXSceneTimeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        // The request goes to the WeChat client with the current time in milliseconds as its
        // transaction id.
        wxApi.sendReq(req);
    }

    // 加载剧本与密室热卖信息
    public void loadHotLists(){
        // GET of Urls.hotAll with no parameters; the empty onFailure and onError leave both lists
        // empty and unbound.
        okHttpUtil.getData(Urls.hotAll,null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String content) {
                Json2Data<HotVO> json2Data = new Json2Data<>(HotVO.class);
                List<HotVO> hotVOList = json2Data.getList(content);

                // Each HotVO goes into at most one list, chosen by hotType: 0 goes to jbHots and 1
                // goes to msHots.
                for (HotVO hotVO:hotVOList) {
                    // The guide entries are excluded (an item without a label is kept), and hot
                    // types other than 0 and 1 are dropped.
                    if (hotVO.getHotType() == 0 && !"剧本萌新入坑指南".equals(hotVO.getLabel())){
                        HotPayment jbHot = new HotPayment();
                        jbHot.setItem_id(hotVO.getId());
                        // hotType is stored as a string, so 0 becomes "0".
                        jbHot.setHotType(hotVO.getHotType()+"");

                        if (hotVO.getImgUrl() != null)
                            jbHot.setImage("http://"+hotVO.getImgUrl());
                        if (hotVO.getLabel() != null)
                            jbHot.setTitle1(hotVO.getLabel());
                        if (hotVO.getDescribe() != null)
                            jbHot.setTitle2(hotVO.getDescribe());
                        jbHots.add(jbHot);
                    }else if (hotVO.getHotType() == 1 && !"密室萌新入坑指南".equals(hotVO.getLabel())) {
                        HotPayment msHot = new HotPayment();
                        msHot.setItem_id(hotVO.getId());
                        msHot.setHotType(hotVO.getHotType()+"");

                        if (hotVO.getImgUrl() != null)
                            msHot.setImage("http://"+hotVO.getImgUrl());
                        if (hotVO.getLabel() != null)
                            msHot.setTitle1(hotVO.getLabel());
                        if (hotVO.getDescribe() != null)
                            msHot.setTitle2(hotVO.getDescribe());
                        msHots.add(msHot);
                    }
                }

                //得到页面的ListView
                jbListView = findViewById(R.id.listview1);
                msListView = findViewById(R.id.listview2);
                //适配器
                jbAdapter = new HotMyAdapter(jbHots, PrActivity.this.getApplicationContext(), new HotMyAdapter.ChangeTextView() {
                    @Override
                    public void changeTheText(int index) {
                    }
                });
                // Both adapters get the application context and a ChangeTextView callback that
                // does nothing.
                msAdapter = new HotMyAdapter(msHots, PrActivity.this.getApplicationContext(), new HotMyAdapter.ChangeTextView() {
                    @Override
                    public void changeTheText(int index) {
                    }
                });

                //ListView绑定适配器
                jbListView.setAdapter(jbAdapter);
                // setListViewHeight is applied to each ListView only after its adapter is
                // attached, so it receives the filled list.
                Utils.setListViewHeight(jbListView);
                msListView.setAdapter(msAdapter);
                Utils.setListViewHeight(msListView);
            }

            @Override
            public void onFailure(ANError anError) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}

/*
 * Shows the details of a team that the user either creates or joins, and links that team to an IM
 * group chat and a store contact. onCreate reads cached values and picks a server request.
 * "orderType" selects the theme endpoints (initView) or the drama endpoints (initViewJb).
 * "fleetType" selects between creating a team (which also adds the store as a friend and creates
 * an IM group) and joining one (which joins the IM group named in the server reply). Each reply is
 * parsed into a TeamVO, which fills the text views and the player list. A bottom popup offers
 * WeChat sharing through wechatShare.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.entity.TeamPlayers;
import com.obratix.model.vo.TeamVO;
import com.mt.mito.R;
import com.mt.mito.activity.MainActivity;
import com.mt.mito.activity.frontPage.adapter.FleetDetailsAdapter;
import com.mt.mito.activity.frontPage.bean.FleetDetailsBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;
import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.common.IMLog;
import com.tencent.imsdk.group.GroupManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuichat.model.ChatProvider;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuicontact.presenter.AddMorePresenter;
import com.tencent.qcloud.tuikit.tuicontact.ui.interfaces.IAddMoreActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Implements IAddMoreActivity so that the AddMorePresenter created in onCreate can report back to
 * this screen. That presenter carries both the friend request and the group join.
 */
public class FleetDetails extends AppCompatActivity implements IAddMoreActivity {
    /**
     * Log tag used by the IM error log in createGroup; it is taken from ChatProvider's simple
     * name, not from this class.
     */
    private static final String TAG = ChatProvider.class.getSimpleName();
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * Used only to render the team date: the "yyyy-MM-dd" output has its first five characters cut
     * off, then becomes "MM月dd日".
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Cached "fleetType" value, read once in onCreate; "0" means create a new team, and any other
     * value means join one.
     */
    private String fleetType;
    ListView mListView;
    /**
     * Static, so it is shared by every instance of this screen; createGroup overwrites it with a
     * fresh UUID each time it runs.
     */
    public static String groupId="";
    /**
     * Rebuilt on every share click; itemsOnClick dismisses whichever instance was shown last.
     */
    private RewritePopwindow mPopwindow;
    private IWXAPI wxApi;
    /**
     * Must be created and bound to this activity before addFriend or addGroup runs, which onCreate
     * ensures by setting it up before initView or initViewJb.
     */
    private AddMorePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the views looked up below and in the network
        // callbacks exist.
        setContentView(R.layout.fleet_details);
        presenter = new AddMorePresenter();
        presenter.setAddMoreActivity(this);
        Utils.toolInit(this);

        // The same app id string is passed to both the factory and registerApp; wechatShare sends
        // its requests through this instance.
        wxApi = WXAPIFactory.createWXAPI(FleetDetails.this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // fleetType must be set before the init method runs, because both init methods branch on
        // it.
        fleetType=TokenUtils.getCachedToken(this,"fleetType");
        // Only an exact "1" takes the theme-team path; every other value, including an empty one,
        // takes the drama-team path.
        if(TokenUtils.getCachedToken(this,"orderType").equals("1")){
            initView();
        }else{
            initViewJb();
        }
        // The background image view is filled with the default image through a blur transformation
        // of radius 100.
        ImageView layout = this.findViewById(R.id.content);
        Glide.with(FleetDetails.this).load(R.mipmap.default_img)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation( 100))).into(layout);
        //返回主页
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity without finishing this activity, so this screen stays on the
                // back stack.
                Intent intent=new Intent(FleetDetails.this, MainActivity.class);
                startActivity(intent);
            }
        });
        this.findViewById(R.id.toOrderDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(FleetDetails.this, OrderDetailsActivity.class);
                // The details screen is always opened with orderType "0", whatever orderType this
                // screen was opened with. The orderId is read again from the cache at click time.
                intent.putExtra("orderType","0");
                intent.putExtra("orderId",TokenUtils.getCachedToken(FleetDetails.this,"orderId"));
                startActivity(intent);
            }
        });
        //分享
        this.findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new RewritePopwindow(FleetDetails.this,itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0); //设置layout在PopupWindow中显示的位置
            }
        });
    }

    /**
     * Sends a friend request to the store's IM user through the presenter. It does nothing when no
     * store id is cached.
     */
    public void addFriend() {
        String storeId = TokenUtils.getCachedToken(this, "storeId");
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        //添加理由
        String addWording = "0";
        // The wording sent with the request is the fixed string "0".
        presenter.addFriend(storeId, addWording);
    }

    /**
     * Joins the IM group whose id comes from the server's team reply. The join message is the
     * fixed string "000".
     */
    public void addGroup(String imHomeId) {
        presenter.joinGroup(imHomeId, "000");
    }
    /**
     * Builds a public IM group named after the cached store name. The generated UUID serves as
     * both the group id and the static groupId field. The store user is the only initial member.
     * The group id used after success is the one the SDK hands back.
     */
    public void createGroup() {

        V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        // Join option passed to the IM SDK as a raw integer.
        v2TIMGroupInfo.setGroupAddOpt(2);
        v2TIMGroupInfo.setGroupType("Public");
        System.out.println("aaaaaaaaaaa"+TokenUtils.getCachedToken(this,"storeName"));
        v2TIMGroupInfo.setGroupName(TokenUtils.getCachedToken(this,"storeName"));
        groupId=UUID.randomUUID().toString();
        v2TIMGroupInfo.setGroupID(groupId);

        List<V2TIMCreateGroupMemberInfo> v2TIMCreateGroupMemberInfoList = new ArrayList<>();
        V2TIMCreateGroupMemberInfo v2TIMCreateGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
        // The store user is listed as the initial member so that ownership can be handed to that
        // same user once creation succeeds.
        v2TIMCreateGroupMemberInfo.setUserID(TokenUtils.getCachedToken(this,"storeId"));
        v2TIMCreateGroupMemberInfoList.add(v2TIMCreateGroupMemberInfo);

        V2TIMManager.getGroupManager().createGroup(v2TIMGroupInfo, v2TIMCreateGroupMemberInfoList, new V2TIMValueCallback<String>() {
            @Override
            public void onError(int code, String desc) {
                // Failure is only logged. groupId still holds the UUID that the init methods have
                // already sent to the server.
                TUIChatLog.e(TAG, "createGroup failed, code: " + code + "|desc: " + desc);

            }
            @Override
            public void onSuccess(String groupID) {
                // The callback passed here ignores both outcomes, so a failed ownership transfer
                // is not surfaced anywhere.
                transferGroupOwner(groupID,TokenUtils.getCachedToken(FleetDetails.this,"storeId"),new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError(int code, String desc) {

                    }
                });

            }
        });
    }
    /**
     * Hands group ownership to userID through GroupManager. It rejects an empty group or user id
     * before making any SDK call and reports code 6017 to the callback when one is given.
     */
    public void transferGroupOwner( String groupID, String userID, V2TIMCallback callback) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(userID)) {
            IMLog.e("V2TIMAdvGroupMgrImpl", "transferGroupOwner error, groupID or userID is empty");
            if (callback != null) {
                callback.onError(6017, "groupID or userID is empty");
            }
            return;
        }
        // IMCallback wraps the caller's callback. Both overrides only call super, so the result
        // reaches that callback unchanged.
        GroupManager.getInstance().transferGroupOwner(groupID, userID, new IMCallback(callback) {
            @Override
            public void success(Object data) {
                super.success(data);

            }
            @Override
            public void fail(int code, String errorMessage) {
                super.fail(code, errorMessage);
            }
        });
    }

    /**
     * Theme-team path. A new team registers the order, schedule, user and IM group id with
     * createThemeTeam. A joining user calls joinThemeTeam with the cached teamId. Both replies
     * render the same fields.
     */
    public void initView(){
        // fleetType must be non-null here, since equals is called on it directly.
        if(fleetType.equals("0")){
            addFriend();
            createGroup();
            // groupId is read here right after createGroup() returns, so the request carries the
            // UUID generated synchronously in createGroup, not a value confirmed by the IM server;
            // group creation completes later in its own callback.
            okHttpUtil.getData(Urls.createThemeTeam +
                    "?orderId=" + TokenUtils.getCachedToken(this, "orderId") +
                    "&scheduleId=" + TokenUtils.getCachedToken(this, "scheduleId") +
                    "&userId=" + TokenUtils.getCachedToken(this, "userId") +
                    "&imHomeId=" +groupId, null, new ParsedRequestCallBack() {
                @Override
                public void onSuccess(String json) {
                    // Any exception while parsing or filling views is caught and printed. Views
                    // updated before the failure keep their new text, and the list is left unset.
                    try {
                        Json2Data<TeamVO> j2d = new Json2Data<>(TeamVO.class);
                        // A null or blank reply leaves the screen as it was; only non-empty JSON
                        // is parsed.
                        if (json != null && !"".equals(json.trim())) {
                            TextView toOrderDetails=findViewById(R.id.toOrderDetails);
                            // The create branch changes the button label to "完成" before parsing.
                            // The join branches change it after parsing, so a parse failure there
                            // leaves the old label.
                            toOrderDetails.setText("完成");
                            TeamVO team = j2d.get(json);
                            TextView price=findViewById(R.id.price);
                            price.setText("￥"+team.getPrice()+"/人");
                            TextView title=findViewById(R.id.title);
                            title.setText(team.getGoodsName());
                            TextView playerNum=findViewById(R.id.playerNum);
                            // Both the "起拼" count and the lower bound of the suggestion use
                            // playerMinNum, so min 4 and max 8 gives "4人起拼 | 建议4-8人".
                            playerNum.setText(team.getPlayerMinNum()+"人起拼 | 建议"+team.getPlayerMinNum()+"-"+team.getPlayerMaxNum()+"人");
                            TextView address=findViewById(R.id.adress);
                            address.setText(team.getStoreAddress());
                            TextView tags=findViewById(R.id.tags);
                            // Turns the comma-separated tags into a bar-separated line, so "a,b,c"
                            // becomes "a | b | c".
                            tags.setText(team.getTags().replace(",", " | "));
                            TextView surplusNum=findViewById(R.id.surplusNum);
                            // Remaining players needed = playerMinNum minus current team size,
                            // e.g. min 6 with 4 players gives "再加入2人即可锁场"; a team at or above
                            // its minimum shows "已锁场".
                            surplusNum.setText(team.getPlayerMinNum()-team.getTeamPlayers().size()<=0?"已锁场":"再加入"+(team.getPlayerMinNum()-team.getTeamPlayers().size())+"人即可锁场");
                            TextView dateTime=findViewById(R.id.dateTime);
                            // Formats the date and then slices it as text, so the result always
                            // has the shape "MM月dd日" with zero-padded numbers.
                            dateTime.setText(format.format(team.getTheDate()).substring(5).replace("-","月")+"日");
                            TextView minOrMaxNum=findViewById(R.id.minOrMaxNum);
                            // Current team size over the maximum, so 3 players with a maximum of 8
                            // gives "3/8".
                            minOrMaxNum.setText(team.getTeamPlayers().size()+"/"+team.getPlayerMaxNum());

                            List<FleetDetailsBean> itemBeanList = new ArrayList<>();
                            for (TeamPlayers teamPlayer:team.getTeamPlayers()) {
                                itemBeanList.add(new FleetDetailsBean("https://"+teamPlayer.getHeadImgUrl(), teamPlayer.getNickName(),"112场密室"));
                            }
                            mListView = findViewById(R.id.listView);
                            mListView.setAdapter(new FleetDetailsAdapter(FleetDetails.this,itemBeanList));
                            // Runs after the adapter is set, so the helper works on the rows just
                            // supplied.
                            Utils.setListViewHeight(mListView);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error_msg) {
                    // Server-side errors are only logged under an empty tag, and the screen is not
                    // updated.
                    Log.e("", error_msg);
                }

                @Override
                public void onFailure(ANError anError) {

                }
            });
        }else{
            // A joining user calls joinThemeTeam with the cached order, team and user ids, with no
            // IM group id.
            okHttpUtil.getData(Urls.joinThemeTeam +
                    "?orderId=" + TokenUtils.getCachedToken(this, "orderId") +
                    "&teamId=" + TokenUtils.getCachedToken(this, "teamId") +
                    "&userId=" + TokenUtils.getCachedToken(this, "userId"), null, new ParsedRequestCallBack() {
                @Override
                public void onSuccess(String json) {
                    try {
                        Json2Data<TeamVO> j2d = new Json2Data<>(TeamVO.class);
                        if (json != null && !"".equals(json.trim())) {
                            TeamVO team = j2d.get(json);
                            // The IM group to join is not known until the server reply arrives, so
                            // the join happens only inside this success callback.
                            addGroup(team.getImHomeId());
                            TextView toOrderDetails=findViewById(R.id.toOrderDetails);
                            toOrderDetails.setText("完成");
                            TextView price=findViewById(R.id.price);
                            price.setText("￥"+team.getPrice()+"/人");
                            TextView title=findViewById(R.id.title);
                            title.setText(team.getGoodsName());
                            TextView playerNum=findViewById(R.id.playerNum);
                            playerNum.setText(team.getPlayerMinNum()+"人起拼 | 建议"+team.getPlayerMinNum()+"-"+team.getPlayerMaxNum()+"人");
                            TextView address=findViewById(R.id.adress);
                            address.setText(team.getStoreAddress());
                            TextView tags=findViewById(R.id.tags);
                            tags.setText(team.getTags().replace(",", " | "));
                            TextView surplusNum=findViewById(R.id.surplusNum);
                            surplusNum.setText(team.getPlayerMinNum()-team.getTeamPlayers().size()<=0?"已锁场":"再加入"+(team.getPlayerMinNum()-team.getTeamPlayers().size())+"人即可锁场");
                            TextView dateTime=findViewById(R.id.dateTime);
                            dateTime.setText(format.format(team.getTheDate()).substring(5).replace("-","月")+"日");
                            TextView minOrMaxNum=findViewById(R.id.minOrMaxNum);
                            minOrMaxNum.setText(team.getTeamPlayers().size()+"/"+team.getPlayerMaxNum());

                            List<FleetDetailsBean> itemBeanList = new ArrayList<>();
                            for (TeamPlayers teamPlayer:team.getTeamPlayers()) {
                                itemBeanList.add(new FleetDetailsBean("https://"+teamPlayer.getHeadImgUrl(), teamPlayer.getNickName(),"112场密室"));
                            }
                            mListView = findViewById(R.id.listView);
                            mListView.setAdapter(new FleetDetailsAdapter(FleetDetails.this,itemBeanList));
                            Utils.setListViewHeight(mListView);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error_msg) {
                    Log.e("", error_msg);
                }

                @Override
                public void onFailure(ANError anError) {

                }
            });
        }
    }
    /**
     * Drama-team counterpart of initView. Creating calls createDramaTeam with the cached drama id,
     * start time, date, order, user and IM group id. Joining calls joinThemeTeam, the same
     * endpoint as initView's join branch. The rendering steps are the same as in initView.
     */
    public void initViewJb(){
        // Prints the fleetType to standard output before branching on it.
        System.out.println(fleetType+"*********************************");
        if(fleetType.equals("0")){
            addFriend();
            createGroup();
            // Unlike createThemeTeam, this request carries no scheduleId. The time and date come
            // from the "jbStartTime" and "jbStartDate" cache keys instead.
            okHttpUtil.getData(Urls.createDramaTeam +
                    "?dramaId=" + TokenUtils.getCachedToken(this, "dramaId") +
                    "&orderId=" + TokenUtils.getCachedToken(this, "orderId") +
                    "&startTime=" + TokenUtils.getCachedToken(this, "jbStartTime") +
                    "&theDate=" + TokenUtils.getCachedToken(this, "jbStartDate") +
                    "&userId=" + TokenUtils.getCachedToken(this, "userId") +
                    "&imHomeId=" +groupId, null, new ParsedRequestCallBack() {
                @Override
                public void onSuccess(String json) {
                    try {
                        Json2Data<TeamVO> j2d = new Json2Data<>(TeamVO.class);
                        if (json != null && !"".equals(json.trim())) {
                            TextView toOrderDetails=findViewById(R.id.toOrderDetails);
                            toOrderDetails.setText("完成");
                            TeamVO team = j2d.get(json);
                            TextView price=findViewById(R.id.price);
                            price.setText("￥"+team.getPrice()+"/人");
                            TextView title=findViewById(R.id.title);
                            title.setText(team.getGoodsName());
                            TextView playerNum=findViewById(R.id.playerNum);
                            playerNum.setText(team.getPlayerMinNum()+"人起拼 | 建议"+team.getPlayerMinNum()+"-"+team.getPlayerMaxNum()+"人");
                            TextView address=findViewById(R.id.adress);
                            address.setText(team.getStoreAddress());
                            TextView tags=findViewById(R.id.tags);
                            tags.setText(team.getTags().replace(",", " | "));
                            TextView surplusNum=findViewById(R.id.surplusNum);
                            surplusNum.setText(team.getPlayerMinNum()-team.getTeamPlayers().size()<=0?"已锁场":"再加入"+(team.getPlayerMinNum()-team.getTeamPlayers().size())+"人即可锁场");
                            TextView dateTime=findViewById(R.id.dateTime);
                            dateTime.setText(format.format(team.getTheDate()).substring(5).replace("-","月")+"日");
                            TextView minOrMaxNum=findViewById(R.id.minOrMaxNum);
                            minOrMaxNum.setText(team.getTeamPlayers().size()+"/"+team.getPlayerMaxNum());
                            List<FleetDetailsBean> itemBeanList = new ArrayList<>();
                            for (TeamPlayers teamPlayer:team.getTeamPlayers()) {
                                itemBeanList.add(new FleetDetailsBean("https://"+teamPlayer.getHeadImgUrl(), teamPlayer.getNickName(),"112场密室"));
                            }
                            mListView = findViewById(R.id.listView);
                            mListView.setAdapter(new FleetDetailsAdapter(FleetDetails.this,itemBeanList));
                            Utils.setListViewHeight(mListView);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error_msg) {
                    Log.e("", error_msg);
                }

                @Override
                public void onFailure(ANError anError) {

                }
            });
        }else{
            // This join branch uses the theme join URL and the same three parameters as in
            // initView.
            okHttpUtil.getData(Urls.joinThemeTeam +
                    "?orderId=" + TokenUtils.getCachedToken(this, "orderId") +
                    "&teamId=" + TokenUtils.getCachedToken(this, "teamId") +
                    "&userId=" + TokenUtils.getCachedToken(this, "userId"), null, new ParsedRequestCallBack() {
                @Override
                public void onSuccess(String json) {
                    try {
                        Json2Data<TeamVO> j2d = new Json2Data<>(TeamVO.class);
                        if (json != null && !"".equals(json.trim())) {
                            TeamVO team = j2d.get(json);
                            // As in initView, the group join is driven by the imHomeId in the
                            // reply.
                            addGroup(team.getImHomeId());
                            TextView toOrderDetails=findViewById(R.id.toOrderDetails);
                            toOrderDetails.setText("完成");
                            TextView price=findViewById(R.id.price);
                            price.setText("￥"+team.getPrice()+"/人");
                            TextView title=findViewById(R.id.title);
                            title.setText(team.getGoodsName());
                            TextView playerNum=findViewById(R.id.playerNum);
                            playerNum.setText(team.getPlayerMinNum()+"人起拼 | 建议"+team.getPlayerMinNum()+"-"+team.getPlayerMaxNum()+"人");
                            TextView address=findViewById(R.id.adress);
                            address.setText(team.getStoreAddress());
                            TextView tags=findViewById(R.id.tags);
                            tags.setText(team.getTags().replace(",", " | "));
                            TextView surplusNum=findViewById(R.id.surplusNum);
                            surplusNum.setText(team.getPlayerMinNum()-team.getTeamPlayers().size()<=0?"已锁场":"再加入"+(team.getPlayerMinNum()-team.getTeamPlayers().size())+"人即可锁场");
                            TextView dateTime=findViewById(R.id.dateTime);
                            dateTime.setText(format.format(team.getTheDate()).substring(5).replace("-","月")+"日");
                            TextView minOrMaxNum=findViewById(R.id.minOrMaxNum);
                            minOrMaxNum.setText(team.getTeamPlayers().size()+"/"+team.getPlayerMaxNum());
                            List<FleetDetailsBean> itemBeanList = new ArrayList<>();
                            for (TeamPlayers teamPlayer:team.getTeamPlayers()) {
                                itemBeanList.add(new FleetDetailsBean("https://"+teamPlayer.getHeadImgUrl(), teamPlayer.getNickName(),"112场密室"));
                            }
                            mListView = findViewById(R.id.listView);
                            mListView.setAdapter(new FleetDetailsAdapter(FleetDetails.this,itemBeanList));
                            Utils.setListViewHeight(mListView);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error_msg) {
                    Log.e("", error_msg);
                }

                @Override
                public void onFailure(ANError anError) {

                }
            });
        }
    }


    //PopupWindow
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){
        // Shared by every item in the popup. It closes the popup and resets its background alpha
        // to 1f, then acts on the id of the view that was tapped.
        @Override
        public void onClick(View v) {
            // Relies on mPopwindow having been set by the forward click that opened the popup.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(FleetDetails.this, 1f);
            switch (v.getId()){
                case R.id.pengyouquan:
                    // Flag 1 maps to the timeline scene in wechatShare.
                    wechatShare(1);
                    break;
                case R.id.weixinghaoyou:
                    // Flag 0 maps to the chat-session scene in wechatShare.
                    wechatShare(0);
                    break;
                case R.id.qqhaoyou:
                    // This option only shows a short toast and sends nothing.
                    Toast.makeText(FleetDetails.this,"QQ好友",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sends a web-page share request through the WeChat API registered in onCreate. It uses a
     * fixed title, description, page address and a thumbnail decoded from a drawable resource.
     * flag 0 targets a chat session, and any other value targets the timeline.
     */
    private void wechatShare(int flag){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "mito";
        msg.description = "小八的快乐生活";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.tx3);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only 0 selects a chat session, so any non-zero flag, not just 1, shares to the timeline.
        req.scene =flag==0? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
}

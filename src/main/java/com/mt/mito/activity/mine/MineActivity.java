/*
 * Builds the signed-in user's "mine" screen, fills it from server replies, and sends taps on its
 * entries to other activities. Every request is keyed by the userId read through getCachedToken,
 * and all of them go through the one okHttpUtil field. loadUserInfo fills the level, growth bar,
 * avatar, nickname, id, play counts and badge images, while wantCount, collectCount and
 * newComerNum each fill one counter. onCreate, onStart and onResume all start these loads again,
 * and the callbacks write straight into the views. Pressing back twice within TIME_EXIT
 * milliseconds sends the user to the home screen.
 */
package com.mt.mito.activity.mine;

import static com.mt.mito.activity.login.TokenUtils.getCachedToken;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.UserVO;
import com.obratix.model.vo.VoucherVO;
import com.mt.mito.R;
import com.mt.mito.adapter.RoundPicture;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MineActivity extends AppCompatActivity {


    private ImageView toPersonalCenter;
    private ImageButton setting;
    private ImageButton edit;
    private LinearLayout toKfzx;
    private LinearLayout toCoupon;
    private LinearLayout toWantToPlay;
    private LinearLayout toCollection;
    private LinearLayout toHelp;
    private LinearLayout toBusinessCooperation;
    private LinearLayout toSecurity;
    private LinearLayout toMyRecord;
    private LinearLayout toMyRecord1;
    private LinearLayout toMyOrder;
    private LinearLayout dsy;
    private LinearLayout dpj;
    private LinearLayout sh;

    private TextView xwTxt;
    private TextView collectionNum;
    private ProgressBar progress_bar;
    /**
     * One client is shared by every request on this screen, so loadUserInfo and the three counters
     * all use the same instance.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
        // The data loads start before the click listeners are attached.
        loadUserInfo();
        wantCount();
        collectCount();
        newComerNum();
        // Views are looked up only after the four loads above have been started; the success
        // callbacks look up their own views by id, so they do not depend on these fields.
        toMyOrder = findViewById(R.id.toMyOrder);
        toPersonalCenter = findViewById(R.id.toPersonalCenter);
        toHelp = findViewById(R.id.toHelp);
        // The four order entries open the same MyOrderActivity and differ only in the "orderType"
        // string extra: "0" here, then "1" for dsy, "2" for dpj and "3" for sh.
        toMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, MyOrderActivity.class);
                intent.putExtra("orderType", "0");
                startActivity(intent);
            }
        });

        dsy = findViewById(R.id.dsy);
        dsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, MyOrderActivity.class);
                intent.putExtra("orderType", "1");
                startActivity(intent);
            }
        });

        dpj = findViewById(R.id.dpj);
        dpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, MyOrderActivity.class);
                intent.putExtra("orderType", "2");
                startActivity(intent);
            }
        });

        sh = findViewById(R.id.sh);
        sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, MyOrderActivity.class);
                intent.putExtra("orderType", "3");
                startActivity(intent);
            }
        });
        toPersonalCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到个人中心
                System.out.println("userId------ "+getCachedToken(MineActivity.this,"userId"));
                Intent intent = new Intent(MineActivity.this, PersonalCenterActivity.class);
                startActivity(intent);

            }
        });

        //帮助与权益
        toHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });

        //商务合作
        toBusinessCooperation = findViewById(R.id.toBusinessCooperation);
        toBusinessCooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, BusinessCooperationActivity.class);
                startActivity(intent);
            }
        });

        //账号安全
        toSecurity = findViewById(R.id.toSecurity);
        toSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, AccountSecurityActivity.class);
                startActivity(intent);
            }
        });

        //卡券
        toCoupon = findViewById(R.id.toCoupon);
        toCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, CouponActivity.class);
                startActivity(intent);

            }
        });

        //想玩
        toWantToPlay = findViewById(R.id.toWantToPlay);
        toWantToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, WantToPlayActivity.class);
                startActivity(intent);
            }
        });

        //收藏页面
        toCollection = findViewById(R.id.toCollection);
        toCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, CollectionActivity.class);
                startActivity(intent);

            }
        });
        //密室历史足迹
        toMyRecord = findViewById(R.id.toMyRecord);
        // The two record entries share MyRecordActivity; this one passes type "0" and toMyRecord1
        // passes type "1".
        toMyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, MyRecordActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        //剧本历史足迹
        toMyRecord1 = findViewById(R.id.toMyRecord1);
        toMyRecord1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, MyRecordActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        //设置
        setting = findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineActivity.this, SettingActivity.class);
                startActivity(intent);            }
        });
        //编辑我的用户信息
        edit = findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, EditDataActivity.class);
                startActivity(intent);            }
        });

        //复制到剪切板
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪切板
                ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                //获取文本框的值
                TextView userId = findViewById(R.id.user_id);
                // Copies whatever user_id shows, which is the "ID: " prefix and the id once
                // loadUserInfo has succeeded, or the layout's initial text before that.
                clip.setText(userId.getText());
                Toast.makeText(MineActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        //客服中心
        toKfzx = findViewById(R.id.kfzx);
        // Same target as toBusinessCooperation, but with the extra type set to "1" so that the
        // opened screen can tell the two entries apart.
        toKfzx.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View view) {
            Intent intent = new Intent(MineActivity.this, BusinessCooperationActivity.class);
            intent.putExtra("type","1");
            startActivity(intent);
        }

        });
    }

    //获取用户信息
    public void loadUserInfo(){
        // The id query parameter is the cached userId. The callback runs the parse and every view
        // update together, so a reply that fails to parse leaves the whole header unchanged.
        okHttpUtil.getData(Urls.userById+"?id=" + getCachedToken(this, "userId"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<UserVO> j2d = new Json2Data<UserVO>(UserVO.class);
                    // Json2Data maps the reply onto UserVO; any exception from here down is caught
                    // at the end, so views updated before it keep their new values and later ones
                    // keep their old ones.
                    UserVO user = j2d.get(data);
                    progress_bar = findViewById(R.id.progress_bar);
                    //等级
                    Integer currentGrowthValue = user.getCurrentGrowthValue();//当前成长值
                    Integer needGrowthValue = user.getNeedGrowthValue();//经验值
                    Integer userLeveL = user.getUserLeveL();
                    TextView minOrMax = findViewById(R.id.minOrMax);
                    // The bar's total is the current value plus the value still needed. For
                    // example, current 30 and need 70 show "30/100", set max to 100 and set
                    // progress to 30.
                    minOrMax.setText(currentGrowthValue+"/"+(currentGrowthValue+needGrowthValue));
                    TextView gradeNum = findViewById(R.id.gradeNum);
                    gradeNum.setText("LV."+userLeveL);

                    progress_bar.setMax(currentGrowthValue+needGrowthValue);
                    progress_bar.setProgress(currentGrowthValue);
                    RoundPicture image = findViewById(R.id.toPersonalCenter);
                    if(user.getHeadImgUrl() == null){
                        Glide.with(MineActivity.this).load(R.mipmap.default_tx).into(image);
                    }else{
                        Glide.with(MineActivity.this).load("http://"+user.getHeadImgUrl()).into(image);
                        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                        if (!TextUtils.isEmpty(user.getHeadImgUrl())) {
                            v2TIMUserFullInfo.setFaceUrl("http://"+user.getHeadImgUrl());
                        }
                        // Pushes the face URL to the Tencent IM self profile. Both callbacks are
                        // empty, so a failure here has no effect on the screen.
                        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                    TextView name = findViewById(R.id.name);
                    name.setText(user.getNickName());
                    TextView userId = findViewById(R.id.user_id);
                    // This "ID: " text is what the copy button later places on the clipboard.
                    userId.setText("ID: "+user.getImId());
                    TextView msCount = findViewById(R.id.msCount);
                    msCount.setText("累计玩过"+user.getMtGamesNum()+"场");
                    TextView jbCount = findViewById(R.id.jbCount);
                    jbCount.setText("累计玩过"+user.getDramaGameNum()+"场");
                    ImageView msLevel = findViewById(R.id.msLeveL);
                    // Escape-room level 1 to 7 picks grade1 to grade7, and every other value, such
                    // as 0 or 9, falls through to grade8. getMtLeveL is called again in each
                    // branch.
                    if(user.getMtLeveL().intValue() == 1){
                        msLevel.setBackgroundResource(R.mipmap.grade1);
                    }else if(user.getMtLeveL().intValue() == 2){
                        msLevel.setBackgroundResource(R.mipmap.grade2);
                    }else if(user.getMtLeveL().intValue() == 3){
                        msLevel.setBackgroundResource(R.mipmap.grade3);
                    }else if(user.getMtLeveL().intValue() == 4){
                        msLevel.setBackgroundResource(R.mipmap.grade4);
                    }else if(user.getMtLeveL().intValue() == 5){
                        msLevel.setBackgroundResource(R.mipmap.grade5);
                    }else if(user.getMtLeveL().intValue() == 6){
                        msLevel.setBackgroundResource(R.mipmap.grade6);
                    }else if(user.getMtLeveL().intValue() == 7){
                        msLevel.setBackgroundResource(R.mipmap.grade7);
                    }else{
                        msLevel.setBackgroundResource(R.mipmap.grade8);
                    }
                    ImageView jbLevel = findViewById(R.id.jbLeveL);
                    // Script-game level uses the same mapping as the escape-room badge: 1 to 7
                    // pick grade1 to grade7 and every other value gets grade8.
                    if(user.getDramaLeveL().intValue() == 1){
                        jbLevel.setBackgroundResource(R.mipmap.grade1);
                    }else if(user.getDramaLeveL().intValue() == 2){
                        jbLevel.setBackgroundResource(R.mipmap.grade2);
                    }else if(user.getDramaLeveL().intValue() == 3){
                        jbLevel.setBackgroundResource(R.mipmap.grade3);
                    }else if(user.getDramaLeveL().intValue() == 4){
                        jbLevel.setBackgroundResource(R.mipmap.grade4);
                    }else if(user.getDramaLeveL().intValue() == 5){
                        jbLevel.setBackgroundResource(R.mipmap.grade5);
                    }else if(user.getDramaLeveL().intValue() == 6){
                        jbLevel.setBackgroundResource(R.mipmap.grade6);
                    }else if(user.getDramaLeveL().intValue() == 7){
                        jbLevel.setBackgroundResource(R.mipmap.grade7);
                    }else{
                        jbLevel.setBackgroundResource(R.mipmap.grade8);
                    }
                    ImageSwitcher gradeNumIcon = findViewById(R.id.gradeNumIcon);
                    // The overall user level has ten icons: 1 to 9 map to grade_num1 to
                    // grade_num9, and anything else, including 0, maps to grade_num10.
                    if(user.getUserLeveL().intValue() == 1){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num1);
                    }else if(user.getUserLeveL().intValue() == 2){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num2);
                    }else if(user.getUserLeveL().intValue() == 3){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num3);
                    }else if(user.getUserLeveL().intValue() == 4){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num4);
                    }else if(user.getUserLeveL().intValue() == 5){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num5);
                    }else if(user.getUserLeveL().intValue() == 6){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num6);
                    }else if(user.getUserLeveL().intValue() == 7){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num7);
                    }else if(user.getUserLeveL().intValue() == 8){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num8);
                    }else if(user.getUserLeveL().intValue() == 9){
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num9);
                    }else{
                        gradeNumIcon.setBackgroundResource(R.mipmap.grade_num10);
                    }
                    //标签
                    String labelTxt1 ;
                    String labelTxt2 ;
                    ImageSwitcher label1 = findViewById(R.id.label1);
                    ImageSwitcher label2 = findViewById(R.id.label2);
                    // When adeptType is null neither label is touched, so both keep whatever
                    // background they already had.
                    if(user.getAdeptType()!=null){
                        // adeptType is split at its first comma: the part after it goes to label1
                        // and the part before it to label2. For example, "A,B" gives label1 "B"
                        // and label2 "A". With no comma, labelTxt1 is the whole string and
                        // labelTxt2 is empty.
                        labelTxt1 = user.getAdeptType().substring(user.getAdeptType().indexOf(",")+1);
                        labelTxt2 = user.getAdeptType().substring(0,Math.max(0,user.getAdeptType().indexOf(",")));
                        // Only these twelve exact names change label1. Any other text, such as
                        // "B,C" from an adeptType of "A,B,C", leaves its background unchanged.
                        if(labelTxt1.equals("伪装大师")){
                            label1.setBackgroundResource(R.mipmap.wzds);
                        }else if(labelTxt1.equals("无情推土机")){
                            label1.setBackgroundResource(R.mipmap.wqttj);
                        }else if(labelTxt1.equals("读本小白")){
                            label1.setBackgroundResource(R.mipmap.ddxb);
                        }else if(labelTxt1.equals("修仙者")){
                            label1.setBackgroundResource(R.mipmap.xxz);
                        }else if(labelTxt1.equals("揭秘大师")){
                            label1.setBackgroundResource(R.mipmap.jmds);
                        }else if(labelTxt1.equals("气氛尖椒鸡")){
                            label1.setBackgroundResource(R.mipmap.qfjjj);
                        }else if(labelTxt1.equals("走喂奶妈")){
                            label1.setBackgroundResource(R.mipmap.zwnm);
                        }else if(labelTxt1.equals("秘制菠萝头")){
                            label1.setBackgroundResource(R.mipmap.mzlbt);
                        }else if(labelTxt1.equals("好事村民")){
                            label1.setBackgroundResource(R.mipmap.hscm);
                        }else if(labelTxt1.equals("铁坦无畏")){
                            label1.setBackgroundResource(R.mipmap.tdww);
                        }else if(labelTxt1.equals("戏精")){
                            label1.setBackgroundResource(R.mipmap.xj);
                        }else if(labelTxt1.equals("游荡NPC")){
                            label1.setBackgroundResource(R.mipmap.ytnpc);
                        }
                        // label2 uses the same twelve names and images as label1. An empty
                        // labelTxt2, which is what a value with no comma gives, matches none of
                        // them.
                        if(labelTxt2.equals("伪装大师")){
                            label2.setBackgroundResource(R.mipmap.wzds);
                        }else if(labelTxt2.equals("无情推土机")){
                            label2.setBackgroundResource(R.mipmap.wqttj);
                        }else if(labelTxt2.equals("读本小白")){
                            label2.setBackgroundResource(R.mipmap.ddxb);
                        }else if(labelTxt2.equals("修仙者")){
                            label2.setBackgroundResource(R.mipmap.xxz);
                        }else if(labelTxt2.equals("揭秘大师")){
                            label2.setBackgroundResource(R.mipmap.jmds);
                        }else if(labelTxt2.equals("气氛尖椒鸡")){
                            label2.setBackgroundResource(R.mipmap.qfjjj);
                        }else if(labelTxt2.equals("走喂奶妈")){
                            label2.setBackgroundResource(R.mipmap.zwnm);
                        }else if(labelTxt2.equals("秘制菠萝头")){
                            label2.setBackgroundResource(R.mipmap.mzlbt);
                        }else if(labelTxt2.equals("好事村民")){
                            label2.setBackgroundResource(R.mipmap.hscm);
                        }else if(labelTxt2.equals("铁坦无畏")){
                            label2.setBackgroundResource(R.mipmap.tdww);
                        }else if(labelTxt2.equals("戏精")){
                            label2.setBackgroundResource(R.mipmap.xj);
                        }else if(labelTxt2.equals("游荡NPC")){
                            label2.setBackgroundResource(R.mipmap.ytnpc);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors and any runtime exception from the updates above are only
                    // printed to the stack trace. Nothing is shown to the user.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String message) {
                // Server-reported errors for the profile request are written to the log with an
                // empty tag, and the screen keeps its previous values.
                Log.e("",message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }
//想玩数量
    public void wantCount(){
        // Asynchronous like the other counts, so the UI thread does not wait for the reply. A
        // failure leaves xwTxt with its previous text.
        okHttpUtil.getData(Urls.findWantByCountNum+"?userId=" + getCachedToken(this, "userId"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String xwNum) {
                // The reply body is shown as it is, with no parsing, so xwTxt displays whatever
                // string the server returns.
                xwTxt = findViewById(R.id.xwTxt);
                xwTxt.setText(xwNum);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(ANError error) {
            }
        });
    }
    //收藏数量
    public void collectCount() {
        // The collection count has the same shape as wantCount: the raw body becomes the text of
        // collectionNum.
        okHttpUtil.getData(Urls.findCollectByCountNum+"?userId=" + getCachedToken(this, "userId"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Logs the collection reply under the label "wantCount"; this affects only
                    // standard output.
                    System.out.println("wantCount"+data);
                    collectionNum = findViewById(R.id.collectionNum);
                    // The try block here catches any exception from the lookup or the setText and
                    // prints it, so a failure leaves the old count on screen.
                    collectionNum.setText(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }
    //卡券数量
        public void newComerNum(){
            // Builds the body {"condition":{"userId":...},"page":1,"pageSize":10}. If a put
            // throws, the error is printed and the request is still sent with the fields added so
            // far.
            JSONObject object = new JSONObject();
            JSONObject object1 = new JSONObject();
            try {
                object.put("userId", getCachedToken(this, "userId"));
                object1.put("condition",object);
                object1.put("page",1);
                object1.put("pageSize",10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike the three GET requests above, this one is a POST with a JSON body to the
            // voucher list endpoint.
            okHttpUtil.postData(Urls.voucherAll, object1, new ParsedRequestCallBack() {
                @Override
                public void onSuccess(String data) {
                    Json2Data<VoucherVO> j2d = new Json2Data<VoucherVO>(VoucherVO.class);
                    // getPage reads the reply as a paged result of VoucherVO entries.
                    PageResult<VoucherVO> page = j2d.getPage(data);
                    TextView newComerNum = findViewById(R.id.newComerNum);
                    // Shows the page total rather than the number of items on this page, so the
                    // count is not limited to the pageSize of 10. For example, 23 vouchers show
                    // "23".
                    newComerNum.setText(page.getTotal() + "");
                }

                @Override
                public void onError(String message) {

                }

                @Override
                public void onFailure(ANError error) {

                }
            });
    }

    /**
     * Window in milliseconds in which a second back press leaves the screen.
     */
    private static final int TIME_EXIT = 2000;
    /**
     * Time of the last back press that showed the toast. It stays 0 until the first press, so the
     * first press always shows the toast.
     */
    private long mBackPressed;
    /**
     * loadUserInfo also runs here and again in onResume. On first launch, the profile request is
     * therefore sent three times, and the three counts twice, counting the calls in onCreate.
     */
    @Override
    protected void onStart() {
        // The profile is reloaded before super.onStart, and the request is started each time the
        // activity becomes visible again.
        loadUserInfo();
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // A second press before the window ends starts the home screen and returns at once,
        // without calling super. For example, presses at 10000 and 11500 go home because 12000 is
        // greater than 11500, while a second press at 12500 shows the toast again and resets the
        // time.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return;
        }
        Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
        // The timestamp is saved after the toast, so each press outside the window opens a new
        // 2000 ms window.
        mBackPressed = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        // Every return to the foreground reloads the profile and all three counters. This keeps
        // the numbers current after returning from the screens that the entries above open.
        super.onResume();
        loadUserInfo();
        newComerNum();
        collectCount();
        wantCount();
    }
}

/*
 * Shows one post with its author, text, up to nine images and replies, and lets the user reply to
 * it and like it. onCreate reads the post id from the launching intent, then starts four separate
 * flows that share postId and okHttpUtil. initView fetches the post and fills the header, the
 * image grid and the reply list. sendReply posts a reply and, on success, clears itemBeanList and
 * calls initView again. collect sends a like or unlike whenever the heart checkbox changes, and
 * getState asks the server whether the user already likes the post, then sets the box without
 * firing collect's listener. A keyboard listener swaps the bottom bar and pads the content view
 * while the soft keyboard is shown.
 */
package com.mt.mito.activity.denseCircle;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.common.GeoPoint;
import com.obratix.model.dto.PostDTO;
import com.obratix.model.vo.PostSourceVO;
import com.obratix.model.vo.PostVO;
import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.adapter.KeyBoardShowListener;
import com.mt.mito.activity.denseCircle.adapter.PostAdapter;
import com.mt.mito.activity.denseCircle.bean.PostBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.PersonalCenterActivity;
import com.mt.mito.adapter.RoundPicture;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情页面
 */
public class PostDetails extends AppCompatActivity {
    /**
     * okHttp异步请求工具类
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    /**
     * Header back button; its click is routed to onBackPressed, so it behaves like the system back
     * key.
     */
    private ImageButton back;

    /**
     * Created on the first successful load and kept afterwards; later loads only call
     * notifyDataSetChanged on it, so it must keep pointing at itemBeanList.
     */
    private PostAdapter postAdapter;

    /**
     * Looked up again on every load in initView before the adapter is attached or notified.
     */
    private ListView listView;

    /**
     * Reply rows shown by postAdapter. The adapter is built over this same list object, so it has
     * to be cleared in place and never replaced. sendReply clears it before reloading, because
     * initView appends every reply from the response.
     */
    List<PostBean> itemBeanList = new ArrayList<>();

    /**
     * Formats reply times as month-day and hour-minute with no year; the post's own time uses
     * Utils.dateDiff instead.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Corner radius of 18 used by options for the post's grid images; the author avatar loads
     * without it.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(18);
    /**
     * Built once and shared by every grid image load in initView.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * 当前帖子id
     */
    String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below reads from this layout, so it must be set before any view
        // lookup.
        setContentView(R.layout.post_details);
        Utils.toolInit(this);
        // The post id comes from the senderId extra when that extra is present, otherwise from
        // postId. If neither is set, postId stays null and the request URLs built later carry the
        // text null in its place.
        Intent intent = getIntent();
        //获取id
        if (intent.getStringExtra("senderId") != null) {
            postId = intent.getStringExtra("senderId");
        }else {
            postId = intent.getStringExtra("postId");
        }
        back = findViewById(R.id.back);
        // The listener is attached once in onCreate and does not depend on the loaded post.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostDetails.this.onBackPressed();
            }
        });
        // All four setup calls below use postId, so it must be assigned before they run. sendReply,
        // collect and getState only attach listeners or start requests; they do not wait for
        // initView to finish.
        initView();
        sendReply();
        collect();
        getState();

        // Reacts to the soft keyboard. While the keyboard is shown, fragment1, fragment2 and zf
        // are hidden and fs is shown; fs is the view sendReply turns into the send button. When
        // the keyboard hides, the reverse happens and the padding listener is detached.
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            // Holds the listener added when the keyboard opens, so that the same instance can be
            // removed when it closes; a new one is made on each opening.
            private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

            @Override
            public void onVisibilityChanged(boolean visible) {
                View decorView = getWindow().getDecorView();
                View contentView = findViewById(android.R.id.content);
                if (visible){
                    //软键盘弹出
                    layoutListener = getGlobalLayoutListener(decorView,contentView);
                    // While this listener is attached, each layout pass adjusts the content view's
                    // bottom padding to the height covered by the keyboard.
                    decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);  // 监听界面变化
                    findViewById(R.id.fragment1).setVisibility(View.GONE);
                    findViewById(R.id.fragment2).setVisibility(View.GONE);
                    findViewById(R.id.zf).setVisibility(View.GONE);
                    findViewById(R.id.fs).setVisibility(View.VISIBLE);
                }else {
                    //软键盘关闭
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    // Restores the normal bottom bar; fs, the send button, is shown only while the
                    // keyboard is up.
                    findViewById(R.id.fragment1).setVisibility(View.VISIBLE);
                    findViewById(R.id.fragment2).setVisibility(View.VISIBLE);
                    findViewById(R.id.zf).setVisibility(View.VISIBLE);
                    findViewById(R.id.fs).setVisibility(View.GONE);
                }
            }
        },this);
    }

    /**
     * Builds a layout listener that keeps the content view's bottom padding equal to the part of
     * the screen below the visible window frame, so the input row stays above the keyboard.
     * Example: a screen height of 2000 and a frame bottom of 1200 give a difference of 800, so the
     * padding becomes 800; when the frame bottom is back at 2000, the difference is 0 and the
     * padding is reset.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(View decorView, View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // Fills r with the part of the window not covered by system UI such as the
                // keyboard; r.bottom is its lower edge in screen pixels.
                decorView.getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int heightDifference = screenHeight - r.bottom;
                // A nonzero difference is taken to mean the keyboard is open. The padding is
                // rewritten only when it differs, so repeated layout passes do not reapply the
                // same value.
                if (heightDifference != 0) {
                    // 键盘已经弹出
                    if (contentView.getPaddingBottom() != heightDifference) {
                        contentView.setPadding(0, 0, 0, heightDifference);
                    }
                } else {
                    // 键盘已经收起
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }

                }
            }
        };
    }

    /**
     * Fetches the post by id and fills the page. It is called once from onCreate and again after
     * each successful reply, so each step either overwrites view state or appends to itemBeanList
     * from the response. Callers must empty itemBeanList first, as sendReply does, or replies
     * would be listed twice.
     */
    private void initView(){

        okHttpUtil.getData(Urls.postById + "?id=" + postId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                // Json2Data parses the response into a PostVO; a null result leaves the whole page
                // untouched.
                Json2Data<PostVO> j2d = new Json2Data<>(PostVO.class);
                PostVO postVO = j2d.get(data);
                if (postVO != null) {
                    RoundPicture image = findViewById(R.id.image);
                    if (postVO.getUserHeadImg() != null){
                        Glide.with(PostDetails.this).load("http://" + postVO.getUserHeadImg()).into(image);
                    }else {
                        image.setBackgroundResource(R.mipmap.default_tx);
                    }

                    // Tapping the avatar opens the author's personal center with the post's userId
                    // as the userId extra.
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(view.getContext(), PersonalCenterActivity.class);
                            intent.putExtra("userId",postVO.getUserId());
                            view.getContext().startActivity(intent);
                        }
                    });
                    TextView userName = findViewById(R.id.userName);
                    userName.setText(postVO.getUserNickName());
                    TextView time = findViewById(R.id.time);
                    // Shows the post time relative to the current moment, unlike the fixed
                    // month-day format used for replies.
                    String s = Utils.dateDiff(postVO.getPushTime(), new Date());
                    time.setText(s);
                    ImageSwitcher gender = findViewById(R.id.gender);
                    // A gender of 0 shows the nan icon and any other value shows the nv icon; a
                    // null gender leaves the icon unset.
                    if (postVO.getUserGender() != null) {
                        if (postVO.getUserGender() == 0){
                            gender.setBackgroundResource(R.mipmap.nan);
                        }else {
                            gender.setBackgroundResource(R.mipmap.nv);
                        }
                    }
                    TextView brief = findViewById(R.id.brief);
                    brief.setText(postVO.getContent());
                    // dzNum shows the support count. plNum, below, shows the number of replies in
                    // the response and keeps its layout value when the reply list is null.
                    TextView dzNum = findViewById(R.id.dzNum);
                    dzNum.setText(postVO.getSupportNum() + "");
                    if (postVO.getReplyList() != null) {
                        TextView plNum = findViewById(R.id.plNum);
                        plNum.setText(postVO.getReplyList().size() + "");
                    }
                    // The three rows of the nine-slot image grid. Each row holds three slots and
                    // gets a height only when at least one of its slots is used.
                    LinearLayout linear1 = findViewById(R.id.linear1);
                    LinearLayout linear2 = findViewById(R.id.linear2);
                    LinearLayout linear3 = findViewById(R.id.linear3);

                    // The first slot gets a preview listener whatever the list holds, and it opens
                    // source 0 over https. The other slots get one only when the list is long
                    // enough, so a tap on an unused slot does nothing.
                    ImageView img1 = findViewById(R.id.image1);
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ImagePreview opens a full-screen viewer for the single https address
                            // built from the source entry.
                            ImagePreview.getInstance()
                                    .setContext(PostDetails.this)
                                    .setImage("https://" +postVO.getSourceList().get(0).getSourceUrl())
                                    .start();
                        }
                    });
                    ImageView img2 = findViewById(R.id.image2);
                    // Slots 2 to 9 and the grid loading below are handled only when sourceList is
                    // non-null.
                    if (postVO.getSourceList() != null) {
                        // Slot n gets a listener only when the list has more than n-1 items. With
                        // 4 sources, slots 1 to 4 open sources 0 to 3 and slots 5 to 9 stay inert.
                        if (postVO.getSourceList().size() > 1){
                            img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(1).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        ImageView img3 = findViewById(R.id.image3);
                        if (postVO.getSourceList().size() > 2){
                            img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(2).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        ImageView img4 = findViewById(R.id.image4);
                        if (postVO.getSourceList().size() > 3){
                            img4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(3).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        ImageView img5 = findViewById(R.id.image5);
                        if (postVO.getSourceList().size() > 4){
                            img5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(4).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        ImageView img6 = findViewById(R.id.image6);
                        if (postVO.getSourceList().size() > 5){
                            img6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(5).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        ImageView img7 = findViewById(R.id.image7);
                        if (postVO.getSourceList().size() > 6){
                            img7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(6).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        ImageView img8 = findViewById(R.id.image8);
                        if (postVO.getSourceList().size() > 7){
                            img8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(7).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        ImageView img9 = findViewById(R.id.image9);
                        if (postVO.getSourceList().size() > 8){
                            img9.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImagePreview.getInstance()
                                            .setContext(PostDetails.this)
                                            .setImage("https://" +postVO.getSourceList().get(8).getSourceUrl())
                                            .start();
                                }
                            });
                        }

                        // The slots and rows to fill are chosen from the list size alone: 1–3
                        // sources fill row one, 4–6 fill rows one and two, and 7–9 fill all three
                        // rows. For example, 5 sources load into image1 to image5 and give height
                        // to linear1 and linear2. An empty list skips the loop; a list longer than
                        // nine matches no branch, so no image loads and no row gets a height.
                        List<PostSourceVO> sourceList = postVO.getSourceList();
                        for (PostSourceVO vo : sourceList) {
                            if (postVO.getSourceList() != null){
                                if (postVO.getSourceList().size() == 1){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    // LayoutParams height is in pixels, so 200 is not scaled for
                                    // screen density.
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                }else if (postVO.getSourceList().size() == 2){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);

                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                }else if (postVO.getSourceList().size() == 3){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(2).getSourceUrl()).apply(options).into(img3);

                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                }else if (postVO.getSourceList().size() == 4){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(2).getSourceUrl()).apply(options).into(img3);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(3).getSourceUrl()).apply(options).into(img4);

                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                    // Four or more sources reach the second row, so it gets the
                                    // same height as the first.
                                    LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
                                    params_2.height = 200;
                                    linear2.setLayoutParams(params_2);

                                }else if (postVO.getSourceList().size() == 5){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(2).getSourceUrl()).apply(options).into(img3);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(3).getSourceUrl()).apply(options).into(img4);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(4).getSourceUrl()).apply(options).into(img5);

                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                    LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
                                    params_2.height = 200;
                                    linear2.setLayoutParams(params_2);

                                }else if (postVO.getSourceList().size() == 6){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(2).getSourceUrl()).apply(options).into(img3);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(3).getSourceUrl()).apply(options).into(img4);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(4).getSourceUrl()).apply(options).into(img5);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(5).getSourceUrl()).apply(options).into(img6);
                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                    LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
                                    params_2.height = 200;
                                    linear2.setLayoutParams(params_2);

                                }else if (postVO.getSourceList().size() == 7){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(2).getSourceUrl()).apply(options).into(img3);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(3).getSourceUrl()).apply(options).into(img4);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(4).getSourceUrl()).apply(options).into(img5);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(5).getSourceUrl()).apply(options).into(img6);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(6).getSourceUrl()).apply(options).into(img7);

                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                    LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
                                    params_2.height = 200;
                                    linear2.setLayoutParams(params_2);

                                    // Seven or more sources need the third row as well.
                                    LinearLayout.LayoutParams params_3 = (LinearLayout.LayoutParams) linear3.getLayoutParams();
                                    params_3.height = 200;
                                    linear3.setLayoutParams(params_3);


                                }else if (postVO.getSourceList().size() == 8){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(2).getSourceUrl()).apply(options).into(img3);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(3).getSourceUrl()).apply(options).into(img4);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(4).getSourceUrl()).apply(options).into(img5);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(5).getSourceUrl()).apply(options).into(img6);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(6).getSourceUrl()).apply(options).into(img7);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(7).getSourceUrl()).apply(options).into(img8);

                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                    LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
                                    params_2.height = 200;
                                    linear2.setLayoutParams(params_2);

                                    LinearLayout.LayoutParams params_3 = (LinearLayout.LayoutParams) linear3.getLayoutParams();
                                    params_3.height = 200;
                                    linear3.setLayoutParams(params_3);

                                }else if (postVO.getSourceList().size() == 9){
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(0).getSourceUrl()).apply(options).into(img1);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(1).getSourceUrl()).apply(options).into(img2);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(2).getSourceUrl()).apply(options).into(img3);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(3).getSourceUrl()).apply(options).into(img4);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(4).getSourceUrl()).apply(options).into(img5);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(5).getSourceUrl()).apply(options).into(img6);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(6).getSourceUrl()).apply(options).into(img7);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(7).getSourceUrl()).apply(options).into(img8);
                                    Glide.with(PostDetails.this).load("https://" +postVO.getSourceList().get(8).getSourceUrl()).apply(options).into(img9);

                                    LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
                                    params_1.height = 200;
                                    linear1.setLayoutParams(params_1);

                                    LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
                                    params_2.height = 200;
                                    linear2.setLayoutParams(params_2);

                                    LinearLayout.LayoutParams params_3 = (LinearLayout.LayoutParams) linear3.getLayoutParams();
                                    params_3.height = 200;
                                    linear3.setLayoutParams(params_3);

                                }

                            }
                        }


                    }
                    if (postVO.getReplyList() != null) {
                        for (PostVO vo : postVO.getReplyList()) {
                            PostBean bean;
                            bean = new PostBean(vo.getUserId(),vo.getUserHeadImg()==null?null:"http://" + vo.getUserHeadImg(),vo.getUserNickName(), format.format(vo.getPushTime()), vo.getContent());
                            itemBeanList.add(bean);
                        }
                    }
                    listView = findViewById(R.id.listView);
                    // The adapter is created on the first load only. Later loads keep it and
                    // notify it, which works because itemBeanList is the same list it was built
                    // over.
                    if (postAdapter == null) {
                        postAdapter = new PostAdapter(PostDetails.this, itemBeanList);
                        listView.setAdapter(postAdapter);
                    }else {
                        postAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Errors and failures are ignored here, so the page keeps its layout defaults and any
            // earlier content.
            @Override
            public void onError(String data) {

            }

            @Override
            public void onFailure(ANError anError) {

            }
        });


    }

    /**
     * 评论功能
     */
    public void sendReply(){
        // The reply box is looked up once here and read each time fs is clicked.
        EditText content = findViewById(R.id.content);
        findViewById(R.id.fs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The reply is a PostDTO whose parentId is the current post. The user id comes
                    // from the cached token, and the location is the fixed point (1, 1) for every
                    // reply.
                    PostDTO postDTO = PostDTO.builder()
                            .userId(TokenUtils.getCachedToken(PostDetails.this,"userId"))
                            .parentId(postId)
                            .location(new GeoPoint(Double.valueOf(1), Double.valueOf(1)))
                            .content(content.getText().toString())
                            .build();
                    // The DTO is serialized with fastjson and re-parsed into an org.json
                    // JSONObject for postData. A JSONException from that parse is caught below,
                    // and then nothing is sent.
                    okHttpUtil.postData(Urls.postSave, new JSONObject(JSON.toJSONString(postDTO)), new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // On success the input is cleared and the post is reloaded;
                                // itemBeanList is emptied first because initView appends every
                                // reply again.
                                Toast.makeText(PostDetails.this,"发布成功",Toast.LENGTH_SHORT).show();
                                content.setText("");
                                itemBeanList.clear();
                                initView();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(String data) {
                            // Server-side errors are only logged; the typed text stays in the box
                            // so it can be sent again.
                            Log.e("",data);
                        }

                        // Network failures are ignored, and the typed text also stays.
                        @Override
                        public void onFailure(ANError anError) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 点赞状态更改
     */
    public void collect(){
        // Any change of the heart box, whether by tap or by code, fires this listener, which is
        // why getState detaches it before setting the initial state.
        CheckBox cb = findViewById(R.id.collect);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The heart icon switches at once, before the server answers, and is not changed
                // back if the request fails; the responses are only printed.
                if (isChecked){
                    //证明选中，点赞。
                    cb.setBackgroundResource(R.mipmap.xin_red);
                    // Like request: postId and the cached userId go in the query string, and no
                    // body is sent.
                    okHttpUtil.postData(Urls.likes + "?postId=" + postId + "&userId="  + TokenUtils.getCachedToken(PostDetails.this,"userId"), null, new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            System.out.println("点赞");
                        }

                        @Override
                        public void onError(String data) {
                            System.out.println("error");
                        }

                        @Override
                        public void onFailure(ANError anError) {
                            System.out.println("onFailure");
                        }
                    });
                }else {
                    //证明没选中，取消点赞。
                    cb.setBackgroundResource(R.mipmap.xin);
                    // Unlike request, built the same way as the like request but against noLikes.
                    okHttpUtil.postData(Urls.noLikes + "?postId=" + postId + "&userId=" + TokenUtils.getCachedToken(PostDetails.this,"userId"), null, new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            System.out.println("取消点赞");
                        }

                        @Override
                        public void onError(String data) {
                            System.out.println("error");
                        }

                        @Override
                        public void onFailure(ANError anError) {
                            System.out.println("onFailure");
                        }
                    });
                }
            }
        });
    }

    /**
     * 第一次初始化check状态
     */
    public void getState(){
        // The same checkbox that collect listens to.
        CheckBox cb = findViewById(R.id.collect);

        // Asks the server whether the current user already likes this post, using the same query
        // parameters as the like requests.
        okHttpUtil.postData(Urls.queryLikeState + "?postId=" + postId + "&userId=" + TokenUtils.getCachedToken(PostDetails.this, "userId"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                // Only a response body of exactly "true" counts as liked; any other text shows the
                // empty heart. A liked post's box is checked without its listener, so that this
                // sends no like and the first tap unlikes.
                if (data.equals("true")){
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(true);
                    // collect looks the box up again and attaches a new listener, so taps after
                    // this point send like or unlike requests again.
                    collect();
                    cb.setBackgroundResource(R.mipmap.xin_red);
                }else {
                    // Any other response leaves the box unchecked as laid out and shows the empty
                    // heart.
                    cb.setBackgroundResource(R.mipmap.xin);
                }
            }

            // Errors and failures leave the box and its icon as laid out, with collect's listener
            // still attached.
            @Override
            public void onError(String data) {

            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }
}

/*
 * Shows one user's profile screen. The user id comes from the launching intent or, if none is
 * given, from the cached login data, and it drives two separate requests. loadUserInfo is called
 * from onCreate and fills the header views: background, avatar, gender, nickname, play counts, two
 * level badges and two tag badges. loadPosts runs from onStart and from the adapter's refresh
 * hook; it turns the first page of that user's posts into MqEntity rows in the shared list, builds
 * a new MqHorizontalAdapter over it, and sends one extra request per post for its reply count.
 * Every network result is applied inside a callback, so views change only when a response is
 * handled.
 */
package com.mt.mito.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.PostSourceVO;
import com.obratix.model.vo.PostVO;
import com.obratix.model.vo.UserVO;
import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.bean.DenseListBean;
import com.mt.mito.activity.frontPage.adapter.MqEntity;
import com.mt.mito.activity.frontPage.adapter.MqHorizontalAdapter;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.adapter.FullyLinearLayoutManager;
import com.mt.mito.adapter.RoundPicture;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends AppCompatActivity {

    /**
     * Each profile screen keeps its own user, so its onStart reloads stay on that user.
     */
    public String userId = "";

    private ImageSwitcher gender;
    private DelDynamic mPopwindow;
    private ImageButton back;
    /**
     * One client instance serves every request on this screen, including the per-post reply-count
     * calls.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    List<DenseListBean> itemBeanList = new ArrayList<>();
    private MqHorizontalAdapter adapter;
    RecyclerView mRecyclerview;
    /**
     * The pattern gives month-day and 24-hour time with no year, and is used for each post's date
     * text.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * These are the rows the adapter shows. The same list object is handed to every new adapter,
     * so clearing it also empties what the current adapter holds.
     */
    List<MqEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_personal_center);

        Utils.toolInit(this);

        //获取传递的user_id参数 若传递过来为空则为当前用户的userId
        Intent intent = getIntent();
        // A present extra wins even when it is an empty string; only a missing extra falls back to
        // the id stored in the token cache.
        if (intent.getStringExtra("userId") != null) {
            userId = intent.getStringExtra("userId");
        } else {
            userId = TokenUtils.getCachedToken(PersonalCenterActivity.this, "userId");
        }

        // This call must come after userId is set, because the request URL is built from it.
        // Within this class only onCreate calls it, so the header is not refetched when the screen
        // is shown again.
        loadUserInfo();
        // The posts are loaded by onStart, which runs right after onCreate.

        //返回
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Fetches the profile by id and applies it to the header views inside onSuccess. The avatar
     * view is looked up before the request and captured by the callback. Any exception while
     * parsing or filling the views is printed, and views not yet reached keep their layout
     * content; for example, a null user makes the first getter throw.
     */
    public void loadUserInfo() {
        RoundPicture image = findViewById(R.id.image);

        //通过userId获取用户信息
        okHttpUtil.getData(Urls.userById + "?id=" + userId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    Json2Data<UserVO> j2d = new Json2Data<UserVO>(UserVO.class);
                    UserVO user = j2d.get(s);

                    ImageView userBackground = findViewById(R.id.userBackground);
                    if (user.getBackgroundImageUrl()!=null){
                        Glide.with(PersonalCenterActivity.this)
                                .load("https://" + user.getBackgroundImageUrl())
                                .into(userBackground);
                    }

                    //判断用户性别
                    gender = findViewById(R.id.gender);
                    // Only 0 selects the nan image; every other value selects nv.
                    if (user.getGender() == 0) {
                        gender.setBackgroundResource(R.mipmap.nan);
                    } else {
                        gender.setBackgroundResource(R.mipmap.nv);
                    }

                    //用户昵称
                    TextView userName = findViewById(R.id.userName);
                    userName.setText(user.getNickName());

                    //密室模块统计
                    TextView msCount = findViewById(R.id.msCount);
                    // The count is concatenated between the fixed prefix and suffix, so a value of
                    // 12 is shown as 累计玩过12场.
                    msCount.setText("累计玩过" + user.getMtGamesNum() + "场");

                    //剧本杀模块统计
                    TextView jbCount = findViewById(R.id.jbCount);
                    jbCount.setText("累计玩过" + user.getDramaGameNum() + "场");

                    //判断密室模块等级图片
                    ImageView msLevel = findViewById(R.id.msLeveL);
                    // Levels 1 to 7 map to grade1 to grade7; any other value, such as 0 or 9,
                    // falls through to grade8.
                    if (user.getMtLeveL() == 1) {
                        msLevel.setBackgroundResource(R.mipmap.grade1);
                    } else if (user.getMtLeveL() == 2) {
                        msLevel.setBackgroundResource(R.mipmap.grade2);
                    } else if (user.getMtLeveL() == 3) {
                        msLevel.setBackgroundResource(R.mipmap.grade3);
                    } else if (user.getMtLeveL() == 4) {
                        msLevel.setBackgroundResource(R.mipmap.grade4);
                    } else if (user.getMtLeveL() == 5) {
                        msLevel.setBackgroundResource(R.mipmap.grade5);
                    } else if (user.getMtLeveL() == 6) {
                        msLevel.setBackgroundResource(R.mipmap.grade6);
                    } else if (user.getMtLeveL() == 7) {
                        msLevel.setBackgroundResource(R.mipmap.grade7);
                    } else {
                        msLevel.setBackgroundResource(R.mipmap.grade8);
                    }

                    //判断剧本杀等级图片
                    ImageView jbLevel = findViewById(R.id.jbLeveL);
                    // Same mapping as above, applied to getDramaLeveL: 3 gives grade3, and 0 gives
                    // grade8.
                    if (user.getDramaLeveL() == 1) {
                        jbLevel.setBackgroundResource(R.mipmap.grade1);
                    } else if (user.getDramaLeveL() == 2) {
                        jbLevel.setBackgroundResource(R.mipmap.grade2);
                    } else if (user.getDramaLeveL() == 3) {
                        jbLevel.setBackgroundResource(R.mipmap.grade3);
                    } else if (user.getDramaLeveL() == 4) {
                        jbLevel.setBackgroundResource(R.mipmap.grade4);
                    } else if (user.getDramaLeveL() == 5) {
                        jbLevel.setBackgroundResource(R.mipmap.grade5);
                    } else if (user.getDramaLeveL() == 6) {
                        jbLevel.setBackgroundResource(R.mipmap.grade6);
                    } else if (user.getDramaLeveL() == 7) {
                        jbLevel.setBackgroundResource(R.mipmap.grade7);
                    } else {
                        jbLevel.setBackgroundResource(R.mipmap.grade8);
                    }

                    //用户头像载入
                    if (user.getHeadImgUrl() == null) {
                        Glide.with(PersonalCenterActivity.this).load(R.mipmap.default_tx).into(image);
                    } else {
                        Glide.with(PersonalCenterActivity.this).load("http://" + user.getHeadImgUrl()).into(image);
                    }

                    //载入用户标签
                    ImageSwitcher label1 = findViewById(R.id.label1);
                    // Both badges change only when getAdeptType is non-null; otherwise they keep
                    // their layout backgrounds.
                    ImageSwitcher label2 = findViewById(R.id.label2);
                    // 判断用户有无标签
                    if (user.getAdeptType() != null) {
                        //判断用户标签1
                        String label1Txt = user.getAdeptType().substring(user.getAdeptType().indexOf(",") + 1);
                        // The tag string is split at its first comma: label1Txt is the text after
                        // it and label2Txt the text before it. For "X,Y", indexOf gives 1, so
                        // label1Txt is "Y" and label2Txt is "X". With no comma, indexOf is -1, so
                        // label1Txt is the whole string and Math.max clamps the end to 0, making
                        // label2Txt empty. For "X,Y,Z", label1Txt is "Y,Z".
                        String label2Txt = user.getAdeptType().substring(0, Math.max(0, user.getAdeptType().indexOf(",")));
                        // A badge changes only on an exact match with one of the twelve known
                        // tags. Unmatched or empty text, such as the empty label2Txt of a string
                        // with no comma, leaves that badge as it was.
                        if (label1Txt.equals("伪装大师")) {
                            label1.setBackgroundResource(R.mipmap.wzds);
                        } else if (label1Txt.equals("无情推土机")) {
                            label1.setBackgroundResource(R.mipmap.wqttj);
                        } else if (label1Txt.equals("读本小白")) {
                            label1.setBackgroundResource(R.mipmap.ddxb);
                        } else if (label1Txt.equals("修仙者")) {
                            label1.setBackgroundResource(R.mipmap.xxz);
                        } else if (label1Txt.equals("揭秘大师")) {
                            label1.setBackgroundResource(R.mipmap.jmds);
                        } else if (label1Txt.equals("气氛尖椒鸡")) {
                            label1.setBackgroundResource(R.mipmap.qfjjj);
                        } else if (label1Txt.equals("走喂奶妈")) {
                            label1.setBackgroundResource(R.mipmap.zwnm);
                        } else if (label1Txt.equals("秘制菠萝头")) {
                            label1.setBackgroundResource(R.mipmap.mzlbt);
                        } else if (label1Txt.equals("好事村民")) {
                            label1.setBackgroundResource(R.mipmap.hscm);
                        } else if (label1Txt.equals("铁坦无畏")) {
                            label1.setBackgroundResource(R.mipmap.tdww);
                        } else if (label1Txt.equals("戏精")) {
                            label1.setBackgroundResource(R.mipmap.xj);
                        } else if (label1Txt.equals("游荡NPC")) {
                            label1.setBackgroundResource(R.mipmap.ytnpc);
                        }

                        //判断用户标签2
                        if (label2Txt.equals("伪装大师")) {
                            label2.setBackgroundResource(R.mipmap.wzds);
                        } else if (label2Txt.equals("无情推土机")) {
                            label2.setBackgroundResource(R.mipmap.wqttj);
                        } else if (label2Txt.equals("读本小白")) {
                            label2.setBackgroundResource(R.mipmap.ddxb);
                        } else if (label2Txt.equals("修仙者")) {
                            label2.setBackgroundResource(R.mipmap.xxz);
                        } else if (label2Txt.equals("揭秘大师")) {
                            label2.setBackgroundResource(R.mipmap.jmds);
                        } else if (label2Txt.equals("气氛尖椒鸡")) {
                            label2.setBackgroundResource(R.mipmap.qfjjj);
                        } else if (label2Txt.equals("走喂奶妈")) {
                            label2.setBackgroundResource(R.mipmap.zwnm);
                        } else if (label2Txt.equals("秘制菠萝头")) {
                            label2.setBackgroundResource(R.mipmap.mzlbt);
                        } else if (label2Txt.equals("好事村民")) {
                            label2.setBackgroundResource(R.mipmap.hscm);
                        } else if (label2Txt.equals("铁坦无畏")) {
                            label2.setBackgroundResource(R.mipmap.tdww);
                        } else if (label2Txt.equals("戏精")) {
                            label2.setBackgroundResource(R.mipmap.xj);
                        } else if (label2Txt.equals("游荡NPC")) {
                            label2.setBackgroundResource(R.mipmap.ytnpc);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // Server-reported errors are only logged under an empty tag; nothing is shown to
                // the user.
                Log.e("", s);
            }

            // Transport failures are ignored, so the header keeps its layout defaults.
            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    /**
     * Posts the page query for this screen's user. On success it appends one MqEntity per returned
     * post to list, then replaces the adapter. Callers must clear list first, as onStart and the
     * refresh hook do; otherwise rows from the earlier load stay in front of the new ones.
     */
    private void loadPosts() {
        JSONObject location = new JSONObject();
        JSONObject condition = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            // The location fields are the constant string "1", so userId is the only per-call
            // value in the condition.
            location.put("lat", "1");
            location.put("lon", "1");

            condition.put("location", location);
            condition.put("userId", userId);

            body.put("condition", condition);
            // Only page 1 is requested, with a page size of 10, and no later page is ever fetched;
            // a user with more posts sees just what the server returns for page 1.
            body.put("page", 1);
            body.put("pageSize", 10);

        } catch (JSONException e) {
            // If building the body fails, the error is printed and the request is still sent with
            // whatever fields were already put.
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.postPage, body, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    Json2Data<PostVO> j2d = new Json2Data<PostVO>(PostVO.class);
                    // A null or empty response builds nothing: no rows are added and the current
                    // adapter, if any, is kept.
                    if (s != null && s.length() != 0) {
                        PageResult<PostVO> page = j2d.getPage(s);
                        List<PostVO> listPost = page.getList();
                        for (PostVO postVO : listPost) {
                            MqEntity entity = new MqEntity();
                            entity.postId = postVO.getId();
                            entity.name = postVO.getUserNickName();
                            entity.date = format.format(postVO.getPushTime());
                            entity.content = postVO.getContent();
                            entity.image = "http://" + postVO.getUserHeadImg();
                            entity.dzNum = postVO.getSupportNum() + "";
                            entity.userId = postVO.getUserId();
                            // A null gender stays null rather than becoming the text "null";
                            // otherwise a value such as 1 becomes "1".
                            entity.gender = postVO.getUserGender() == null ? null : postVO.getUserGender() + "";

                            List<PostSourceVO> listVO = postVO.getSourceList();

                            if (listVO != null) {
                                // Up to three preview images are filled in from the first sources;
                                // any extra sources only appear in innerEntities below. count tells
                                // the adapter how many of them to show.
                                entity.count = Math.min(listVO.size(), 3) + "";
                                // For five sources, count is "3" and image1 to image3 take sources
                                // 0 to 2. An empty list gives count "0" and sets no image, while a
                                // null list leaves count and the images unset.
                                if (listVO.size() == 1) {
                                    entity.image1 = "http://" + listVO.get(0).getSourceUrl();
                                } else if (listVO.size() == 2) {
                                    entity.image1 = "http://" + listVO.get(0).getSourceUrl();
                                    entity.image2 = "http://" + listVO.get(1).getSourceUrl();
                                } else if (listVO.size() >= 3) {
                                    entity.image1 = "http://" + listVO.get(0).getSourceUrl();
                                    entity.image2 = "http://" + listVO.get(1).getSourceUrl();
                                    entity.image3 = "http://" + listVO.get(2).getSourceUrl();
                                }
                            }

                            // A separate request per post fetches the reply count. It finishes
                            // after the entity has been added and the adapter built, so plNum
                            // stays unset until then, and the adapter is notified when it comes.
                            okHttpUtil.getData(Urls.postById + "?id=" + postVO.getId(), null, new ParsedRequestCallBack() {
                                @Override
                                public void onSuccess(String s) {
                                    // The reply count is the length of the post's reply list, and
                                    // a missing list counts as 0. A null parse result changes
                                    // nothing and skips the notify.
                                    Json2Data<PostVO> json2Data = new Json2Data<>(PostVO.class);
                                    PostVO data = json2Data.get(s);
                                    if (data != null) {
                                        if (data.getReplyList() != null) {
                                            entity.plNum = data.getReplyList().size() + "";
                                        } else {
                                            entity.plNum = "0";
                                        }
                                        // This notifies whichever adapter the field holds when the
                                        // response arrives, which is the newest one if the posts
                                        // were reloaded in the meantime.
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                // On an error or failure, plNum stays unset for that row.
                                @Override
                                public void onError(String s) {

                                }

                                @Override
                                public void onFailure(ANError anError) {

                                }
                            });

                            // innerEntities takes every source URL, not only the three preview
                            // slots, so a post with five sources gets five inner entries.
                            List<MqEntity.InnerEntity> list1 = new ArrayList<MqEntity.InnerEntity>();
                            if (postVO.getSourceList() != null) {
                                for (PostSourceVO vo : postVO.getSourceList()) {
                                    String url = "http://" + vo.getSourceUrl();
                                    list1.add(new MqEntity.InnerEntity(url));
                                }
                            }
                            entity.innerEntities = list1;
                            // Rows are appended in the order the page lists them.
                            list.add(entity);
                        }

                        //创建自定义列表适配器
                        mRecyclerview = findViewById(R.id.recyclerview);
                        // A new adapter is created over the same list on every successful load and
                        // replaces the previous one on the RecyclerView.
                        adapter = new MqHorizontalAdapter(list);
                        // A like or a delete reloads the posts as onStart does.
                        adapter.setRefresh(new Runnable() {
                            @Override
                            public void run() {
                                list.clear();
                                loadPosts();
                            }
                        });
                        mRecyclerview.setAdapter(adapter);
                        //设置列表布局
                        mRecyclerview.setLayoutManager(new LinearLayoutManager(PersonalCenterActivity.this));
                        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(PersonalCenterActivity.this);
                        // This second call replaces the LinearLayoutManager set just above, so
                        // FullyLinearLayoutManager is the one in effect.
                        mRecyclerview.setLayoutManager(linearLayoutManager);
                    }
                } catch (Exception e) {
                    // Any exception while mapping posts, such as one from a null page, is printed.
                    // Rows added before it stay in list, but no adapter is built for them in that
                    // call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // Errors are only logged, and failures below are ignored, so the list stays as the
                // caller cleared it.
                Log.e("", s);
            }

            @Override
            public void onFailure(ANError anError) {

            }
        });
    }

    //实时刷新数据
    @Override
    protected void onStart() {
        // The list is cleared before reloading so returning to this screen does not append
        // duplicate posts. The clear must come before loadPosts queues its request.
        list.clear();
        loadPosts();
        super.onStart();
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(PersonalCenterActivity.this, 1f);

            switch (v.getId()) {
                //微信好友
                case R.id.weixinghaoyou:
                    Toast.makeText(PersonalCenterActivity.this,"微信好友",Toast.LENGTH_SHORT).show();
                    break;
                //QQ好友
                case R.id.qqhaoyou:
                    Toast.makeText(PersonalCenterActivity.this,"QQ好友",Toast.LENGTH_SHORT).show();
                    break;
                //朋友圈
                case R.id.pengyouquan:
                    Toast.makeText(PersonalCenterActivity.this,"朋友圈",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}

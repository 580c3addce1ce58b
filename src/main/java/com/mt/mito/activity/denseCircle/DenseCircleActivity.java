/*
 * Shows the circle feed in a RecyclerView backed by one list of MqEntity rows. refreshCircleList
 * fetches the first page of posts and clears and refills that list. It runs on every onResume and
 * whenever the adapter asks for a refresh. toEntity turns each PostVO into a row. When a post
 * comes without replies, loadReplyCount fetches that post on its own and fills in the comment
 * count once it answers. The Release button opens the editor, and the next resume reloads the
 * feed.
 */
package com.mt.mito.activity.denseCircle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.PostSourceVO;
import com.obratix.model.vo.PostVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.MqEntity;
import com.mt.mito.activity.frontPage.adapter.MqHorizontalAdapter;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密圈: the feed of the circle's posts, newest page first, with a button to write a new post.
 */
public class DenseCircleActivity extends AppCompatActivity {
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * The feed's rows. refreshCircleList clears and refills this same list object and then
     * notifies the adapter; it never assigns a new list.
     */
    private List<MqEntity> list = new ArrayList<>();
    private MqHorizontalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dense_circle);
        Utils.toolInit(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before setRefresh and before any response arrives, because the
        // callbacks call adapter.notifyDataSetChanged.
        adapter = new MqHorizontalAdapter(list);
        // The rows reload the feed through this activity after a like or a delete.
        adapter.setRefresh(new Runnable() {
            @Override
            public void run() {
                refreshCircleList();
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DenseCircleActivity.this, Release.class));
            }
        });
    }

    /**
     * Reloading on every resume also shows a post just published in Release.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCircleList();
    }

    /**
     * Loads the first page of posts, {"condition":{"location":{"lat":"1","lon":"1"}},"page":1,
     * "pageSize":20}, and replaces the feed with it.
     */
    public void refreshCircleList() {
        JSONObject location = new JSONObject();
        JSONObject condition = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            location.put("lat", "1");
            location.put("lon", "1");
            condition.put("location", location);
            body.put("condition", condition);
            body.put("page", 1);
            body.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the same every time: page 1 of 20, with lat and lon both sent as the string
        // "1".
        okHttpUtil.postData(Urls.postPage, body, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                PageResult<PostVO> page = new Json2Data<PostVO>(PostVO.class).getPage(s);
                // Clearing before adding makes each response replace the feed rather than append
                // to it, so repeated resumes do not duplicate rows.
                list.clear();
                for (PostVO postVO : page.getList()) {
                    list.add(toEntity(postVO));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String s) {
                // On an error or a failure the list is left as it was, so the feed keeps its
                // previous rows.
                Log.e("", s);
            }

            @Override
            public void onFailure(ANError anError) {
            }
        });
    }

    private MqEntity toEntity(PostVO postVO) {
        MqEntity entity = new MqEntity();
        entity.postId = postVO.getId();
        entity.userId = postVO.getUserId();
        entity.name = postVO.getUserNickName();
        entity.image = postVO.getUserHeadImg() == null ? null : "http://" + postVO.getUserHeadImg();
        entity.gender = postVO.getUserGender() == null ? null : postVO.getUserGender() + "";
        // The post time is turned into a text relative to the moment this row is built, not the
        // moment it is shown.
        entity.date = Utils.dateDiff(postVO.getPushTime(), new Date());
        entity.content = postVO.getContent() == null ? "" : postVO.getContent();
        entity.dzNum = postVO.getSupportNum() + "";
        List<MqEntity.InnerEntity> inner = new ArrayList<>();
        List<PostSourceVO> sources = postVO.getSourceList();
        if (sources != null) {
            for (PostSourceVO vo : sources) {
                inner.add(new MqEntity.InnerEntity("http://" + vo.getSourceUrl()));
            }
        }
        entity.innerEntities = inner;
        // The row shows up to three images; count says how many of image1..image3 are set.
        entity.count = Math.min(inner.size(), 3) + "";
        // A post with five sources gets count "3" and image1 to image3 set. One with two sources
        // gets count "2" and image3 null.
        entity.image1 = inner.size() > 0 ? inner.get(0).innerImageId : null;
        entity.image2 = inner.size() > 1 ? inner.get(1).innerImageId : null;
        entity.image3 = inner.size() > 2 ? inner.get(2).innerImageId : null;
        // A reply list that is present but empty gives "0" directly. Only a null list costs an
        // extra request.
        if (postVO.getReplyList() != null) {
            entity.plNum = postVO.getReplyList().size() + "";
        } else {
            loadReplyCount(entity);
        }
        return entity;
    }

    /**
     * A page may come without replies; the post itself then gives the comment count.
     */
    private void loadReplyCount(final MqEntity entity) {
        // Set to "0" first so the row shows a count before the lookup answers, and keeps showing
        // "0" if the lookup fails.
        entity.plNum = "0";
        // One extra request per post without replies, so a page of 20 can start up to 20 of these.
        // The count is written into the entity that is already held by the list.
        okHttpUtil.getData(Urls.postById + "?id=" + entity.postId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                PostVO post = new Json2Data<PostVO>(PostVO.class).get(s);
                if (post != null && post.getReplyList() != null) {
                    entity.plNum = post.getReplyList().size() + "";
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFailure(ANError anError) {
            }
        });
    }
}

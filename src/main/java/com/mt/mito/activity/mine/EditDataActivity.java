/*
 * Profile-editing hub. onCreate wires the back button and two rows that start the nickname and
 * introduction editors. Every onResume fetches the current user by the cached userId and writes
 * the nickname into its TextView. The fetch returns asynchronously, so the text keeps its previous
 * value until the response arrives.
 */
package com.mt.mito.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.vo.UserVO;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

/**
 * 编辑资料: shows the current nickname and opens UpdateNameActivity and UpdateIntroduceActivity.
 */
public class EditDataActivity extends AppCompatActivity {
    /**
     * One HTTP helper for the screen, reused by every onResume fetch.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_data);
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //修改昵称
        findViewById(R.id.toName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditDataActivity.this, UpdateNameActivity.class));
            }
        });
        //修改简介
        findViewById(R.id.toIntroduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditDataActivity.this, UpdateIntroduceActivity.class));
            }
        });
    }

    /**
     * Reloads the nickname each time, so a name saved in UpdateNameActivity shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The cached user id goes into the query string, and a new request is sent on every return
        // to this screen.
        okHttpUtil.getData(Urls.userById + "?id=" + TokenUtils.getCachedToken(this, "userId"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                // Json2Data turns the response body into a UserVO. If it yields null, the nickname
                // view is left untouched.
                UserVO user = new Json2Data<UserVO>(UserVO.class).get(data);
                if (user != null) {
                    ((TextView) findViewById(R.id.nickName)).setText(user.getNickName());
                }
            }

            // Server errors and network failures are both ignored, so the screen keeps showing the
            // last nickname it had.
            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(ANError error) {
            }
        });
    }
}

/*
 * Lets the logged-in user replace their profile introduction. Tapping the wc view checks that the
 * brief field is not empty, posts the cached user id and the text to Urls.saveUser, and returns to
 * the previous screen once the server reports success. Server errors and transport failures are
 * ignored, which leaves the user on this screen with no message.
 */
package com.mt.mito.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateIntroduceActivity extends AppCompatActivity {

    private ImageButton back;
    private TextView wc;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private EditText brief;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_introduce);

        Utils.toolInit(this);

        // save only wires up the click listener, so it must follow setContentView for its view
        // lookups to find the views.
        save();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击时返回到上一界面
                onBackPressed();
            }
        });
    }

    //保存编辑的简介内容
    public void save(){
        wc = findViewById(R.id.wc);

        brief = findViewById(R.id.brief);

        wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only zero length is rejected; text made only of spaces, such as two blanks,
                // passes and is saved.
                if(brief.getText().length()==0){
                    Toast.makeText(UpdateIntroduceActivity.this,"请输入内容",Toast.LENGTH_SHORT).show();
                }else {
                    JSONObject map = new JSONObject();
                    try {
                        // The id comes from the token cache, so this screen can only edit the
                        // logged-in user.
                        map.put("id", TokenUtils.getCachedToken(UpdateIntroduceActivity.this,"userId")); //登录用户的ID
                        map.put("brief",brief.getText());
                    } catch (JSONException e) {
                        // If building the body fails, the error is printed and the request is
                        // still sent with the fields put so far.
                        e.printStackTrace();
                    }
                    okHttpUtil.postData(Urls.saveUser, map, new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // Leaving the screen is the only success handling; nothing passes the
                            // saved text back to the previous screen.
                            onBackPressed();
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
        });

    }
}

/*
 * Lets the logged-in user change their nickname. The save view reads the userName field on each
 * tap, rejects empty text with a toast, posts the cached user id and the text as nickName to
 * Urls.saveUser, and goes back once the request succeeds. Errors and transport failures are
 * ignored, so the screen stays open with no feedback.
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

public class UpdateNameActivity extends AppCompatActivity {

    private ImageButton back;
    private TextView save;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_name);

        Utils.toolInit(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击时返回到上一界面
                onBackPressed();
            }
        });

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is looked up again on every tap and stored in editText.
                editText = findViewById(R.id.userName);
                // Only empty input is refused; a name made only of spaces is accepted and sent.
                if(editText.getText().length()==0){
                    Toast.makeText(UpdateNameActivity.this,"名字不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    JSONObject map = new JSONObject();
                    try {
                        // The id comes from the token cache, so only the logged-in user's name is
                        // changed here.
                        map.put("id", TokenUtils.getCachedToken(UpdateNameActivity.this,"userId")); //登录用户的ID
                        map.put("nickName",editText.getText());
                    } catch (JSONException e) {
                        // If building the body fails, the request is still sent with the fields
                        // added so far.
                        e.printStackTrace();
                    }
                    okHttpUtil.postData(Urls.saveUser, map, new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // Leaving the screen is the only success handling; the new name is not
                            // passed back to the previous screen.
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

package com.mt.mito.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.utils.Utils;

/**
 * 客服中心: the customer-service page. FrontPageActivity opens it with "type" "1"; it shows the
 * same page for any type.
 */
public class Kfzx extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No extras are read, so the "type" a caller passes changes nothing.
        setContentView(R.layout.activity_kfzx);
        Utils.toolInit(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

package com.mt.mito.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.utils.Utils;

/**
 * Screens set their layout in onActivityCreate, then find their views in initView and bind data
 * and listeners in initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only once onActivityCreate sets the layout, so initView must come after it.
        onActivityCreate(savedInstanceState);
        Utils.toolInit(this);
        initView();
        initData();
    }

    protected abstract void onActivityCreate(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();
}

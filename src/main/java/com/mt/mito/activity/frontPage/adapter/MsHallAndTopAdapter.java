package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;

import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.JbHallBean;

import java.util.List;

/**
 * Escape-room hall rows: the drama hall's rows with a square picture.
 * Item clicks are left to the ListView.
 */
public class MsHallAndTopAdapter extends JbHallAdapter {

    public MsHallAndTopAdapter(Context context, List<JbHallBean> list) {
        // item_ms_hall_and_top must hold all ten ids that JbHallAdapter binds.
        super(context, list, R.layout.item_ms_hall_and_top);
    }
}

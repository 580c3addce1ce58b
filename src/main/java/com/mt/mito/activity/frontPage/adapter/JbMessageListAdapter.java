package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;

import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.MessageListBean;

import java.util.List;

/**
 * Store rows for picking the shop of a drama booking: the store list's rows with a smaller picture.
 * Item clicks are left to the ListView.
 */
public class JbMessageListAdapter extends MessageListAdapter {

    public JbMessageListAdapter(Context context, List<MessageListBean> list) {
        // item_jb_message_list must hold image, title, score, price and adress like the parent's
        // layout.
        super(context, list, R.layout.item_jb_message_list);
    }
}

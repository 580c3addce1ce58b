/*
 * Binds a vertical list of stores. Each row shows its title and a fresh horizontal RecyclerView
 * that holds that store's images through InnerAdapter. Tapping the row opens a details screen
 * chosen by the store's type.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.MerchantDetailsActivity;
import com.mt.mito.activity.frontPage.MsMerchantDetailsActivity;

import java.util.List;

/**
 * Binds one store per row: its title and a horizontal strip of its images.
 */
public class HorizontalAdapter extends BaseQuickAdapter<Entity, BaseViewHolder> {
    public static final String TAG = HorizontalAdapter.class.getSimpleName();

    public HorizontalAdapter(List<Entity> data) {
        super(R.layout.item_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity item) {
        helper.setText(R.id.title, item.title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The layout manager and inner adapter are created again on every bind, so a recycled row
        // never shows the previous store's images.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.getConvertView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new InnerAdapter(item.innerEntities));
        // The listener is replaced on every bind and captures this row's item, so a tap always
        // uses the current store.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens MsMerchantDetailsActivity and any other type opens
                // MerchantDetailsActivity. Both receive the store id as the "id" extra.
                Intent intent = new Intent(v.getContext(), item.type == 1 ? MsMerchantDetailsActivity.class : MerchantDetailsActivity.class);
                intent.putExtra("id", item.id);
                v.getContext().startActivity(intent);
            }
        });
    }

    private class InnerAdapter extends BaseQuickAdapter<Entity.InnerEntity, BaseViewHolder> {

        public InnerAdapter(List<Entity.InnerEntity> datas) {
            super(R.layout.item_horizontal_inner, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entity.InnerEntity item) {
            // Each image loads through Glide, which shows default_img until the picture is ready.
            Glide.with(helper.getConvertView().getContext()).load(item.innerImageId).placeholder(R.mipmap.default_img).into((ImageView) helper.getView(R.id.iv));
        }
    }
}

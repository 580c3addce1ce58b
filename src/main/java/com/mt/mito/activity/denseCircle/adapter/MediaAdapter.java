/*
 * Backs a grid in which position i below data.size() shows picked media i, loaded by Glide from
 * its local path. While fewer than MAX items are picked, one extra position at the end is an add
 * tile that calls onAddMediaListener. Item taps go to onItemClickListener when one is set. Each
 * bind sets the visibility of both views, because a recycled holder may last have served the other
 * kind of cell.
 */
package com.mt.mito.activity.denseCircle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.mt.mito.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked media, followed by an add tile while fewer than 9 are picked.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /**
     * Matches the 9-item limit that PictureDemoActivity gives the picker. Once data holds 9 items,
     * the add tile disappears.
     */
    private static final int MAX = 9;
    private List<MediaEntity> data = new ArrayList<>();
    private OnAddMediaListener onAddMediaListener;
    private OnItemClickListener onItemClickListener;

    public interface OnAddMediaListener {
        void onAddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public MediaAdapter(OnAddMediaListener onAddMediaListener) {
        this.onAddMediaListener = onAddMediaListener;
    }

    /**
     * Returns the list this adapter holds, not a copy.
     */
    public List<MediaEntity> getData() {
        return data;
    }

    /**
     * null empties the grid.
     */
    public void setData(List<MediaEntity> list) {
        data = list == null ? new ArrayList<MediaEntity>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 3 picked this returns 4, so position 3 is the add tile. With 9 picked it returns 9
        // and no add tile is shown.
        return data.size() < MAX ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The only position equal to data.size() is the add tile, which exists only while
        // getItemCount added one.
        if (position == data.size()) {
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check here, so the constructor's listener must be non-null
                    // for a tap on the add tile.
                    onAddMediaListener.onAddMedia();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        Glide.with(holder.itemView.getContext()).load(data.get(position).getLocalPath()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than taken from the bind, so it
                    // stays correct if items shift after binding.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_image);
            add = itemView.findViewById(R.id.media_add);
        }
    }
}

package com.mt.mito.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @className: FullyLinearLayoutManager
 * @description: A LinearLayoutManager that measures every item, so a RecyclerView inside a
 * ScrollView is as tall (or, horizontal, as wide) as all its rows and the ScrollView scrolls them.
 * A plain ScrollView hands its child the remaining screen height, and the auto-measuring
 * LinearLayoutManager then lays out only the rows that fit in it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure would skip onMeasure below.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int paddingW = getPaddingLeft() + getPaddingRight();
        int paddingH = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        // Every item is created, bound and measured here, so the cost grows with the item count.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Padding plus margins is space the child can't use; p.width and p.height choose
            // exact, wrap or match.
            child.measure(ViewGroup.getChildMeasureSpec(widthSpec, paddingW + p.leftMargin + p.rightMargin, p.width),
                    ViewGroup.getChildMeasureSpec(heightSpec, paddingH + p.topMargin + p.bottomMargin, p.height));
            int w = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            int h = child.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            // Vertical: width is the widest row and height is the sum. Two rows 40 and 60 tall
            // with 4 top and 4 bottom margins give 48 + 68 = 116, plus padding.
            if (getOrientation() == VERTICAL) {
                width = Math.max(width, w);
                height += h;
            } else {
                width += w;
                height = Math.max(height, h);
            }
            // The view goes back to the pool so that layout can reuse it.
            recycler.recycleView(child);
        }
        // Inside a ScrollView the height spec is UNSPECIFIED, so the summed height is used.
        // EXACTLY returns the spec size, and AT_MOST caps the sum at it.
        setMeasuredDimension(chooseSize(widthSpec, width + paddingW, getMinimumWidth()),
                chooseSize(heightSpec, height + paddingH, getMinimumHeight()));
    }
}

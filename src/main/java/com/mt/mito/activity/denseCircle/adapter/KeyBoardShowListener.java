package com.mt.mito.activity.denseCircle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, judged by how much of the window it covers.
 */
public class KeyBoardShowListener {
    private Context context;

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public KeyBoardShowListener(Context context) {
        this.context = context;
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View root = activity.findViewById(android.R.id.content);
        // Each call adds another listener and none is removed, so calling this twice reports every
        // change twice.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // shown starts false, so a keyboard that is already open at the first layout is
            // reported once as visible.
            private boolean shown;
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                // A keyboard covers well over a sixth of the screen; bars alone do not.
                boolean visible = screenHeight - rect.bottom > screenHeight / 6;
                // Only changes are passed on, not every layout pass.
                if (visible != shown) {
                    shown = visible;
                    listener.onVisibilityChanged(visible);
                }
            }
        });
    }
}

/*
 * Static helpers shared by screens. toolInit styles the status bar during each activity's setup.
 * setListViewHeight sizes a ListView nested in a scrolling parent to fit every row. dateDiff
 * formats a timestamp relative to a given moment. None of them keep state between calls.
 */
package com.mt.mito.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * White status bar with dark icons; works before or after setContentView.
     */
    public static void toolInit(Activity activity) {
        Window window = activity.getWindow();
        // This flag lets the window paint the status bar background, which setStatusBarColor needs
        // before it has any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The dark-icon flag is only set from API 23; older versions never receive it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Makes a ListView inside a ScrollView as tall as all its rows, so it shows every row.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured at most as wide as the list, or as the screen if the list has not been
        // laid out yet and has width 0.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh view for each position, not recycled, so each measured height belongs to
            // that position's own content.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100px, a 2px divider and 10px padding top and bottom give 300 + 4 +
        // 20 = 324px. An empty adapter leaves only the padding.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * How long ago time was, seen from now: 刚刚, N分钟前, N小时前, N天前, or the date after a month.
     */
    public static String dateDiff(Date time, Date now) {
        if (time == null) {
            return "";
        }
        // Integer division floors the minutes, so 119 seconds counts as 1 minute. A time after now
        // gives a negative count and returns 刚刚.
        long minutes = (now.getTime() - time.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Example: 150 minutes gives 2小时前, and 2880 minutes (two days) gives 2天前.
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // From 43200 minutes (30 days) on, the absolute date is shown.
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }
}

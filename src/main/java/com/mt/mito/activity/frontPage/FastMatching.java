/*
 * A full-width popup sized to its content that shows two images drawn through
 * CircleImageViewDrawable and a cancel text, and dims the host activity while it exists. The
 * constructor inflates and configures the view. It sets the host window's alpha to 0.5 right away,
 * before the popup is shown. Tapping cancel, or any other dismissal, runs the dismiss listener,
 * which sets the alpha back to 1.
 */
package com.mt.mito.activity.frontPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mt.mito.R;

/**
 * popupwindow封装
 */
public class FastMatching extends PopupWindow {

    private View mView;
    private ImageView mImageView,mImageView1;

    public FastMatching(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        initView(context,itemsOnClick);
    }


    private void initView(final Activity context, View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout parameters, which is why the width
        // and height are set explicitly below.
        mView = inflater.inflate(R.layout.fastmatching, null);
        TextView cancelTv = mView.findViewById(R.id.cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backgroundAlpha(context,1f);
            }
        });
        mImageView = mView.findViewById(R.id.img);
        mImageView1 = mView.findViewById(R.id.img1);
        Bitmap bitmap = BitmapFactory.decodeResource(mView.getResources(), R.drawable.tx3);
        Drawable drawable = new CircleImageViewDrawable(bitmap);
        mImageView.setImageDrawable(drawable);
        Bitmap bitmap1 = BitmapFactory.decodeResource(mView.getResources(), R.drawable.tx2);
        Drawable drawable1 = new CircleImageViewDrawable(bitmap1);
        mImageView1.setImageDrawable(drawable1);

        // 导入布局
        setContentView(mView);
        // 设置宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置可点击
        setFocusable(true);
        setTouchable(true);
        // A fully transparent background is set; older PopupWindow implementations only dismiss a
        // focusable popup on an outside touch or the back key when a background drawable is
        // present.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置窗口背景颜色
        setBackgroundDrawable(dw);
        // The host is dimmed as soon as the popup is constructed, not when it is shown; only a
        // dismissal or a later backgroundAlpha call undoes it.
        backgroundAlpha(context, 0.5f);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);

            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the activity's whole window and re-applies the attributes;
        // FLAG_DIM_BEHIND is added on every call and this method never clears it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

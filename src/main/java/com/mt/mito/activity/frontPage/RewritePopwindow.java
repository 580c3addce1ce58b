/*
 * A PopupWindow with three share rows, a cancel text and four round avatar images, shown at full
 * width over its host activity. The constructor inflates the layout, routes all three share rows
 * to the caller's listener, and dims the host window to half opacity straight away, before the
 * caller shows the popup. Any dismissal runs the dismiss listener, which sets the host's window
 * alpha back to 1; cancel also does this directly. backgroundAlpha is public so callers can
 * restore the host window themselves.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mt.mito.R;

public class RewritePopwindow extends PopupWindow {
    private View mView;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ImageView mImageView3;
    private ImageView mImageView4;

    /**
     * An Activity is needed rather than any Context because backgroundAlpha changes that
     * activity's window.
     */
    public RewritePopwindow(Activity context,View.OnClickListener itemsOnClick) {

        super(context);
        initView(context, itemsOnClick);
    }


    private void initView(Activity context, View.OnClickListener itemsOnClick) {
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindows, null);
        //微信好友
        LinearLayout weChatFriend =  mView.findViewById(R.id.weixinghaoyou);
        //朋友圈
        LinearLayout moments =mView.findViewById( R.id.pengyouquan);
        //QQ好友
        LinearLayout qqFriend  =mView.findViewById( R.id.qqhaoyou);

        TextView cancelTv = mView.findViewById(R.id.share_cancle);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backgroundAlpha(context,1f);
            }
        });

        // The three rows share one listener, so the caller must tell them apart by view ID.
        weChatFriend.setOnClickListener(itemsOnClick);
        moments.setOnClickListener(itemsOnClick);
        qqFriend.setOnClickListener(itemsOnClick);

        mImageView1=mView.findViewById(R.id.tx1);
        mImageView2=mView.findViewById(R.id.tx2);
        mImageView3=mView.findViewById(R.id.tx3);
        mImageView4=mView.findViewById(R.id.tx4);

        // Only two drawables are used, tx3 and tx2, alternating across the four images; each
        // bitmap is decoded separately.
        Bitmap bitmap1 = BitmapFactory.decodeResource(mView.getResources(), R.drawable.tx3);
        Drawable drawable1 = new CircleImageViewDrawable(bitmap1);
        mImageView1.setImageDrawable(drawable1);

        Bitmap bitmap2 = BitmapFactory.decodeResource(mView.getResources(), R.drawable.tx2);
        Drawable drawable2 = new CircleImageViewDrawable(bitmap2);
        mImageView2.setImageDrawable(drawable2);

        Bitmap bitmap3 = BitmapFactory.decodeResource(mView.getResources(), R.drawable.tx3);
        Drawable drawable3 = new CircleImageViewDrawable(bitmap3);
        mImageView3.setImageDrawable(drawable3);

        Bitmap bitmap4 = BitmapFactory.decodeResource(mView.getResources(), R.drawable.tx2);
        Drawable drawable4 = new CircleImageViewDrawable(bitmap4);
        mImageView4.setImageDrawable(drawable4);



        //设置popwindow的view
        this.setContentView(mView);
        //设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置pop可获得点击焦点
        this.setFocusable(true);
        //设置popwindow允许点击
        this.setTouchable(true);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置popWindow的背景
        this.setBackgroundDrawable(dw);
        // Dimming happens at construction, so a popup built but never shown still leaves the host
        // at 0.5 alpha until backgroundAlpha is called with 1.
        backgroundAlpha(context,0.5f); //0.0-1.0

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context,1f);
            }
        });

    }


    //背景设置
    public void backgroundAlpha(Activity context,float bgAlpha)
    {
        // Writes the alpha into the activity window's layout params; 0.5 makes it half transparent
        // and 1 fully opaque. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}

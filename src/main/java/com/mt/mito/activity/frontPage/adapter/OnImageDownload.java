/*
 * Callback receiving a downloaded bitmap with its URL and target ImageView.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 *	描述：图片加载回调接口
 */
public interface OnImageDownload {
	public void onDownloadSucc(Bitmap bitmap, String imageUrl,ImageView imageView);
}

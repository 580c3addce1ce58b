/*
 * Runs one Glide bitmap request per call. When the bitmap arrives, it is set on the ImageView
 * first, and then the optional callback receives the bitmap, the URL and the view.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片下载工具类: loads an image URL as a bitmap, shows it in the given ImageView and reports it
 * through OnImageDownload.
 */
public class ImageDownloader {

    public void imageDownload(final String url, final ImageView imageView, final OnImageDownload download) {
        // The request is tied to the lifecycle of the ImageView's context.
        Glide.with(imageView.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                // The callback is optional. Passing null only shows the image.
                if (download != null) {
                    download.onDownloadSucc(resource, url, imageView);
                }
            }

            // Nothing is cleared here, so the view keeps the bitmap after Glide releases the
            // target.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

package com.mt.mito.activity.denseCircle.adapter;

/**
 * 视频压缩: the same screen as PictureDemoActivity, picking videos.
 */
public class VideoDemoActivity extends PictureDemoActivity {

    @Override
    protected boolean isVideo() {
        // This switches both the title and the picker's file type to video.
        return true;
    }
}

// Stand-in for BigImageViewPager's cc.shinichi.library.ImagePreview (not served here): opens a full-screen
// view of one image. getInstance().setContext(activity).setImage(url).start() starts
// cc.shinichi.library.view.ImagePreviewActivity with the URL in extra ImagePreview.EXTRA_URL.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.lang.ref.WeakReference;

public class ImagePreview {
    public static final String EXTRA_URL = "cc.shinichi.library.url";
    private static final ImagePreview INSTANCE = new ImagePreview();
    private WeakReference<Context> contextRef;
    private String image;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public void start() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            throw new IllegalArgumentException("You must call 'setContext(Context)' first!");
        }
        if (image == null) {
            throw new IllegalArgumentException("You must call 'setImage(String)' first!");
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_URL, image);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

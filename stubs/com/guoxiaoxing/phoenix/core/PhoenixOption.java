// Stand-in for the Phoenix picker's option builder (com.guoxiaoxing.phoenix, not served here). start() hands
// the pick to the system: TYPE_PICK_MEDIA opens ACTION_GET_CONTENT (multiple unless maxPickNumber is 1),
// TYPE_TAKE_PICTURE opens CameraActivity, TYPE_BROWSER_PICTURE shows the first picked file with
// ImagePreview; results come back to the caller's onActivityResult, read them with Phoenix.result(data).
// Options the system picker can't honour (theme, spanCount, preview, animation, compress, thumbnail size,
// click sound, video time) are kept but change nothing.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import cc.shinichi.library.ImagePreview;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.guoxiaoxing.phoenix.picker.ui.camera.CameraActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {
    public static final int THEME_DEFAULT = 1;
    public static final int TYPE_PICK_MEDIA = 1;
    public static final int TYPE_TAKE_PICTURE = 2;
    public static final int TYPE_BROWSER_PICTURE = 3;

    private int theme = THEME_DEFAULT;
    private int fileType;
    private int maxPickNumber = 9;
    private int minPickNumber;
    private int spanCount = 4;
    private boolean enablePreview, enableCamera, enableAnimation, enableCompress, enableClickSound;
    private int compressPictureFilterSize, compressVideoFilterSize, thumbnailHeight, thumbnailWidth, videoFilterTime;
    private int mediaFilterSize;
    private List<MediaEntity> pickedMediaList = new ArrayList<>();

    public PhoenixOption theme(int theme) { this.theme = theme; return this; }
    public PhoenixOption fileType(int fileType) { this.fileType = fileType; return this; }
    public PhoenixOption maxPickNumber(int n) { this.maxPickNumber = n; return this; }
    public PhoenixOption minPickNumber(int n) { this.minPickNumber = n; return this; }
    public PhoenixOption spanCount(int n) { this.spanCount = n; return this; }
    public PhoenixOption enablePreview(boolean b) { this.enablePreview = b; return this; }
    public PhoenixOption enableCamera(boolean b) { this.enableCamera = b; return this; }
    public PhoenixOption enableAnimation(boolean b) { this.enableAnimation = b; return this; }
    public PhoenixOption enableCompress(boolean b) { this.enableCompress = b; return this; }
    public PhoenixOption compressPictureFilterSize(int kb) { this.compressPictureFilterSize = kb; return this; }
    public PhoenixOption compressVideoFilterSize(int kb) { this.compressVideoFilterSize = kb; return this; }
    public PhoenixOption thumbnailHeight(int px) { this.thumbnailHeight = px; return this; }
    public PhoenixOption thumbnailWidth(int px) { this.thumbnailWidth = px; return this; }
    public PhoenixOption enableClickSound(boolean b) { this.enableClickSound = b; return this; }
    public PhoenixOption videoFilterTime(int seconds) { this.videoFilterTime = seconds; return this; }
    /** Files over this many KB are left out of the result; 0 keeps all. */
    public PhoenixOption mediaFilterSize(int kb) { this.mediaFilterSize = kb; return this; }

    /** The current selection: a pick adds to it (up to maxPickNumber); a browse shows it. */
    public PhoenixOption pickedMediaList(List<MediaEntity> list) {
        pickedMediaList = list == null ? new ArrayList<MediaEntity>() : new ArrayList<>(list);
        return this;
    }

    public int getMaxPickNumber() { return maxPickNumber; }
    public int getMediaFilterSize() { return mediaFilterSize; }
    public List<MediaEntity> getPickedMediaList() { return pickedMediaList; }

    public void start(Activity activity, int type, int requestCode) {
        Phoenix.started(activity, this);
        Intent intent;
        if (type == TYPE_BROWSER_PICTURE) {
            if (!pickedMediaList.isEmpty()) {
                ImagePreview.getInstance().setContext(activity).setImage(pickedMediaList.get(0).getFinalPath()).start();
            }
            return;
        } else if (type == TYPE_TAKE_PICTURE) {
            intent = new Intent(activity, CameraActivity.class);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileType == MimeType.ofImage()) {
                intent.setType("image/*");
            } else if (fileType == MimeType.ofVideo()) {
                intent.setType("video/*");
            } else {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber != 1);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app to pick media", Toast.LENGTH_SHORT).show();
        }
    }
}

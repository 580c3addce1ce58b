// Stand-in for the Phoenix picker's entry point (com.guoxiaoxing.phoenix, not served here).
// with() gives a PhoenixOption; its start() opens the system picker or the camera, and
// result(data) turns the Intent given to onActivityResult into the whole selection:
//  - if the Intent has extra EXTRA_RESULT ("phoenix_result", an ArrayList<MediaEntity>, Serializable) that
//    list is the selection as it is (CameraActivity answers this way; so can a test);
//  - else its Uris (getClipData() items, or getData()) are the new picks: file:// Uris are used in place,
//    content:// Uris are copied into the cache dir "phoenix" so getLocalPath() is a real file; they are
//    added after the pickedMediaList of the last start(), skipping files over mediaFilterSize KB and
//    stopping at maxPickNumber.
// A test can hand picked files with
//   shadowOf(activity).receiveResult(startedIntent, RESULT_OK, new Intent().setData(Uri.fromFile(file)))
// or with putExtra(Phoenix.EXTRA_RESULT, arrayListOfMediaEntity).
package com.guoxiaoxing.phoenix.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Phoenix {
    public static final String EXTRA_RESULT = "phoenix_result";
    private static Context appContext;
    private static PhoenixOption lastOption;

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** Called by PhoenixOption.start: remembers the options the coming result belongs to. */
    public static void started(Activity activity, PhoenixOption option) {
        appContext = activity.getApplicationContext();
        lastOption = option;
    }

    @SuppressWarnings("unchecked")
    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        Serializable extra = data.getSerializableExtra(EXTRA_RESULT);
        if (extra != null) {
            list.addAll((List<MediaEntity>) extra);
            return list;
        }
        PhoenixOption option = lastOption != null ? lastOption : new PhoenixOption();
        list.addAll(option.getPickedMediaList());
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (option.getMaxPickNumber() > 0 && list.size() >= option.getMaxPickNumber()) {
                break;
            }
            MediaEntity entity = toEntity(uri);
            if (entity == null || (option.getMediaFilterSize() > 0 && entity.getSize() > option.getMediaFilterSize() * 1024L)) {
                continue;
            }
            boolean known = false;
            for (MediaEntity e : list) {
                known |= e.getLocalPath().equals(entity.getLocalPath());
            }
            if (!known) {
                list.add(entity);
            }
        }
        return list;
    }

    private static MediaEntity toEntity(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new MediaEntity(file.getPath(), mimeOf(file.getName()), file.length());
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String mime = resolver.getType(uri);
        String name = String.valueOf(uri.getLastPathSegment()).replaceAll("[^A-Za-z0-9._-]", "_");
        String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (ext != null && !name.endsWith("." + ext)) {
            name = name + "." + ext;
        }
        File dir = new File(appContext.getCacheDir(), "phoenix");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            Log.e("Phoenix", "cannot copy " + uri, e);
            return null;
        }
        return new MediaEntity(file.getPath(), mime != null ? mime : mimeOf(name), file.length());
    }

    private static String mimeOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
    }
}

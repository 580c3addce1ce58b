// Stand-in for the Phoenix picker's camera screen (com.guoxiaoxing.phoenix, not served here): asks the
// system camera for a picture (MediaStore.ACTION_IMAGE_CAPTURE, which returns a small bitmap in extra
// "data"), saves it as a JPEG in the app's pictures dir and answers RESULT_OK with extra
// Phoenix.EXTRA_RESULT holding that one MediaEntity; no camera app or a cancel answers RESULT_CANCELED.
package com.guoxiaoxing.phoenix.picker.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "phoenix_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e("CameraActivity", "cannot save picture", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<MediaEntity> list = new ArrayList<>();
        list.add(new MediaEntity(file.getPath(), "image/jpeg", file.length()));
        setResult(RESULT_OK, new Intent().putExtra(Phoenix.EXTRA_RESULT, list));
        finish();
    }
}

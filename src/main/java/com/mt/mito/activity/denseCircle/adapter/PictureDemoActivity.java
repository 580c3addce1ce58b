/*
 * Lets the user pick images, or videos when a subclass's isVideo returns true, through the Phoenix
 * picker with compression on. The picks go into a 4-column grid via MediaAdapter. The adapter's
 * add tile calls onAddMedia, which opens the picker with the current picks preselected.
 * onActivityResult then replaces the grid's data and lists each file's name and size in KB.
 */
package com.mt.mito.activity.denseCircle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.mt.mito.R;
import com.mt.mito.utils.Utils;

import java.io.File;
import java.util.List;

/**
 * 图片压缩: picks pictures with compression on and shows each one picked with its size.
 */
public class PictureDemoActivity extends AppCompatActivity implements MediaAdapter.OnAddMediaListener {
    /**
     * Used to match the picker's result in onActivityResult to the request started in onAddMedia.
     */
    private static final int REQUEST_CODE = 274;
    private MediaAdapter mediaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_demo);
        Utils.toolInit(this);
        ((TextView) findViewById(R.id.title)).setText(isVideo() ? "视频压缩" : "图片压缩");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Four columns, the same as the spanCount given to the picker.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        mediaAdapter = new MediaAdapter(this);
        recyclerView.setAdapter(mediaAdapter);
    }

    /**
     * VideoDemoActivity picks videos instead.
     */
    protected boolean isVideo() {
        return false;
    }

    @Override
    public void onAddMedia() {
        // Passing mediaAdapter.getData() as pickedMediaList makes the picker open with the current
        // picks already checked, so its result is the full new selection and not just additions.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(isVideo() ? MimeType.ofVideo() : MimeType.ofImage())
                .maxPickNumber(9)
                .minPickNumber(0)
                .spanCount(4)
                .enableCamera(true)
                .enableCompress(true)
                .compressPictureFilterSize(1024)
                .compressVideoFilterSize(2018)
                .pickedMediaList(mediaAdapter.getData())
                .start(this, 1, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the grid and the text unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            mediaAdapter.setData(result);
            // Each picked file adds one "name  sizeKB" line. trim drops the final newline.
            StringBuilder text = new StringBuilder();
            for (MediaEntity entity : result) {
                File file = new File(entity.getLocalPath());
                // Integer division truncates, so a size of 2560 shows as "2KB" and anything under
                // 1024 shows as "0KB".
                text.append(file.getName()).append("  ").append(entity.getSize() / 1024).append("KB\n");
            }
            ((TextView) findViewById(R.id.result)).setText(text.toString().trim());
        }
    }
}

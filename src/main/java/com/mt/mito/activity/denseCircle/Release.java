/*
 * Screen for writing and publishing a post with up to nine picked images. Picks come back from the
 * Phoenix picker in onActivityResult into result and the grid adapter. The following onResume runs
 * uploadImage, which sends each file on its own thread and collects the returned URLs into
 * postSources. The publish button fb gets a listener three ways: from save(), then in onCreate,
 * then from each finished upload, and the last one set is the one a click reaches. Each publish
 * path builds a PostDTO from the text field and sends it to Urls.postSave.
 */
package com.mt.mito.activity.denseCircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.error.ANError;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.guoxiaoxing.phoenix.picker.ui.camera.CameraActivity;
import com.obratix.model.common.GeoPoint;
import com.obratix.model.dto.PostDTO;
import com.obratix.model.entity.PostSource;
import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.adapter.MediaAdapter;
import com.mt.mito.activity.denseCircle.adapter.PictureDemoActivity;
import com.mt.mito.activity.denseCircle.adapter.VideoDemoActivity;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.SneakyThrows;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Release extends AppCompatActivity implements MediaAdapter.OnAddMediaListener, View.OnClickListener {
    private Button fb;
    /**
     * Backs the four-column grid with the current selection; onAddMedia and the item-click preview
     * hand its data back to the picker, and onActivityResult replaces it wholesale.
     */
    private MediaAdapter mMediaAdapter;
    /**
     * Request code the picker is started with in onAddMedia; onActivityResult ignores results that
     * carry any other code.
     */
    private  int REQUEST_CODE = 273;
    /**
     * Latest selection returned by the picker, kept until the next onResume hands it to
     * uploadImage, which resets it to null so each pick is uploaded once.
     */
    List<MediaEntity> result;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private EditText content;
    private ImageButton back;


    /**
     * The steps run in this order because initView and save read content and fb, which must be
     * found first, and because the fb listener set further down replaces the one save() installs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // postSources is declared without an initializer, so a fresh instance finds it null; a
        // CopyOnWriteArrayList is used because upload threads add to it while the UI thread may
        // serialise it for a post.
        if(postSources==null){
            postSources = new CopyOnWriteArrayList<>();
        }else{
            postSources.clear();
        }
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_phoenix_demo);

        content = findViewById(R.id.content);
        fb = findViewById(R.id.fb);

        initView();
        save();

        Utils.toolInit(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findViewById(R.id.btn_compress_picture).setOnClickListener(this);
        findViewById(R.id.btn_compress_video).setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Four columns per row, the same count given to the picker through spanCount(4).
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        mMediaAdapter = new MediaAdapter(this);
        recyclerView.setAdapter(mMediaAdapter);

        mMediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // With an empty selection a tap does nothing; otherwise the whole picked list
                // opens in the preview, whatever position was tapped.
                if (mMediaAdapter.getData().size() > 0) {
                    // 预览已选媒体
                    Phoenix.with()
                            .pickedMediaList(mMediaAdapter.getData())
                            .start(Release.this, 3, 0);
                }
            }
        });

        // This listener serves clicks until an upload thread in uploadImage sets its own on the
        // same button.
        fb.setOnClickListener(new View.OnClickListener() {
            @SneakyThrows
            @Override
            public void onClick(View view) {
                content = findViewById(R.id.content);
                // Guards a click with no text; after any edit, initView's watcher also keeps fb
                // disabled while the field is empty.
                if (content.getText().length() == 0) {
                    Toast.makeText(Release.this, "请填写内容", Toast.LENGTH_SHORT).show();
                }else {
                    // postSources is read as it stands at the click, so files whose upload thread
                    // has not finished yet are left out of the post.
                    PostDTO postDTO = PostDTO.builder()
                            .sourceList(postSources)
                            .userId(TokenUtils.getCachedToken(Release.this, "userId"))
                            .location(new GeoPoint(1.0, 1.0))
                            .content(content.getText().toString())
                            .build();
                    // The postDTO is serialised to a JSON string and parsed into an org.json
                    // JSONObject, because that is the form postData takes; it sends off the UI
                    // thread, and a server error or a failed request counts as a server failure.
                    okHttpUtil.postData(Urls.postSave, new org.json.JSONObject(JSON.toJSONString(postDTO)), new ParsedRequestCallBack() {
                        @SneakyThrows
                        @Override
                        public void onSuccess(String response) {
                            Log.e("back", "info: " + response);
                            Toast.makeText(Release.this, "发布成功", Toast.LENGTH_SHORT).show();
                            // Clears the grid before the activity closes.
                            mMediaAdapter.setData(null);
                            Thread.sleep(1000);
                            finish();
                        }

                        @Override
                        public void onError(String info) {
                            Toast.makeText(Release.this, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(ANError anError) {
                            onError(anError.getMessage());
                        }
                    });
                }
            }
        });

    }


    /**
     * Opens the image-only picker with the current selection preloaded, so its answer is the full
     * new selection rather than an addition; it allows up to nine items, and the result arrives in
     * onActivityResult under REQUEST_CODE.
     */
    @Override
    public void onAddMedia() {
        // 参数配置
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(9)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .enablePreview(false)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableAnimation(true)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(1024)// 多少KB以下的图片不压缩
                .compressVideoFilterSize(2018)// 多少KB以下的视频不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .pickedMediaList(mMediaAdapter.getData())// 已选图片数据
                .videoFilterTime(30)//显示多少秒以内的视频
                .mediaFilterSize(10000)//显示多少kb以内的图片或视频
                .start(Release.this, 1, REQUEST_CODE);// 启动选择界面
    }


    /**
     * Keeps fb in step with the text: enabled with the yellow background while there is text,
     * disabled and grey when the field is empty; content and fb must already be looked up.
     */
    public void initView() {
        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (content.getText().toString().length() == 0) {
                    fb.setEnabled(false);
                    fb.setBackgroundResource(R.drawable.btn_hui);
                }else {
                    fb.setBackgroundResource(R.drawable.btn_yellow);
                    fb.setEnabled(true);
                }
            }
        });
    }



    /**
     * Installs a listener that posts synchronously and without sourceList; onCreate calls this
     * before setting fb's listener again, so that later listener replaces this one.
     */
    public void save() {
        findViewById(R.id.fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getText().toString().length() == 0) {
                    Toast.makeText(Release.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    PostDTO postDTO = PostDTO.builder()
                            .userId(TokenUtils.getCachedToken(Release.this, "userId"))
                            .location(new GeoPoint(1.0, 1.0))
                            .content(content.getText().toString())
                            .build();
                    // The DTO goes through JSON text into a fastjson JSONObject; a null reply
                    // takes the error branch.
                    JSONObject saved = OkHttpUtil.syncPostOneOrPage(Urls.postSave, JSON.parseObject(JSON.toJSONString(postDTO)));
                    if (saved != null) {
                        Toast.makeText(Release.this, "发布成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else Toast.makeText(Release.this, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker started in onAddMedia are taken; a cancelled pick leaves
        // result and the grid unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            result = Phoenix.result(data);
            System.out.println("result.size()"+result.size());
            // Replaces the grid contents with the new selection; uploading waits for the onResume
            // that follows.
            mMediaAdapter.setData(result);
        }
    }


    /**
     * Media already uploaded for this post, as type and URL pairs; every publish path that sends
     * sourceList reads it.
     */
    List<PostSource> postSources;
    /**
     * Runs on every onResume; only a new pick result is uploaded, in place of the sources of the
     * last one (the picker answers the whole selection), so resuming adds no duplicates.
     */
    public  void uploadImage() {
        if(result!=null){
            postSources.clear();
            for (MediaEntity mediaEntity : result) {
                System.out.println("文件地址-------------------->" + mediaEntity.getLocalPath());
                System.out.println("文件类型-------------------->" + mediaEntity.getFileType());
                String localPath = mediaEntity.getLocalPath();
                File file = new File(localPath);
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("*/*"), file))
                        .build();
                // One thread per file, all started together, so entries reach postSources in the
                // order uploads finish, not the order picked; with three images, the third may be
                // added first.
                new Thread() {
                    public void run() {
                        try {
                            String uploadReply = OkHttpUtil.syncPostFile(Urls.userDataFileUpload, formBody);
                            // The upload reply's data field is taken as the stored file's URL.
                            String url = JSON.parseObject(uploadReply)
                                    .getString("data");
                            // sourceType carries the picker's file type for this entity as an
                            // Integer.
                            postSources.add(PostSource.builder()
                                    .sourceType(Integer.valueOf(mediaEntity.getFileType()))
                                    .sourceUrl(url)
                                    .build());

                            // Every finished upload replaces fb's listener with this one, which
                            // posts postSources as it stands at click time.
                            findViewById(R.id.fb).setOnClickListener(new View.OnClickListener() {
                                @SneakyThrows
                                @Override
                                public void onClick(View view) {
                                    PostDTO postDTO = PostDTO.builder()
                                            .userId(TokenUtils.getCachedToken(Release.this, "userId"))
                                            .sourceList(postSources)
                                            .location(new GeoPoint(1.0, 1.0))
                                            .content(content.getText().toString())
                                            .build();
                                    okHttpUtil.postData(Urls.postSave, new org.json.JSONObject(JSON.toJSONString(postDTO)), new ParsedRequestCallBack() {
                                        @Override
                                        public void onSuccess(String response) {
                                            try {
                                                Thread.sleep(1000);
                                                findViewById(R.id.gif_iv).setVisibility(View.VISIBLE);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            Toast.makeText(Release.this, "发布成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }

                                        @Override
                                        public void onError(String info) {
                                            Toast.makeText(Release.this, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFailure(ANError anError) {
                                            onError(anError.getMessage());
                                        }
                                    });
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The post would go without this file, so the user is told to pick
                            // the pictures again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Release.this, "图片上传失败，请重新选择", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }.start();
            }
            // Cleared as soon as the threads are started, not when they finish, so a later
            // onResume uploads nothing until a new pick arrives.
            result = null;
        }
    }



    /**
     * Each demo button opens its own screen with startActivity, so nothing comes back to
     * onActivityResult from these.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_compress_picture:
                startActivity(new Intent(Release.this, PictureDemoActivity.class));
                break;
            case R.id.btn_compress_video:
                startActivity(new Intent(Release.this, VideoDemoActivity.class));
                break;
            case R.id.btn_take_picture:
                startActivity(new Intent(Release.this, CameraActivity.class));
                break;
            default:
                break;
        }
    }



    /**
     * Android delivers onActivityResult before onResume, so a selection returned by the picker is
     * uploaded here right after it is shown in the grid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        uploadImage();
    }
}

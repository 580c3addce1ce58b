/*
 * Binds each MqEntity post into a densecircle_listview row: author avatar and name, up to three
 * rounded thumbnails chosen by the count string, the text with a fold toggle, a gender icon, like
 * and comment counts, and taps that open the author's profile, the post details or a full-screen
 * image preview. Posts whose userId matches the cached userId get a delete button. Every bind also
 * asks the server for the like state and wires a checkbox that posts like or unlike requests.
 * Successful deletes and likes reload the list through the Runnable given to setRefresh. Two
 * nested helpers handle horizontal image lists: an adapter for inner image entries, and a scroll
 * listener that saves where such a list came to rest into its MqEntity.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.PostDetails;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.PersonalCenterActivity;
import com.mt.mito.adapter.RoundPicture;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;

import java.util.List;

public class MqHorizontalAdapter extends BaseQuickAdapter<MqEntity, BaseViewHolder> {
    public static final String TAG = MqHorizontalAdapter.class.getSimpleName();

    /**
     * RoundedCorners takes its radius in pixels; options is reused for every thumbnail and inner
     * image load in this adapter.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(18);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private Runnable refresh;
    /**
     * A single client is shared by the delete, like, unlike and like-state requests of every row.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    /**
     * Every row inflates densecircle_listview, and data is passed straight to BaseQuickAdapter as
     * its item list.
     */
    public MqHorizontalAdapter(List<MqEntity> data) {
        super(R.layout.densecircle_listview,data);
    }

    /**
     * Must be called before any like or delete succeeds, because those callbacks reload the list
     * through it (DenseCircleActivity.refreshCircleList, or PersonalCenterActivity's own reload).
     */
    public void setRefresh(Runnable refresh) {
        this.refresh = refresh;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MqEntity item) {
        helper.setText(R.id.userName,item.name);

        LinearLayout imagesLayout = helper.getView(R.id.linear);
        LinearLayout.LayoutParams imagesParams = (LinearLayout.LayoutParams) imagesLayout.getLayoutParams();

        // A null avatar URL shows the default_tx mipmap as a background; otherwise the image view
        // must be a RoundPicture, or the cast throws ClassCastException.
        if(item.image == null) {
            helper.getView(R.id.image).setBackgroundResource(R.mipmap.default_tx);
        }else {
            Glide.with(helper.getConvertView().getContext()).load(item.image).into((RoundPicture)helper.getView(R.id.image));
        }

        helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), PersonalCenterActivity.class);
                // Hands the post author's id to the profile screen as the userId extra.
                intent.putExtra("userId",item.userId);
                view.getContext().startActivity(intent);
            }
        });


        // A recycled row first drops the height and images of the post it showed; only counts
        // "1", "2" and "3" then set a height and load images.
        imagesParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        Glide.with(helper.getConvertView().getContext()).clear((ImageView) helper.getView(R.id.image1));
        Glide.with(helper.getConvertView().getContext()).clear((ImageView) helper.getView(R.id.image2));
        Glide.with(helper.getConvertView().getContext()).clear((ImageView) helper.getView(R.id.image3));
        // A null count, or any value other than "1", "2" or "3", loads no thumbnails, so the
        // layout keeps WRAP_CONTENT and the three views stay cleared.
        if(item.count != null) {
            if (item.count.equals("1")) {
                // LayoutParams heights are in pixels, so the thumbnail strip is 200 px tall
                // whenever a count case matches.
                imagesParams.height = 200;
                Glide.with(helper.getConvertView().getContext()).load(item.image1).apply(options).into((ImageView) helper.getView(R.id.image1));
                helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a full-screen preview of just the tapped URL, using the row's
                        // context.
                        ImagePreview.getInstance().setContext(helper.getConvertView().getContext()).setImage(item.image1).start();
                    }
                });
                Glide.with(helper.getConvertView().getContext()).load("https://" + item.image2).apply(options).into((ImageView) helper.getView(R.id.image2));
                // The empty listener still matters: it replaces any preview listener that a
                // recycled view kept from a post with more images.
                helper.getView(R.id.image2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                Glide.with(helper.getConvertView().getContext()).load("https://" + item.image3).apply(options).into((ImageView) helper.getView(R.id.image3));
                helper.getView(R.id.image3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            // Count "2" gives image1 and image2 a preview on tap, while image3 gets an empty
            // listener that overrides any listener left on the recycled view.
            if (item.count.equals("2")) {
                imagesParams.height = 200;
                Glide.with(helper.getConvertView().getContext()).load(item.image1).apply(options).into((ImageView) helper.getView(R.id.image1));
                helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance().setContext(helper.getConvertView().getContext()).setImage(item.image1).start();
                    }
                });
                Glide.with(helper.getConvertView().getContext()).load(item.image2).apply(options).into((ImageView) helper.getView(R.id.image2));
                helper.getView(R.id.image2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance().setContext(helper.getConvertView().getContext()).setImage(item.image2).start();
                    }
                });
                Glide.with(helper.getConvertView().getContext()).load("https://" + item.image3).apply(options).into((ImageView) helper.getView(R.id.image3));
                helper.getView(R.id.image3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            // Count "3" loads all three URLs as given, and each view opens its own image in the
            // preview.
            if (item.count.equals("3")) {
                imagesParams.height = 200;
                Glide.with(helper.getConvertView().getContext()).load(item.image1).apply(options).into((ImageView) helper.getView(R.id.image1));
                helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance().setContext(helper.getConvertView().getContext()).setImage(item.image1).start();
                    }
                });
                Glide.with(helper.getConvertView().getContext()).load(item.image2).apply(options).into((ImageView) helper.getView(R.id.image2));
                helper.getView(R.id.image2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance().setContext(helper.getConvertView().getContext()).setImage(item.image2).start();
                    }
                });
                Glide.with(helper.getConvertView().getContext()).load(item.image3).apply(options).into((ImageView) helper.getView(R.id.image3));
                helper.getView(R.id.image3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance().setContext(helper.getConvertView().getContext()).setImage(item.image3).start();
                    }
                });
            }
        }
        // Reapplied even when count matched none of the cases, so the height set above is used.
        imagesLayout.setLayoutParams(imagesParams);

        helper.setText(R.id.time,item.date);
        helper.setText(R.id.brief,item.content);

        final TextView brief = helper.getView(R.id.brief);
        final TextView zk = helper.getView(R.id.zk);
        zk.setTextColor(Color.parseColor("#2828FF"));
        // Only content longer than 100 characters, for example 101, gets the 5-line limit and the
        // 展开 label. Content must be non-null here, since length() is called on it.
        if(item.content.length() > 100) {
            brief.setMaxLines(5);
            zk.setText("展开");
        }

        zk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the state: 展开 expands the text to 20 lines and switches to
                // 收起, and any other label collapses the text back to 5 lines.
                if(zk.getText().equals("展开")) {
                    brief.setMaxLines(20);
                    zk.setText("收起");
                }else{
                    brief.setMaxLines(5);
                    zk.setText("展开");
                }
            }
        });

        ImageSwitcher gender = helper.getView(R.id.gender);
        if(item.gender != null && !item.gender.equals("")) {
            // A gender of "0" shows the nan icon, and any other non-empty value shows nv. A null
            // or empty gender sets no background.
            if (item.gender.equals("0")) {
                gender.setBackgroundResource(R.mipmap.nan);
            }
            else
                gender.setBackgroundResource(R.mipmap.nv);
        }

        helper.setText(R.id.dzNum,item.dzNum);//点赞
        if(item.plNum != null) {
            helper.setText(R.id.plNum, item.plNum);//评论
        }

        LinearLayout view = helper.getView(R.id.item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PostDetails.class);
                // Post details receive the post id as the postId extra.
                intent.putExtra("postId",item.postId);
                v.getContext().startActivity(intent);
            }
        });

        //设置用户删除自己帖子
        ImageButton deleteButton = helper.getView(R.id.delete);
        // The button is hidden on every bind, so a recycled row shows it only when this post's
        // userId equals the cached userId. item.userId must be non-null, because equals is called
        // on it.
        deleteButton.setVisibility(View.GONE);
        if(item.userId.equals(TokenUtils.getCachedToken(view.getContext(),"userId"))) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Id----->"+item.postId);
                    // Runs off the UI thread; the reply is treated as a boolean string, and
                    // anything other than "true" ignoring case, a server error or a failed request
                    // shows the server error toast.
                    okHttpUtil.getData(Urls.deletePostByUserId+"?postId="+item.postId,null,new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String ans) {
                            if(Boolean.parseBoolean(ans)){
                                // Reloads the list one second later, without blocking the UI
                                // thread for that time.
                                v.postDelayed(refresh,1000);
                                Toast.makeText(v.getContext(),"删除成功",Toast.LENGTH_SHORT).show();
                            }else{
                                onError(ans);
                            }
                        }

                        @Override
                        public void onError(String data) {
                            Toast.makeText(v.getContext(),"服务器异常，请稍后重试",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(ANError anError) {
                            // Network failures reuse onError, which ignores the message and shows
                            // the same toast.
                            onError(anError.getMessage());
                        }
                    });
                }
            });
        }

        //设置点赞
        CheckBox likeBox = helper.getView(R.id.collect);
        // A fresh listener is set on each bind; it is taken off while the server's like state is
        // set below, so that setting the box sends no like or unlike request.
        CompoundButton.OnCheckedChangeListener toggle = new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends a likes request and turns the heart red at once, before the server
                // answers. Unchecked sends noLikes and shows the plain heart. Both requests carry
                // postId and the cached userId as query parameters.
                if (isChecked) {
                    likeBox.setBackgroundResource(R.mipmap.xin_red);
                    okHttpUtil.postData(Urls.likes+"?postId="+item.postId+"&userId="+TokenUtils.getCachedToken(view.getContext(),"userId"),null,new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            System.out.println("点赞");
                            try {
                                // Waits one second on the callback's thread, then reloads the list
                                // through refresh.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            refresh.run();
                        }

                        @Override
                        public void onError(String data) {
                            // Errors and failures are only printed; the box and the heart keep the
                            // state the tap gave them.
                            System.out.println("error");
                        }

                        @Override
                        public void onFailure(ANError anError) {
                            System.out.println("onFailure");
                        }
                    });
                }
                else
                {
                    likeBox.setBackgroundResource(R.mipmap.xin);
                    okHttpUtil.postData(Urls.noLikes+"?postId="+item.postId+"&userId="+TokenUtils.getCachedToken(view.getContext(),"userId"),null,new ParsedRequestCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            System.out.println("取消点赞");
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            refresh.run();
                        }

                        @Override
                        public void onError(String data) {
                            System.out.println("error");
                        }

                        @Override
                        public void onFailure(ANError anError) {
                            System.out.println("onFailure");
                        }
                    });
                }
            }
        };
        // The listener is attached before the like-state reply arrives, so a tap in that window
        // sends a request based on the box as it currently stands.
        likeBox.setOnCheckedChangeListener(toggle);

        // Asks the server for this user's like state on every bind and sets the box and the heart
        // image to it, so a tap on a liked post unlikes it.
        okHttpUtil.postData(Urls.queryLikeState+"?postId="+item.postId+"&userId="+TokenUtils.getCachedToken(view.getContext(),"userId"),null,new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                likeBox.setOnCheckedChangeListener(null);
                // The comparison is exact, so only the string "true" counts as liked. The delete
                // reply, by contrast, is parsed ignoring case.
                likeBox.setChecked(data.equals("true"));
                likeBox.setOnCheckedChangeListener(toggle);
                // The listener is detached during setChecked, so the heart image has to be set
                // here by hand.
                if(data.equals("true")) {
                    helper.getView(R.id.collect).setBackgroundResource(R.mipmap.xin_red);
                } else{
                    helper.getView(R.id.collect).setBackgroundResource(R.mipmap.xin);
                }
            }

            // A failed like-state query leaves the box and the heart unchanged.
            @Override
            public void onError(String data) {

            }

            @Override
            public void onFailure(ANError anError) {

            }
        });

        // A horizontal manager is built on each bind. It is moved to the saved scrollPosition and
        // scrollOffset only when the entity holds a positive offset.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if (item.scrollOffset > 0) {
            layoutManager.scrollToPositionWithOffset(item.scrollPosition, item.scrollOffset);
        }
    }

    /**
     * Binds one inner image per item into item_horizontal_inner_mq, using the shared rounded
     * options, and opens that image in the full-screen preview on tap.
     */
    private class InnerAdapter extends BaseQuickAdapter<MqEntity.InnerEntity, BaseViewHolder> {

        public InnerAdapter(List<MqEntity.InnerEntity> datas) {
            super(R.layout.item_horizontal_inner_mq,datas);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MqEntity.InnerEntity item) {
            Glide.with(helper.getConvertView().getContext()).load(item.innerImageId).apply(options).into((ImageView)helper.getView(R.id.iv));
            helper.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreview.getInstance().setContext(helper.getConvertView().getContext()).setImage(item.innerImageId).start();

                }
            });
        }
    }

    /**
     * Records where a horizontal list stopped into its MqEntity's scrollPosition and scrollOffset,
     * the fields the row binder reads to scroll back. The item width and right margin are cached
     * in this listener once measured.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        private MqEntity mEntity;
        private LinearLayoutManager mLayoutManager;
        private int mItemWidth;
        private int mItemMargin;

        public MyOnScrollListener(MqEntity entity, LinearLayoutManager layoutManager) {
            mLayoutManager = layoutManager;
            mEntity = entity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                // Stores the first visible position plus one. A negative result, meaning no item
                // is laid out, keeps the previous value.
                mEntity.scrollPosition = mLayoutManager.findFirstVisibleItemPosition() < 0 ? mEntity.scrollPosition : mLayoutManager.findFirstVisibleItemPosition() + 1;

                // Measurement repeats only until a positive width is found, taken from the view at
                // the stored position. If that view isn't laid out, the offset is not updated this
                // time.
                if (mItemWidth <= 0) {
                    View itemView = mLayoutManager.findViewByPosition(mEntity.scrollPosition);
                    if (itemView != null) {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                        mItemWidth = itemView.getWidth();
                        mItemMargin = layoutParams.rightMargin;
                    }
                }
                if (scrollOffset > 0 && mItemWidth > 0) {
                    // Example: width 300, margin 10, scrollOffset 750 and scrollPosition 3 give
                    // 750 % 300 = 150, then 300 - 150 + 3 * 10 = 180. A zero scrollOffset leaves
                    // the saved offset as it was.
                    mEntity.scrollOffset = mItemWidth - (scrollOffset % mItemWidth) + (mEntity.scrollPosition * mItemMargin);
                }
            }
        }
    }

}

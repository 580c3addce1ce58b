/*
 * Self-inflating tile for one post. The constructor inflates pay_item into this layout, caches the
 * child views and installs one click listener. setPayment copies a Payment's fields into the views
 * and stores its postId, which the click handler later sends to PostDetails. setMyItemClicked lets
 * the owning adapter learn of a tap before the post opens.
 */
package com.mt.mito.listviewdouble;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.PostDetails;
import com.mt.mito.adapter.RoundPicture;

/**
 * One post tile of the two-column list: picture, text, author and like count. A tap reports to
 * the MyItemClicked listener, then opens the post.
 */
public class PayItem extends RelativeLayout {

    private ImageView image;
    private RoundPicture headImage;
    private TextView charge, description, detail;
    /**
     * Set by setPayment; until then, a tap sends a null postId.
     */
    private String postId;
    /**
     * Optional. It stays null until setMyItemClicked is called, and the click handler checks for
     * that.
     */
    private MyItemClicked myItemClicked;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * Built once per tile and applied only to the post image.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * Delegates with null attributes, so both constructors inflate the same views and add the same
     * listener.
     */
    public PayItem(Context context) {
        this(context, null);
    }

    public PayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent makes the layout's views children of the tile, so the
        // findViewById calls below find them.
        View.inflate(context, R.layout.pay_item, this);
        image = findViewById(R.id.image);
        headImage = findViewById(R.id.headImage);
        charge = findViewById(R.id.charge);
        description = findViewById(R.id.description);
        detail = findViewById(R.id.detail);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClicked != null) {
                    // The listener runs first, so the adapter's callback sees the tap before the
                    // new screen starts.
                    myItemClicked.myItemClicked();
                }
                Intent intent = new Intent(view.getContext(), PostDetails.class);
                intent.putExtra("postId", postId);
                // MyAdapter inflates with the application context, which needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Shows the payment's post; a selected one (status true) gets a yellow background.
     */
    public void setPayment(Payment payment) {
        postId = payment.getPostId();
        // The post image gets rounded corners. The avatar below loads without a transform, and the
        // RoundPicture view clips it to a circle.
        Glide.with(getContext()).load(payment.getImage()).apply(options).into(image);
        Glide.with(getContext()).load(payment.getImage1()).into(headImage);
        charge.setText(payment.getCharge());
        description.setText(payment.getDescription());
        detail.setText(payment.getDetail());
        // The background is set on every bind, so a recycled tile that was selected turns white
        // again when its new payment is not.
        setBackgroundColor(payment.isStatus() ? Color.parseColor("#FFF6CC") : Color.WHITE);
    }

    public void setMyItemClicked(MyItemClicked myItemClicked) {
        this.myItemClicked = myItemClicked;
    }

    public interface MyItemClicked {
        void myItemClicked();
    }
}

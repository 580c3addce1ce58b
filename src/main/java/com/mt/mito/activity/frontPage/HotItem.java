/*
 * Compound view for one "hot" entry: an image with two text lines that opens a recommendation
 * details screen when the image is tapped. The constructor inflates the layout into this view and
 * looks up its children. Each setter both stores its value and pushes it to a child view. The
 * click handler reads the stored fields only at tap time, so any value not set yet goes into the
 * intent as null.
 */
package com.mt.mito.activity.frontPage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mt.mito.R;

public class HotItem extends RelativeLayout {

    private ImageView image;
    private TextView title1;
    private TextView title2;
    private String hotType;

    /**
     * Radius in pixels, shared by every image this item loads through the options below.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private String item_id;
    private String url;
    private String label;
    private String description;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getHotType() { return hotType; }

    public void setHotType(String hotType) { this.hotType = hotType; }

    public HotItem(Context context) {
        // Delegates with no attributes, so both constructors run the same setup.
        this(context, null);
    }

    public HotItem(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this view itself, which is why the findViewById calls below find the
        // children.
        View.inflate(context, R.layout.hot_item, this);
        image = findViewById(R.id.image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), JbRecommendDetailsActivity.class);
                // Read at click time, so a later call to setItem_id changes which id is sent.
                intent.putExtra("hotId",getItem_id());
                System.out.println("id-------->"+getItem_id());
                intent.putExtra("label",getLabel());
                intent.putExtra("hotType",getHotType());
                intent.putExtra("url",getUrl());
                // The description travels under the key "label2", not "description".
                intent.putExtra("label2",getDescription());
                ActivityUtils.startActivity(intent);
            }
        });
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // Starts the load as soon as the URL is set, applying the rounded corners to the image
        // view.
        Glide.with(getContext()).load(url).apply(options).into(image);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        title1.setText(label);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        title2.setText(description);
    }
}

/*
 * A review screen with four RatingBars, each paired with its own label: ratingBar1 with txt,
 * ratingBar2 with txt1, ratingBar3 with txt2 and ratingBar4 with txt3. Every bar gets the same
 * kind of change listener. It reads the current rating and writes one of five verdicts into the
 * bar's label, from 非常差 (very poor) below two stars up to 强力推荐 (strongly recommended). The shared
 * txt field is re-found by each listener before its text is set, so the field holds whichever
 * label was touched last.
 */
package com.mt.mito.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.utils.Utils;

public class Evaluate extends AppCompatActivity {
    private RatingBar ratingBar;
    private RatingBar ratingBar2;
    private RatingBar ratingBar3;
    private RatingBar ratingBar4;

    /**
     * A shared scratch reference that every listener overwrites; it carries no state between
     * callbacks.
     */
    private TextView txt;

    private ImageButton back;

    /**
     * 发表评论
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        Utils.toolInit(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ratingBar = findViewById(R.id.ratingBar1);
        // The bands for this bar, repeated for the other three, are: below 2 gives 非常差, 2 to under
        // 3 gives 差, 3 to under 4 gives 一般, 4 to under 5 gives 满意, and 5 or more gives 强力推荐. For
        // example, 3.5 stars shows 一般.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The rating is read back from the bar rather than taken from the v argument; both
                // hold the new value.
                float rating = ratingBar.getRating(); //获取等级星星
                // This first band also covers zero stars. Labels keep their layout text until the
                // first rating change.
                if (rating < 2.0)
                {
                    txt = findViewById(R.id.txt);
                    txt.setText("非常差");
                }
                else if (rating >= 2 && rating < 3)
                {
                    txt = findViewById(R.id.txt);
                    txt.setText("差");
                }
                else if (rating >= 3 && rating < 4)
                {
                    txt = findViewById(R.id.txt);
                    txt.setText("一般");
                }
                else if (rating >= 4 && rating < 5)
                {
                    txt = findViewById(R.id.txt);
                    txt.setText("满意");
                }
                else
                {
                    // Only a rating of 5 or more reaches this branch, because every value under 5
                    // matched an earlier one.
                    txt = findViewById(R.id.txt);
                    txt.setText("强力推荐");
                }
            }
        });

        ratingBar2 = findViewById(R.id.ratingBar2);
        // Uses the same bands as ratingBar1, written to txt1.
        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                float rating = ratingBar.getRating(); //获取等级星星
                if (rating < 2.0)
                {
                    txt = findViewById(R.id.txt1);
                    txt.setText("非常差");
                }
                else if (rating >= 2 && rating < 3)
                {
                    txt = findViewById(R.id.txt1);
                    txt.setText("差");
                }
                else if (rating >= 3 && rating < 4)
                {
                    txt = findViewById(R.id.txt1);
                    txt.setText("一般");
                }
                else if (rating >= 4 && rating < 5)
                {
                    txt = findViewById(R.id.txt1);
                    txt.setText("满意");
                }
                else
                {
                    txt = findViewById(R.id.txt1);
                    txt.setText("强力推荐");
                }
            }
        });

        ratingBar3 = findViewById(R.id.ratingBar3);
        // Uses the same bands as ratingBar1, written to txt2.
        ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                float rating = ratingBar.getRating(); //获取等级星星
                if (rating < 2.0)
                {
                    txt = findViewById(R.id.txt2);
                    txt.setText("非常差");
                }
                else if (rating >= 2 && rating < 3)
                {
                    txt = findViewById(R.id.txt2);
                    txt.setText("差");
                }
                else if (rating >= 3 && rating < 4)
                {
                    txt = findViewById(R.id.txt2);
                    txt.setText("一般");
                }
                else if (rating >= 4 && rating < 5)
                {
                    txt = findViewById(R.id.txt2);
                    txt.setText("满意");
                }
                else
                {
                    txt = findViewById(R.id.txt2);
                    txt.setText("强力推荐");
                }
            }
        });

        ratingBar4 = findViewById(R.id.ratingBar4);
        // Uses the same bands as ratingBar1, written to txt3.
        ratingBar4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                float rating = ratingBar.getRating(); //获取等级星星
                if (rating < 2.0)
                {
                    txt = findViewById(R.id.txt3);
                    txt.setText("非常差");
                }
                else if (rating >= 2 && rating < 3)
                {
                    txt = findViewById(R.id.txt3);
                    txt.setText("差");
                }
                else if (rating >= 3 && rating < 4)
                {
                    txt = findViewById(R.id.txt3);
                    txt.setText("一般");
                }
                else if (rating >= 4 && rating < 5)
                {
                    txt = findViewById(R.id.txt3);
                    txt.setText("满意");
                }
                else
                {
                    txt = findViewById(R.id.txt3);
                    txt.setText("强力推荐");
                }
            }
        });
    }

}

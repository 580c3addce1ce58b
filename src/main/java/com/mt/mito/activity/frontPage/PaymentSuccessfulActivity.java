/*
 * Confirms a finished payment and offers two follow-ups: opening the paid order's details and a
 * share popup. The details screen gets the orderId cached by PaymentOrderActivity and no
 * orderType, so its back button returns here. Share taps open RewritePopwindow, whose item clicks
 * come back to itemsOnClick.
 */
package com.mt.mito.activity.frontPage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.utils.Utils;

public class PaymentSuccessfulActivity extends AppCompatActivity
{

    private ImageButton back;
    private TextView toOrderDetails;
    /**
     * Replaced by a new popup on each share tap; itemsOnClick acts on whichever popup is current.
     */
    private RewritePopwindow mPopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_successful);
        Utils.toolInit(this);
        back = this.findViewById(R.id.back);
        toOrderDetails = this.findViewById(R.id.toOrderDetails);

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        toOrderDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The paid order is the one PaymentOrderActivity cached as "orderId".
                Intent intent = new Intent(PaymentSuccessfulActivity.this, OrderDetailsActivity.class);
                intent.putExtra("orderId", TokenUtils.getCachedToken(PaymentSuccessfulActivity.this, "orderId"));
                startActivity(intent);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //显示窗口
                mPopwindow = new RewritePopwindow(PaymentSuccessfulActivity.this, itemsOnClick);
                // The popup is anchored at the bottom centre of the window holding the tapped
                // view, with no offset.
                mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

    }

    //为弹出窗口实现监听类
    @SuppressLint("HandlerLeak")
    private View.OnClickListener itemsOnClick = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // The popup is dismissed and backgroundAlpha is called with 1f before the item is
            // handled, whichever item was tapped.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(PaymentSuccessfulActivity.this,1f);
            // Each share target only shows a toast with its name (QQ friend, WeChat friend,
            // Moments); nothing is actually shared, and any other id does nothing.
            switch (v.getId())
            {
                case R.id.qqhaoyou:
                    Toast.makeText(PaymentSuccessfulActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.weixinghaoyou:
                    Toast.makeText(PaymentSuccessfulActivity.this, "微信好友", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.pengyouquan:
                    Toast.makeText(PaymentSuccessfulActivity.this, "朋友圈", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };
}

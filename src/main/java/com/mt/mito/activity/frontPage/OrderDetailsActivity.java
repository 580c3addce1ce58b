/*
 * Shows one order's details and lets the user leave the order's team as a refund. onCreate settles
 * which order to show from the launching intent or the cache, then initView fetches the full order
 * by id, fills the layout in the response callback and wires the refund button. The fetched order
 * only updates the teamId of the orderVO field, so the refund request depends on that field and on
 * the cached userId. A non-blank refund reply marks the state view as refunded and opens
 * showNormalDialog, whose confirm button leads to showRefundAcceptedDialog.
 */
package com.mt.mito.activity.frontPage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.vo.DramaVO;
import com.obratix.model.vo.OrderVO;
import com.obratix.model.vo.TeamVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.MainActivity;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.text.SimpleDateFormat;

public class OrderDetailsActivity extends AppCompatActivity
{
    /**
     * One client instance serves both the detail fetch and the refund request.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private String orderId = "";
    private ImageButton back;
    private String orderType;
    /**
     * Never reassigned in this class, so both branches of the fetch callback write an empty string
     * into the state view; only a non-blank refund reply replaces that text.
     */
    private String states = "";
    /**
     * Glide applies this 6-pixel corner radius to every cover image loaded in the fetch callback.
     */
    RoundedCorners roundedCorners = new RoundedCorners(6);
    RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * Pattern for the creation time shown in the time view; the team's session date uses its own
     * month-day pattern inside the callback.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds at least the order id once onCreate has chosen a source; initView reads that id, so it
     * must be set before initView runs.
     */
    private OrderVO orderVO;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        Utils.toolInit(this);

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // orderType is read only to decide where the back button goes.
        orderType = intent.getStringExtra("orderType");


        // The order is the "orderVO" extra, or the one whose id is the "orderId" extra; with
        // neither it falls back to the cached JSON, which must hold an id.
        if (bundle != null && bundle.get("orderVO") != null)
        {
            this.orderVO = (OrderVO) bundle.get("orderVO");
        }
        else if (intent.getStringExtra("orderId") != null)
        {
            this.orderVO = new OrderVO();
            this.orderVO.setId(intent.getStringExtra("orderId"));
        }
        else
        {
            String json = TokenUtils.getCachedToken(this, "orderVo");
            this.orderVO = JSON.parseObject(json, OrderVO.class);
            System.out.println("orderVo--2>"+orderVO);
        }


        // initView runs before the back button is looked up, so the fetch is already in flight
        // when the listeners are set.
        this.initView();
        back = this.findViewById(R.id.back);

        // A caller that passes orderType gets a back button that starts MainActivity;
        // PaymentSuccessfulActivity passes no orderType, so from there back just pops this screen.
        if (orderType != null)
        {
            back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // MainActivity is started without finishing this activity or setting intent
                    // flags, so this screen stays in the back stack underneath.
                    Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
        else
        {
            back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });
        }


    }

    @SuppressLint("SetTextI18n")
    public void initView()
    {
        // The fetched order is kept in a local that shadows the field; the field keeps the id and
        // takes the fetched teamId, which the refund button uses.
        okHttpUtil.getData(Urls.findByIdOrder + "?id=" + orderVO.getId(), null, new ParsedRequestCallBack()
        {
            @Override
            public void onSuccess(String s)
            {

                final Json2Data<OrderVO> j2d = new Json2Data<>(OrderVO.class);
                OrderVO orderVO = j2d.get(s);
                OrderDetailsActivity.this.orderVO.setTeamId(orderVO.getTeamId());
                // A theme order fills the shared views from themeVO; any other order is treated as
                // a drama order and reads dramaVO, which then must not be null.
                if (orderVO.getThemeVO() != null)
                {
                    final ThemeVO themeVO = orderVO.getThemeVO();
                    ImageView image = findViewById(R.id.image);
                    if (themeVO.getDefaultImg() != null)
                    {
                        Glide.with(OrderDetailsActivity.this).load("http://" + themeVO.getDefaultImg()).apply(options).into(image);
                    }
                    TextView themeName = findViewById(R.id.themeName);
                    themeName.setText(themeVO.getThemeName());
                    TextView checkId = findViewById(R.id.checkId);
                    checkId.setText(orderVO.getCheckCode());
                    TextView tags = findViewById(R.id.tags);
                    tags.setText(themeVO.getTags());
                    TextView state = findViewById(R.id.state);
                    state.setText(states);

                } else
                {
                    final DramaVO dramaVO = orderVO.getDramaVO();
                    ImageView image = findViewById(R.id.image);
                    if (dramaVO.getDefaultImg() != null)
                    {
                        Glide.with(OrderDetailsActivity.this).load("http://" + dramaVO.getDefaultImg()).apply(options).into(image);
                    }
                    TextView themeName = findViewById(R.id.themeName);
                    themeName.setText(dramaVO.getDramaName());
                    TextView checkId = findViewById(R.id.checkId);
                    checkId.setText(orderVO.getCheckCode());
                    TextView tags = findViewById(R.id.tags);
                    tags.setText(dramaVO.getTags());
                    TextView state = findViewById(R.id.state);
                    state.setText(states);
                }
                TextView time = findViewById(R.id.time);
                time.setText(format.format(orderVO.getCreateTime()));
                TextView price = findViewById(R.id.price);
                price.setText("￥" + orderVO.getTotal());
                TextView payTotal = findViewById(R.id.price1);
                payTotal.setText("￥" + orderVO.getPayTotal());
                TextView phone = findViewById(R.id.phone);
                // The phone shown is the user's cached phone number, not a field of the fetched
                // order.
                phone.setText(TokenUtils.getCachedToken(OrderDetailsActivity.this, "userPhone"));//订单电话号码

                TeamVO teamVO = orderVO.getTeamVO();
                String ckTime = "";
                TextView startTime = findViewById(R.id.startTime);

                // A null team means the order has no session any more, and the start time view
                // reads 订单已失效 (order no longer valid) instead.
                if (teamVO != null){
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");


                    // The team date is formatted as month and day with Chinese unit characters,
                    // then joined by a space to the team's startTime string as stored.
                    ckTime =  sdf.format(orderVO.getTeamVO().getTheDate()) +" "+orderVO.getTeamVO().getStartTime();
                    startTime.setText(ckTime);
                }else {
                    ckTime = "订单已失效";
                    startTime.setText(ckTime);
                }
            }

            @Override
            public void onError(String s)
            {

            }

            @Override
            public void onFailure(ANError anError)
            {

            }
        });

        // Refund leaves the team using the teamId of the field order and the cached userId; any
        // non-blank reply counts as success.
        findViewById(R.id.tk).setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v)
            {
                // The request goes out as soon as the button is tapped; if the fetch has not
                // returned yet, the teamId is whatever the intent or cache put in the field, and
                // in the orderId case that field has only had its id set.
                okHttpUtil.getData(Urls.exitTeam+"?teamId="+orderVO.getTeamId()+"&userId="+TokenUtils.getCachedToken(OrderDetailsActivity.this, "userId"), null, new ParsedRequestCallBack()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        try
                        {
                            if (s == null || "".equals(s.trim()))
                            {
                                return;
                            }
                            // Only after a non-blank reply does the explanation dialog appear and
                            // the state view switch to 已退款 (refunded); the dialog's buttons send
                            // nothing further.
                            showNormalDialog();
                            TextView state = findViewById(R.id.state);
                            state.setText("已退款");
                        } catch (Exception e)
                        {
                            // Any exception from showing the dialog or updating the view is only
                            // printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String s)
                    {

                        // Server-side errors are logged with an empty tag and leave the screen
                        // unchanged.
                        Log.e("", s);
                    }

                    @Override
                    public void onFailure(ANError anError)
                    {

                    }
                });
            }
        });


    }


    /**
     * 普通对话框
     */
    private void showNormalDialog()
    {
        // The message tells the user that the refund request takes them out of this session's
        // group; confirm opens the acceptance dialog and close only dismisses.
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("退款申请");
        normalDialog.setMessage("申请退款后，你将推出本场组局");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Chains to the second dialog; neither dialog sends a request of its own.
                        showRefundAcceptedDialog();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
        // 显示普通对话框
        normalDialog.show();
        // 点击事件的处理也不是在这里完成的，而是在setPositiveButton/setNegativeButton的第二个参数里完成的。

    }

    private void showRefundAcceptedDialog()
    {
        // Final notice that the refund was accepted and will return to the original payment method
        // within one working day; its only button just dismisses.
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("退款申请");
        normalDialog.setMessage("您的退款已受理,退款将在一个工作日内原路返回,请注意查收");
        normalDialog.setPositiveButton("我知道了",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
        // 显示普通对话框
        normalDialog.show();
        // 点击事件的处理也不是在这里完成的，而是在setPositiveButton/setNegativeButton的第二个参数里完成的。

    }
}

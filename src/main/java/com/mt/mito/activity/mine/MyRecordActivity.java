/*
 * Shows the user's play history. onCreate turns the intent's type into an order type and a title,
 * then initView posts one paged order query filtered by user, order state and type. For each
 * returned order it fetches the order's team one request at a time and attaches it, then gives the
 * list to MyOrderAdapter. An exception while parsing or looking up teams is only printed, and no
 * adapter is set.
 */
package com.mt.mito.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.OrderVO;
import com.obratix.model.vo.TeamVO;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.adapter.MyOrderAdapter;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史足迹: the themes ("type" "0", rooms) or dramas ("type" "1", scripts) the user has played,
 * i.e. the user's used orders (orderState 2) of that order type (1 theme, 0 drama).
 */
public class MyRecordActivity extends AppCompatActivity {
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * Holds 1 for themes or 0 for dramas. It is set in onCreate before initView reads it for the
     * query.
     */
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        Utils.toolInit(this);
        // Example: type "1" gives orderType 0 and the drama title. "0", any other value or a
        // missing extra gives 1 and the theme title.
        orderType = "1".equals(getIntent().getStringExtra("type")) ? 0 : 1;
        ((TextView) findViewById(R.id.title)).setText(orderType == 1 ? "密室足迹" : "剧本足迹");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
    }

    public void initView() {
        JSONObject obj = new JSONObject();
        JSONObject obj1 = new JSONObject();
        try {
            // Only the first page, at most 50 orders, is requested. Both paging values are sent as
            // strings.
            obj.put("page", "1");
            obj.put("pageSize", "50");
            obj1.put("userId", TokenUtils.getCachedToken(this, "userId"));
            // State 2 selects used orders only.
            obj1.put("orderState", 2);
            obj1.put("orderType", orderType);
            obj.put("condition", obj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.selectAllOrder, obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    PageResult<OrderVO> page = new Json2Data<OrderVO>(OrderVO.class).getPage(s);
                    List<OrderVO> list = new ArrayList<>();
                    for (OrderVO orderVO : page.getList()) {
                        // The row shows when the game was played, which comes from the order's team.
                        String teamInfo = okHttpUtil.syncGetData(Urls.searchByIdTeam + "?id=" + orderVO.getTeamId(), null);
                        if (teamInfo != null) {
                            orderVO.setTeamVO(new Json2Data<TeamVO>(TeamVO.class).get(teamInfo));
                        }
                        list.add(orderVO);
                    }
                    ListView listView = findViewById(R.id.listView);
                    // A new adapter replaces any earlier one each time this callback succeeds.
                    listView.setAdapter(new MyOrderAdapter(MyRecordActivity.this, list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // The server message is logged with an empty tag, and the list is left as it was.
                Log.e("", s);
            }

            @Override
            public void onFailure(ANError error) {
            }
        });
    }
}

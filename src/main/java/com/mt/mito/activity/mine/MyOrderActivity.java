/*
 * Shows the signed-in user's orders in four tabs: all orders, orders to use, orders to evaluate,
 * and refunded orders. Each loader posts one query for the first page of ten orders, filtered by
 * the cached user id and, except for the all-orders tab, by an order state. It then fills that
 * tab's ListView through MyOrderAdapter. The all-orders loader fetches each order's team
 * synchronously before showing the list. The other three show the list first and fill in teams as
 * separate requests return. Tapping a row opens OrderDetailsActivity: the all-orders tab passes
 * the whole order, and the others pass only its id.
 */
package com.mt.mito.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.DramaVO;
import com.obratix.model.vo.OrderVO;
import com.obratix.model.vo.TeamVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.OrderDetailsActivity;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.adapter.MyOrderAdapter;
import com.mt.mito.activity.mine.bean.MyOrderBean;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four loaders share the fields below, so whichever request finishes last decides what
 * mListView points to.
 */
public class MyOrderActivity extends AppCompatActivity {

    private ImageButton back;
    private TextView toEvaluate;
    /**
     * Reassigned by each loader's success callback to that tab's list (listView1 to listView4); it
     * does not stay bound to one tab.
     */
    ListView mListView;
    /**
     * One formatter is shared by every team callback; it yields year-month-day, which the row
     * label trims to month and day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the raw extra; it picks both the first loader and, once parsed, the starting tab
     * index.
     */
    private String orderType;
    /**
     * A single client instance serves the order queries and all the per-order team lookups.
     */
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    /**
     * Wires the back button, the tabs and the evaluate button. It also requests the starting tab's
     * orders before any tab exists, which is safe because the loaders look up their ListView only
     * when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        Utils.toolInit(this);

        // A missing extra gives null here, and the equals call below would then throw.
        orderType = getIntent().getStringExtra("orderType");
        // The "orderType" extra must be present, because equals is called on it directly. It must
        // also be a digit string, because it is parsed below as the starting tab. "0" to "2" pick
        // the first three loaders, and any other value falls through to loadRefundedOrders.
        if(orderType.equals("0")){
            loadAllOrders();
        }else if(orderType.equals("1")){
            loadOrdersToUse();
        }else if(orderType.equals("2")){
            loadOrdersToEvaluate();
        }else loadRefundedOrders();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Every tab is added; the starting tab's list is requested above, and each other tab's
        // when it is selected.
        TabHost tab = findViewById(android.R.id.tabhost);
        // A TabHost found with findViewById needs setup() before tabs can be added, or addTab
        // fails.
        tab.setup();
        tab.addTab(tab.newTabSpec("tab1").setIndicator("全部", null).setContent(R.id.tab1));
        tab.addTab(tab.newTabSpec("tab2").setIndicator("待使用", null).setContent(R.id.tab2));
        tab.addTab(tab.newTabSpec("tab3").setIndicator("待评价", null).setContent(R.id.tab3));
        tab.addTab(tab.newTabSpec("tab4").setIndicator("售后", null).setContent(R.id.tab4));
        // This is called before the change listener is attached, so selecting the starting tab
        // does not fire a second load; the explicit call at the top is what fills it. For example,
        // "2" selects tab3, whose list loadOrdersToEvaluate has already requested.
        tab.setCurrentTab(Integer.parseInt(orderType));
        tab.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The tab ids given to newTabSpec above are what route here; anything other than
                // tab1 to tab3 loads refunds, just as in the start-up branch.
                if (tabId.equals("tab1")) {
                    loadAllOrders();
                } else if (tabId.equals("tab2")) {
                    loadOrdersToUse();
                } else if (tabId.equals("tab3")) {
                    loadOrdersToEvaluate();
                } else loadRefundedOrders();
            }
        });
        //待评价的订单去评价
        toEvaluate = findViewById(R.id.toEvaluate);
        toEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyOrderActivity.this, Evaluate.class));
            }
        });

    }

    /**
     * Requests every order of the user with no state filter and fills listView1. Team details are
     * fetched one by one on the callback's own thread before the adapter is built, so each row's
     * team is set before it is first drawn.
     */
    public void loadAllOrders(){
        JSONObject obj = new JSONObject();
        JSONObject obj1= new JSONObject();
        try {
            // Page and size go as strings; only the first ten orders are ever requested, and there
            // is no paging beyond them.
            obj.put("page","1");
            obj.put("pageSize","10");
            // The user id comes from the cached token store; the condition object nests under
            // "condition" beside the paging keys.
            obj1.put("userId",TokenUtils.getCachedToken(this,"userId"));
            obj.put("condition",obj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body matches the other three loaders except that it carries no orderState
        // key.
        okHttpUtil.postData(Urls.selectAllOrder,obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {

                try {
                    Json2Data<OrderVO> j2d = new Json2Data(OrderVO.class);
                    // An empty or blank body returns early, so whatever the list showed before
                    // stays on screen.
                    if(s == null || "".equals(s.trim())){
                        return;
                    }
                    PageResult<OrderVO> page = j2d.getPage(s);
                    //获取page的List集合
                    List<OrderVO> list2 = page.getList();

                    // Each syncGetData call blocks until its reply comes back. Ten orders
                    // therefore mean ten lookups one after another before the list appears.
                    for (OrderVO orderVO : list2) {
                        String teamInfo = okHttpUtil.syncGetData(Urls.searchByIdTeam+ "?id=" + orderVO.getTeamId(),null);
                        // When the lookup returns null, that order keeps whatever team the page
                        // response gave it.
                        if(teamInfo != null){
                            Json2Data<TeamVO> j3d = new Json2Data(TeamVO.class);
                            TeamVO teamVO = j3d.get(teamInfo);
                            orderVO.setTeamVO(teamVO);
                        }
                    }
                    // A fresh adapter replaces any earlier one on each load, so the rows show only
                    // this response.
                    mListView = findViewById(R.id.listView1);
                    mListView.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list2));
                    Utils.setListViewHeight(mListView);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The row position indexes straight into the adapter's list, so the
                            // order opened is the one drawn at that position.
                            MyOrderAdapter adapter = (MyOrderAdapter) adapterView.getAdapter();
                            OrderVO orderVO = adapter.getOrderVOList().get(i);
                            Intent intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                            // The whole order, with its team filled in, travels as an extra; the
                            // other tabs pass only an id.
                            intent.putExtra("orderVO", orderVO);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // Server errors are logged with an empty tag; the list is not changed.
                Log.e("",s);
            }

            // Transport failures are ignored, so the tab keeps its previous contents.
            @Override
            public void onFailure(ANError error) {

            }
        });
    }

    //根据不同订单状态发出请求
    public void loadOrdersToUse(){
        // Requests orders in state 1 and fills listView2. Unlike loadAllOrders, team lookups run
        // asynchronously, so rows may first appear without a team and get redrawn as each reply
        // arrives.
        JSONObject obj = new JSONObject();
        JSONObject obj1= new JSONObject();
        try {
            obj.put("page","1");
            obj.put("pageSize","10");
            obj1.put("userId",TokenUtils.getCachedToken(this,"userId"));
            // State is sent as a number, while page and pageSize above are strings.
            obj1.put("orderState",1);
            obj.put("condition",obj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.selectAllOrder,obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    Json2Data<OrderVO> j2d = new Json2Data(OrderVO.class);
                    if(s == null || "".equals(s.trim())){
                        return;
                    }
                    List<MyOrderBean> itemBeanList = new ArrayList<>();
                    PageResult<OrderVO> page = j2d.getPage(s);
                    //获取page的List集合
                    List<OrderVO> list2 = page.getList();

                    // Maps 1-based row numbers to order ids, kept for the click handler; for three
                    // orders the keys are 1, 2 and 3.
                    Map<Integer,String> idMap = new HashMap<>();
                    int i=0;
                    for (OrderVO orderVO : list2) {
                        //id集合中存放下标1,2,3...,id
                        i++;
                        // The counter is incremented before the put, so the first order is stored
                        // under key 1, not 0.
                        idMap.put(i,orderVO.getId());
                        ThemeVO themeVO = orderVO.getThemeVO();
                        DramaVO dramaVO = orderVO.getDramaVO();
                        // Each order starts its own lookup, and replies can come back in any
                        // order. The redraw in the callback needs the adapter set after this loop
                        // to already be attached to listView2.
                        okHttpUtil.getData(Urls.searchByIdTeam + "?id=" + orderVO.getTeamId(), null, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                Json2Data<TeamVO> j2d = new Json2Data(TeamVO.class);
                                TeamVO teamVO = j2d.get(s);
                                // The row reads the play time from the order's team, so the list is redrawn
                                // with it.
                                orderVO.setTeamVO(teamVO);
                                ((MyOrderAdapter) ((ListView) findViewById(R.id.listView2)).getAdapter()).notifyDataSetChanged();
                                // An order carrying a theme takes its image, name and tags from
                                // the theme. Otherwise the drama is used, so dramaVO must be
                                // non-null whenever themeVO is null.
                                if(themeVO != null){
                                    // The label takes the yyyy-MM-dd text, drops its first five
                                    // characters (the year and the dash), and turns the remaining
                                    // dash into 月. It then appends 日 and the start time, so a
                                    // month-day pair reads month 月 day 日 followed by the time.
                                    itemBeanList.add(new MyOrderBean("开场时间:" + format.format(teamVO.getTheDate()).substring(5).replace("-", "月") + "日" + teamVO.getStartTime(),
                                            orderVO.getOrderState() == -1?"已退款":"待使用",
                                            "http://" + null == themeVO.getDefaultImg() ? "" : "http://" + themeVO.getDefaultImg(),
                                            themeVO.getThemeName(),
                                            themeVO.getTags(),orderVO.getStoreName(),
                                            orderVO.getPayTotal()+"","查看劵码"));
                                }else {
                                    itemBeanList.add(new MyOrderBean("开场时间:" + format.format(teamVO.getTheDate()).substring(5).replace("-", "月") + "日" + teamVO.getStartTime(),
                                            orderVO.getOrderState() == -1?"已退款":"待使用",
                                            "http://" + null == dramaVO.getDefaultImg() ? "" : "http://" + dramaVO.getDefaultImg(),
                                            dramaVO.getDramaName(),
                                            dramaVO.getTags(),orderVO.getStoreName(),
                                            orderVO.getPayTotal()+"","查看劵码"));
                                }
                            }

                            @Override
                            public void onError(String errmsg) {

                            }

                            @Override
                            public void onFailure(ANError error) {

                            }
                        });
                    }
                    // Set once for the whole page, so an order whose team is not found still
                    // shows; its row says the order has lapsed.
                    mListView = findViewById(R.id.listView2);
                    mListView.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list2));
                    // This runs right after the adapter is set, before most team replies have
                    // arrived.
                    Utils.setListViewHeight(mListView);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            System.out.println(adapterView.getClass());
                            System.out.println(view.getClass());
                            Intent intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                            // The position is 0-based and the keys are 1-based, hence the +1;
                            // position 0 gives key 1, the first order's id.
                            intent.putExtra("orderId", idMap.get(i + 1));
                            startActivity(intent);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                Log.e("",s);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }

    /**
     * Same as loadOrdersToUse but filtered to orderState 2, and it fills listView3.
     */
    public void loadOrdersToEvaluate(){
        JSONObject obj = new JSONObject();
        JSONObject obj1= new JSONObject();
        try {
            obj.put("page","1");
            obj.put("pageSize","10");
            obj1.put("userId",TokenUtils.getCachedToken(this,"userId"));
            // The only differences from loadOrdersToUse are this state value and the listView3
            // target.
            obj1.put("orderState",2);
            obj.put("condition",obj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.selectAllOrder,obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {


                try {
                    Json2Data<OrderVO> j2d = new Json2Data(OrderVO.class);
                    if(s == null || "".equals(s.trim())){
                        return;
                    }
                    List<MyOrderBean> itemBeanList = new ArrayList<>();
                    PageResult<OrderVO> page = j2d.getPage(s);
                    //获取page的List集合
                    List<OrderVO> list2 = page.getList();

                    Map<Integer,String> idMap = new HashMap<>();
                    int i=0;
                    for (OrderVO orderVO : list2) {
                        //id集合中存放下标1,2,3...,id
                        i++;
                        idMap.put(i,orderVO.getId());
                        ThemeVO themeVO = orderVO.getThemeVO();
                        DramaVO dramaVO = orderVO.getDramaVO();
                        // Same per-order asynchronous team lookup as the state-1 tab, and it
                        // redraws listView3 instead.
                        okHttpUtil.getData(Urls.searchByIdTeam + "?id=" + orderVO.getTeamId(), null, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                Json2Data<TeamVO> j2d = new Json2Data(TeamVO.class);
                                TeamVO teamVO = j2d.get(s);
                                // The row reads the play time from the order's team, so the list is redrawn
                                // with it.
                                orderVO.setTeamVO(teamVO);
                                ((MyOrderAdapter) ((ListView) findViewById(R.id.listView3)).getAdapter()).notifyDataSetChanged();
                                // The same theme-or-drama rule applies, so an order with neither
                                // would throw inside this callback, outside the surrounding try.
                                if(themeVO != null){
                                    itemBeanList.add(new MyOrderBean("开场时间:" + format.format(teamVO.getTheDate()).substring(5).replace("-", "月") + "日" + teamVO.getStartTime(),
                                            orderVO.getOrderState() == -1?"已退款":"待使用",
                                            "http://" + null == themeVO.getDefaultImg() ? "" : "http://" + themeVO.getDefaultImg(),
                                            themeVO.getThemeName(),
                                            themeVO.getTags(),orderVO.getStoreName(),
                                            orderVO.getPayTotal()+"","查看劵码"));
                                }else {
                                    itemBeanList.add(new MyOrderBean("开场时间:" + format.format(teamVO.getTheDate()).substring(5).replace("-", "月") + "日" + teamVO.getStartTime(),
                                            orderVO.getOrderState() == -1?"已退款":"待使用",
                                            "http://" + null == dramaVO.getDefaultImg() ? "" : "http://" + dramaVO.getDefaultImg(),
                                            dramaVO.getDramaName(),
                                            dramaVO.getTags(),orderVO.getStoreName(),
                                            orderVO.getPayTotal()+"","查看劵码"));
                                }

                            }

                            @Override
                            public void onError(String errmsg) {

                            }

                            @Override
                            public void onFailure(ANError error) {

                            }
                        });
                    }
                    // The adapter wraps list2 itself, so setting a team on an order in a later
                    // callback shows up on the next redraw.
                    mListView = findViewById(R.id.listView3);
                    mListView.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list2));
                    Utils.setListViewHeight(mListView);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                            // Same 1-based lookup as the state-1 tab: row position i reads key i +
                            // 1.
                            intent.putExtra("orderId", idMap.get(i + 1));
                            startActivity(intent);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // Logged only; listView3 keeps its earlier rows.
                Log.e("",s);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }

    /**
     * Requests orders in state -1 and fills listView4. The steps match the other two filtered
     * loaders: one post, then one asynchronous team lookup per order, then an adapter that is
     * redrawn as teams arrive.
     */
    public void loadRefundedOrders(){
        JSONObject obj = new JSONObject();
        JSONObject obj1= new JSONObject();
        try {
            obj.put("page","1");
            obj.put("pageSize","10");
            obj1.put("userId",TokenUtils.getCachedToken(this,"userId"));
            // The negative state is the same value the row labels test for to choose between the
            // two status strings.
            obj1.put("orderState",-1);
            obj.put("condition",obj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.selectAllOrder,obj, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String s) {


                try {
                    Json2Data<OrderVO> j2d = new Json2Data(OrderVO.class);
                    if(s == null || "".equals(s.trim())){
                        return;
                    }
                    List<MyOrderBean> itemBeanList = new ArrayList<>();
                    PageResult<OrderVO> page = j2d.getPage(s);
                    //获取page的List集合
                    List<OrderVO> list2 = page.getList();

                    Map<Integer,String> idMap = new HashMap<>();
                    int i=0;
                    for (OrderVO orderVO : list2) {
                        //id集合中存放下标1,2,3...,id
                        i++;
                        idMap.put(i,orderVO.getId());
                        ThemeVO themeVO = orderVO.getThemeVO();
                        DramaVO dramaVO = orderVO.getDramaVO();
                        // The team id is appended to the query string unencoded, just as in the
                        // other loaders.
                        okHttpUtil.getData(Urls.searchByIdTeam + "?id=" + orderVO.getTeamId(), null, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                Json2Data<TeamVO> j2d = new Json2Data(TeamVO.class);
                                TeamVO teamVO = j2d.get(s);
                                // The row reads the play time from the order's team, so the list is redrawn
                                // with it.
                                orderVO.setTeamVO(teamVO);
                                ((MyOrderAdapter) ((ListView) findViewById(R.id.listView4)).getAdapter()).notifyDataSetChanged();

                                if(themeVO != null){
                                    itemBeanList.add(new MyOrderBean("开场时间:" + format.format(teamVO.getTheDate()).substring(5).replace("-", "月") + "日" + teamVO.getStartTime(),
                                            orderVO.getOrderState() == -1?"已退款":"待使用",
                                            "http://" + null == themeVO.getDefaultImg() ? "" : "http://" + themeVO.getDefaultImg(),
                                            themeVO.getThemeName(),
                                            themeVO.getTags(),orderVO.getStoreName(),
                                            orderVO.getPayTotal()+"","查看劵码"));
                                }else {
                                    itemBeanList.add(new MyOrderBean("开场时间:" + format.format(teamVO.getTheDate()).substring(5).replace("-", "月") + "日" + teamVO.getStartTime(),
                                            orderVO.getOrderState() == -1?"已退款":"待使用",
                                            "http://" + null == dramaVO.getDefaultImg() ? "" : "http://" + dramaVO.getDefaultImg(),
                                            dramaVO.getDramaName(),
                                            dramaVO.getTags(),orderVO.getStoreName(),
                                            orderVO.getPayTotal()+"","查看劵码"));
                                }
                            }

                            @Override
                            public void onError(String errmsg) {

                            }

                            @Override
                            public void onFailure(ANError error) {

                            }
                        });
                    }
                    // The list is bound only after every lookup has been started, never after they
                    // finish.
                    mListView = findViewById(R.id.listView4);
                    mListView.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list2));
                    Utils.setListViewHeight(mListView);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                            // The id stored under position + 1 is the one passed to the details
                            // screen.
                            intent.putExtra("orderId", idMap.get(i + 1));
                            startActivity(intent);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // Server errors are logged with an empty tag and leave listView4 as it was.
                Log.e("",s);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }
}

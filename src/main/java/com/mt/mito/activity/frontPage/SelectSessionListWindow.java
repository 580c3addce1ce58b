/*
 * Popup that lets the user pick a schedule slot for one of fifteen dates. The constructor inflates
 * and configures the popup, dims the host activity, and then builds the date tabs. Building the
 * tabs stores the first tab's text in date and triggers the first load. The no-argument initView
 * fetches the schedules for the date, fills the list, and on a tap writes the chosen slot into the
 * token cache and dismisses. Every dismissal path restores the activity's full opacity through the
 * dismiss listener.
 */
package com.mt.mito.activity.frontPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidnetworking.error.ANError;
import com.google.android.material.tabs.TabLayout;
import com.obratix.model.vo.ScheduleVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.FleetListAdapter;
import com.mt.mito.activity.frontPage.adapter.FleetListNoButtonAdapter;
import com.mt.mito.activity.frontPage.bean.FleetListViewBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSessionListWindow extends PopupWindow {
    /**
     * date holds the selected tab's label, which is sent as theDate. The success callback compares
     * against it to spot replies that are out of date.
     */
    private String date;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private View mView;
    private ListView mListView;
    private List<FleetListViewBean> itemBeanList;
    private FleetListAdapter.MyClickListener mListener;

    public SelectSessionListWindow(Activity context, View.OnClickListener itemsOnClick) {
        // initView must run before tabLayout, because tabLayout finds its views in mView and its
        // first load reads the content view's context.
        super(context);
        initView(context,itemsOnClick);
        tabLayout();

    }

    private void initView(Activity context, View.OnClickListener itemsOnClick) {
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_session_list_window, null);
        TextView cancelTv = mView.findViewById(R.id.share_cancle);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // dismiss already fires the dismiss listener, which resets the alpha, so this call
                // sets the same value a second time.
                backgroundAlpha(context, 1f);
            }
        });
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key and touch input, and together with the non-null
        // background it allows Back or an outside tap to dismiss it.
        this.setFocusable(true);
        this.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // The host is dimmed as soon as the popup is constructed, before it is shown. The host
        // returns to full opacity only when the popup is dismissed.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Changes the activity window's alpha, which is 0.5 while the popup is open and 1 after it
     * closes, and adds FLAG_DIM_BEHIND. The new value takes effect only through setAttributes.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void tabLayout(){
        final TabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        //1、添加tab
        ArrayList<String> arrayList = new ArrayList<>();
        DateUtil util = new DateUtil();
        // Fifteen successive DateUtil.next() values become the tab labels, in order. The label
        // text is later sent as theDate, so its format must be one the server accepts.
        for (int i = 0; i < 15; i++) {
            arrayList.add(util.next());
        }
        for (int i = 0; i < arrayList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(arrayList.get(i)));
        }
        // The first date is chosen and loaded directly here because the selection listener is
        // attached only afterwards, so adding the tabs fires no callback.
        date = arrayList.get(0);
        initView();
        //设置tab栏可滚动
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //2、添加选中监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's label becomes the new date and starts a reload. Reselecting the
                // current tab does nothing, so it sends no request.
                date = tab.getText()+"";
                initView();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * This is separate from the private two-argument initView, which builds the popup; this
     * overload only loads and shows data.
     */
    public void initView(){
        // themeId comes from the token cache and date from the selected tab. Each tab change sends
        // a new request and replaces the list and its click handler; a response for a date no
        // longer selected is dropped.
        final String theDate = date;
        okHttpUtil.getData(Urls.findByTheDateAndThemeId + "?themeId="+TokenUtils.getCachedToken(getContentView().getContext(),"themeId")+"&theDate="+theDate, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String json) {
                // Suppose the user taps tab 3 and then tab 4, and tab 3's reply arrives last. By
                // then date holds tab 4's text, the comparison fails, and the list keeps tab 4's
                // rows.
                if (!theDate.equals(date)) {
                    return;
                }
                try {
                    Json2Data<ScheduleVO> j2d = new Json2Data<ScheduleVO>(ScheduleVO.class);
                    itemBeanList = new ArrayList<FleetListViewBean>();
                    List<ScheduleVO> scheduleList = j2d.getList(json);
                    int i = 0;
                    // The maps are keyed from 1 because i is incremented before each put, and a
                    // tap at position p reads key p+1. For example, the third row (position 2)
                    // reads key 3.
                    Map<Integer,String> idMap= new HashMap<>();
                    Map<Integer,String> startMap= new HashMap<>();
                    Map<Integer,String> endMap= new HashMap<>();
                    Map<Integer,String> priceMap= new HashMap<>();
                    for (ScheduleVO scheduleVO : scheduleList) {
                        // An isLocked value of 0 selects the first status and button labels, and
                        // any other value selects the second. The price is shown with a currency
                        // sign and a per-person suffix.
                        itemBeanList.add(new FleetListViewBean(scheduleVO.getStartTime()+"-"+scheduleVO.getEndTime(),scheduleVO.getIsLocked()==0?"可拼场":"已锁场",scheduleVO.getIsLocked()==0?"拼场":"上车","￥"+scheduleVO.getPrice()+"/人","当前有2个车队正在拼场"));
                        i++;
                        idMap.put(i, scheduleVO.getId());
                        startMap.put(i, scheduleVO.getStartTime());
                        endMap.put(i, scheduleVO.getEndTime());
                        priceMap.put(i, scheduleVO.getPrice()+"");
                    }
                    mListView = mView.findViewById(R.id.listView);
                    // Each load replaces the adapter and the click listener together, so a tap
                    // always reads the maps and theDate of the list that is on screen.
                    mListView.setAdapter(new FleetListNoButtonAdapter(getContentView().getContext(), itemBeanList));
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // The chosen schedule is handed back through the token cache, not
                            // through a return value, so readers must fetch these five keys after
                            // dismiss. The date stored is the one this list was loaded for.
                            TokenUtils.cacheToken(getContentView().getContext(),"date",theDate);
                            TokenUtils.cacheToken(getContentView().getContext(),"scheduleId",idMap.get(position+1));
                            TokenUtils.cacheToken(getContentView().getContext(),"startTime",startMap.get(position+1));
                            TokenUtils.cacheToken(getContentView().getContext(),"endTime",endMap.get(position+1));
                            TokenUtils.cacheToken(getContentView().getContext(),"price",priceMap.get(position+1));
                            // Dismissing runs the dismiss listener, which restores the host
                            // activity's opacity after the five keys have been written.
                            dismiss();
                        }
                    });
                } catch (Exception e) {
                    // A parse failure is only printed, and the adapter and listener already set
                    // are left in place.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String errorResponse) {
                Log.e("", errorResponse);
            }

            @Override
            public void onFailure(ANError anError) {

            }

        });
    }
}

/*
 * Shows a paged list of themes from the server and lets the user share a fixed webpage card to
 * WeChat. onCreate sets up the window and calls initView, which requests the first page; only when
 * that response parses are the list view, load-more listener and adapter wired up. Every later
 * page is appended to the shared itemBeanList, and the pages counter is shared between the first
 * load and each load-more call. The forward button opens a share popup whose buttons call back
 * into itemsOnClick and on to wechatShare.
 */
package com.mt.mito.activity.frontPage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.adapter.ZtItemBean;
import com.mt.mito.adapter.ZtListAdapter;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class AllTopicActivity extends AppCompatActivity implements CustomAdapt{
    private SwipeRefreshLayout swipeLayout;
    /**
     * Found only inside the first successful response, so it is null until page 1 has loaded and
     * parsed.
     */
    RefreshListView mListView;
    /**
     * Built in the first-page callback; load-more success calls notifyDataSetChanged on it after
     * appending rows.
     */
    private ZtListAdapter myAdapter;
    /**
     * A new popup is stored here on each forward tap, and itemsOnClick dismisses that latest one.
     */
    private RewritePopwindow mPopwindow;
    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    private LinearLayout rtn;
    /**
     * Adapter rows; the first load and each load-more append to this list and nothing removes from
     * it.
     */
    List<ZtItemBean> itemBeanList = new ArrayList<ZtItemBean>();
    /**
     * 1-based page number sent in the page query parameter.
     */
    private int pages=1;
    /**
     * Server total and first-page row count, passed once to setRefreshListener; for example, 17
     * themes with 10 on page 1 gives 17 and 10.
     */
    private Long total;
    private Integer size;
    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, so this must stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_all_topics);
        Utils.toolInit(this);
        // Starts an asynchronous load; list setup happens later in the response callback.
        initView();

        // Created after initView starts, but still inside onCreate, so it is set before any share
        // button can be tapped.
        wxApi= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        rtn=findViewById(R.id.rtn);
        rtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        View forward=findViewById(R.id.foward);
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new RewritePopwindow(AllTopicActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    public void initView() {
        // Latitude and longitude are fixed at 1 and pageSize at 10; on this first call pages is 1.
        okHttpUtil.getData(Urls.theme+"?lat=1&lon=1&page="+pages+"&pageSize=10", null,new ParsedRequestCallBack(){
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<ThemeVO> json2Data = new Json2Data<ThemeVO>(ThemeVO.class);
                    // A null or blank body skips all setup, so mListView and myAdapter stay unset.
                    if(data!=null&&!"".equals(data.trim())){
                        PageResult<ThemeVO> result=json2Data.getPage(data);
                        total=result.getTotal();
                        // The count of rows actually returned, which can differ from the requested
                        // page size.
                        size=result.getList().size();
                        for(ThemeVO theme: result.getList()){
                            // For example, players 2 to 6 give "建议2-6人", and a duration of 90
                            // gives "时长90分钟" with no unit conversion. The store name is read
                            // through getStoreVO, so an exception from mapping any theme is caught
                            // below and skips the list setup.
                            itemBeanList.add(new ZtItemBean(theme.getId(),"https://"+theme.getDefaultImg(),theme.getThemeName(),"建议"+theme.getMinPlayerNum()+"-"+theme.getMaxPlayerNum()+"人","时长"+theme.getDuration()+"分钟",theme.getTags(),theme.getPrice()+"",theme.getStoreVO().getStoreName()));
                        }
                        mListView =findViewById(R.id.listview);
                        mListView.setRefreshListener(new RefreshListView.OnRefreshListener() {
                            @Override
                            public void onLoadMore() {
                                // pages goes up before the request is sent; a failed load steps it
                                // back, so the next scroll asks for that page again.
                                pages++;
                                // Same query as the first load, but with the incremented page.
                                okHttpUtil.getData(Urls.theme+"?lat=1&lon=1&page="+pages+"&pageSize=10", null,new ParsedRequestCallBack(){
                                    @Override
                                    public void onSuccess(String data) {
                                        try {
                                            Json2Data<ThemeVO> json2Data = new Json2Data<ThemeVO>(ThemeVO.class);
                                            if(data!=null&&!"".equals(data.trim())){
                                                PageResult<ThemeVO> result=json2Data.getPage(data);
                                                // Rows are appended to the same list the adapter was
                                                // built with, so no new adapter is needed.
                                                for(ThemeVO theme: result.getList()){
                                                    itemBeanList.add(new ZtItemBean(theme.getId(),"https://"+theme.getDefaultImg(),theme.getThemeName(),"建议"+theme.getMinPlayerNum()+"-"+theme.getMaxPlayerNum()+"人","时长"+theme.getDuration()+"分钟",theme.getTags(),theme.getPrice()+"",theme.getStoreVO().getStoreName()));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Reached even when the body was blank or parsing threw,
                                        // so a success callback always closes the loading state.
                                        myAdapter.notifyDataSetChanged();
                                        mListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // Logs the message, then steps pages back so the next
                                        // scroll requests the same page again.
                                        Log.e("",message);
                                        pages--;
                                        mListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onFailure(ANError error) {
                                        pages--;
                                        mListView.onRefreshComplete();
                                    }
                                });
                            }
                        },total.intValue(),size);
                        myAdapter = new ZtListAdapter(AllTopicActivity.this,itemBeanList);
                        mListView.setAdapter(myAdapter);

                        Utils.setListViewHeight(mListView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String message) {
                // A failed first load is only logged; no retry is made and pages stays at 1.
                Log.e("",message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {

            // Closes the popup and calls backgroundAlpha with 1f before handling the tapped
            // button.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(AllTopicActivity.this,1f);
            switch (v.getId()) {
                // Friend share passes 0, Moments passes 1, and the QQ button only shows a toast.
                case R.id.weixinghaoyou:
                    wechatShare(0);
                    break;
                case R.id.pengyouquan:
                    wechatShare(1);
                    break;
                case R.id.qqhaoyou:
                    Toast.makeText(AllTopicActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }


        }

    };

    /**
     * flag 0 targets a single chat (WXSceneSession). Any other flag targets WXSceneTimeline.
     */
    private void wechatShare(int flag) {
        // Builds a webpage card with a fixed URL, title, description and a thumbnail decoded from
        // mipmap tx3.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "mito";
        msg.description = "小八的快乐生活";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.tx3);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the current time in milliseconds as the transaction string, which WeChat echoes
        // back in its response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    @Override
    public boolean isBaseOnWidth() {
        // Returning false makes AndroidAutoSize scale by height against the 812 dp design size
        // given below.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}

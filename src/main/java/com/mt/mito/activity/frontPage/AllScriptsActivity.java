/*
 * Shows a paged list of dramas from the server and lets the user share a fixed webpage card to
 * WeChat. onCreate registers the WeChat API, then initView requests the first page. Only when that
 * response parses does it look up the list view, attach the load-more listener and create the
 * adapter over itemBeanList. Each later page is appended to the same itemBeanList, so the list
 * only grows, and the shared pages counter names the page the next request asks for. The forward
 * button opens a share popup whose buttons route through itemsOnClick to wechatShare.
 */
package com.mt.mito.activity.frontPage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.DramaVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.adapter.JbItemBean;
import com.mt.mito.adapter.JbListAdapter;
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

public class AllScriptsActivity extends AppCompatActivity implements CustomAdapt{
    /**
     * Looked up only inside the first successful response, so it stays null until page 1 has
     * loaded and parsed.
     */
    private RefreshListView mListView;
    /**
     * Created in the first-page callback; load-more success calls notifyDataSetChanged on it after
     * appending to itemBeanList.
     */
    JbListAdapter myAdapter;
    /**
     * Replaced on every forward tap; itemsOnClick dismisses whichever popup was built last.
     */
    private RewritePopwindow mPopwindow;
    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    private LinearLayout rtn;
    /**
     * Rows for the adapter; both the first load and every load-more append here and nothing clears
     * it.
     */
    List<JbItemBean> itemBeanList = new ArrayList<JbItemBean>();
    /**
     * 1-based page number placed in the page query parameter.
     */
    private int pages=1;
    /**
     * Server total and first-page row count, read once and handed to setRefreshListener; for
     * example, a total of 23 with 10 rows on page 1 passes 23 and 10.
     */
    private Long total;
    private Integer size;
    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_scripts);
        // wxApi is created and registered here, before any share tap can reach wechatShare.
        wxApi= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Only starts an asynchronous request; the list is wired up later in its callback.
        initView();
        Utils.toolInit(this);
        rtn=findViewById(R.id.rtn);
        rtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each tap builds a new popup wired to itemsOnClick and shows it at the bottom centre of
        // the window.
        View forward=findViewById(R.id.foward);
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new RewritePopwindow(AllScriptsActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }


    public void initView() {
        // Latitude and longitude are fixed at 1 and pageSize at 10; pages is 1 on this first call.
        okHttpUtil.getData(Urls.drama+"?lat=1&lon=1&page="+pages+"&pageSize=10", null,new ParsedRequestCallBack(){
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<DramaVO> json2Data = new Json2Data<DramaVO>(DramaVO.class);
                    // A null or empty body skips all setup, leaving mListView and myAdapter unset.
                    if(data!=null&&data.length()!=0){
                        PageResult<DramaVO> result=json2Data.getPage(data);
                        total=result.getTotal();
                        // The number of rows actually returned on this page, which can differ from
                        // the requested pageSize of 10.
                        size=result.getList().size();
                        for(DramaVO drama: result.getList()){
                            itemBeanList.add(new JbItemBean(drama.getId(),"https://"+drama.getDefaultImg(),drama.getCategory(),(drama.getFemalePlayerNum().intValue()+drama.getMalePlayerNum().intValue())+"人本",drama.getDramaName(),drama.getMalePlayerNum()+"男"+drama.getFemalePlayerNum()+"女",drama.getDuration().intValue()/60+"小时","烧脑",drama.getTags(),drama.getPrice()+""));
                        }
                        mListView =findViewById(R.id.listview);
                        mListView.setRefreshListener(new RefreshListView.OnRefreshListener() {
                            @Override
                            public void onLoadMore() {
                                // pages goes up before the request is sent; a failed load steps it
                                // back, so the next scroll asks for that page again.
                                pages++;
                                // Same query as the first load, but with the already incremented
                                // page.
                                okHttpUtil.getData(Urls.drama+"?lat=1&lon=1&page="+pages+"&pageSize=10", null,new ParsedRequestCallBack(){
                                    @Override
                                    public void onSuccess(String data) {
                                        try {
                                            Json2Data<DramaVO> json2Data = new Json2Data<DramaVO>(DramaVO.class);
                                            // This check trims the body, so a whitespace-only body
                                            // adds no rows but still completes the refresh below.
                                            if(data!=null&&!"".equals(data.trim())){
                                                PageResult<DramaVO> result=json2Data.getPage(data);
                                                for(DramaVO drama: result.getList()){
                                                    itemBeanList.add(new JbItemBean(drama.getId(),"https://"+drama.getDefaultImg(),drama.getCategory(),(drama.getFemalePlayerNum().intValue()+drama.getMalePlayerNum().intValue())+"人本",drama.getDramaName(),drama.getMalePlayerNum()+"男"+drama.getFemalePlayerNum()+"女",drama.getDuration().intValue()/60+"小时","烧脑",drama.getTags(),drama.getPrice()+""));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Runs even when the body was empty or parsing threw, so
                                        // the loading state is always closed after a success
                                        // callback.
                                        myAdapter.notifyDataSetChanged();
                                        mListView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(String message) {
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
                        // The adapter receives the shared itemBeanList, which is why later pages
                        // only need notifyDataSetChanged.
                        myAdapter = new JbListAdapter(AllScriptsActivity.this,itemBeanList);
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

            // Closes the popup and calls backgroundAlpha with 1f before acting on the tapped
            // button.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(AllScriptsActivity.this,1f);
            switch (v.getId()) {
                // A friend share passes 0, Moments passes 1, and the QQ button only shows a toast.
                case R.id.weixinghaoyou:
                    wechatShare(0);
                    break;
                case R.id.pengyouquan:
                    wechatShare(1);
                    break;
                case R.id.qqhaoyou:
                    Toast.makeText(AllScriptsActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }


        }

    };
    /**
     * flag 0 sends the page to a single chat (WXSceneSession), any other value to WXSceneTimeline.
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
        // The current time in milliseconds gives each request its own transaction string, which
        // WeChat returns in its response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    @Override
    public boolean isBaseOnWidth() {
        // With false, AndroidAutoSize scales this screen by height against the 812 dp design size
        // returned below.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}

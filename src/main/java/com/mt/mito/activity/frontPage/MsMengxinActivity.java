/*
 * Lists themes from the hot endpoint in a ListView. initView requests all hot groups and flattens
 * the themes inside every group into ZtItemBean rows, keeping their order. It then binds
 * ZtListAdapter and resizes the list with Utils.setListViewHeight.
 */
package com.mt.mito.activity.frontPage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.vo.HotVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.adapter.ZtItemBean;
import com.mt.mito.adapter.ZtListAdapter;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MsMengxinActivity extends AppCompatActivity {
    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    private ZtListAdapter myAdapter;
    private ImageButton back;
    private ListView msListView;

    /**
     * Kept as a field and only appended to, so rows would accumulate if initView ran more than
     * once; onCreate calls it once.
     */
    List<ZtItemBean> itemBeanList=new ArrayList<ZtItemBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ms_mengxin);
        Utils.toolInit(this);
        initView();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void initView(){

        okHttpUtil.getData(Urls.hotAll,null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                    // Each HotVO holds a list of themes; groups with a null list and null themes
                    // are skipped, so a response with no themes yields an empty list.
                    Json2Data<HotVO> j2d = new Json2Data<HotVO>(HotVO.class);

                    List<HotVO> list=j2d.getList(result);
                    for(HotVO hotVO:list){
                        if(hotVO.getThemeVOList()!=null){
                        for(ThemeVO themeVO:hotVO.getThemeVOList()){
                            if(themeVO!=null) {
                                System.out.println("******************"+themeVO);
                                // With min 2, max 6 and duration 90 the row shows 建议2-6人 and
                                // 时长90分钟; the price becomes text through string concatenation, and
                                // the store name is empty when no StoreVO is attached.
                                itemBeanList.add(new ZtItemBean(themeVO.getId(),"https://"+
                                        themeVO.getDefaultImg(), themeVO.getThemeName(),
                                        "建议" + themeVO.getMinPlayerNum() + "-" + themeVO.getMaxPlayerNum() + "人",
                                        "时长" + themeVO.getDuration() + "分钟", themeVO.getTags(),
                                        ""+themeVO.getPrice(), themeVO.getStoreVO()!=null?themeVO.getStoreVO().getStoreName():""));
                            }
                        }
                    }}

                msListView=findViewById(R.id.msListView);
                myAdapter= new ZtListAdapter(MsMengxinActivity.this, itemBeanList);
                msListView.setAdapter(myAdapter);
                // Called after the adapter is set, so it receives the list with its rows already
                // bound.
                Utils.setListViewHeight(msListView);
            }

            // Errors and failures are ignored, leaving the list empty and without an adapter.
            @Override
            public void onError(String string) {

            }

            @Override
            public void onFailure(ANError error) {

            }
        });

    }
}

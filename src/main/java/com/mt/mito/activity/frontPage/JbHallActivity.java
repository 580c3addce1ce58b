/*
 * Lists drama teams in a hall, opens a team's details on tap, and links to search, team creation
 * and a quick-matching popup. initView requests one page of teams and turns each TeamVO into a
 * JbHallBean for JbHallAdapter. It also records each team id under a 1-based row number so that a
 * tap can pass the id on as "teamId". The back, search and create buttons leave the screen or
 * start activities directly. The fastMatching row builds a FastMatching popup with itemsOnClick,
 * which dismisses it and shows a toast for the clicked item.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.TeamVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.JbHallAdapter;
import com.mt.mito.activity.frontPage.bean.ChoicJbActivity;
import com.mt.mito.activity.frontPage.bean.JbHallBean;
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

public class JbHallActivity extends AppCompatActivity {
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * Set only when the fastMatching row is tapped; itemsOnClick reads it afterwards.
     */
    private  FastMatching mPopwindow;
    private ListView mListView ;
    private ImageButton back;
    private ImageButton search;
    private Button createFleet;
    private LinearLayout fastMatching;
    private LinearLayout toChatRoom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jb_hall);
        initView();
        Utils.toolInit(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JbHallActivity.this.onBackPressed();
            }
        });
        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JbHallActivity.this, ZtJbSearch.class);
                // The type extra tells ZtJbSearch which category to search.
                intent.putExtra("type","剧本库");
                startActivity(intent);
            }
        });
        createFleet = findViewById(R.id.createFleet);
        createFleet.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JbHallActivity.this, ChoicJbActivity.class);
                startActivity(intent);
            }
        });
        fastMatching = findViewById(R.id.fastMatching);
        fastMatching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new FastMatching(JbHallActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }
    public void initView() {
        // The query is fixed: coordinates 1,1, page 1, pageSize 10 and teamType 1. No later page
        // is requested.
        okHttpUtil.getData(Urls.teamPage+"?lat=1&lon=1&page=1&pageSize=10&teamType=1", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<TeamVO> j2d = new Json2Data<TeamVO>(TeamVO.class);

                    // Null or empty data leaves the list with no adapter, so it shows no rows.
                    if(data != null&& data.length()!=0 ){

                        PageResult<TeamVO> page = j2d.getPage(data);
                        List<JbHallBean> itemBeanList = new ArrayList<>();
                        int i = 0;
                        // Maps a 1-based row number to a team id, and the item click reads it back
                        // with position+1.
                        final Map<Integer, String > idMap = new HashMap<Integer, String>();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        for (TeamVO vo:page.getList()) {

                            JbHallBean bean;
                            // i is raised before the put, so the first team is stored under key 1,
                            // the second under key 2, and so on.
                            i++;
                            System.out.println("时间:"+vo.getTheDate());
                            // The date is formatted as yyyy-MM-dd, the year is dropped, and the
                            // first dash becomes "月", so 2024-03-07 shows as "03月07日". Seats still
                            // needed equal minNum minus the current players. Zero or fewer shows
                            // "已锁场", and the same comparison picks "可拼场" or "已锁场" for the status.
                            // The distance text is fixed. A drama team has no session, so its own id
                            // is shown as the 车队ID.
                            bean = new JbHallBean("https://"+vo.getImgUrl(),"车队ID "+vo.getId(),vo.getGoodsName(),formatter.format(vo.getTheDate()).substring(5).replace("-","月")+"日",vo.getStartTime(),vo.getTags(),(vo.getPlayerMinNum()-vo.getTeamPlayers().size()<=0?"已锁场":"再加入"+(vo.getPlayerMinNum()-vo.getTeamPlayers().size())+"人即可锁场"),"示例推理馆 · 1.3km",vo.getTeamPlayers().size()+"/"+vo.getPlayerMaxNum(),vo.getTeamPlayers().size()<vo.getPlayerMinNum()?"可拼场":"已锁场");
                            itemBeanList.add(bean);
                            idMap.put(i,vo.getId());
                        }

                        mListView = findViewById(R.id.listView);
                        // Beans are added in page order, so adapter position p shows the team
                        // stored under key p+1.
                        mListView.setAdapter(new JbHallAdapter(JbHallActivity.this, itemBeanList));


                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                Intent intent = new Intent(JbHallActivity.this, JoinFleetDetails.class);

                                // Row 0 reads key 1, which is the first team on the page.
                                intent.putExtra("teamId",idMap.get(position+1));
                                startActivity(intent);

                            }

                        });

                    }
                } catch (Exception e) {
                    // Any exception while building the rows stops before the adapter is set, so
                    // the list stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("", message);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });


    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){

        public void onClick(View v){
            // FastMatching takes this handler but attaches it to no view; mPopwindow is set when the
            // 快速匹配 row opens the popup.
            mPopwindow.dismiss();
            // Restores full window opacity once the popup is dismissed.
            mPopwindow.backgroundAlpha(JbHallActivity.this,1f); //0.0-1.0
            int id = v.getId();
            // Each known item only shows a toast with its own name, and other ids do nothing.
            switch (id){
                //点击按钮的事件
                case R.id.weixinghaoyou:
                    Toast.makeText(JbHallActivity.this,"微信好友",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    Toast.makeText(JbHallActivity.this,"QQ好友",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.pengyouquan:
                    Toast.makeText(JbHallActivity.this,"朋友圈",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}

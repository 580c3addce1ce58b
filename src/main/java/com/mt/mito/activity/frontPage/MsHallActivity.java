/*
 * Shows a list of open teams for the hall screen. onCreate builds the layout, wires the back,
 * search, create and quick-match buttons, and calls initView. initView requests one page of teams
 * and, on success, maps each TeamVO into a JbHallBean row for MsHallAndTopAdapter. A
 * position-to-id map built alongside the rows lets a row tap open JoinFleetDetails with that
 * team's id. The quick-match popup is built anew on each tap and closed through itemsOnClick.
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
import com.mt.mito.activity.frontPage.adapter.MsHallAndTopAdapter;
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

public class MsHallActivity extends AppCompatActivity {
    /**
     * Each instance of the activity uses its own OkHttpUtil for the team page request.
     */
    private OkHttpUtil okHttpUtil=new OkHttpUtil();
    /**
     * Replaced with a new FastMatching on every quick-match tap; itemsOnClick reads it, so it is
     * null until the first tap.
     */
    private FastMatching mPopwindow;
    private LinearLayout toChatRoom;
    private ListView mListView;
    private Button createFleet;
    private ImageButton back;
    private ImageButton search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ms_hall);
        // initView runs before the buttons are wired; the list is filled only inside the request's
        // success callback, so the ListView has no adapter until then.
        initView();
        Utils.toolInit(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MsHallActivity.this, ZtJbSearch.class);
                // The search screen receives "type" set to 主题库 as its only extra.
                intent.putExtra("type","主题库");
                startActivity(intent);
            }
        });
        createFleet = findViewById(R.id.createFleet);
        createFleet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MsHallActivity.this, ChoiceZtActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.fastMatching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built per tap and handed itemsOnClick, so the same handler closes
                // whichever popup is current.
                mPopwindow = new FastMatching(MsHallActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }
    public void initView(){
        // The query asks for page 1 with pageSize 10, teamType 0 and a fixed lat/lon of 1, so the
        // same first page is requested wherever the user is.
        okHttpUtil.getData(Urls.teamPage+"?lat=1&lon=1&page=1&pageSize=10&teamType=0",null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<TeamVO> j2d = new Json2Data<TeamVO>(TeamVO.class);
                    // A null or empty body skips all binding, leaving the ListView without an
                    // adapter or click listener.
                    if(data!=null&&data.length()!=0){
                        PageResult<TeamVO> page=  j2d.getPage(data);
                        List<JbHallBean> itemBeanList=new ArrayList<JbHallBean>();
                        // i counts rows from 1, so the first team is stored under key 1 in idMap.
                        int i=0;
                        Map<Integer,String> idMap=new HashMap<>();
                        // The date is formatted as yyyy-MM-dd, then substring(5) drops the year
                        // and the dash becomes 月, so a month of 03 and day of 07 shows as 03月07日.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        for(TeamVO vo:page.getList()){
                            i++;
                            // Remaining seats are playerMinNum minus current players: with a
                            // minimum of 6 and 4 players the hint reads 再加入2人即可锁场 and the status
                            // 可拼场, while at 6 or more players both read 已锁场. The occupancy column
                            // shows current/max, e.g. 4/8 with a maximum of 8, and the store label
                            // is the same literal for every row.
                            itemBeanList.add(new JbHallBean(
                                    "https://"+vo.getImgUrl(),
                                    "车队ID "+vo.getScheduleId(),
                                    vo.getGoodsName(),
                                    format.format(vo.getTheDate()).substring(5).replace("-","月")+"日",
                                    vo.getStartTime(),vo.getTags(),
                                    vo.getPlayerMinNum()-vo.getTeamPlayers().size()<=0?"已锁场":
                                            "再加入"+(vo.getPlayerMinNum()-vo.getTeamPlayers().size())+"人即可锁场",
                                   "星河示例店 · 1.3km",
                                    vo.getTeamPlayers().size()+"/"+vo.getPlayerMaxNum(),
                                    vo.getTeamPlayers().size()< vo.getPlayerMinNum()?"可拼场":"已锁场"
                            ));
                            idMap.put(i,vo.getId());
                        }
                        // The adapter is set on each successful response, replacing any earlier
                        // one.
                        mListView = findViewById(R.id.listView);
                        mListView.setAdapter(new MsHallAndTopAdapter(MsHallActivity.this, itemBeanList));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                Intent intent = new Intent(MsHallActivity.this, JoinFleetDetails.class);
                                // Click positions start at 0 while idMap keys start at 1, so
                                // position i maps to key i + 1; tapping the first row sends the id
                                // stored under key 1.
                                intent.putExtra("teamId", idMap.get(i + 1));
                                startActivity(intent);
                            }
                        });

                    }

                }catch(Exception e){
                    // Any exception during parsing or row building is only printed, so a bad
                    // response leaves the list unset.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String string) {
                // Errors are logged with an empty tag, and onFailure below does nothing, so the
                // user sees no message in either case.
                Log.e("",string);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });

    }
    /**
     * FastMatching takes this listener but attaches it to no view; mPopwindow is set when the 快速匹配
     * row opens the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            //隐藏弹出窗口
            mPopwindow.dismiss();
            // Background alpha is reset to fully opaque after the popup is dismissed.
            mPopwindow.backgroundAlpha(MsHallActivity.this, 1f);
            // Each share option only shows a toast with its label; any other view id does nothing
            // beyond closing the popup.
            switch (v.getId()) {
                case R.id.pengyouquan:
                    Toast.makeText(MsHallActivity.this, "朋友圈", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.weixinghaoyou:
                    Toast.makeText(MsHallActivity.this, "微信好友", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    Toast.makeText(MsHallActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };

}

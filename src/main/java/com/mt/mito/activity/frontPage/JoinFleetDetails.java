/*
 * Shows one carpool team, chosen by the teamId extra, and lets the user go on to reserve a place
 * in it. initView sends a single GET for the team, parses it into a TeamVO and fills the header
 * views, blurred background and member list from it. The join button's listener is attached inside
 * that success callback, so it reads the loaded team and member ids. Until a non-blank reply
 * arrives, this activity leaves the button without a click handler. Clicking it either shows a
 * toast when the cached userId is already a member, or opens ReserveCcActivity with the team's
 * details as extras.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.entity.TeamPlayers;
import com.obratix.model.vo.TeamVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.FleetDetailsAdapter;
import com.mt.mito.activity.frontPage.bean.FleetDetailsBean;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class JoinFleetDetails extends AppCompatActivity {
    // 拿到okhttp对象
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    private TextView title;//标题
    private TextView price;//价格
    private TextView tags;//标签
    private ImageView image;//图片
    private TextView dateTime;//参团开始时间
    private TextView playerNum;//参团人数和剧本推荐人数
    private TextView minOrMaxNum;//已报名人数和最大人数
    ListView mListView;
    //车队ID
    private String teamId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_details);
        Utils.toolInit(this);
        Intent intent = getIntent();
        teamId = intent.getStringExtra("teamId");

        initView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initView() {
        // This one formatter serves both the displayed date and the "date" extra sent on join, and
        // the callbacks below capture it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //拼车的详情信息
        okHttpUtil.getData(Urls.findByIdTeam + "?id=" + teamId, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<TeamVO> json2Data = new Json2Data<>(TeamVO.class);
                    // A blank reply returns early, so the views keep their layout content and the
                    // join button never gets a listener.
                    if (data == null || "".equals(data.trim())) {
                        return;
                    }
                    TeamVO team = json2Data.get(data);
                    //标题
                    title = findViewById(R.id.title);
                    title.setText(team.getGoodsName());

                    //标签
                    tags = findViewById(R.id.tags);
                    // Tags arrive comma separated, and "a,b" is shown as "a | b"; a null tags
                    // value throws, and the catch below then stops the rest of the screen from
                    // filling.
                    tags.setText(team.getTags().replace(",", " | "));

                    //参团人数和剧本推荐人数数
                    playerNum = findViewById(R.id.playerNum);
                    // The minimum count is used twice: min 4 and max 6 show "4人起拼 | 建议4-6人".
                    playerNum.setText(""+team.getPlayerMinNum()+ "人起拼 | 建议"+team.getPlayerMinNum()+"-"+team.getPlayerMaxNum()+"人");

                    //图片
                    image = findViewById(R.id.image);
                    Glide.with(JoinFleetDetails.this)
                            .load("https://" + team.getImgUrl())
                            .into(image);
                    //参团价格
                    price = findViewById(R.id.price);
                    price.setText("￥"+team.getPrice());

                    //参团起始时间
                    dateTime = findViewById(R.id.dateTime);
                    // The "yyyy-MM-dd" string is cut after its first five characters to drop the
                    // year, so "MM-dd" becomes "MM月dd日", followed by "start-end" times.
                    dateTime.setText(simpleDateFormat.format(team.getTheDate()).substring(5).replace("-", "月") + "日" + team.getStartTime() +
                            "-" + team.getEndTime());

                    //背景图片
                    ImageView layout = findViewById(R.id.content);
                    Glide.with(JoinFleetDetails.this)
                            .load("https://" + team.getImgUrl())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                            .into(layout);

                    //已报名人数和最大人数
                    minOrMaxNum = findViewById(R.id.minOrMaxNum);
                    // Shows the joined count against the maximum: 3 members with a maximum of 6
                    // shows "3/6".
                    minOrMaxNum.setText(team.getTeamPlayers().size()+"/"+team.getPlayerMaxNum());

                    //列表
                    List<FleetDetailsBean> memberBeans = new ArrayList<>();
                    // These member ids are captured by the click listener below to detect a repeat
                    // join.
                    List<String> memberUserIds = new ArrayList<>();
                 for (TeamPlayers teamPlayers : team.getTeamPlayers()){
                     // Every member row shows the same fixed "112场密室" text, whatever player it is
                     // for.
                     memberBeans.add(new FleetDetailsBean("https://"+teamPlayers.getHeadImgUrl(),teamPlayers.getNickName(),"112场密室"));
                     memberUserIds.add(teamPlayers.getUserId());
                 }
                 System.out.println("stringList---------------------->"+memberUserIds);
                    mListView = findViewById(R.id.listView);

                    //车队成员列表适配器
                    FleetDetailsAdapter memberAdapter = new FleetDetailsAdapter(JoinFleetDetails.this,memberBeans);//适配器关联数据
                    mListView.setAdapter(memberAdapter);
                    Utils.setListViewHeight(mListView);
                    findViewById(R.id.toOrderDetails).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean alreadyJoined= false;
                            for(String record : memberUserIds){
                                // The check reads the cached userId and compares it with the
                                // members loaded with this page, so members added after loading
                                // are not seen.
                                if(record.equals(TokenUtils.getCachedToken(JoinFleetDetails.this, "userId"))){
                                    //该用户已经在拼车中
                                   alreadyJoined = true;
                                   break;
                                }
                            }
                            if(alreadyJoined){
                                Toast.makeText(JoinFleetDetails.this,"您已加入此车队,请勿重复加入",Toast.LENGTH_SHORT).show();
                            }else{
                                // Every extra is passed as a String: price and player counts are
                                // converted, date is the full "yyyy-MM-dd" form, and duration is
                                // always "60".
                                Intent i = new Intent(JoinFleetDetails.this, ReserveCcActivity.class);
                                i.putExtra("goodsId", team.getGoodsId());
                                i.putExtra("image", team.getImgUrl());

                                i.putExtra("scheduleId", team.getScheduleId());
                                i.putExtra("storeId", team.getStoreId());

                                i.putExtra("themeName", team.getGoodsName());
                                i.putExtra("tags",team.getTags());
                                i.putExtra("price", team.getPrice()+"");
                                i.putExtra("startTime", team.getStartTime());
                                i.putExtra("endTime", team.getEndTime());
                                i.putExtra("date", simpleDateFormat.format(team.getTheDate()));
                                i.putExtra("minPlayerNum", team.getPlayerMinNum()+"");
                                i.putExtra("maxPlayerNum", team.getPlayerMaxNum()+"");
                                i.putExtra("duration", "60");

                                // fleetType "1", teamType and teamId go to ReserveCcActivity
                                // together with the schedule and store ids.
                                i.putExtra("fleetType", "1");
                                i.putExtra("teamType", team.getTeamType()+"");
                                i.putExtra("teamId", teamId);
                                startActivity(i);
                            }


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Errors are only logged; onFailure below does nothing, so a failed load leaves
                // the screen unfilled with no message.
                Log.e("", error);
            }

            @Override
            public void onFailure(ANError error) {

            }
        });
    }
}

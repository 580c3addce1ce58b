/*
 * Lists dramas from the drama endpoint and lets the user narrow them with four single-choice
 * filters. Each radio group writes its checked button's tag into one filter field and calls
 * jbInitView, which sends all four current values in one GET request. A successful reply is parsed
 * as a page of DramaVO, turned into DmJbListBean rows for DmJbListAdapter, and tapping a row opens
 * JbDetailsActivity with that drama's id. initFilters must set the filter fields before jbInitView
 * first runs.
 */
package com.mt.mito.activity.frontPage.bean;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.DramaVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.JbDetailsActivity;
import com.mt.mito.activity.frontPage.SelectSessionListWindow;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoicJbActivity extends AppCompatActivity {

    private ImageButton back;
    /**
     * These four filter values are appended directly after their parameter names in the request
     * URL. Each starts as "=", which sends the parameter with an empty value, and later holds the
     * checked button's tag.
     */
    private String category;
    private String playerNum;
    private String background;
    private String tag;
    ListView jListView;
    private SelectSessionListWindow selectSessionListWindow;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_jb);
        // initFilters runs before jbInitView because the request URL concatenates the four filter
        // fields. In the other order they would still be null and the URL would carry the text
        // "null".
        initFilters();
        jbInitView();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });




    }





    public void initFilters(){
        RadioGroup radioGroup1 = findViewById(R.id.group7);
        // The default is checked before the listener is attached, so it neither triggers a request
        // nor gets the highlight colour; the first load comes from onCreate.
        radioGroup1.check(R.id.bx5);

        playerNum="=";




        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Walks every child, so each child of the group must be a RadioButton with a
                // non-null tag. The single checked one is highlighted, its tag stored and the list
                // reloaded, and the rest are reset to the plain colour.
                int count = radioGroup1.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup1.getChildAt(i);
                    if(rb.isChecked()) {
                        rb.setTextColor(Color.parseColor("#FCD633"));
                        playerNum = rb.getTag().toString();
                        jbInitView();
                    }else{
                        rb.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });



        RadioGroup radioGroup2 = findViewById(R.id.group8);
        radioGroup2.check(R.id.bx6);

        tag="=";

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = radioGroup2.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup2.getChildAt(i);
                    if(rb.isChecked()) {
                        rb.setTextColor(Color.parseColor("#FCD633"));
                        tag = rb.getTag().toString();
                        jbInitView();
                    }else{
                        rb.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });



        RadioGroup radioGroup3 = findViewById(R.id.group9);
        radioGroup3.check(R.id.bx7);
        category="=";





        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = radioGroup3.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup3.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setTextColor(Color.parseColor("#FCD633"));
                        category= rb.getTag().toString();
                        jbInitView();
                    } else {
                        rb.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });




        RadioGroup radioGroup4 = findViewById(R.id.group10);
        radioGroup4.check(R.id.bx8);
        background="=";





        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = radioGroup4.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup4.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setTextColor(Color.parseColor("#FCD633"));
                        background= rb.getTag().toString();
                        jbInitView();
                    } else {
                        rb.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });



    }

    /**
     * Always asks for page 1 with pageSize 10 and fixed coordinates lat=1 and lon=1. Each call
     * rebuilds the list from scratch rather than appending to it.
     */
    public  void jbInitView(){
        // filter values carry their own "=" (the defaults are just "=")
        okHttpUtil.getData(Urls.drama + "?lat=1&lon=1&page=1&pageSize=10&background"+background+"&category"+category+"&playerNum" + playerNum+"&tag"+tag, null, new ParsedRequestCallBack() {

            @Override
            public void onSuccess(String response) {
                try {
                    Json2Data<DramaVO> j2d = new Json2Data<DramaVO>(DramaVO.class);
                    // A null or empty body leaves the current list untouched; a parse error is
                    // caught below and also leaves it untouched.
                    if(null != response && response.length() != 0){
                        PageResult<DramaVO> page = j2d.getPage(response);
                        List<DramaVO> vos = page.getList();
                        List<DmJbListBean> itemBeanList = new ArrayList<DmJbListBean>();
                        // Keys are 1-based row numbers: the third drama is stored under 3, and a
                        // tap on list position 2 reads key 2+1=3 to get its id.
                        Map<Integer, String> idMap = new HashMap<Integer, String>();
                        int index = 0;
                        for(DramaVO vo:vos){
                            index ++;
                            idMap.put(index, vo.getId());
                            String url = "http://" + vo.getDefaultImg();
                            // The mix label reads like "3男2女" for 3 male and 2 female players, and
                            // duration is divided by 60 before "小时" is appended. Arguments follow
                            // DmJbListBean's constructor order, id first.
                            itemBeanList.add(new DmJbListBean(vo.getId(),url , vo.getCategory(), (vo.getMalePlayerNum() + vo.getFemalePlayerNum() )+ "人本", vo.getDramaName(), vo.getMalePlayerNum() + "男" + vo.getFemalePlayerNum() + "女", (vo.getDuration()/60)+ "小时", vo.getTags(), vo.getSynopsis()));

                        }
                        jListView = findViewById(R.id.jbListView);
                        // A new adapter and click listener replace the old ones on every reload,
                        // so the idMap in use always belongs to the rows on screen.
                        jListView.setAdapter(new DmJbListAdapter(ChoicJbActivity.this, itemBeanList));
                        Utils.setListViewHeight(jListView);
                        jListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(ChoicJbActivity.this, JbDetailsActivity.class);
                                intent.putExtra("id", idMap.get(i+1));
                                startActivity(intent);
                            }
                        });
                    }

                }catch (Exception e){
                    // Any failure while parsing or building rows is only printed; the previous
                    // list stays visible.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String message) {

                // Errors are logged with an empty tag and failures below are dropped silently, so
                // in both cases the list keeps its last contents.
                Log.e("",message);
            }

            @Override
            public void onFailure(ANError anError) {

            }


        });

    }
    /**
     * Needs selectSessionListWindow to be assigned before a click; it closes that popup and passes
     * 1f to its backgroundAlpha for this activity.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            selectSessionListWindow.dismiss();
            selectSessionListWindow.backgroundAlpha(ChoicJbActivity.this, 1f);
        }
    };

}

/*
 * Lists themes filtered by four radio groups, and opens the fleet-creation screen for the theme
 * the user taps. The four filter strings are fields shared between the radio listeners and
 * msInitView. initFilters gives each filter its starting value and a listener that replaces the
 * value with the checked button's tag and runs msInitView again. Each response rebuilds the list
 * with a fresh adapter and four maps from 1-based position to theme id, name, store id and price,
 * which the item click reads to fill the Intent extras.
 */
package com.mt.mito.activity.frontPage;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceZtActivity extends AppCompatActivity {
    private ImageButton back;
    ListView mListView;

    /**
     * playerNum, tag, category and hasNpc are each appended directly after their parameter name in
     * the URL. Each value therefore has to begin with "=" for the pair to read as name=value; the
     * starting value "=" gives an empty parameter.
     */
    private String playerNum;
    private String tag;
    private String category;
    private String hasNpc;

    private OkHttpUtil okHttpUtil = new OkHttpUtil();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.toolInit(this);
        setContentView(R.layout.activity_choice_zt);

        // initFilters must run before msInitView. It sets the four filters to "=", and without that
        // the first URL would contain "null".
        initFilters();
        msInitView();


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public void initFilters() {
        final RadioGroup radioGroup1 = findViewById(R.id.group2);
        // The default button is checked before the listener is attached, so this does not send a
        // request. The first page comes from the msInitView call in onCreate.
        radioGroup1.check(R.id.bx1);

        playerNum = "=";

        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 通过循环，逐个判断哪个按钮的选中状态发生了改变
                for (int i = 0, j = radioGroup1.getChildCount(); i < j; i++) {
                    // Every child must be a RadioButton with a non-null tag, or the cast or
                    // toString throws. The checked child gets the highlight color, and every other
                    // child is set back to the plain color.
                    RadioButton radioButton = (RadioButton) radioGroup1.getChildAt(i);

                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(Color.parseColor("#FCD633"));
                        // The new value is stored before the request, so the URL that msInitView
                        // builds uses it together with the current values of the other three
                        // filters.
                        playerNum = radioButton.getTag().toString();
                        // Only one button in a group is checked, so each change sends a single
                        // request.
                        msInitView();
                    } else {
                        radioButton.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });

        final RadioGroup radioGroup2 = findViewById(R.id.group3);
        radioGroup2.check(R.id.bx2);

        tag = "=";

        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0, j = radioGroup2.getChildCount(); i < j; i++) {
                    RadioButton radioButton = (RadioButton) radioGroup2.getChildAt(i);

                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(Color.parseColor("#FCD633"));
                        tag = radioButton.getTag().toString();
                        msInitView();
                    } else {
                        radioButton.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });

        final RadioGroup radioGroup3 = findViewById(R.id.group4);
        radioGroup3.check(R.id.bx3);

        category = "=";

        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0, j = radioGroup3.getChildCount(); i < j; i++) {
                    RadioButton radioButton = (RadioButton) radioGroup3.getChildAt(i);

                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(Color.parseColor("#FCD633"));
                        category = radioButton.getTag().toString();
                        msInitView();
                    } else {
                        radioButton.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });

        final RadioGroup radioGroup4 = findViewById(R.id.group5);
        radioGroup4.check(R.id.bx4);

        hasNpc = "=";

        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0, j = radioGroup4.getChildCount(); i < j; i++) {
                    RadioButton radioButton = (RadioButton) radioGroup4.getChildAt(i);

                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(Color.parseColor("#FCD633"));
                        hasNpc = radioButton.getTag().toString();
                        msInitView();
                    } else {
                        radioButton.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });

    }

    public void msInitView() {
        // With all four filters at "=", the query ends "&playerNum=&tag=&category=&hasNpc=". A tag
        // of "=4" would make the first pair "&playerNum=4".
        okHttpUtil.getData((Urls.theme + "?lat=1&lon=1&page=1&pageSize=10&playerNum" + playerNum
                        + "&tag" + tag + "&category" + category + "&hasNpc" + hasNpc),
                null, new ParsedRequestCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);
                            // A null or blank body returns without touching the list, so the
                            // previous results stay on screen.
                            if ((result == null) || "".equals(result.trim())) {
                                return;
                            }
                            PageResult<ThemeVO> page = j2d.getPage(result);
                            List<ZtItemBean> itemBeanList = new ArrayList<ZtItemBean>();

                            // The four maps share the keys 1..n in response order, which line up
                            // with the row position plus one in the click handler.
                            Map<Integer, String> idMap = new HashMap<Integer, String>();
                            Map<Integer, String> nameMap = new HashMap<Integer, String>();
                            Map<Integer, String> storeMap = new HashMap<Integer, String>();
                            Map<Integer, String> priceMap = new HashMap<Integer, String>();

                            int i = 0;

                            for (ThemeVO theme : page.getList()) {
                                i++;
                                idMap.put(i, theme.getId());
                                nameMap.put(i, theme.getThemeName());
                                storeMap.put(i, theme.getStoreId());
                                // The price becomes text by concatenation, so a null price is
                                // stored as "null".
                                priceMap.put(i, theme.getPrice() + "");
                                ZtItemBean itemBean = new ZtItemBean(theme.getId(),
                                        "https://" + theme.getDefaultImg(),
                                        theme.getThemeName(),
                                        "建议" + theme.getMinPlayerNum() + "-"
                                                + theme.getMaxPlayerNum() + "人",
                                        "时长" + theme.getDuration() + "分钟",
                                        theme.getTags(),
                                        theme.getPrice() + "",
                                        theme.getStoreVO().getStoreName());
                                itemBeanList.add(itemBean);
                            }

                            mListView = findViewById(R.id.msListView);


                            mListView.setAdapter(new ZtListAdapter(ChoiceZtActivity.this, itemBeanList));
                            Utils.setListViewHeight(mListView);

                            // A new listener is set for each answer, so it reads the maps of the
                            // page now shown. Each filter change sends its own request, so the
                            // list shows whichever answer is handled last.
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> arg0, View arg1, int i, long l) {
                                    //带上选中的主题打开创建车队页面
                                    Intent intent = new Intent(ChoiceZtActivity.this, MsHallCreateFleetActivity.class);
                                    // Position 0 reads key 1. The four values go to
                                    // MsHallCreateFleetActivity as strings under "id",
                                    // "themeName", "storeId" and "price".
                                    intent.putExtra("id", idMap.get(i + 1));
                                    intent.putExtra("themeName", nameMap.get(i + 1));
                                    intent.putExtra("storeId", storeMap.get(i + 1));
                                    intent.putExtra("price", priceMap.get(i + 1));
                                    startActivity(intent);
                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Errors are only logged, and onFailure does nothing, so the current list
                        // stays as it is.
                        Log.e("", errorMsg);
                    }

                    @Override
                    public void onFailure(ANError anError) {

                    }

                });

    }

    private SelectSessionListWindow selectSessionListWindow;

    /**
     * Dismisses selectSessionListWindow and calls its backgroundAlpha with 1f. The field must be
     * set before any view uses this listener.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            selectSessionListWindow.dismiss();
            selectSessionListWindow.backgroundAlpha(ChoiceZtActivity.this, 1f);

        }

    };

}

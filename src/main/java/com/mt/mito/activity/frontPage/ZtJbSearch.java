/*
 * Searches themes or dramas by a typed keyword and lists the first page of matches. The type extra
 * picks the endpoint and the row layout, and pressing Enter hides the keyboard and runs search().
 * Each result set gets a fresh adapter and an item-click handler. The handler maps the tapped row
 * back to its id through a 1-based map and opens the matching detail screen.
 */
package com.mt.mito.activity.frontPage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.DramaVO;
import com.obratix.model.vo.ThemeVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.DmJbListAdapter;
import com.mt.mito.activity.frontPage.bean.DmJbListBean;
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

public class ZtJbSearch extends AppCompatActivity {
	private OkHttpUtil okHttpUtil=new OkHttpUtil();
	private RoundedCorners roundedCorners= new RoundedCorners(6);
	private RequestOptions options= RequestOptions.bitmapTransform(roundedCorners);
	private EditText et_search;
	private ListView mListView;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main);
		Utils.toolInit(this);
		// This is the tab label passed from ZtJbLibrary. Any value other than "主题库" selects the
		// drama search, and a missing extra makes type null, so search's type.equals throws.
		type = getIntent().getStringExtra("type");
		initView();
		// Searches only on the key-down half of Enter, so one press sends one request. Returning
		// false lets the EditText still handle the key itself.
		et_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				//回车键可用
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					//隐藏键盘
					((InputMethodManager)ZtJbSearch.this.getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(ZtJbSearch.this
									.getCurrentFocus()
									.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					search();
				}
				return false;
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}



			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 返回上一页面
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Re-reads the EditText, then picks the endpoint by comparing type to the first tab's label.
	 * Any other value, including the second tab's label, falls through to the drama search.
	 */
	public void search(){
		et_search = findViewById(R.id.et_search);
		if(type.equals("主题库")) {
			// The typed text is appended to the URL encoded. Only the first page of 10 results is
			// fetched.
			okHttpUtil.getData(Urls.theme + "?key=" + Uri.encode(et_search.getText().toString()) + "&lat=1&lon=1&page=1&pageSize=10", null, new ParsedRequestCallBack() {
				@Override
				public void onSuccess(String data) {
					try {
						Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);
						// Unlike the drama branch, this path does not check data for emptiness. A
						// null or unparsable body throws inside the try and is only printed, so
						// the previous results stay on screen.
						PageResult<ThemeVO> page = j2d.getPage(data);
						List<ZtItemBean> itemBeanList = new ArrayList<>();
						// Keys start at 1 because i is incremented before each put. The click
						// handler therefore looks up position+1, so tapping the third row
						// (position 2) reads key 3, the third result's id.
						Map<Integer, String> idMap = new HashMap<>();
						int i = 0;
						for (ThemeVO themeVO : page.getList()) {
							i++;
							idMap.put(i, themeVO.getId());
							itemBeanList.add(new ZtItemBean(themeVO.getId(),
									"https://"+themeVO.getDefaultImg(),
									themeVO.getThemeName(),
									"建议"+ themeVO.getMinPlayerNum() + "-" + themeVO.getMaxPlayerNum() + "人",
									"时长" + themeVO.getDuration() + "分钟",
									themeVO.getTags(),
									themeVO.getPrice() + "",
									themeVO.getStoreVO().getStoreName()));
						}

						mListView = findViewById(R.id.lv_main);
						// Each search sets a new adapter with a new list, replacing any earlier
						// results rather than appending to them.
						mListView.setAdapter(new ZtListAdapter(ZtJbSearch.this, itemBeanList));
						Utils.setListViewHeight(mListView);
						mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent  intent = new Intent(ZtJbSearch.this, ZtDetailsActivity.class);
								intent.putExtra("id", idMap.get(position+1));
								startActivity(intent);
							}
						});
					} catch (Exception e) {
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

		}else {
			okHttpUtil.getData(Urls.drama + "?key=" + Uri.encode(et_search.getText().toString()) + "&lat=1&lon=1&page=1&pageSize=10", null, new ParsedRequestCallBack() {
				@Override
				public void onSuccess(String data) {
					try {
						Json2Data<DramaVO> j2d = new Json2Data<DramaVO>(DramaVO.class);
						// An empty body leaves the earlier list and its click handler unchanged.
						if (data != null && data.length() != 0) {
							final PageResult<DramaVO> page = j2d.getPage(data);

							List<DmJbListBean> itemBeanList = new ArrayList<>();
							int i = 0;
							Map<Integer, String> idMap = new HashMap<>();
							for (DramaVO dramaVO : page.getList()) {
								i++;
								idMap.put(i, dramaVO.getId());
								itemBeanList.add(new DmJbListBean(dramaVO.getId(),
										"http://"+dramaVO.getDefaultImg(),
										dramaVO.getCategory(),
										dramaVO.getMalePlayerNum() + dramaVO.getFemalePlayerNum() + "人本",
										dramaVO.getDramaName(),
										dramaVO.getMalePlayerNum() + "男" + dramaVO.getFemalePlayerNum() + "女",
										(dramaVO.getDuration() / 60) + "小时",
										dramaVO.getTags(),
										dramaVO.getSynopsis()));
							}

							mListView = findViewById(R.id.lv_main);
							mListView.setAdapter(new DmJbListAdapter(ZtJbSearch.this, itemBeanList));
							Utils.setListViewHeight(mListView);
							mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Drama results open JbDetailsActivity while theme results
									// open ZtDetailsActivity, each given the row's id under the
									// "id" extra.
									Intent intent = new Intent(ZtJbSearch.this, JbDetailsActivity.class);
									intent.putExtra("id", idMap.get(position+1));
									startActivity(intent);
								}
							});
						}
					} catch (Exception e) {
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
	}

	private void initView(){
		et_search = findViewById(R.id.et_search);
		Drawable drawable = getResources().getDrawable(R.mipmap.message_search);
		// setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
		// Here the icon is 30 by 30 pixels, not density-scaled.
		drawable.setBounds(0, 0, 30, 30);
		et_search.setCompoundDrawables(drawable, null, null, null);
	}
}

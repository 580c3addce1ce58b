/*
 * Builds the app's front page: a banner carousel, three horizontal galleries of themes, dramas and
 * stores, and a paged two-column list of posts, all filled from asynchronous requests through one
 * shared OkHttpUtil. onCreate sets up the views, starts the new-user check, the banner request and
 * the first page of posts, and reads the cached city and coordinates. onStart rereads the cache
 * and requests the three galleries only when the "lat,lon" string differs from the last one used.
 * Each gallery response clears its container and inflates one item view per result with mInflater.
 * Each post page is appended to dataList, which a fresh MyAdapter then shows.
 */
package com.mt.mito.activity.frontPage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.BannerVO;
import com.obratix.model.vo.DramaVO;
import com.obratix.model.vo.PostVO;
import com.obratix.model.vo.StoreVO;
import com.obratix.model.vo.ThemeVO;
import com.obratix.model.vo.UserVO;
import com.mt.mito.CitySelect.CityPickerActivity;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.RefreshListView;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.Kfzx;
import com.mt.mito.adapter.NewComerDialog;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.listviewdouble.MyAdapter;
import com.mt.mito.listviewdouble.Payment;
import com.mt.mito.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own banner listener and, through CustomAdapt, gives its own screen-size
 * adaptation values. Most state lives in fields that the asynchronous callbacks write to after
 * onCreate has returned.
 */
public class FrontPageActivity extends AppCompatActivity implements OnBannerListener, CustomAdapt {

    /**
     * Grows across pages, because each loadPosts response appends to it and never clears it. The
     * adapter's selection callback also walks and indexes this list.
     */
    private List<Payment> dataList = new ArrayList<>();
    private TextView toSelectMerchants;
    private RefreshListView lv_doubleList;
    /**
     * The post page to request next. It starts at 1 and onLoadMore raises it by one before each
     * further loadPosts call.
     */
    private int pages = 1;
    private Integer size;
    /**
     * The server's total post count from the latest page, used to work out how many two-post rows
     * the list can reach.
     */
    private Long total;
    private MyAdapter myAdapter;
    private ImageView imageView;
    private LinearLayout msBusiness;
    private LinearLayout ztJbLibrary;
    private LinearLayout toMsHall;
    private LinearLayout toJbHall;
    private LinearLayout toRecent;
    private LinearLayout toListSquare;
    private LinearLayout toPr;
    private LinearLayout toBigBusiness;
    private TextView allMs;
    private TextView allJb;
    private String city;
    /**
     * Rounded-corner transform of 12 pixels. Every gallery image load applies it through options.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(12);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * Filled only by the banner response. list_path holds the image URLs handed to the banner, and
     * list_title holds the banner ids in the same order.
     */
    List<String> list_path;
    List<String> list_title;
    private Banner banner;
    //滚动条
    private LinearLayout themeGallery;
    private LinearLayout dramaGallery;
    private LinearLayout storeGallery;
    private int[] mImageIds;
    private LayoutInflater mInflater;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    private String isNewPeople;
    /**
     * Window in milliseconds within which a second back press leaves for the home screen.
     */
    private static final int TIME_EXIT = 2000;
    /**
     * Time of the last back press that did not exit. It starts at 0, so the first press can never
     * fall inside the window.
     */
    private long mBackPressed;
    private ImmersionBar immersionbar;
    /**
     * Used in the gallery query strings until the cache holds a non-empty "lat" or "lon" value.
     */
    private double lat = 1.0;
    private double lon = 1.0;
    /** The "lat,lon" the galleries were last requested for. */
    private String galleriesAt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below; until then every lookup would
        // return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_page);
        //是否是新人
        isNewPeople();
        // The theme gallery container must exist before loadThemeGallery, whose callback appends
        // views to it.
        themeGallery = findViewById(R.id.gallery_scroll);
        // Kept in a field so onDestroy can tell whether the bar was set up before it tears it
        // down.
        immersionbar = ImmersionBar.with(this);
        immersionbar.statusBarDarkFont(true).init();
        //初始化轮播图
        initView();
        // Must be assigned before the three gallery loaders run, because their response callbacks
        // inflate each gallery item with it.
        mInflater = LayoutInflater.from(this);
        initData();
        // The three galleries are requested in onStart, once the cached coordinates are read.
        //第三个可滚动的列表数据
        loadPosts();

        /**
         * 查询所有主题
         */
        toMsHall = findViewById(R.id.toMsHall);
        /**
         * 查询所有剧本
         */
        toJbHall = findViewById(R.id.toJbHall);
        /**
         * 最新剧本
         */
        toRecent = findViewById(R.id.toRecent);
        /**
         * 客服中心
         */
        toListSquare = findViewById(R.id.toListSquare);
        /**
         * 私享会
         */
        toPr = findViewById(R.id.toPr);
        /**
         * 大商家
         */
        toBigBusiness = findViewById(R.id.toBigBusiness);
        toSelectMerchants = findViewById(R.id.select_merchants);
        imageView = findViewById(R.id.imageView);
        msBusiness = findViewById(R.id.msBusiness);
        ztJbLibrary = findViewById(R.id.ztJbLibrary);
        /**
         * 搜索商家
         */

        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, SearchMain.class);
                startActivity(intent);

            }
        });

        // A null or empty cached city leaves the layout's own label text in place.
        if (TokenUtils.getCachedToken(this, "city") != null && !TokenUtils.getCachedToken(this, "city").equals("")) {
            city = TokenUtils.getCachedToken(this, "city");
            TextView cityName = findViewById(R.id.btn);
            if (city != null && !city.equals("")) {
                cityName.setText(city);
            }
        }

        // Only non-null, non-empty cached values replace the 1.0 defaults. onStart repeats this
        // read before building the gallery URLs.
        if (TokenUtils.getCachedToken(this, "lat") != null && !TokenUtils.getCachedToken(this, "lat").equals("")) {
            lat = Double.parseDouble(TokenUtils.getCachedToken(this, "lat"));
        }
        if (TokenUtils.getCachedToken(this, "lon") != null && !TokenUtils.getCachedToken(this, "lon").equals("")) {
            lon = Double.parseDouble(TokenUtils.getCachedToken(this, "lon"));
        }

        /**
         * 选择地区
         */
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FrontPageActivity.this, CityPickerActivity.class));
            }
        });


        /**
         * 所有主题
         */
        toMsHall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, MsHallActivity.class);
                startActivity(intent);

            }
        });

        /**
         * 所有剧本
         */
        toJbHall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, JbHallActivity.class);
                startActivity(intent);

            }
        });

        /**
         * 最新剧本
         */
        toRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, RecentActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 客服中心
         */
        toListSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, Kfzx.class);
                // The customer-centre screen is opened with a "type" extra of "1". Other screens
                // started here get no extras.
                intent.putExtra("type","1");
                startActivity(intent);

            }
        });
        /**
         * 私享会
         */
        toPr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, PrActivity.class);
                startActivity(intent);

            }
        });
        /**
         * 大商家
         */
        toBigBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, BigBusinessActivity.class);
                startActivity(intent);

            }
        });
        /**
         * 大商家2
         */
        toSelectMerchants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, BigBusinessActivity.class);
                startActivity(intent);

            }
        });


        allMs = findViewById(R.id.all_ms);
        allJb = findViewById(R.id.all_jb);
        allMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, AllTopicActivity.class);
                startActivity(intent);

            }
        });
        allJb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, AllScriptsActivity.class);
                startActivity(intent);

            }
        });
        ztJbLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrontPageActivity.this, ZtJbLibrary.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Asks the server for banner records and configures the banner only inside the success
     * callback, so the carousel stays empty until that response arrives.
     */
    private void initView() {

        banner = findViewById(R.id.banner);
        list_path = new ArrayList<>();
        list_title = new ArrayList<>();
        //图片
        okHttpUtil.getData(Urls.banner, null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    System.out.println("faefawf" + data);
                    Json2Data<BannerVO> j2d = new Json2Data<BannerVO>(BannerVO.class);
                    // A null or blank response skips parsing, so both lists stay empty.
                    if (data != null && !"".equals(data.trim())) {
                        List<BannerVO> vos = j2d.getList(data);
                        for (BannerVO vo : vos){
                            list_path.add("https://" + vo.getImgUrl());
                            list_title.add(vo.getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This setup sits outside the try block, so the banner still starts after a parse
                // exception, showing whatever paths were collected before it, possibly none.
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new MyLoader());
                //设置图片集合
                banner.setImages(list_path);
                //设置轮播动画
                banner.setBannerAnimation(Transformer.Default);
                //设置轮播间隔时间
                banner.setDelayTime(2000);
                //设置是否为自动轮播，默认是true
                banner.isAutoPlay(true);
                //设置指示器的位置，小点点，左中右。
                banner.setIndicatorGravity(BannerConfig.CENTER)
                        //设置点击监听事件
                        .setOnBannerListener(null)
                        //必须最后调用的方法，启动轮播图。
                        .start();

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

    /**
     * The banner calls this loader once for each entry of list_path.
     */
    private  class MyLoader extends ImageLoader {

        /**
         * The cast to String holds because the banner only receives list_path. Using the
         * application context ties the Glide request to the application's lifecycle rather than to
         * this activity's.
         */
        @Override

        public void displayImage(Context context, Object path, ImageView imageView) {

            //Glide 加载图片简单用法

            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);

        }

    }


    /**
     * position is zero-based, so the first slide shows "1" in the toast (0 + 1).
     */
    @Override
    public void OnBannerClick(int position) {
        Toast.makeText(this, "你点了第" + (position + 1) + "张轮播图", Toast.LENGTH_SHORT).show();

    }

    /**
     * Returning false makes AndroidAutoSize scale this screen by its height, using the 812 dp
     * design height given below, instead of by its width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }

    /**
     * Requests the first ten themes near the current lat and lon. The lat and lon fields are read
     * at call time, so this must run after onStart has refreshed them.
     */
    private void loadThemeGallery() {
        okHttpUtil.getData(Urls.theme + "?lat="+lat+"&lon="+lon+"&page=1&pageSize=10", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<ThemeVO> j2d = new Json2Data<ThemeVO>(ThemeVO.class);

                    // An empty or null body leaves the previous gallery items in place, because
                    // removeAllViews is only reached on a non-empty response.
                    if (data != null && data.length() != 0) {
                        PageResult<ThemeVO> page = j2d.getPage(data);
                        // Clearing first stops a reload after a location change from stacking new
                        // items behind the old ones.
                        themeGallery.removeAllViews();
                        for (ThemeVO vo : page.getList()) {

                            View view = mInflater.inflate(R.layout.activity_index_gallery_item,
                                    themeGallery, false);
                            ImageView img = view
                                    .findViewById(R.id.image);

                            // Image URLs arrive without a scheme. The 12-pixel rounded-corner
                            // options are applied to every gallery image.
                            Glide.with(FrontPageActivity.this).load("https://" + vo.getDefaultImg()).apply(options).into(img);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(FrontPageActivity.this, ZtDetailsActivity.class);
                                    // The listener captures this loop's vo, so each image opens
                                    // the details for its own theme id.
                                    intent.putExtra("id", vo.getId());
                                    startActivity(intent);

                                }
                            });
                            TextView score = view
                                    .findViewById(R.id.score);
                            // Every item shows the same fixed score text, not a value from the
                            // response.
                            score.setText("8.8"+"分");
                            TextView title = view
                                    .findViewById(R.id.mstitle);
                            title.setText(vo.getThemeName());

                            TextView price = view
                                    .findViewById(R.id.price);
                            price.setText(vo.getPrice()+"/人均");


                            themeGallery.addView(view);

                        }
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

    /**
     * Same flow as loadThemeGallery, for dramas, with a category badge added to each item.
     */
    private void loadDramaGallery() {
        // The container is looked up again on every call, before the request, so the callback
        // always has a non-null view to fill.
        dramaGallery = findViewById(R.id.gallery_scroll2);
        okHttpUtil.getData(Urls.drama + "?lat="+lat+"&lon="+lon+"&page=1&pageSize=10", null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    Json2Data<DramaVO> j2d = new Json2Data<DramaVO>(DramaVO.class);

                    if(data != null && data.length() != 0) {
                        PageResult<DramaVO> page = j2d.getPage(data);
                        // Runs only on a non-empty body, so a failed or empty reload keeps the old
                        // drama items.
                        dramaGallery.removeAllViews();

                        for (DramaVO vo : page.getList()) {
                            View view = mInflater.inflate(R.layout.activity_index_gallery_drama_item,
                                    dramaGallery, false);
                            ImageView img = view
                                    .findViewById(R.id.id_index_gallery_item_image);

                            Glide.with(FrontPageActivity.this).load("https://" + vo.getDefaultImg()).apply(options).into(img);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(FrontPageActivity.this, JbDetailsActivity.class);
                                    intent.putExtra("id", vo.getId());
                                    startActivity(intent);

                                }
                            });
                            TextView category = view
                                    .findViewById(R.id.category);
                            category.setText(vo.getCategory());
                            // The badge colour comes from the category text: two literal
                            // categories each get their own colour, and any other value falls back
                            // to a third. A null category makes equals throw; the catch below then
                            // ends the loop and the remaining dramas are not added.
                            String bgColor;
                            if (vo.getCategory().equals("盒装")){
                                bgColor = "#935FFC";

                            }else if(vo.getCategory().equals("独家")){
                                bgColor = "#FC6933";

                            }else {
                                bgColor = "#FCD633";

                            }
                            category.setBackgroundColor(Color.parseColor(bgColor));
                            TextView score = view
                                    .findViewById(R.id.score);
                            score.setText("8.8"+"分");
                            TextView title = view
                                    .findViewById(R.id.mstitle);
                            title.setText(vo.getDramaName());

                            TextView price = view
                                    .findViewById(R.id.price);
                            price.setText(vo.getPrice()+"/人均");

                            dramaGallery.addView(view);

                        }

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

        /**
         * Requests the first ten stores near lat and lon and fills the third gallery. Store type
         * drives both where a click leads and the text prefix of the address.
         */
        private void loadStoreGallery() {
            // Looked up before the request, as in loadDramaGallery, so the callback's
            // removeAllViews and addView calls have a target.
            storeGallery = findViewById(R.id.gallery_scroll3);

            okHttpUtil.getData(Urls.store + "?lat="+lat+"&lon="+lon+"&page=1&pageSize=10", null, new ParsedRequestCallBack() {
                @Override
                public void onSuccess(String data) {
                    try {
                        Json2Data<StoreVO> j2d = new Json2Data<StoreVO>(StoreVO.class);

                        if(data != null && data.length() != 0) {
                            PageResult<StoreVO> page = j2d.getPage(data);
                            storeGallery.removeAllViews();



                            for (StoreVO vo : page.getList()) {

                                View view = mInflater.inflate(R.layout.activity_store,
                                        storeGallery, false);
                                ImageView img = view
                                        .findViewById(R.id.image);
                                Glide.with(FrontPageActivity.this).load("https://" + vo.getHeadImgUrl()).apply(options).into(img);
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Type 1 opens MsMerchantDetailsActivity, and every other
                                        // type opens MerchantDetailsActivity. Both receive the
                                        // store id as the "id" extra.
                                        if (vo.getStoreType() == 1){
                                            Intent intent=new Intent(FrontPageActivity.this, MsMerchantDetailsActivity.class);
                                            intent.putExtra("id",vo.getId());
                                            startActivity(intent);
                                        }else {
                                            Intent intent=new Intent(FrontPageActivity.this, MerchantDetailsActivity.class);
                                            intent.putExtra("id",vo.getId());
                                            startActivity(intent);
                                        }

                                    }
                                });

                                TextView title = view
                                        .findViewById(R.id.title);
                                title.setText(vo.getStoreName());

                                TextView score = view
                                        .findViewById(R.id.score);
                                // A missing score leaves the layout's default text. Otherwise the
                                // value is shown as a float string, for example 4.5 becomes "4.5".
                                if (vo.getScore() != null) {
                                    score.setText(Float.toString(vo.getScore().floatValue()));
                                }

                                TextView price = view
                                        .findViewById(R.id.price);
                                // The price and the distance below are fixed strings, the same for
                                // every store.
                                price.setText("￥59"+"/人");

                                TextView position = view
                                        .findViewById(R.id.position);
                                // Type 0 is labelled with the first prefix and every other type
                                // with the second. So a type-1 store, which opens
                                // MsMerchantDetailsActivity, gets the second prefix.
                                if (vo.getStoreType() == 0){
                                    position.setText("剧本 "+vo.getStoreAddress());

                                }else {
                                    position.setText("密室 "+vo.getStoreAddress());
                                }

                                TextView distance = view
                                        .findViewById(R.id.distance);
                                distance.setText("2.8km");
                                storeGallery.addView(view);

                            }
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

        /**
         * 拿取第三个下啦刷新的数据
         * */
        public void loadPosts () {

            // Builds the body
            // {"condition":{"location":{"lat":"1","lon":"1"},"sort":1},"page":pages,"pageSize":30}.
            // The location here is the fixed string "1", not the lat and lon fields.
            JSONObject location = new JSONObject();
            JSONObject condition = new JSONObject();
            JSONObject body = new JSONObject();

            try {
                location.put("lat", "1");
                location.put("lon", "1");
                condition.put("location", location);
                condition.put("sort", 1);
                body.put("condition", condition);
                // pages is read when the body is built, so onLoadMore must raise it before calling
                // loadPosts again.
                body.put("page", pages);
                body.put("pageSize", 30);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //评论信息
            okHttpUtil.postData(Urls.postPage, body, new ParsedRequestCallBack() {


                @Override
                public void onSuccess(String data) {
                    try {

                        // A null or empty body skips everything below, including
                        // onRefreshComplete, so the list is not told that loading finished.
                        Json2Data<PostVO> j2d = new Json2Data<PostVO>(PostVO.class);

                        if(data != null && data.length() != 0) {
                            PageResult<PostVO> page = j2d.getPage(data);
                                // total feeds the row limit below. size holds how many posts this
                                // page returned, at most the pageSize of 30.
                                total = page.getTotal();
                                size = page.getList().size();
                            // Each post becomes a Payment holding its text, author nickname, like
                            // count, id and avatar. The values are appended, so earlier pages stay
                            // in dataList.
                            for (PostVO vo : page.getList()) {
                                        Payment payment = new Payment();
                                payment.setCharge(vo.getContent());
                                        payment.setDescription(vo.getUserNickName());
                                        payment.setDetail(vo.getSupportNum()+""); //点赞数量
                                payment.setPostId(vo.getId());
                                        payment.setImage1("http://" + vo.getUserHeadImg());

                                // Only the first source of a post becomes its picture. A null or
                                // empty source list leaves the Payment without one.
                                if (vo.getSourceList() != null && !vo.getSourceList().isEmpty()) {
                                    payment.setImage("http://" + vo.getSourceList().get(0).getSourceUrl());
                                }

                                dataList.add(payment);
                            }
                            lv_doubleList = findViewById(R.id.lv_doubleList);
                            //实例化适配器
                            myAdapter = new MyAdapter(dataList, getApplicationContext(), new MyAdapter.ChangeTextView() {
                                @Override
                                public void changeTheText(int position) {
                                    // All posts are cleared before the tapped one is marked, so at
                                    // most one Payment has status true at any time.
                                    for (Payment payment : dataList) {
                                        payment.setStatus(false);
                                    }
                                    dataList.get(position).setStatus(true);
                                    myAdapter.notifyDataSetChanged();
                                }
                            });
                            // Scrolling to the end asks for the next page, as in AllScriptsActivity;
                            // the counts are in rows of two posts.
                            lv_doubleList.setRefreshListener(new RefreshListView.OnRefreshListener() {
                                @Override
                                public void onLoadMore() {
                                    // Raising pages first makes the next request ask for the
                                    // following page; without it the same page would be appended
                                    // again.
                                    pages++;
                                    loadPosts();
                                }
                            }, (total.intValue() + 1) / 2, myAdapter.getCount());
                            // Setting the adapter after the listener gives the list the new row
                            // count. With total 45, the limit passed above is (45 + 1) / 2 = 23
                            // rows.
                            lv_doubleList.setAdapter(myAdapter);
                            // Ends the list's loading state so a later scroll to the end can
                            // trigger onLoadMore again.
                            lv_doubleList.onRefreshComplete();
                            // Resizes the list to fit all its rows after the new adapter is in
                            // place.
                            Utils.setListViewHeight(lv_doubleList);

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

        /**
         * Fills mImageIds with nine resource ids that cycle through the same three mipmaps in the
         * order a, b, c.
         */
        private void initData () {
                mImageIds = new int[]{R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.a, R.mipmap.b, R.mipmap.c};

            }

            /**
             * Runs on first launch after onCreate and again each time the activity returns to the
             * foreground, for example after CityPickerActivity closes.
             */
            @Override
            protected void onStart () {

            // Re-read on every start so the label updates after returning from CityPickerActivity,
            // and the galleries are requested again when the coordinates have changed.
            if (TokenUtils.getCachedToken(this, "city") != null && !TokenUtils.getCachedToken(this, "city").equals("")) {
                city = TokenUtils.getCachedToken(this, "city");
                TextView cityName = findViewById(R.id.btn);
                if (city != null && !city.equals("")) {
                    cityName.setText(city);
                }
            }
                if (TokenUtils.getCachedToken(this, "lat") != null && !TokenUtils.getCachedToken(this, "lat").equals("")) {
                    lat = Double.parseDouble(TokenUtils.getCachedToken(this, "lat"));
                }
                if (TokenUtils.getCachedToken(this, "lon") != null && !TokenUtils.getCachedToken(this, "lon").equals("")) {
                    lon = Double.parseDouble(TokenUtils.getCachedToken(this, "lon"));
                }
                // galleriesAt starts as null, so the first start always loads. Returning with the
                // same coordinates, such as "1.0,1.0" both times, skips the three requests. A
                // change in either value reloads all three galleries.
                if (!(lat + "," + lon).equals(galleriesAt)) {
                    galleriesAt = lat + "," + lon;
                    loadThemeGallery();
                    loadDramaGallery();
                    loadStoreGallery();
                }
            // super.onStart is called last, after the cache reads and any gallery requests have
            // been started.
            super.onStart();
            }

    /**
     * super is never called, so back never finishes this activity. Within TIME_EXIT of the
     * previous recorded press it goes to the home screen; otherwise it only records the time.
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms is recorded. A second press at 11500 ms finds 12000 > 11500
        // and leaves. A press at 12500 ms instead records a new time.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            Intent intent= new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // Starting the home screen puts the app in the background and leaves this activity
            // alive.
            startActivity(intent);
            return;
        } else {
            // Records this press, so only a second press within two seconds leaves.
            mBackPressed = System.currentTimeMillis();
            return;
        }
    }

       /**
        * 判断是否是新人
        * */
    public void isNewPeople(){
        // Asks for the user whose id is cached under "userId". If that value is null, the string
        // "null" is sent as the id.
        okHttpUtil.getData(Urls.userById+"?id="+TokenUtils.getCachedToken(this,"userId"), null, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {

                try {
                    Json2Data<UserVO> j2d = new Json2Data<UserVO>(UserVO.class);
                    // A missing or unparsable user makes getIsNewPeople throw. The outer catch
                    // then skips both the dialog and the update.
                    UserVO user = j2d.get(data);
                    // Only the value 1 counts as a new user. The dialog is shown first, and then
                    // the flag is set back to 0 on the server, so later launches skip it.
                    if (user.getIsNewPeople() == 1){

                        //弹窗
                        showDialog();
                        // The update body is {"id": cached userId, "isNewPeople": 0}.
                        JSONObject map = new JSONObject();
                        try {
                            map.put("id", TokenUtils.getCachedToken(FrontPageActivity.this, "userId"));
                            map.put("isNewPeople", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Neither failure callback does anything, so a failed update leaves the
                        // server flag at 1 and the dialog appears again on the next launch.
                        okHttpUtil.postData(Urls.saveUser, map, new ParsedRequestCallBack() {
                            @Override
                            public void onSuccess(String data) {

                               // Calling onBackPressed here records a press time, or leaves for
                               // the home screen if a back press was recorded within the last two
                               // seconds.
                               onBackPressed();

                            }


                            @Override
                            public void onError(String message) {

                            }

                            @Override
                            public void onFailure(ANError error) {

                            }
                        });
                    }
                }catch (Exception e) {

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

    /**
     * 显示Dialog弹窗
     */
    private void showDialog() {

        // Shows a success toast. It then builds, shows and at once dismisses a new AlertDialog of
        // its own.
        View.OnClickListener onCancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(FrontPageActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(FrontPageActivity.this);
                // builder.show both creates and shows the dialog, so the dismiss right after it
                // closes this new AlertDialog, not the NewComerDialog.
                AlertDialog dialog = builder.show();
                dialog.dismiss();

            }
        };

        // Builds, shows and at once dismisses a new AlertDialog of its own, without a toast.
        View.OnClickListener onConfirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FrontPageActivity.this);
                AlertDialog dialog = builder.show();
                dialog.dismiss();

            }
        };

        // The cancel text passed is empty and the confirm button gets "立即领取", with the two
        // listeners built above.
        showInfoDialog("",onCancelClickListener, "立即领取", onConfirmClickListener);
    }

    /**
     * 显示信息弹窗
     *
     * @param cancelText 取消按钮显示文字（未使用）
     * @param cancelOnClick 取消按钮点击监听
     * @param confirmText 确认按钮显示文字
     * @param confirmOnClick 确认按钮点击监听
     */
    protected void showInfoDialog(String cancelText, View.OnClickListener cancelOnClick,
                                  String confirmText,
                                  View.OnClickListener confirmOnClick) {
        // A new NewComerDialog is built on every call, so each new-user check that succeeds shows
        // its own dialog.
        NewComerDialog.Builder builder = new NewComerDialog.Builder(this);

        builder.initView();

        // Only the cancel listener is set on the cancel button. The confirm button gets both its
        // text and its listener.
        builder.setButtonCancel(cancelOnClick);
        builder.setButtonConfirm(confirmText, confirmOnClick);
        NewComerDialog customDialog = builder.create();
        customDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down ImmersionBar only when onCreate got as far as creating it.
        if (immersionbar != null) {
            ImmersionBar.destroy(this, null);
        }
    }


}

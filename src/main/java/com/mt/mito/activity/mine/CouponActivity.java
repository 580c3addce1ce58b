/*
 * Lists the user's vouchers and, when opened with a type extra, lets the user pick one for the
 * caller. onCreate reads the optional price and type extras, then initView posts a request for the
 * first page of vouchers. The success callback fills the list through CouponAdapter and keeps
 * 1-based maps of id, face value, threshold and voucher type. Tapping a row checks its type and
 * threshold against the stored price. If both pass, the activity returns voucherId and prices with
 * result code 1001 and finishes. Without a type extra the list is display-only.
 */
package com.mt.mito.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.VoucherVO;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.adapter.CouponAdapter;
import com.mt.mito.activity.mine.bean.Coupon;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;
import com.mt.mito.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金券
 * */
public class CouponActivity extends AppCompatActivity {
    private ListView listView;
    private CouponAdapter adapter;
    /**
     * Filled inside the success callback; since it is a field, each successful load appends to the
     * same list.
     */
    List<Coupon> itemBeanList = new ArrayList<>();
    private ImageButton back;
    private OkHttpUtil okHttpUtil = new OkHttpUtil();
    /**
     * The order amount from the caller's price extra, parsed as an Integer. It stays null when the
     * extra is absent.
     */
    private Integer price;
    /**
     * The caller's type extra. 主题 selects the theme-voucher rule, any other non-null value selects
     * the script-voucher rule, and null turns selection off.
     */
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        Utils.toolInit(this);

        Intent intent = getIntent();
        if(intent.getStringExtra("price")!=null){
            // The extra is a String, so a non-numeric value makes parseInt throw during onCreate.
            price = Integer.parseInt(intent.getStringExtra("price"));
        }
        type = intent.getStringExtra("type");

        // initView runs after price and type are read, because the click handler it installs
        // compares against both.
        initView();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initView(){
        listView = findViewById(R.id.listView);
        //请求后台获取代金券列表
        JSONObject condition    = new JSONObject();
        JSONObject body    = new JSONObject();

        try {
            condition.put("userId",TokenUtils.getCachedToken(this,"userId"));
            body.put("condition",condition);
            body.put("page",1);
            body.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.postData(Urls.voucherAll,body, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(String data) {

                Json2Data<VoucherVO> j2d = new Json2Data<VoucherVO>(VoucherVO.class);
                PageResult<VoucherVO> page = j2d.getPage(data);


                // The maps are keyed from 1, because i is incremented before use; the click
                // handler looks them up with position + 1.
                int i=0;
                Map<Integer,String> idMap = new HashMap<>();
                Map<Integer,String> faceValueMap = new HashMap<>();
                Map<Integer,String> thresholdMap = new HashMap<>();
                Map<Integer,Integer> typeMap = new HashMap<>();

                for(VoucherVO voucherVO:page.getList()){
                    ++i;
                    idMap.put(i,voucherVO.getId());
                    faceValueMap.put(i,voucherVO.getReductionToTal()+"");//代金券面额
                    thresholdMap.put(i,voucherVO.getPremiseToTal()+"");//门槛
                    typeMap.put(i,voucherVO.getVoucherType());
                    // The row shows the face value. When the threshold is above zero the rule text
                    // is 满X减Y (for example, threshold 100 and value 20 gives 满100减20); otherwise
                    // it is 无门槛. voucherType 1 is labelled 主题代金券, 0 is 剧本代金券, and any other value
                    // is 通用代金券.
                    itemBeanList.add(new Coupon(voucherVO.getReductionToTal()+""
                            ,voucherVO.getPremiseToTal()>0?("满"+voucherVO.getPremiseToTal()+"减"+voucherVO.getReductionToTal()):"无门槛"
                            ,voucherVO.getVoucherType()==1?"主题代金券":(voucherVO.getVoucherType()==0?"剧本代金券":"通用代金券")
                                ,""
                    ));
                }

                adapter=new CouponAdapter(CouponActivity.this,itemBeanList);
                listView.setAdapter(adapter);

                //单击
                if(type!=null){
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if(type.equals("主题")){
                                // A voucher matches the 主题 branch when its type is 1 or -1, and
                                // the other branch when it is 0 or -1. A -1 voucher is therefore
                                // accepted by both branches.
                                if(typeMap.get(i+1)!=1&&typeMap.get(i+1)!=-1){
                                    Toast.makeText(CouponActivity.this,"代金券类型不匹配",Toast.LENGTH_SHORT).show();
                                }else if(price<Integer.parseInt(thresholdMap.get(i+1))) {
                                    Toast.makeText(CouponActivity.this,"未达到满减金额",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent intent = new Intent();
                                    intent.putExtra("voucherId", idMap.get(i+1));
                                    intent.putExtra("prices", faceValueMap.get(i+1));
                                    // The caller receives result code 1001 with voucherId and
                                    // prices, the face value as a String. finish() then returns to
                                    // the caller.
                                    setResult(1001, intent);
                                    finish();
                                }
                            }else{
                                if(typeMap.get(i+1)!=0&&typeMap.get(i+1)!=-1){
                                    Toast.makeText(CouponActivity.this,"代金券类型不匹配",Toast.LENGTH_SHORT).show();

                                }else if(price<Integer.parseInt(thresholdMap.get(i+1))) {
                                    Toast.makeText(CouponActivity.this,"未达到满减金额",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent intent = new Intent();
                                    intent.putExtra("voucherId", idMap.get(i+1));
                                    intent.putExtra("prices",faceValueMap.get(i+1));
                                    setResult(1001, intent);
                                    finish();
                                }
                            }
                        }
                    });
                }
            }

            // A server error shows the returned text as a toast; a network failure shows a fixed
            // retry message.
            @Override
            public void onError(String data) {
                Toast.makeText(CouponActivity.this, data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(ANError anError) {
                Toast.makeText(CouponActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });



    }

}

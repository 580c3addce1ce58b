/*
 * Shows a voucher pop-up built by the nested Builder. The Builder constructor inflates
 * newcomer_gift_bag into a themed dialog, the setters fill in the title, the warning and the
 * button actions, initView fetches the user's vouchers into the list, and create wires the buttons
 * and returns the dialog. The dialog constructors are private, so Builder is the only way to get
 * one. Both button listeners must be set before a button is tapped, because each click handler
 * calls its listener directly after dismissing.
 */
package com.mt.mito.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.androidnetworking.error.ANError;
import com.obratix.model.common.PageResult;
import com.obratix.model.vo.VoucherVO;
import com.mt.mito.R;
import com.mt.mito.activity.login.TokenUtils;
import com.mt.mito.activity.mine.adapter.FrontPageCouponAdapter;
import com.mt.mito.activity.mine.bean.Coupon;
import com.mt.mito.httputils.Json2Data;
import com.mt.mito.httputils.OkHttpUtil;
import com.mt.mito.httputils.ParsedRequestCallBack;
import com.mt.mito.httputils.Urls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewComerDialog extends Dialog {
    private NewComerDialog(Context context){
        super(context);
    }
    private NewComerDialog(Context context, int theme){
        super(context,theme);
    }
    private NewComerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener){
        super(context,cancelable,listener);
    }

    public static class Builder{
        /**
         * Created in the Builder constructor and returned by create; every setter acts on its
         * views before that.
         */
        private NewComerDialog mDialog;//弹窗
        private View mLayout;
        private TextView tvTitle;
        private TextView tvWarning;
        private ImageButton btnCancel;
        private TextView btnConfirm;
        private View.OnClickListener mButtonCancelClickListener;
        private View.OnClickListener mButtonConfirmClickListener;
        private ListView listView;
        private FrontPageCouponAdapter adapter;
        /**
         * Filled only by initView's success callback and never cleared, so a second initView call
         * appends the next response after the first.
         */
        List<Coupon> itemBeanList = new ArrayList<>();//代金券列表集合
        private OkHttpUtil okHttpUtil = new OkHttpUtil();
        public Builder(Context context){
            mDialog=new NewComerDialog(context,R.style.NewComer_dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.newcomer_gift_bag,null,false);
            // The layout is attached here so that the findViewById lookups below and in initView
            // find their views.
            mDialog.addContentView(mLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            tvTitle = mLayout.findViewById(R.id.title);
            tvWarning = mLayout.findViewById(R.id.warning);
            btnCancel = mLayout.findViewById(R.id.delete);
            btnConfirm = mLayout.findViewById(R.id.ok);
        }

        public Builder setTitle(String title){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setWarning(String warning){
            tvWarning.setText(warning);
            // Null or empty text hides the warning; nothing here makes it visible again, so a
            // later non-empty call does not restore it.
            if(warning == null || warning.equals("")){
                tvWarning.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setButtonCancel(View.OnClickListener listener){
            // Only stored here; create attaches it to the cancel button's handler.
            this.mButtonCancelClickListener = listener;
            return this;
        }

        public Builder setButtonConfirm(String text,View.OnClickListener listener){
            this.btnConfirm.setText(text);
            this.mButtonConfirmClickListener = listener;
            return this;
        }

        public Builder initView(){
            listView = mLayout.findViewById(R.id.listView);//获取到listview
            // The request body holds condition.userId from the cached token, page 1 and a page
            // size of 10.
            JSONObject obj = new JSONObject();
            JSONObject condition = new JSONObject();
            try {
                condition.put("userId", TokenUtils.getCachedToken(mLayout.getContext(),"userId"));
                obj.put("condition",condition);
                obj.put("page",1);
                obj.put("pageSize",10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The list gets its adapter only inside onSuccess, so until a successful response it
            // shows nothing.
            okHttpUtil.postData(Urls.voucherAll, obj, new ParsedRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    Json2Data<VoucherVO> j2d = new Json2Data<>(VoucherVO.class);
                    PageResult<VoucherVO> pageResult = j2d.getPage(response);
                    for(VoucherVO vo:pageResult.getList()){
                        System.out.println("voucherVO-------->"+vo);
                        // Each voucher becomes a Coupon whose first field is the reduction total
                        // as text and whose third is a label: types 1 and 0 get their own labels,
                        // and any other type gets the general one.
                        itemBeanList.add(new Coupon(vo.getReductionToTal()+"","",vo.getVoucherType()==1?"主题代金券":(vo.getVoucherType()==0?"剧本代金券":"通用代金券"),""));
                    }
                    adapter = new FrontPageCouponAdapter(mLayout.getContext(),itemBeanList);
                    listView.setAdapter(adapter);
                }

                // Errors and failures are ignored, leaving the list without an adapter.
                @Override
                public void onError(String msg) {

                }

                @Override
                public void onFailure(ANError anError) {

                }
            });
            return this;
        }
        public NewComerDialog create(){
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first means the dialog is already closed even if the listener
                    // throws.
                    mDialog.dismiss();
                    mButtonCancelClickListener.onClick(view);
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    mButtonConfirmClickListener.onClick(v);
                }
            });

            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);//通过点击Back来取消Dialog
            mDialog.setCanceledOnTouchOutside(false);//点击外部不可解散
            return mDialog;
        }
    }

}

/*
 * Adapter for the order list: each row is built from the all_order layout and reuses its views
 * through a holder stored in the row's tag. orderType 1 takes the poster and tags from the theme
 * object; any other type takes them from the drama object. The play time line is drawn from the
 * team object, and an order without one shows "订单已失效". The numeric order state is mapped to a
 * status label.
 */
package com.mt.mito.activity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obratix.model.vo.OrderVO;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @className: MyOrderAdapter
 * @description: 订单列表适配器
 */
public class MyOrderAdapter extends BaseAdapter {
    /**
     * This single holder field is reassigned on every getView call, so it points only at the row
     * currently being bound.
     */
    ViewHolder viewHolder;
    //订单列表数据
    private List<OrderVO> orderVOList;
    ImageDownloader mDownloader;
    ListView mListView;
    private LayoutInflater mInflater;
    /**
     * One formatter is shared across rows; it gives month and day only, such as "03月07日".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

    /**
     * Corner radius of 6 for every loaded poster.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    //通过RequestOptions扩展功能
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * Returns the same list reference the adapter renders.
     */
    public List<OrderVO> getOrderVOList() {
        return orderVOList;
    }

    /**
     * 带参数的构造方法
     *
     * @param context
     * @param orderVOList
     */
    public MyOrderAdapter(Context context, List<OrderVO> orderVOList) {
        // The list is stored without a copy, and reading its size here means a null list fails at
        // construction.
        this.orderVOList = orderVOList;
        this.mInflater = LayoutInflater.from(context);
        System.out.println("订单循环个数"+orderVOList.size());
    }


    /**
     * 返回要显示的条目的数量
     */
    @Override
    public int getCount() {
        System.out.println("订单循环个数"+orderVOList.size());
        return orderVOList.size();
    }


    @Override
    public Object getItem(int position) {
        System.out.println("订单循环个数"+orderVOList.size());
        return this.orderVOList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }


    /**
     * 返回对应的条目的View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            this.viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.all_order, null);
            this.viewHolder.image = convertView.findViewById(R.id.image);//背景图
            this.viewHolder.ckTime = convertView.findViewById(R.id.ckTime);//游玩时间
            this.viewHolder.syState = convertView.findViewById(R.id.syState);//订单状态
            this.viewHolder.title = convertView.findViewById(R.id.title);//订单名称

            this.viewHolder.tags = convertView.findViewById(R.id.tag);//游戏标签

            this.viewHolder.price = convertView.findViewById(R.id.price);//价格

            this.viewHolder.storeName = convertView.findViewById(R.id.storeName);//游戏商铺
            this.viewHolder.evaluate = convertView.findViewById(R.id.evaluate);//评价按钮
            //将整个view 存到标签容器中方便调用
            convertView.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ViewHolder) convertView.getTag();
        }
        String img;
        String tag;
        OrderVO orderVO = this.orderVOList.get(position);

        //密室 默认海报  剧本 默认海报
        if (orderVO.getOrderType() == 1){
            img = orderVO.getThemeVO().getDefaultImg();
        }else {
            img = orderVO.getDramaVO().getDefaultImg();
        }

        //密室 标签  剧本 标签
        if (orderVO.getOrderType() == 1){
            tag = orderVO.getThemeVO().getTags();
        }else {
            tag = orderVO.getDramaVO().getTags();
        }
        //密室图片加载 默认是密室图  剧本是剧本图
        Glide.with(convertView.getContext())
                .load("http://"+img)
                .apply(options)
                .into(this.viewHolder.image);

        this.viewHolder.tags.setText(tag);//标签
        // Calls toString on the pay total, so the total must not be null.
        this.viewHolder.price.setText(orderVO.getPayTotal().toString());//价格
        this.viewHolder.title.setText(orderVO.getOrderName());//名字
        String ckTime ="";
        if (orderVO.getTeamVO() != null) {

            // The formatted date and the start time are joined by a space, such as "03月07日 14:00".
            ckTime = sdf.format(orderVO.getTeamVO().getTheDate())+" "
                    + orderVO.getTeamVO().getStartTime();
            this.viewHolder.ckTime.setText(ckTime);//游玩时间
        }else {
            ckTime = "订单已失效";
            this.viewHolder.ckTime.setText(ckTime);//游玩时间
        }
        //订单状态
        String syState = "";
        // States -1 to 3 have labels; any other code shows "ERROR".
        switch (orderVO.getOrderState()) {
            case -1:
                syState = "已退款";
                break;
            case 0:
                syState = "未支付";
                break;
            case 1:
                syState = "已支付";
                break;
            case 2:
                syState = "已使用";
                break;
            case 3:
                syState = "已取消";
                break;
            default:
                syState = "ERROR";
                break;
        }
        this.viewHolder.syState.setText(syState);//订单状态
        this.viewHolder.storeName.setText(orderVO.getStoreName());//店铺名
        // Every row gets the same fixed label on this button, whatever the order state.
        this.viewHolder.evaluate.setText("查看劵码");//评价按钮
        return convertView;
    }

    /**
     * 存放列表项控件句柄   优化list
     */
    class ViewHolder {
        public ImageView image;
        public TextView storeName;
        public TextView evaluate;
        public OrderVO orderVO;
        public TextView ckTime;
        public TextView syState;
        public TextView title;
        public TextView tags;
        public TextView price;
    }
}

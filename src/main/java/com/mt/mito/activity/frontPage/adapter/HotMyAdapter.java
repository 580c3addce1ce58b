/*
 * Adapts a flat list of HotPayment items to a ListView whose rows each hold three HotItem tiles,
 * so the row count is the item count divided by three, rounded up. getView maps row r to items 3r
 * to 3r+2 and copies image, titles, item id and hot type into each tile. A Handler bound to the
 * constructing thread forwards message 1 to the ChangeTextView listener passed in. The two click
 * classes send that message with an even or odd position.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mt.mito.R;
import com.mt.mito.activity.frontPage.HotItem;
import com.mt.mito.activity.frontPage.bean.HotPayment;
import com.mt.mito.listviewdouble.PayItem;

import java.util.List;

/**
 * 功能：热门页面对应listView的适配器类
 */


public class HotMyAdapter extends BaseAdapter {

    private Context mContext;
    private List<HotPayment> mList;
    private int sumCount; // ListView行数（每行三个子项，所以用原先个数除以3向上取整）

    /**
     * 初始化参数
     *
     * @param list     数据
     * @param context  上下文
     * @param listener 改变TextView的接口对象
     */
    public HotMyAdapter(List<HotPayment> list, Context context, ChangeTextView listener) {
        this.mList = list;
        this.mContext = context;
        this.changeTextView = listener;
    }

    @Override
    public int getCount() {
        // Example: 7 items give 7 % 3 = 1, so floor(7 / 3) + 1 = 3 rows; 6 items give exactly 2;
        // an empty list gives 0. The result is also kept in sumCount.
        int count = mList.size();

        if (count % 3 == 0) {
            sumCount = count / 3;
        } else {
            sumCount = (int) Math.floor((double) count / 3) + 1;
        }
        return sumCount;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;


        // Tiles are looked up once per inflated row and reused through the ViewHolder stored in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_hot_item, null);
            holder.hotitem1 = convertView.findViewById(R.id.hotItem1);
            holder.hotitem2 = convertView.findViewById(R.id.hotItem2);
            holder.hotitem3 = convertView.findViewById(R.id.hotItem3);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        System.out.println("position------------------------>>"+ position);

        // Row r shows items 3r, 3r+1 and 3r+2; in a short last row the missing tiles are hidden.
        HotItem[] items = {holder.hotitem1, holder.hotitem2, holder.hotitem3};
        for (int k = 0; k < items.length; k++) {
            int index = position * 3 + k;
            // INVISIBLE rather than GONE keeps an empty slot's space in the layout. Example: with
            // 7 items, row 2 fills tile 0 with item 6 and hides tiles 1 and 2.
            items[k].setVisibility(index < mList.size() ? View.VISIBLE : View.INVISIBLE);
            if (index < mList.size()) {
                items[k].setUrl(mList.get(index).getImage());
                items[k].setLabel(mList.get(index).getTitle1());
                items[k].setDescription(mList.get(index).getTitle2());
                items[k].setItem_id(mList.get(index).getItem_id());
                items[k].setHotType(mList.get(index).getHotType());
            }
        }
        return convertView;
    }

    // 辅助类。（优化ListView）
    static class ViewHolder {
        HotItem hotitem1;
        HotItem hotitem2;
        HotItem hotitem3;
    }

    // 改变TextView内容的回调对象
    private ChangeTextView changeTextView;

    // 自定义一个改变TextView内容接口
    public interface ChangeTextView {
        void changeTheText(int pos);
    }

    //内部类
    private class MyOnEvenClick implements PayItem.MyItemClicked {
        int pos = 0;

        public MyOnEvenClick(int position) {
            //position*2即是偶数位
            pos = position * 2;
        }

        @Override
        public void myItemClicked() {
            // Sending through the handler runs the listener callback on the handler's thread
            // rather than the caller's.
            Message message = new Message();
            message.what = 1;
            message.arg1 = pos;
            handler.sendMessage(message);
        }
    }

    //内部类
    private class MyOnOddClick implements PayItem.MyItemClicked {
        int pos = 0;

        public MyOnOddClick(int position) {
            //position*2即是偶数位加1即是奇数位
            pos = position * 2 + 1;
        }

        @Override
        public void myItemClicked() {
            Message message = new Message();
            message.what = 1;
            message.arg1 = pos;
            handler.sendMessage(message);
        }

    }

    /**
     * Only what == 1 is handled, and arg1 carries the position; for example row 3 gives 6 from the
     * even class and 7 from the odd one.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                changeTextView.changeTheText(msg.arg1);
            }
        }
    };

}

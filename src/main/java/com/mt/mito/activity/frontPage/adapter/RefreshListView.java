package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mt.mito.R;

import java.text.SimpleDateFormat;

/**
 * ListView that shows a footer and calls onLoadMore when scrolling stops past a caller-given
 * position.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private TextView mTitleText;
    private TextView mLastRefreshTime;
    private View mArrowView;
    private ProgressBar pb;
    public static final int PULL_TO_REFRESH = 0;
    public static final int RELEASE_REFRESH = 1;
    public static final int REFRESHING = 2;
    private OnRefreshListener mListener;
    private RotateAnimation rotateUpAnim;
    private RotateAnimation rotateDownAnim;
    private boolean isLoadingMore;
    private View mFooterView;
    private int mFooterViewHeight;

    /**
     * Animations and the footer must exist before the scroll listener can run, since the listener
     * uses the footer.
     */
    private void init() {
        initAnimation();
        initFooterView();
        setOnScrollListener(this);
    }

    /**
     * 初始化脚布局
     */
    private void initFooterView() {
        mFooterView = View.inflate(getContext(), R.layout.layout_header_list, null);
        mFooterView.measure(0, 0);
        mFooterViewHeight = mFooterView.getMeasuredHeight();
        // A negative top padding equal to the measured height hides the footer while it stays in
        // the list.
        mFooterView.setPadding(0, -mFooterViewHeight, 0, 0);
        addFooterView(mFooterView);
    }

    private void initAnimation() {
        rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(300);
        rotateUpAnim.setFillAfter(true);

        rotateDownAnim = new RotateAnimation(-180f, -360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(300);
        rotateDownAnim.setFillAfter(true);
    }

    private int currentState = PULL_TO_REFRESH;
    private float downY;
    private float moveY;

    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                System.out.println("downY: " + downY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = ev.getY();
                System.out.println("moveY: " + moveY);
                if (this.currentState == REFRESHING) {
                    return super.onTouchEvent(ev);
                }
                // While not refreshing, a downward drag with the list already at its top (the
                // first row fully shown) is consumed; a partly hidden first row still scrolls back.
                if (moveY - downY > 0 && !canScrollList(-1)) {
                    return true;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    private void updateHeader() {
        if (this.currentState == RELEASE_REFRESH) {
            mArrowView.startAnimation(rotateUpAnim);
            mTitleText.setText("释放刷新");
        }

    }

    /**
     * 加载完成隐藏脚布局
     */
    public void onRefreshComplete() {
        // Only undoes a pending load-more, so calling it when nothing is loading has no effect.
        if (isLoadingMore) {
            mFooterView.setPadding(0, -mFooterViewHeight, 0, 0);
            isLoadingMore = false;
        }


    }

    private String getTime() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return format.format(currentTimeMillis);
    }

    /**
     * count (the rows there are in all) replaces the adapter count in the load-more check, and size
     * is only logged; count must be set before scrolling, because getCount unboxes it.
     */
    public void setRefreshListener(OnRefreshListener listener,Integer count,Integer size){
        this.mListener=listener;
        this.count = count;
        this.size = size;
    }

    /**
     * 滑动状态变化的时候
     * AbsListView.OnScrollListener.SCROLL_STATE_IDLE;空闲状态
     * AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL; 触摸滚动状态
     * AbsListView.OnScrollListener.SCROLL_STATE_FLING; 滑翔状态(飞起来)
     */

    private Integer count;
    private int size;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        System.out.println("scrollState: " + scrollState);
        if (isLoadingMore) {
            return;
        }
        Log.e("ContentValues", "onScrollStateChanged: getLastVisiblePosition()--->"+getLastVisiblePosition()+",getCount() --->"+getCount()+",getSize()--->"+getSize() );
        // Triggers only when scrolling stops with the last loaded row in view (the hidden footer has
        // no height, so a list sized to its rows never lays it out) and fewer rows loaded than
        // count; isLoadingMore blocks repeats until onRefreshComplete.
        int rows = getAdapter().getCount() - getFooterViewsCount();
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getLastVisiblePosition() >= rows - 1 && rows < getCount()) {
            isLoadingMore = true;
            System.out.println("scrollState: 开始加载更多");
            mFooterView.setPadding(0, 0, 0, 0);
            // Jumps to the end so the newly shown footer is in view.
            setSelection(getCount());
            if(mListener !=null ){
                mListener.onLoadMore();
            }
        }
    }

    /**
     * 滑动的时候,首个条目索引+可见条目=总数
     *
     * @param firstVisibleItem 首个条目索引
     * @param visibleItemCount 当前一个view界面可以看到的条目数
     * @param totalItemCount   总条目数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    /**
     * Overrides ListView's own count with the caller's value, which setSelection and other
     * ListView code then also use.
     */
    public int getCount(){
        return count;
    }

    public int getSize(){
        return size;
    }

    public interface OnRefreshListener {
        void onLoadMore();
    }
}

/*
 * A full-width popup with a cancel button that dims the host activity's window. The constructor
 * passes its arguments to initView. initView inflates del_dynamic and sets the size, focus and a
 * transparent background, then lowers the window alpha to 0.5. Both the cancel click and the
 * dismiss listener call backgroundAlpha with 1.0 to restore the window.
 */
package com.mt.mito.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mt.mito.R;

public class DelDynamic extends PopupWindow {

	private View mView;
	
	public DelDynamic(final Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		initView(context, itemsOnClick);
	}

	private void initView(Activity context, View.OnClickListener itemsOnClick) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.del_dynamic, null);
		TextView cancelTv=mView.findViewById(R.id.cancel);
		//按钮事件
		cancelTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//退出时恢复原样
				dismiss();
				// The dismiss listener set below also resets alpha to 1.0, so this call repeats
				// that reset right after dismiss().
				backgroundAlpha(context, 1.0f);
			}
		});
		
		//设置pop缺省宽高
		setContentView(mView);
		// The window is dimmed to 0.5 at construction time, after sizing, focus and background are
		// set and before any show call.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		//透明背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		//弹出时背景变暗
		backgroundAlpha(context, 0.5f);
		//pop退出时背景恢复原样
		setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				backgroundAlpha(context, 1.0f);
			}
		});
	}

	//设置窗口背景透明度
	public void backgroundAlpha(Activity context, float bgAlpha) {
		// Alpha runs from 0.0 (transparent) to 1.0 (opaque) and applies to the whole activity
		// window. FLAG_DIM_BEHIND is added on every call and never cleared here. setAttributes is
		// what makes the changed alpha take effect.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
}

/*
 * Binds one sub-activity row. It shows the name, the start time, the counted hours with an "h"
 * suffix and an icon chosen by activity type.
 */
package com.zaldavan.volunteer.manager.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.VerifySonActiveItem;

import java.util.List;

/**
 * 子活动报名
 */
public class MVerifySonActiveAdapter extends CommonAdapter<VerifySonActiveItem> {
	
	public MVerifySonActiveAdapter(Context context, List<VerifySonActiveItem> listDatas, int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		TextView tv_title = holder.getView(R.id.verify_son_active_item_tv_title);
		TextView tv_time = holder.getView(R.id.verify_son_active_item_tv_time);
		TextView tv_date = holder.getView(R.id.verify_son_active_item_tv_date);
		ImageView iv_icon = holder.getView(R.id.verify_son_active_item_iv_icon);
		VerifySonActiveItem item = listDatas.get(position);
		
		tv_title.setText(item.getActiveName());
		tv_date.setText(item.getStartTime());
		// Concatenation turns the hours into text with a unit. A count of 3 displays "3h".
		tv_time.setText(item.getCountTime()+"h");
		
		// Types 1 to 8 select the drawables active_1 to active_8. Any other value sets no image,
		// so the view keeps its earlier one.
		switch(item.getType()) {
		case 1:iv_icon.setImageResource(R.drawable.active_1);break;
		case 2:iv_icon.setImageResource(R.drawable.active_2);break;
		case 3:iv_icon.setImageResource(R.drawable.active_3);break;
		case 4:iv_icon.setImageResource(R.drawable.active_4);break;
		case 5:iv_icon.setImageResource(R.drawable.active_5);break;
		case 6:iv_icon.setImageResource(R.drawable.active_6);break;
		case 7:iv_icon.setImageResource(R.drawable.active_7);break;
		case 8:iv_icon.setImageResource(R.drawable.active_8);break;
		}
	}
}

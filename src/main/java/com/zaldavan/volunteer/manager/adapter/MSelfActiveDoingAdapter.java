/*
 * Binds one row of the list of the user's own ongoing activities: the date, the title and an icon
 * picked by activity type. The row also has two buttons that each open QRCreateAty with a QRInfo
 * passed under the "qr_info" extra. The start and end buttons build the same kind of payload and
 * differ only in title, description and the last field of the content string.
 */
package com.zaldavan.volunteer.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.QRCreateAty;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.QRInfo;
import com.zaldavan.volunteer.manager.bean.VerifyVolJoinTeamItem;

import java.util.List;

/**
 * 正在进行的活动（自己发布）
 */
public class MSelfActiveDoingAdapter extends CommonAdapter<VerifyVolJoinTeamItem> {
	
	public MSelfActiveDoingAdapter(Context context, List<VerifyVolJoinTeamItem> listDatas, int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		// Declared final so the anonymous click listeners below capture this row's item. Each call
		// replaces the listeners left on recycled button views.
		final VerifyVolJoinTeamItem item = listDatas.get(position);
		TextView tv_date = holder.getView(R.id.team_underway_item_date);
		ImageView iv_icon = holder.getView(R.id.team_underway_item_icon);
		TextView tv_title = holder.getView(R.id.team_underway_item_title);
		
		View btn_start = holder.getView(R.id.lv_item_m_active_isdoing_btn_start);
		View btn_end = holder.getView(R.id.lv_item_m_active_isdoing_btn_end);
		
		btn_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, QRCreateAty.class);
				
				QRInfo info = new QRInfo();
				info.setTitle("活动开始二维码");
				// The QR content is "active|" + id + "|B". An item with id 42 gives "active|42|B".
				info.setContent("active|" + item.getId() + "|B");
				info.setDesc("扫一扫开始活动签到");
				
				intent.putExtra("qr_info", info);
				context.startActivity(intent);
			}
		});
		
		btn_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, QRCreateAty.class);
				QRInfo info = new QRInfo();
				info.setTitle("活动结束二维码");
				// This matches the start payload except for the trailing "E". An id of 42 gives
				// "active|42|E".
				info.setContent("active|" + item.getId() + "|E");
				info.setDesc("扫一扫结束活动签到");
				
				intent.putExtra("qr_info", info);
				context.startActivity(intent);
			}
		});
		
		tv_date.setText(item.getFormatDate());
		tv_title.setText(item.getActiveName());
		
		// Types 1 to 8 map to the drawables active_1 to active_8. Any other type sets nothing, so
		// the ImageView keeps whatever image it showed before.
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

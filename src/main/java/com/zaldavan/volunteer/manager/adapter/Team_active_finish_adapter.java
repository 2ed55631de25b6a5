/*
 * Binds one row of a finished activity for a team manager. It sets the title and an icon chosen by
 * type, and shows the end date and people count only for one status value.
 */
package com.zaldavan.volunteer.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.VerifyVolJoinTeamItem;

import java.util.List;

/**
 * 功能：已结束活动（作为团队主管）
 */

public class Team_active_finish_adapter extends CommonAdapter<VerifyVolJoinTeamItem> {
	
	public Team_active_finish_adapter(Context context, List<VerifyVolJoinTeamItem> listDatas, int layoutId){
		super(context,listDatas,layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		ImageView icon = holder.getView(R.id.team_active_finish_item_icon);
		TextView title = holder.getView(R.id.team_active_finish_item_title);
		TextView date = holder.getView(R.id.team_active_finish_item_date);
		TextView sertime = holder.getView(R.id.team_active_finish_item_sertime);
		
		VerifyVolJoinTeamItem bean = listDatas.get(position);
		title.setText(bean.getActiveName());
		// Only status 3 fills in and shows the end time and people count. Any other status hides both views.
		if(bean.getStatus()==3){
			// VISIBLE is set explicitly so that views hidden while this row showed another item
			// appear again.
			date.setVisibility(View.VISIBLE);
			sertime.setVisibility(View.VISIBLE);
			date.setText(bean.getEndTime());
			// Appending "" turns the count into a String. This avoids the setText(int) overload,
			// which would look up a resource id. A count of 12 displays "12".
			sertime.setText(bean.getPeoNum()+"");
		}else{
			date.setVisibility(View.GONE);
			sertime.setVisibility(View.GONE);
		}
		// Types outside 1 to 8 leave the icon unchanged.
		switch(bean.getType()){
		case 1:icon.setImageResource(R.drawable.active_1);break;
		case 2:icon.setImageResource(R.drawable.active_2);break;
		case 3:icon.setImageResource(R.drawable.active_3);break;
		case 4:icon.setImageResource(R.drawable.active_4);break;
		case 5:icon.setImageResource(R.drawable.active_5);break;
		case 6:icon.setImageResource(R.drawable.active_6);break;
		case 7:icon.setImageResource(R.drawable.active_7);break;
		case 8:icon.setImageResource(R.drawable.active_8);break;
		}
	}
}

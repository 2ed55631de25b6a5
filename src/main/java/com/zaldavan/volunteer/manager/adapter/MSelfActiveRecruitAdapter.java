/*
 * Binds one row of the user's own activities that are still recruiting. The row shows the date,
 * the title, the number already joined, the participant limit and an icon chosen by type. Its
 * verify button opens VerifyVolJoinActiveAty for that activity, passing the id under "active_id".
 */
package com.zaldavan.volunteer.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.VerifyVolJoinActiveAty;
import com.zaldavan.volunteer.manager.bean.VerifyVolJoinTeamItem;

import java.util.List;

/**
 * 招募中的活动（自己发布）
 */
public class MSelfActiveRecruitAdapter extends CommonAdapter<VerifyVolJoinTeamItem> {
	
	public MSelfActiveRecruitAdapter(Context context, List<VerifyVolJoinTeamItem> listDatas, int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		
		TextView tv_already_num = holder.getView(R.id.team_active_recruit_item_already_num);
		TextView tv_date = holder.getView(R.id.team_active_recruit_item_date);
		ImageView iv_icon = holder.getView(R.id.team_active_recruit_item_icon);
		TextView tv_title = holder.getView(R.id.team_active_recruit_item_title);
		TextView tv_total = holder.getView(R.id.team_active_recruit_item_total);
		Button btn_verify = holder.getView(R.id.team_active_recruit_item_verify);
		final VerifyVolJoinTeamItem item = listDatas.get(position);
		
		tv_date.setText(item.getFormatDate());
		tv_title.setText(item.getActiveName());
		// The count is turned into text with String.valueOf, because setText with a bare int would
		// be treated as a string resource id.
		tv_already_num.setText(String.valueOf(item.getPeoNum()));
		// A limit of 0 shows "不限人数" instead of a number. A limit of 30 shows "30".
		if(item.getLimit()==0){
			tv_total.setText("不限人数");
		}else{
			tv_total.setText(String.valueOf(item.getLimit()));
		}
		
		btn_verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//审核活动人员报名
				Intent intent = new Intent(context, VerifyVolJoinActiveAty.class);
				// The listener closes over the final item, so each row sends its own activity id.
				intent.putExtra("active_id", item.getId());
				context.startActivity(intent);
			}
		});
		
		// Only types 1 to 8 set an icon. Other values leave the previous image in place.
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

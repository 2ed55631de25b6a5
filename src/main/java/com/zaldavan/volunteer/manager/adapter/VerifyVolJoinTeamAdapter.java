/*
 * Binds one volunteer application row with a selectable checkbox, name, nickname, mobile number,
 * submission date, an avatar and three badge images. The checkbox state lives in the VerifyTeam
 * item. The listener writes each change back to the item and repaints the checkbox and row
 * background. The listener is attached before the stored state is applied, so the backgrounds stay
 * in step with the item.
 */
package com.zaldavan.volunteer.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.VerifyTeam;
import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;

import java.util.List;

/**
 * 功能：认证志愿者
 */

public class VerifyVolJoinTeamAdapter extends CommonAdapter<VerifyTeam> {

	public VerifyVolJoinTeamAdapter(Context context, List<VerifyTeam> listDatas, int layoutId){
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		
		ImageView icon = holder.getView(R.id.verify_team_item_icon);
		TextView nickname = holder.getView(R.id.verify_team_item_nickname);
		TextView realname = holder.getView(R.id.verify_team_item_realname);
		TextView mobile = holder.getView(R.id.verify_team_item_mobile);
		TextView date = holder.getView(R.id.verify_team_item_date);
		final RelativeLayout rl_bg = holder.getView(R.id.verify_team_item_bg);
		final CheckBox select = holder.getView(R.id.verify_team_item_select);
		final VerifyTeam team = listDatas.get(position);
		
		// The checkbox is shown only when the item's showCheck flag is set. Its background then
		// reflects the stored selection.
		if(team.isShowCheck()){
			select.setVisibility(View.VISIBLE);
			if(team.isSelect()){
				select.setBackgroundResource(R.drawable.check_box_click_bg_01);
			}else{
				select.setBackgroundResource(R.drawable.check_box_normal_bg_01);
			}
		}else{
			select.setVisibility(View.GONE);
			// In non-check mode the row background is reset to white here. In check mode it is
			// left for the listener to set.
			rl_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		// The listener is replaced before setChecked runs below. If setChecked came first, on a
		// recycled checkbox the old listener would write this state into a different item.
		select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The selection is stored on the model so it survives when the row is rebound.
				team.setSelect(isChecked);
				if(isChecked){
					select.setBackgroundResource(R.drawable.check_box_click_bg_01);
					select.setVisibility(View.VISIBLE);
					rl_bg.setBackgroundResource(R.drawable.green_bg);
				}else{
					select.setBackgroundResource(R.drawable.check_box_normal_bg_01);
					rl_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
				}
			}
		});
		
		// setChecked fires the listener only when the state actually changes, and that listener
		// then updates the backgrounds for this item.
		select.setChecked(team.isSelect());
		
		realname.setText(team.getName());
		date.setText(team.getSubTime());
		nickname.setText(team.getNickname());
		mobile.setText(team.getMobile());
		
		// An empty path or the placeholder "未填写" falls back to a gender icon. Otherwise the path
		// is appended to the site host and loaded through BitmapHelper.
		if(!TextUtils.isEmpty(team.getHeadPortrait()) && !team.getHeadPortrait().equals("未填写")){
			BitmapHelper.getInstance(context).display(icon, "http://www.volunteer.example"+team.getHeadPortrait());
		}else{
			// isSex() true shows the girl icon, and false shows the boy icon.
			if(team.isSex()){
				icon.setImageResource(R.drawable.icon_girl);
			}else{
				icon.setImageResource(R.drawable.icon_boy);
			}
		}
		
		String labels = team.getLabels();
		ImageView ivMember = holder.getView(R.id.verify_team_item_iv_real_member);
		ImageView ivRealName = holder.getView(R.id.verify_team_item_iv_real_name);
		ImageView ivWoman = holder.getView(R.id.verify_team_item_iv_real_woman);
		// All three badges are reset to their default images first, so a reused row doesn't keep
		// badges from an earlier item.
		ivMember.setImageResource(R.drawable.verify_ty);
		ivRealName.setImageResource(R.drawable.verify_real_name);
		ivWoman.setImageResource(R.drawable.verify_woman);
		if(!TextUtils.isEmpty(labels)){
			String[] txtLabels = null;
			// Labels longer than one character are split on commas. For example, "0,8" gives
			// ["0","8"] and lights the real-name and woman badges. A single character becomes a
			// one-element array.
			if(labels.length() > 1){
				txtLabels = labels.split(",");
			}else{
				txtLabels = new String[]{labels};
			}
			for (int i = 0; i < txtLabels.length; i++) {
				String string = txtLabels[i];
				// Only "0", "2" and "8" change a badge. Any other label is ignored.
				switch (string) {
				case "0":
					ivRealName.setImageResource(R.drawable.verify_real_name_ok);
					break;
				case "2":
					ivMember.setImageResource(R.drawable.verify_ty_ok);
					break;
				case "8":
					ivWoman.setImageResource(R.drawable.verify_woman_ok);
					break;
				}
			}
		}
	}
}

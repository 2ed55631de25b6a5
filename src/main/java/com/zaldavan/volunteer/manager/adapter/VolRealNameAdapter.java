/*
 * Binds one verified-volunteer row with the name, ID card number, submission date, a sex icon
 * drawn to the right of the name and an avatar. The avatar starts as a default gender image and is
 * replaced by a remote one when a path exists.
 */
package com.zaldavan.volunteer.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.VolRealName;
import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;

import java.util.List;

/**
 * 功能：已认证志愿者
 */

public class VolRealNameAdapter extends CommonAdapter<VolRealName> {

	public VolRealNameAdapter(Context context, List<VolRealName> listDatas, int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		ImageView ivIcon = holder.getView(R.id.lv_item_real_name_iv_icon);
		TextView tvDate = holder.getView(R.id.lv_item_real_name_tv_date);
		TextView tvIdcard = holder.getView(R.id.lv_item_real_name_tv_idcard);
		TextView tvName = holder.getView(R.id.lv_item_real_name_tv_name);
		VolRealName item = listDatas.get(position);
		Drawable sexIcon = null;
		// Sex 0 selects the boy images. Any other value selects the girl images.
		if(item.getSex() == 0){
			ivIcon.setImageResource(R.drawable.icon_boy);
			sexIcon = context.getResources().getDrawable(R.drawable.sex_boy);
		}else{
			ivIcon.setImageResource(R.drawable.icon_girl);
			sexIcon = context.getResources().getDrawable(R.drawable.sex_gril);
		}
		
		
		// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
		// minimum size first. Without this, the drawable would have no size to draw at.
		sexIcon.setBounds(0, 0, sexIcon.getMinimumWidth(),sexIcon.getMinimumHeight());
		tvName.setCompoundDrawables(null,null,sexIcon,null);
		// The default avatar set above stays unless a head-portrait path is present. When one is,
		// the path is appended to the site host and loaded.
		if(!TextUtils.isEmpty(item.getHeadPortrait())){
			BitmapHelper.getInstance(context).display(ivIcon, "http://www.volunteer.example"+item.getHeadPortrait());
		}
		tvDate.setText(item.getSubTime());
		tvName.setText(item.getName());
		tvIdcard.setText(item.getIdcard());
	}
}

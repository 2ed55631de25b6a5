/*
 * Lists subordinate activities from whatever URL the caller supplies and writes the reported total
 * into a TextView the caller owns. setURL, isLoad and setTv_totalRow must all be called before
 * lazyLoad. lazyLoad builds the list helper, hooks the count callback to that TextView and passes
 * the URL on. Tapping a row fetches the activity by id, then opens VerifyActiveDetailsAty or
 * ActiveShowInfoAty depending on the flag given to isLoad.
 */
package com.zaldavan.volunteer.manager.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.ActiveShowInfoAty;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.VerifyActiveDetailsAty;
import com.zaldavan.volunteer.manager.bean.ActiveInfo;
import com.zaldavan.volunteer.manager.bean.VerifySonActiveItem;
import com.zaldavan.volunteer.manager.config.URL;
import com.zaldavan.volunteer.manager.net.CommListNetHelper.ICountInfoCallBack;
import com.zaldavan.volunteer.manager.net.helper.GetActiveInfoNetHelper;
import com.zaldavan.volunteer.manager.net.helper.MVerifySonActiveNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MVerifySonActiveFgt extends BaseFragment implements OnItemClickListener {

	private PullToRefreshListView pull_lv;
	private String param_url;
	private MVerifySonActiveNetHelper netHelper;
	private TextView tv_totalRow;
	private boolean isVerify;

	public void setURL(String url) {
		this.param_url = url;
	}

	public void isLoad(boolean verify) {
		this.isVerify = verify;
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.lv_pulltorefresh_divider, null);
		initChild(view);
		return view;
	}

	private void initChild(View view) {
		pull_lv = (PullToRefreshListView) view.findViewById(R.id.lv_pulltorefresh);
		pull_lv.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
	}

	public void mRefreshDate() {
		pull_lv.setRefreshing(true);
	}

	@Override
	protected void lazyLoad() {
		// A new helper is built on every lazyLoad call, replacing any earlier one.
		netHelper = new MVerifySonActiveNetHelper(getActivity(), pull_lv);
		netHelper.setCountCallBack(new ICountInfoCallBack() {
			@Override
			public void countCallBack(int total) {
				tv_totalRow.setText(String.valueOf(total));
			}
		});
		netHelper.setURL(param_url);
	}

	/**
	 * Does nothing until lazyLoad has created the helper; after that it resends the same
	 * param_url.
	 */
	public void refreshData() {
		if (netHelper != null) {
			netHelper.setURL(param_url);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VerifySonActiveItem item = (VerifySonActiveItem) parent.getAdapter().getItem(position);
		int actId = item.getId();
		GetActiveInfoNetHelper netHlper = new GetActiveInfoNetHelper(getActivity());
		netHlper.setDataListener(new UIDataListener<ActiveInfo>() {
			@Override
			public void onDataChanged(ActiveInfo data) {
				// 跳转activity
				Intent intent;
				// True opens VerifyActiveDetailsAty and false opens ActiveShowInfoAty; both
				// receive the record under 'activeInfo'.
				if (isVerify) {
					intent = new Intent(getActivity(), VerifyActiveDetailsAty.class);
				} else {
					intent = new Intent(getActivity(), ActiveShowInfoAty.class);
				}
				intent.putExtra("activeInfo", data);
				getActivity().startActivity(intent);
			}
		});
		netHlper.doHttpGet(URL.Vol_GET_ACTIVE_INFO + "?id=" + actId);
	}

	public void setTv_totalRow(TextView tv_totalRow) {
		this.tv_totalRow = tv_totalRow;
	}

}

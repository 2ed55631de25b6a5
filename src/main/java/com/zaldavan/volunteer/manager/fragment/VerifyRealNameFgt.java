/*
 * Lists volunteers' real-name verification requests for the current team, filtered by the verify
 * state given to setState, and shows the count in a caller-owned TextView. loadData builds the
 * list URL from the tid and the state. Tapping a row fetches that volunteer's details with vid and
 * verid parameters and shows them through UIShowRealNameDetails.
 */
package com.zaldavan.volunteer.manager.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.RealNameDetails;
import com.zaldavan.volunteer.manager.bean.VolRealName;
import com.zaldavan.volunteer.manager.config.URL;
import com.zaldavan.volunteer.manager.net.CommListNetHelper.ICountInfoCallBack;
import com.zaldavan.volunteer.manager.net.helper.RealNameDetailsNetHelper;
import com.zaldavan.volunteer.manager.net.helper.VolRealNameListNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.ui.UIShowRealNameDetails;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 真实姓名验证Fgt
 */
public class VerifyRealNameFgt extends BaseFragment implements OnItemClickListener {

	private int mState;
	private PullToRefreshListView mListView;
	private VolRealNameListNetHelper netHelper;
	private TextView mVerifyNum;

	public void setState(int state) {
		mState = state;
	}

	@Override
	protected void lazyLoad() {
		loadData();
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.lv_pulltorefresh_divider, null);
		initChild(view);
		return view;
	}

	private void initChild(View view) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_pulltorefresh);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {

	}

	/**
	 * The helper is made once and reused, but the count callback is set again on every load; for
	 * example state 0 requests '...listAutonymApp?tid=<tid>&verify=0'. setVerifyNum must be called
	 * first, since the callback writes into mVerifyNum.
	 */
	private void loadData() {
		if (netHelper == null) {
			netHelper = new VolRealNameListNetHelper(getActivity(), mListView);
		}
		netHelper.setCountCallBack(new ICountInfoCallBack() {
			@Override
			public void countCallBack(int total) {
				mVerifyNum.setText(total + "");
			}
		});
		netHelper.setURL(URL.TEAM_VERIFY_REAL_NAME_LIST + "?tid=" + AppContext.getTid() + "&verify=" + mState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		final VolRealName item = (VolRealName) parent.getAdapter().getItem(position);
		RealNameDetailsNetHelper helper = new RealNameDetailsNetHelper(getActivity());
		helper.setDataListener(new UIDataListener<RealNameDetails>() {
			@Override
			public void onDataChanged(RealNameDetails data) {
				// A null result is treated as a connection failure.
				if (data == null) {
					MToast.showConnError(getActivity());
				} else {
					UIShowRealNameDetails helper = new UIShowRealNameDetails(getActivity());
					// Only state 0 keeps the row's own verid; any other state marks the record
					// 'finish', the text of IntentTag.FINISH. Sex comes from the list row, not
					// from the details response.
					if (mState != 0) {
						data.setVerid("finish");
					} else {
						data.setVerid(item.getVerid() + "");
					}
					data.setSex(item.getSex());
					helper.setData(data);
					helper.show();
				}
			}
		});
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("vid", item.getVid() + ""));
		params.add(new BasicNameValuePair("verid", item.getVerid() + ""));
		String url = null;
		// State 1 reads from the passed-details endpoint; every other state, including 0, uses
		// REAL_NAME_DETAILS.
		if (mState == 1) {
			url = URL.REAL_NAME_DETAILS_PASS;
		} else {
			url = URL.REAL_NAME_DETAILS;
		}
		helper.doHttpGet(url, params);
	}

	public void setVerifyNum(TextView verifyNum) {
		mVerifyNum = verifyNum;
	}

	/**
	 * Skips loading until lazyLoad has built the helper.
	 */
	public void refreshData() {
		if (netHelper != null) {
			loadData();
		}
	}
}

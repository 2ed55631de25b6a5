/*
 * Shows one page of the team's own submitted activities in a pull-to-refresh list. setPage must be
 * called before the view is built, because initListView uses the page index to choose both the
 * list helper and the status value in the query. Afterwards initData or lazyLoad pass that URL to
 * the helper. Tapping a row fetches the activity's full record by id and opens it in
 * ActiveShowInfoAty.
 */
package com.zaldavan.volunteer.manager.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zaldavan.volunteer.manager.ActiveShowInfoAty;
import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.bean.ActiveInfo;
import com.zaldavan.volunteer.manager.bean.VerifyVolJoinTeamItem;
import com.zaldavan.volunteer.manager.config.URL;
import com.zaldavan.volunteer.manager.net.CommListNetHelper;
import com.zaldavan.volunteer.manager.net.helper.GetActiveInfoNetHelper;
import com.zaldavan.volunteer.manager.net.helper.MSelfActiveRecruitNetHelper;
import com.zaldavan.volunteer.manager.net.helper.MTeamActiveUnderwayNetHelper;
import com.zaldavan.volunteer.manager.net.helper.Team_active_completed_net_helper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 提交的活动Fgt
 */
public class MSelfActiveFgt extends BaseFragment implements OnItemClickListener {

	/**
	 * Page indices given to setPage; each maps to a status value in the request, and that value is
	 * not always the index plus one.
	 */
	public static final int SELF_ACTIVE_PAGE_RECRUT = 0;
	public static final int SELF_ACTIVE_PAGE_DOING = 1;
	public static final int SELF_ACTIVE_PAGE_COMPLETE = 2;
	public static final int SELF_ACTIVE_PAGE_DISAGREE = 3;
	public static final int SELF_ACTIVE_PAGE_EDIT = 4;

	private int mPageIndex;
	private PullToRefreshListView mListView;
	private String mUrl;
	private CommListNetHelper<VerifyVolJoinTeamItem> mNetHelper;

	public void setPage(int index) {
		mPageIndex = index;
	}

	@Override
	protected void lazyLoad() {
		mNetHelper.setURL(mUrl);
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.lv_pulltorefresh_divider, null);
		mListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_pulltorefresh);
		initListView();
		return rootView;
	}

	private void initListView() {
		mListView.setOnItemClickListener(this);
		// Index to status: recruit 0→1, doing 1→2, complete 2→3, disagree 3→4, edit 4→5; for
		// example page 3 yields '?tid=<tid>&status=4'. The last three pages share one helper type.
		// Any other index leaves mNetHelper null, so setPage must receive 0 to 4.
		switch (mPageIndex) {

		case SELF_ACTIVE_PAGE_RECRUT:
			mNetHelper = new MSelfActiveRecruitNetHelper(getActivity(), mListView);
			mUrl = URL.Team_GET_MY_ACTIVE + "?tid=" + AppContext.TID + "&status=1";
			break;
		case SELF_ACTIVE_PAGE_DOING:
			mNetHelper = new MTeamActiveUnderwayNetHelper(getActivity(), mListView);
			mUrl = URL.Team_GET_MY_ACTIVE + "?tid=" + AppContext.TID + "&status=2";
			break;
		case SELF_ACTIVE_PAGE_COMPLETE:
			mNetHelper = new Team_active_completed_net_helper(getActivity(), mListView);
			mUrl = URL.Team_GET_MY_ACTIVE + "?tid=" + AppContext.TID + "&status=3";
			break;
		case SELF_ACTIVE_PAGE_EDIT:
			mNetHelper = new Team_active_completed_net_helper(getActivity(), mListView);
			mUrl = URL.Team_GET_MY_ACTIVE + "?tid=" + AppContext.TID + "&status=5";
			break;
		case SELF_ACTIVE_PAGE_DISAGREE:
			mNetHelper = new Team_active_completed_net_helper(getActivity(), mListView);
			mUrl = URL.Team_GET_MY_ACTIVE + "?tid=" + AppContext.TID + "&status=4";
			break;
		default:
			break;
		}
		System.out.println(mUrl);
	}

	@Override
	protected void initData() {
		// Only the recruiting page sends its URL here; the other pages get theirs only through
		// lazyLoad.
		if (mPageIndex == SELF_ACTIVE_PAGE_RECRUT) {
			mNetHelper.setURL(mUrl);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row through the parent's adapter so that position and item stay matched even
		// with the list's header rows counted.
		VerifyVolJoinTeamItem item = (VerifyVolJoinTeamItem) parent.getAdapter().getItem(position);
		int actId = item.getId();
		GetActiveInfoNetHelper netHlper = new GetActiveInfoNetHelper(getActivity());
		netHlper.setDataListener(new UIDataListener<ActiveInfo>() {
			@Override
			public void onDataChanged(ActiveInfo data) {
				// 跳转activity
				Intent intent = new Intent(getActivity(), ActiveShowInfoAty.class);
				// The fetched record travels under the 'activeInfo' extra key, the same key
				// MVerifySonActiveFgt uses.
				intent.putExtra("activeInfo", data);
				startActivity(intent);
			}
		});
		netHlper.doHttpGet(URL.Vol_GET_ACTIVE_INFO + "?id=" + actId);
	}

}

/*
 * Shows a pull-to-refresh list of VerifyTeam rows for review. A VerifyTeamListNetHelper, created
 * in lazyLoad, loads and pages the rows. Before lazyLoad runs, the host must supply the url, aid,
 * load flag and total-row TextView through the setters, and the host activity must implement
 * IDataChangedListener because onAttach casts it. Each row carries two flags: showCheck turns a
 * tap from opening details into toggling selection, and select marks the rows that mGetSelectItem
 * collects. After every change to those flags the helper's adapter is notified so the list
 * redraws.
 */
package com.zaldavan.volunteer.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.ShowVolDetailsAty;
import com.zaldavan.volunteer.manager.bean.VerifyTeam;
import com.zaldavan.volunteer.manager.net.CommListNetHelper;
import com.zaldavan.volunteer.manager.net.helper.VerifyTeamListNetHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class VerifyVolJoinActiveTeamFgt extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private PullToRefreshListView mListView;
	private VerifyTeamListNetHelper mNetHelper ;
	private TextView mTvTotalRow;
	/**
	 * Defaults to 0 and is passed unchanged to the details screen as the "aid" extra.
	 */
	private int aid = 0;
	private String mParamUrl;
	/**
	 * Serves two purposes: it decides whether a count update notifies the host, and it is sent as
	 * the "has_bottom" extra.
	 */
	private boolean isLoad;
	private IDataChangedListener dataChangedListener;

	public void setAid(int aid) {
		this.aid = aid;
	}
	public void setURL(String url) {
		mParamUrl = url;
	}

	public void isLoad(boolean is_load) {
		isLoad = is_load;
	}
	
	@Override
	protected void lazyLoad() {
		
		// The helper is created here rather than in initView. mRefreshDate, mCancelSelectAll and
		// mGetSelectItem check it for null and do nothing until this has run.
		mNetHelper = new VerifyTeamListNetHelper(getActivity(), mListView);
		mNetHelper.setCountCallBack(new CommListNetHelper.ICountInfoCallBack() {
			
			@Override
			public void countCallBack(int totalRow) {
				// mTvTotalRow must already be set through setTv_totalRow. The callback arrives
				// only for responses with a nonzero totalRow, or with 0 when that key is absent.
				mTvTotalRow.setText(String.valueOf(totalRow));
				if (isLoad) {
					dataChangedListener.onDataChange();
				}
			}
		});
		// setURL clears the rows, resets to page 1 and starts the first load.
		mNetHelper.setURL(mParamUrl);
	}
	
	@Override
	protected void initData() {

		
	}

	@Override
	protected View initView(LayoutInflater mInflater) {
		View view = mInflater.inflate(R.layout.lv_pulltorefresh_divider, null);
		initChild(view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host activity that does not implement IDataChangedListener makes this cast throw
		// ClassCastException.
		dataChangedListener = (IDataChangedListener) activity;
	}
	private void initChild(View view) {
		
		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_pulltorefresh);
		mListView.setOnItemClickListener(this);
		
	}

	/**
	 * Turns checkboxes on or off for every row and always clears selection, so each entry into or
	 * exit from selection mode starts with nothing selected.
	 */
	public void mSelectAll(boolean is_select){
		
		ListAdapter adapter = mListView.getRefreshableView().getAdapter();
		if (adapter != null) {
			
			int size = adapter.getCount();
			for (int i = 0; i < size; i++) {
				VerifyTeam mBean = (VerifyTeam) adapter.getItem(i);
				// Items that are not beans come back null and are skipped instead of breaking the
				// loop.
				if (mBean != null) {
					mBean.setShowCheck(is_select);
					mBean.setSelect(false);
				}
			}
			mNetHelper.mNotifyDataChanged();
		}

	}
	
	/**
	 * Sets or clears the selection on every row and leaves showCheck unchanged.
	 */
	public void mSelectAllItem(boolean is_select){

		ListAdapter adapter = mListView.getRefreshableView().getAdapter();
		if (adapter != null) {

			int size = adapter.getCount();
			for (int i = 0; i < size; i++) {
				VerifyTeam mBean = (VerifyTeam) adapter.getItem(i);
				if (mBean != null) {
					mBean.setSelect(is_select);
				}
			}
			mNetHelper.mNotifyDataChanged();
		}

	
	}
	/**
	 * Reloads from page 1 with the stored url. It does nothing before lazyLoad has created the
	 * helper.
	 */
	public void mRefreshDate() {

		if(mNetHelper!=null){
			mNetHelper.setURL(mParamUrl);
		}
	}

	/**
	 * Leaves selection mode by hiding all checkboxes and clearing every selection.
	 */
	public void mCancelSelectAll() {
		if (mNetHelper != null) {
			ListAdapter adapter = mListView.getRefreshableView().getAdapter();
		
			if (adapter != null) {
				int count = adapter.getCount();
				for (int i = 0; i < count; i++) {
					VerifyTeam mBean = (VerifyTeam) adapter.getItem(i);
					if (mBean != null) {
						mBean.setShowCheck(false);
						mBean.setSelect(false);
				
					}
				}
				mNetHelper.mNotifyDataChanged();
			}
		} 
	}

	/**
	 * Returns a new list of the selected beans themselves. It is empty when the helper or adapter
	 * does not exist yet.
	 */
	public List<VerifyTeam> mGetSelectItem() {
		List<VerifyTeam> vollist = new ArrayList<VerifyTeam>();
		if (mNetHelper != null) {
			ListAdapter adapter = mListView.getRefreshableView().getAdapter();
			if (adapter != null) {

				int size = adapter.getCount();
				for (int i = 0; i < size; i++) {
					VerifyTeam mBean = (VerifyTeam) adapter.getItem(i);
					if (mBean != null && mBean.isSelect()) {
						vollist.add(mBean);
					}
				}
			}
		} 
		return vollist;

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VerifyTeam obj = (VerifyTeam) parent.getAdapter().getItem(position);
		// In selection mode a tap flips that row's selection. Otherwise it opens the volunteer
		// details screen.
		if (obj.isShowCheck()) {
			obj.setSelect(!obj.isSelect());
			mNetHelper.mNotifyDataChanged();
		} else {
			int volId = obj.getVolunteerId();
			int verId = obj.getId();
			Intent intent = new Intent(getActivity(),ShowVolDetailsAty.class);

			// A zero id is left out, so the receiving screen sees no "verify_id" extra instead of
			// 0.
			if(verId!=0){
				intent.putExtra("verify_id",verId);
			}
			intent.putExtra("volId",volId);
			intent.putExtra("aid",aid);
			intent.putExtra("has_bottom",isLoad);
			getActivity().startActivity(intent);
		}
		
	}
	public void setTv_totalRow(TextView tv_totalRow) {
		mTvTotalRow = tv_totalRow;
	}
	/**
	 * Implemented by the host activity. It is called after each count update, but only while
	 * isLoad is true.
	 */
	public interface IDataChangedListener{
		void onDataChange();
	}
}

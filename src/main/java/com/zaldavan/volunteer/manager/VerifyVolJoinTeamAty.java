/*
 * Shows volunteers who asked to join the current team on three ViewPager pages: awaiting review,
 * approved and rejected. Each page is a VerifyVolJoinActiveTeamFgt loading one list request keyed
 * by the team id, with statues 0, 1 or 2. On the awaiting page the user can enter selection mode
 * and pick records. The selected record ids are sent comma-joined in one approve or reject GET,
 * and when that returns the awaiting page and the matching result page reload. A receiver
 * registered in onCreate and released in onDestroy triggers the same reload for team pass or disa
 * broadcasts. Page switches and fragment data changes reset the toolbar.
 */
package com.zaldavan.volunteer.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaldavan.volunteer.manager.adapter.MenuFragmentAdapter;
import com.zaldavan.volunteer.manager.bean.VerifyTeam;
import com.zaldavan.volunteer.manager.fragment.VerifyVolJoinActiveTeamFgt;
import com.zaldavan.volunteer.manager.net.helper.SucFailNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.zaldavan.volunteer.manager.widget.TitleMuitBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿队加入列表 的审核
 * 
 */
public class VerifyVolJoinTeamAty extends BaseFgtActivity implements View.OnClickListener ,VerifyVolJoinActiveTeamFgt.IDataChangedListener{

	private ViewPager mViewPager ; 
	private Button btn_verify_select ,mBtnSelectAll;
	private LinearLayout mLLBottomMenu ;
	private VerifyVolJoinActiveTeamFgt mAwaitCheckFgt ;
	private VerifyVolJoinActiveTeamFgt mCheckedFgt ;
	private VerifyVolJoinActiveTeamFgt mDisagreeFgt ;
	private TitleMuitBar mTitleMuitBar ;
	/**
	 * Page indexes; they must match the order of the fragments and the title bar's number views.
	 */
	private static final int AWAIT_CHECK_PAGE = 0 ;
	private static final int CHECKED_PAGE = 1 ;
	private static final int DISAGREE_PAGE = 2 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_vol_join_team);
		initViewPager();
		registVerifyReciver() ;
		// type_click picks the starting page and defaults to the awaiting page; it runs after the
		// adapter is set in initViewPager.
		int type = getIntent().getIntExtra("type_click", 0) ;
		mViewPager.setCurrentItem(type);
	}
	
	/**
	 * The list is keyed by AppContext.getTid() rather than an activity id, so there is no
	 * missing-id check here.
	 */
	private void initViewPager() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		mAwaitCheckFgt = new VerifyVolJoinActiveTeamFgt();
		mCheckedFgt = new VerifyVolJoinActiveTeamFgt();
		mDisagreeFgt = new VerifyVolJoinActiveTeamFgt() ;
		// Only the awaiting fragment has isLoad(true) called; the others only receive their URL
		// and count view.
		mAwaitCheckFgt.isLoad(true);
		String url = "http://www.volunteer-platform.example/appActive/getVolAddTeam?tid="+AppContext.getTid() ; 
		
		//statues:0表示待审核1表示审核通过，2表示审核不通过
		mAwaitCheckFgt.setURL(url+"&statues=0");
		mCheckedFgt.setURL(url+"&statues=1");
		mDisagreeFgt.setURL(url+"&statues=2");

		// Each fragment gets the title bar's number view at its own page index.
		mAwaitCheckFgt.setTv_totalRow(mTitleMuitBar.getTitleNumView(AWAIT_CHECK_PAGE));
		mCheckedFgt.setTv_totalRow(mTitleMuitBar.getTitleNumView(CHECKED_PAGE));
		mDisagreeFgt.setTv_totalRow(mTitleMuitBar.getTitleNumView(DISAGREE_PAGE));

		fragments.add(mAwaitCheckFgt);
		fragments.add(mCheckedFgt);
		fragments.add(mDisagreeFgt);
		MenuFragmentAdapter fragmentAdapter = new MenuFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(fragmentAdapter);
		mViewPager.setOnPageChangeListener(new _OnPageChangeListener());
		mTitleMuitBar = mGetView(R.id.verify_title);
		mTitleMuitBar.setViewPager(mViewPager);
	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		switch (key) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.team_join_team_verify_select: // 选择
			mSelectAll() ;
			break;
		case R.id.team_join_team_btn_select_all: // 全选
			mSelectAllItem() ;
			break;
		case R.id.team_join_team_btn_agree: // 同意
			mAgreeEvent(true) ;
			break;
		case R.id.team_join_team_btn_disagree: // 不同意
			mAgreeEvent(false) ;
			break;
		}
	}

	/**
	 * 审核事件
	 * 
	 * @param isAgree
	 *            ：是否 通过
	 */
	private void mAgreeEvent( final boolean isAgree) {
		// Reads the awaiting fragment's selection whatever page is current; a null or empty
		// selection only shows a toast.
		List<VerifyTeam> mGetSelectItem = mAwaitCheckFgt.mGetSelectItem();
		if (mGetSelectItem == null || mGetSelectItem.size() == 0) {
			MToast.showToast(VerifyVolJoinTeamAty.this, "未选择");
			return;
		}

		StringBuffer id_sb = new StringBuffer(); //记录申请加入团队表中记录的id
		StringBuffer vol_id_sb = new StringBuffer(); //记录申请加入团队志愿者的id
		
		// Both strings are built in step, with commas between entries and none at the end, e.g.
		// records with ids 3 and 8 give "3,8".
		for (int i = 0; i < mGetSelectItem.size(); i++) {
			id_sb.append(mGetSelectItem.get(i).getId());
			vol_id_sb.append(mGetSelectItem.get(i).getVolunteerId());
			if (i < mGetSelectItem.size() - 1) {
				id_sb.append(",");
				vol_id_sb.append(",");
			}
		}
		SucFailNetHelper helper = new SucFailNetHelper(this) ;
		helper.setDataListener(new UIDataListener<String>() {

			// Runs when the helper delivers the response data and refreshes the lists with the
			// same isAgree that chose the request.
			@Override
			public void onDataChanged(String data) {
				mVerifySucEvent(isAgree);
			}
		}) ;
		// Approval and rejection use different requests, each sending the record ids as verId plus
		// the team id; the URL is printed before each call.
		if (isAgree) {
			System.out.println("http://www.volunteer-platform.example/appActive/updateJoinTeam?verId="
					+ id_sb.toString() + "&tid=" + AppContext.TID);
			helper.doHttpGet("http://www.volunteer-platform.example/appActive/updateJoinTeam?verId="
					+ id_sb.toString() + "&tid=" + AppContext.TID);
		} else {
			System.out.println("http://www.volunteer-platform.example/appActive/nopassAddTeam?verId="
					+ id_sb.toString() + "&tid=" + AppContext.TID);
			helper.doHttpGet("http://www.volunteer-platform.example/appActive/nopassAddTeam?verId="
					+ id_sb.toString() + "&tid=" + AppContext.TID);
		}
		
	}

	/**
	 * 审核成功后 方法
	 * 
	 * @param tag
	 *            ：是否 通过
	 */
	private void mVerifySucEvent(boolean tag) {
		// The awaiting page always reloads because reviewed records leave it; tag picks which
		// result page gained them.
		mAwaitCheckFgt.mRefreshDate();
		if (tag) {
			mCheckedFgt.mRefreshDate();
		} else {
			mDisagreeFgt.mRefreshDate();
		}
	}

	/**
	 * 选择 按钮事件
	 */
	private void mSelectAll() {
		// The button text holds the mode ("取消" means selection is on), so relabelling it breaks
		// the toggle; only the awaiting page reacts.
		switch (mViewPager.getCurrentItem()) {
		case AWAIT_CHECK_PAGE: // 待审核
			mBtnSelectAll.setText("全选");
			if (btn_verify_select.getText().toString().trim().equals("取消")) {
				btn_verify_select.setText("选择");
				mLLBottomMenu.setVisibility(View.GONE);
				mAwaitCheckFgt.mSelectAll(false);
			} else {
				btn_verify_select.setText("取消");
				mLLBottomMenu.setVisibility(View.VISIBLE);
				mAwaitCheckFgt.mSelectAll(true);
			}
			break;
		}

	}
	
	

	/**
	 * 全选
	 */
	private void mSelectAllItem() {
		switch (mViewPager.getCurrentItem()) {
		case AWAIT_CHECK_PAGE: // 待审核
			// "全选" selects every item and flips to "反选"; the next tap clears all and flips back.
			if (mBtnSelectAll.getText().toString().trim().equals("全选")) {
				mBtnSelectAll.setText("反选");
				mAwaitCheckFgt.mSelectAllItem(true);
			} else {
				mBtnSelectAll.setText("全选");
				mAwaitCheckFgt.mSelectAllItem(false);
			}
			break;
		}
	}

	@Override
	protected void initView() {
		// Registers this activity as click listener for every button that onClick dispatches on,
		// and finds the pager, bottom menu and title bar.
		btn_verify_select = mGetButtonSetOnClick(R.id.team_join_team_verify_select) ;
		mViewPager = mGetView(R.id.mViewPager);
		// 顶部布局
		mGetViewSetOnClick(R.id.iv_back);

		// 工具条布局
		mBtnSelectAll = mGetButtonSetOnClick(R.id.team_join_team_btn_select_all) ;
		mGetViewSetOnClick(R.id.team_join_team_btn_agree);
		mGetViewSetOnClick(R.id.team_join_team_btn_disagree);
		mLLBottomMenu = mGetView(R.id.team_join_team_bottom) ;
		mTitleMuitBar = mGetView(R.id.verify_title) ;
	}
	
	/**
	 * Returns the toolbar to idle: both labels reset, the awaiting selection is cleared and the
	 * bottom menu is hidden.
	 */
	private void mInitUI() {
		btn_verify_select.setText("选择");
		mBtnSelectAll.setText("全选");
		mAwaitCheckFgt.mCancelSelectAll();
		mLLBottomMenu.setVisibility(View.GONE);
	}

	/**
	 * Fragments call this through IDataChangedListener, so a data change also drops the current
	 * selection.
	 */
	@Override
	public void onDataChange() {
		mInitUI();
	}
	
	private class _OnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The select button appears only on the awaiting page. Every page switch resets the
			// toolbar, so a selection never carries over to another page.
			if (position != AWAIT_CHECK_PAGE) {
				btn_verify_select.setVisibility(View.GONE);
			} else {
				btn_verify_select.setVisibility(View.VISIBLE);
			}
			mInitUI();
		}

	}
	
	@Override
	protected void onDestroy() {
		// 取消注册广播
				if (mVerifyReciver != null) {
					unregisterReceiver(mVerifyReciver);
				}
		super.onDestroy();
	}
	
	private VerifyReciver mVerifyReciver ;
	/**
	 * 注册广播
	 */
	private void registVerifyReciver() {
		mVerifyReciver = new VerifyReciver() ;
		IntentFilter filter = new IntentFilter() ;
		// These team actions mirror the activity screen's: disa refreshes rejected, pass refreshes
		// approved.
		filter.addAction("css.volunteer.verify.join.team.disa") ;
		filter.addAction("css.volunteer.verify.join.team.pass") ;
		this.registerReceiver(mVerifyReciver, filter) ;
	}

	private class VerifyReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Null intents, empty actions and unknown actions are ignored.
			if (intent != null) {
				String action = intent.getAction() ;
				if (!TextUtils.isEmpty(action)) {
					if (action.equals("css.volunteer.verify.join.team.disa")) {
						mVerifySucEvent(false) ;
					} else if (action.equals("css.volunteer.verify.join.team.pass")) {
						mVerifySucEvent(true) ;
					}
				}
			}
			
		}
		
	}
	
	
	

}

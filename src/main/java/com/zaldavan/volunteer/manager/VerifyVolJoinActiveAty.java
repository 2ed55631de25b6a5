/*
 * Shows the volunteers who applied to join one activity on three ViewPager pages: awaiting review,
 * approved and rejected. Each page is a VerifyVolJoinActiveTeamFgt that queries the same list
 * request with a different statues value. Only the awaiting page can enter selection mode. Its
 * selected volunteer ids are joined with commas and sent in one approve or reject GET; when that
 * returns, the awaiting page and the matching result page reload. A broadcast receiver runs the
 * same reload on pass or disa actions, and onDestroy unregisters it. Page switches and fragment
 * data changes reset the selection toolbar.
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
 * 活动志愿活动审核
 * 
 */
public class VerifyVolJoinActiveAty extends BaseFgtActivity implements
		View.OnClickListener ,VerifyVolJoinActiveTeamFgt.IDataChangedListener{

	private ViewPager mViewPager;
	private Button mBtnSelectAll ,mBtnVerifySelect ;
	private LinearLayout mLLBottomMenu ;
	private VerifyVolJoinActiveTeamFgt mAwaitCheckFgt ;
	private VerifyVolJoinActiveTeamFgt mCheckedFgt ;
	private VerifyVolJoinActiveTeamFgt mDisagreeFgt ;
	private TitleMuitBar mTitleMuitBar ;
	/**
	 * Activity id read from the active_id extra; 0 means the extra was missing, and initViewPager
	 * treats that as an error.
	 */
	private int aid ;
	/**
	 * Page indexes; they must match the order in which initViewPager adds fragments and the title
	 * bar's number views.
	 */
	private static final int AWAIT_CHECK_PAGE = 0 ;
	private static final int CHECKED_PAGE = 1 ;
	private static final int DISAGREE_PAGE = 2 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_verify_vol_join_active);
		aid = getIntent().getIntExtra("active_id", 0);
		initViewPager();
		registVerifyReciver() ;
		// type_click picks the starting page and defaults to 0, the awaiting page; this runs after
		// initViewPager so the adapter is already set.
		int type = getIntent().getIntExtra("type_click", 0) ;
		mViewPager.setCurrentItem(type);
	}

	

	private void initViewPager() {
		// Without an activity id the lists cannot be queried, so a connection-error toast is shown
		// and finish() is called.
		if (aid == 0) {
			MToast.showConnError(this);
			finish();
		}
		List<Fragment> fragments = new ArrayList<Fragment>();
		mAwaitCheckFgt = new VerifyVolJoinActiveTeamFgt();
		// Only the awaiting fragment is given the aid and has isLoad(true) called on it; the other
		// two only get their URLs.
		mAwaitCheckFgt.setAid(aid) ;
		mCheckedFgt = new VerifyVolJoinActiveTeamFgt();
		mDisagreeFgt = new VerifyVolJoinActiveTeamFgt();
		mAwaitCheckFgt.isLoad(true);
		String url = "http://www.volunteer-platform.example/appActive/getVol?aid="+aid ; 
		
		//参数statues表示审核状态（0待审核，1审核通过，2审核不通过）
		mAwaitCheckFgt.setURL(url+"&statues=0");
		mCheckedFgt.setURL(url+"&statues=1");
		mDisagreeFgt.setURL(url+"&statues=2");

		// Each fragment receives the title bar's number view at its own page index, so the
		// constants and the fragment order must agree.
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
		// The select button toggles selection mode, select-all toggles every item, and
		// agree/disagree submit the current selection.
		case R.id.verify_vol_join_active_select:
			mSelectAll() ;
			break;
		case R.id.verify_vol_join_active_btn_select_all: // 全选
			mSelectAllItem() ;
			break;
		case R.id.verify_vol_join_active_btn_agree:
			mVerifyEvent(true) ;
			break;
		case R.id.verify_vol_join_active_btn_disagree:
			mVerifyEvent(false) ;
			break;
		}
	}

	/**
	 * 审核事件
	 * 
	 * @param isAgree
	 *            ：是否 通过
	 */
	private void mVerifyEvent(final boolean isAgree) {
		// Review is only submitted from the awaiting page; on any other page the method does
		// nothing.
		if (mViewPager.getCurrentItem() == AWAIT_CHECK_PAGE) {
			List<VerifyTeam> mGetSelectItem = mAwaitCheckFgt.mGetSelectItem();
			if (mGetSelectItem == null || mGetSelectItem.size() == 0) {
				MToast.showToast(VerifyVolJoinActiveAty.this, "未选择");
				return;
			}
			if (mGetSelectItem.size() > 0) {
				// Builds a comma-separated id list with no trailing comma, e.g. volunteer ids 12,
				// 15 and 20 give "12,15,20".
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < mGetSelectItem.size(); i++) {
					VerifyTeam item = mGetSelectItem.get(i);
					sb.append(item.getVolunteerId());
					if (i < mGetSelectItem.size() - 1) {
						sb.append(",");
					}
				}
				String ids = sb.toString() ;
				if (ids.length() > 0) {
					SucFailNetHelper netHelper = new SucFailNetHelper(this) ;
					netHelper.setDataListener(new UIDataListener<String>() {

						@Override
						public void onDataChanged(String data) {
							mVerifySucEvent(isAgree);
						}
					});
					String url = null ;
					// Approval and rejection call different requests but send the same aid, team
					// id and vIdAll parameters.
					if (isAgree) {
						url = "http://www.volunteer-platform.example/appActive/joinActivity?aid=" + aid
								+ "&tid=" + AppContext.TID + "&vIdAll=" + ids; 
					} else {
						url = "http://www.volunteer-platform.example/appActive/noPassjoinAct?aid=" + aid
								+ "&tid=" + AppContext.TID + "&vIdAll=" + ids;
					}
					System.out.println(url);
					netHelper.doHttpGet(url) ;
				}
			}
		}
	}

	/**
	 * 选择 按钮事件
	 */
	private void mSelectAll() {
		// The button's own label holds the mode ("取消" means selection is on), so changing these
		// texts breaks the toggle; only the awaiting page reacts.
		switch (mViewPager.getCurrentItem()) {
		case AWAIT_CHECK_PAGE: // 待审核
			// Entering or leaving selection mode always resets the select-all label to its first
			// state.
			mBtnSelectAll.setText("全选");
			if (mBtnVerifySelect.getText().toString().trim().equals("取消")) {
				mBtnVerifySelect.setText("选择");
				mLLBottomMenu.setVisibility(View.GONE);
				mAwaitCheckFgt.mSelectAll(false);
			} else {
				mBtnVerifySelect.setText("取消");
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
			// The label again stores the state: "全选" selects every item and switches to "反选", and
			// the next tap clears them.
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
	protected void initView()

	{
		// Finds the views and registers this activity as click listener for back, select,
		// select-all, agree and disagree; onClick dispatches on these ids.
		mBtnVerifySelect = mGetButtonSetOnClick(R.id.verify_vol_join_active_select);
		mViewPager = mGetView(R.id.mViewPager);
		mTitleMuitBar = mGetView(R.id.verify_title);
		// 顶部布局
		mGetViewSetOnClick(R.id.iv_back);

		// 工具条布局
		mBtnSelectAll = mGetButtonSetOnClick(R.id.verify_vol_join_active_btn_select_all);
		mGetViewSetOnClick(R.id.verify_vol_join_active_btn_agree);
		mGetViewSetOnClick(R.id.verify_vol_join_active_btn_disagree);
		mLLBottomMenu = mGetView(R.id.verify_vol_join_active_bottom);
	}

	/**
	 * Returns the toolbar to idle: both labels reset, the awaiting fragment's selection is
	 * cleared, and the bottom menu is hidden.
	 */
	private void mInitUI() {
		mBtnVerifySelect.setText("选择");
		mBtnSelectAll.setText("全选");
		mAwaitCheckFgt.mCancelSelectAll();
		mLLBottomMenu.setVisibility(View.GONE);
	}

	/**
	 * Called by a fragment through IDataChangedListener, so any data change also drops the current
	 * selection state.
	 */
	@Override
	public void onDataChange() {
		mInitUI();
	}

	/**
	 * 审核成功后 方法
	 * 
	 * @param tag
	 *            ：是否 通过
	 */
	private void mVerifySucEvent(boolean tag) {
		// The awaiting page always reloads because reviewed items leave it; tag picks the result
		// page that gained them (true approved, false rejected).
		mAwaitCheckFgt.mRefreshDate();
		if (tag) {
			mCheckedFgt.mRefreshDate();
		} else {
			mDisagreeFgt.mRefreshDate();
		}
	}


	/**
	 * Kept so onDestroy can unregister it; it stays null if registration never ran.
	 */
	private VerifyReciver mVerifyReciver ;
	/**
	 * 注册广播
	 */
	private void registVerifyReciver() {
		mVerifyReciver = new VerifyReciver() ;
		IntentFilter filter = new IntentFilter() ;
		// VerifyReciver maps the disa action to a rejection refresh and the pass action to an
		// approval refresh.
		filter.addAction("css.volunteer.verify.join.active.disa") ;
		filter.addAction("css.volunteer.verify.join.active.pass") ;
		this.registerReceiver(mVerifyReciver, filter) ;
	}

	@Override
	protected void onDestroy() {
		// 取消注册广播
		if (mVerifyReciver != null) {
			unregisterReceiver(mVerifyReciver);
		}
		
		super.onDestroy();
	}

	/**
	 * VerifyReciver 广播接收者<br>
	 * 收到审核结果广播后，刷新待审核页面及对应结果页面的数据<br>
	 */
	private class VerifyReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Null intents and empty actions are ignored, and any other action does nothing.
			if (intent != null) {
				String action = intent.getAction() ;
				if (!TextUtils.isEmpty(action)) {
					if (action.equals("css.volunteer.verify.join.active.disa")) {
						mVerifySucEvent(false) ;
					} else if (action.equals("css.volunteer.verify.join.active.pass")) {
						mVerifySucEvent(true) ;
					}
				}
			}
			
		}
		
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
			// The select button shows only on the awaiting page. Every page switch leaves
			// selection mode, so the bottom menu never acts on another page.
			if (position != AWAIT_CHECK_PAGE) {
				mBtnVerifySelect.setVisibility(View.GONE);
			} else {
				mBtnVerifySelect.setVisibility(View.VISIBLE);
			}
			mInitUI();
		}

	}
}

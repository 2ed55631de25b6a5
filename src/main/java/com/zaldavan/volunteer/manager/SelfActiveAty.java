/*
 * Shows team activities as a swipeable pager with a tab strip. onCreate sets the layout, and
 * initView then looks up the pager and tab views and builds five MSelfActiveFgt pages. The pages
 * differ only in the page constant passed to setPage. They are collected in a list handed to
 * MenuFragmentAdapter, which becomes the pager's adapter before the tab strip is bound to the
 * pager.
 */
package com.zaldavan.volunteer.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldavan.volunteer.manager.adapter.MenuFragmentAdapter;
import com.zaldavan.volunteer.manager.fragment.MSelfActiveFgt;
import com.zaldavan.volunteer.manager.ui.PagerTab;

import java.util.ArrayList;
import java.util.List;

public class SelfActiveAty extends BaseFgtActivity {

	/**
	 * Only these three pages are kept in fields; the edit and rejected pages exist only as locals
	 * added to the list.
	 */
	private MSelfActiveFgt mRecruitActiveFgt;// 自发活动各状态的Fragment
	private MSelfActiveFgt mDoingActiveFgt;
	private MSelfActiveFgt mCompleteActiveFgt;
	private ViewPager mViewPager;
	private PagerTab mPagerTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_self_active);
	}

	@Override
	protected void initView() {
		setTitleText("团队活动");
		mViewPager = mGetView(R.id.mViewPager);
		mPagerTab = mGetView(R.id.pagertab);
		initViewPager();
	}

	private void initViewPager() {
		List<Fragment> mListFgts = new ArrayList<Fragment>();
		MenuFragmentAdapter mFgtAdapter = new MenuFragmentAdapter(
				getSupportFragmentManager(), mListFgts);
		// 正在招募。。。
		mRecruitActiveFgt = new MSelfActiveFgt();
		mRecruitActiveFgt.setPage(MSelfActiveFgt.SELF_ACTIVE_PAGE_RECRUT);
		// 正在开展。。。
		mDoingActiveFgt = new MSelfActiveFgt();
		mDoingActiveFgt.setPage(MSelfActiveFgt.SELF_ACTIVE_PAGE_DOING);
		// 服务完成。。。
		mCompleteActiveFgt = new MSelfActiveFgt();
		mCompleteActiveFgt.setPage(MSelfActiveFgt.SELF_ACTIVE_PAGE_COMPLETE);
		// 审核完成未通过。。。
		MSelfActiveFgt disagreeActive = new MSelfActiveFgt();
		disagreeActive.setPage(MSelfActiveFgt.SELF_ACTIVE_PAGE_DISAGREE);
		// 活动编辑。。。
		MSelfActiveFgt editActive = new MSelfActiveFgt();
		editActive.setPage(MSelfActiveFgt.SELF_ACTIVE_PAGE_EDIT);
		// 加入到ListFgts中
		mListFgts.add(mRecruitActiveFgt);
		mListFgts.add(mDoingActiveFgt);
		mListFgts.add(mCompleteActiveFgt);
		mListFgts.add(editActive);
		mListFgts.add(disagreeActive);
		// 设置适配器
		mViewPager.setAdapter(mFgtAdapter);
		// 设置TabPager
		mPagerTab.setViewPager(mViewPager);
	}

}

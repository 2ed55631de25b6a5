/*
 * Hosts the real-name review screen, a ViewPager of three VerifyRealNameFgt pages for pending,
 * approved and rejected requests. The pager is tied to a TitleMuitBar, and each page is handed the
 * count view of its own tab. The intent extra "type_click" picks the opening tab. A receiver
 * registered in onCreate and removed in onDestroy refreshes the pending page on any pass or reject
 * broadcast, and also refreshes the page the item moved to.
 */
package com.zaldavan.volunteer.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldavan.volunteer.manager.adapter.MenuFragmentAdapter;
import com.zaldavan.volunteer.manager.fragment.VerifyRealNameFgt;
import com.zaldavan.volunteer.manager.widget.TitleMuitBar;

import java.util.ArrayList;
import java.util.List;

/*
 * 实名审核主页面
 */
public class VerifyRealNameAty extends BaseFgtActivity{
	private ViewPager mViewPager;
	private VerifyRealNameFgt awaitFgt;
	private VerifyRealNameFgt finishFgt;
	private VerifyRealNameFgt disagreeFgt;
	private TitleMuitBar mTitleMuitBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_verify_real_name);

		int type =getIntent().getIntExtra("type_click", 0);

	
		// The default 0 opens the pending tab; mViewPager must already have been set by initView
		// at this point.
		mViewPager.setCurrentItem(type);
		
		registReciver();
	}

	
	@Override
	protected void initView() {
		setTitleText("实名审核");
		mViewPager = mGetView(R.id.mViewPager);
		mTitleMuitBar = mGetView(R.id.verify_title);
		initViewPager();

	}
	
	private void initViewPager(){
		// Each page's state value, its title-bar count index and its list position must stay
		// aligned: 0 pending, 1 approved, 2 rejected.
		awaitFgt = new VerifyRealNameFgt();
		finishFgt = new VerifyRealNameFgt();
		disagreeFgt = new VerifyRealNameFgt();

		//待审核页
		awaitFgt.setState(0);
		awaitFgt.setVerifyNum(mTitleMuitBar.getTitleNumView(0));

		//已完成页
		finishFgt.setState(1);
		finishFgt.setVerifyNum(mTitleMuitBar.getTitleNumView(1));

		//已拒绝页
		disagreeFgt.setState(2);
		disagreeFgt.setVerifyNum(mTitleMuitBar.getTitleNumView(2));

		// Adapter positions follow insertion order, which matches the tab indices used above.
		List<Fragment> fragments = new ArrayList<Fragment>();	
		fragments.add(awaitFgt);
		fragments.add(finishFgt);
		fragments.add(disagreeFgt);
		MenuFragmentAdapter fragmentAdapter = new MenuFragmentAdapter(getSupportFragmentManager(), fragments);

		mViewPager.setAdapter(fragmentAdapter);
		mTitleMuitBar.setViewPager(mViewPager);
	}
	
	private void registReciver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("css.volunteer.verify.real.name.pass");
		filter.addAction("css.volunteer.verify.real.name.disa");

		this.registerReceiver(receiver, filter);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registReciver in onCreate, so the receiver is released with the activity.
		this.unregisterReceiver(receiver);
	}


	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The pending page is refreshed for both actions, since a reviewed request leaves it
			// either way.
			if(intent != null){
				String action = intent.getAction();
				//刷新待审页面数据
				awaitFgt.refreshData();

				if(action.equals("css.volunteer.verify.real.name.disa")){
					disagreeFgt.refreshData();//刷新已拒绝审核数据

				}else if(action.equals("css.volunteer.verify.real.name.pass")){
					finishFgt.refreshData();//刷新已通过审核数据
				}

			}
		}
	};


}

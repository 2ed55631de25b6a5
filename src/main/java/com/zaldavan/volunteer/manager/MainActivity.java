/*
 * Runs the team manager's home screen: a sliding left menu with the team's profile, a banner, and
 * a rotating pointer over four review tabs (real-name, activity recruiting, activity review, team
 * joining), each showing counts of pending, finished and rejected items. onCreate finds the views,
 * reads the login info from the intent and registers a broadcast receiver. The first window focus
 * fetches the home counts and snaps the pointer to the first tab. Later resumes refresh only the
 * counts of the current tab. mMainData, mUserLoginInfo and current_page are shared by the click
 * handlers, the counters and the receiver.
 */
package com.zaldavan.volunteer.manager;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.bean.MainData;
import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.bean.VolTeamDetails;
import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.net.helper.MainDateNetHelper;
import com.zaldavan.volunteer.manager.net.helper.VolTeamDetailsNetHelper;
import com.zaldavan.volunteer.manager.net.volley.UIDataListener;
import com.zaldavan.volunteer.manager.ui.UIAboutUs;
import com.zaldavan.volunteer.manager.utils.DensityUtil;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends SlidingActivity implements View.OnClickListener {

	/**
	 * Values sent as the "type_click" extra by jumpDetails, telling the detail screen which
	 * summary row was tapped.
	 */
	private static final int TYPE_VERIFY = 0;
	private static final int TYPE_FINISH = 1;
	private static final int TYPE_DISGARE = 2;

	/**
	 * Tab indexes; they double as indexes into DESC_S and TITLE_S, so they must stay 0 to 3 in
	 * this order.
	 */
	private static final int TAG_REAL_NAME = 0;
	private static final int TAG_ACTIVE_RECRUIT = 1;
	private static final int TAG_ACTIVE_VERIFY = 2;
	private static final int TAG_TEAM_RECRUIT = 3;

	/**
	 * Pointer angles in degrees, one per tab, 50 apart. POSITION_ADD steps from one to the next.
	 * Each is an exact whole float, so the == checks in rotation() hold after adding 50.
	 */
	private static final float POSITION_REAL_NAME = -75;
	private static final float POSITION_ACT_RECRUIT = -25;
	private static final float POSITION_ACT_VERIFY = 25;
	private static final float POSITION_TEAN_RECRUIT = 75;
	private static final float POSITION_ADD = 50;

	private ImageView mIvMenuTag;
	private ImageView mIvMenuRealName;
	private ImageView mIvMenuActiveRecruit;
	private ImageView mIvMenuActiveVerify;
	private ImageView mIvMenuTeamRecruit;

	/**
	 * Index of the selected tab; it picks which MainData counts onResume shows and which detail
	 * screen jumpDetails opens.
	 */
	private int current_page = 0;

	private SlidingMenu mLeftMenu;
	private ImageView mLeftMenuIcon;

	/**
	 * Banner height as a fraction of screen width; a 1080 px wide screen gives a banner of about
	 * 390 px.
	 */
	private static final double BANNER_SIZE = 0.3611111111111111;
	private ImageView mIvIcon;
	private TextView mTvVerifyNumber;
	private TextView mTvFinishNumber;
	private TextView mTvDisagreeNumber;

	private static final String[] DESC_S = { "审核志愿者的实名申请", "审核加入本级活动的志愿者申请", "审核下级发起的活动", "审核加入本团队的志愿者申请" };
	private static final String[] TITLE_S = { "实名认证", "活动招募", "活动审核", "团队审核" };

	private TextView mTvDesc;
	private TextView mTvTitleName;
	private TeamLoginInfo mUserLoginInfo;

	/**
	 * The angle the next rotation() call moves to. rotation() advances it one tab afterwards, so
	 * tapping the pointer steps through the tabs.
	 */
	private float rotation = POSITION_ACT_RECRUIT;
	/**
	 * The angle the pointer shows now, used as the start of the next animation.
	 */
	private float lastrotation = 0;
	/**
	 * Set on the first window focus, so the full load runs once and onResume knows a refresh is
	 * allowed.
	 */
	private boolean mIsInit;

	private MainData mMainData;

	private SwipeRefreshLayout mSwipeLayout;

	// 左侧菜单
	private TextView mTvName;

	private TextView mTvPeoNumber;
	private TextView mTvSerVerTime;

	/**
	 * The init calls must stay in this order. initData fills views found by initLeftMenu and
	 * initViews, and initEvents attaches listeners to views found by initViews.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initLeftMenu();
		initViews();
		initEvents();
		initData();
		registReciver();
		// Asks the Umeng update agent to check for a newer app version.
		UmengUpdateAgent.update(this);
	}

	/**
	 * The first time the window gains focus, this loads the home data, which also moves the
	 * pointer to the first tab.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !mIsInit) {
			mIsInit = true;
			loadMainData();
		}
	}

	/**
	 * The first onResume comes before any focus, so mIsInit is false and nothing runs then. Later
	 * resumes re-fetch the counts without moving the pointer or changing the tab.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mIsInit) {
			MainDateNetHelper helper = new MainDateNetHelper(this);
			helper.closeShowHint();
			helper.setDataListener(new UIDataListener<MainData>() {

				@Override
				public void onDataChanged(MainData data) {
					if (data == null) {
						MToast.showConnError(MainActivity.this);
					} else {
						mMainData = data;
						int verify = 0;
						int finish = 0;
						int disagree = 0;
						// Same per-tab selection as in changeMenu, but without changing icons or
						// texts, since the tab stays the same.
						switch (current_page) {
						case TAG_REAL_NAME:
							if (mMainData != null) {
								verify = mMainData.getVolsm0();
								finish = mMainData.getVolsm1();
								disagree = mMainData.getVolsm2();
							}
							break;
						case TAG_ACTIVE_RECRUIT:
							if (mMainData != null) {
								verify = mMainData.getVoljoina0();
								finish = mMainData.getVoljoina1();
								disagree = mMainData.getVoljoina2();
							}
							break;
						case TAG_ACTIVE_VERIFY:
							if (mMainData != null) {
								verify = mMainData.getAVerify0();
								finish = mMainData.getAVerify1();
								disagree = mMainData.getAVerify2();
							}
							break;
						case TAG_TEAM_RECRUIT:
							if (mMainData != null) {
								verify = mMainData.getVoljoint0();
								finish = mMainData.getVoljoint1();
								disagree = mMainData.getVoljoint2();
							}
							break;

						default:
							break;
						}
						mTvVerifyNumber.setText(String.valueOf(verify));
						mTvFinishNumber.setText(String.valueOf(finish));
						mTvDisagreeNumber.setText(String.valueOf(disagree));
					}
				}
			});
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("tid", String.valueOf(AppContext.getTid())));
			helper.doHttpGet("http://www.team-service.example/appteam/homePageTeamApp", params);
		}
	}

	/**
	 * Fetches the home counts for the logged-in team. On success it stores them and resets the
	 * pointer: it animates from 0 to the real-name angle and selects that tab, leaving the next
	 * step at activity recruiting. A null result only shows a connection error, and the old data
	 * is kept.
	 */
	private void loadMainData() {
		MainDateNetHelper helper = new MainDateNetHelper(this);
		helper.closeShowHint();
		helper.setDataListener(new UIDataListener<MainData>() {

			@Override
			public void onDataChanged(MainData data) {
				if (data == null) {
					MToast.showConnError(MainActivity.this);
				} else {
					mMainData = data;
					rotation = POSITION_REAL_NAME;
					lastrotation = 0;
					rotation();
				}
			}
		});
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("tid", String.valueOf(AppContext.getTid())));
		helper.doHttpGet("http://www.team-service.example/appteam/homePageTeamApp", params);
	}

	private void initData() {
		// The login info comes as the serializable "user_info" extra. Without it, the left menu
		// and avatars stay empty until a login broadcast arrives.
		mUserLoginInfo = (TeamLoginInfo) getIntent().getExtras().getSerializable("user_info");
		if (mUserLoginInfo != null) {
			fillData();
		}
	}

	/**
	 * Needs mUserLoginInfo to be non-null. It fills the left menu texts and loads the avatar into
	 * both the menu and the home header.
	 */
	private void fillData() {
		mTvName.setText(mUserLoginInfo.getName());
		mTvPeoNumber.setText("人数  " + mUserLoginInfo.getPeopleSum());
		mTvSerVerTime.setText("活动  " + mUserLoginInfo.getActiveSum());

		showIcon(mLeftMenuIcon);
		showIcon(mIvIcon);
	}

	/**
	 * 初始化 左侧菜单
	 */
	private void initLeftMenu() {
		setBehindContentView(R.layout.menu_main_left);
		mLeftMenu = getSlidingMenu();
		mLeftMenu.setMode(SlidingMenu.LEFT);
		mLeftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mLeftMenu.setShadowWidthRes(R.dimen.shadow_width);
		mLeftMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mLeftMenu.setFadeDegree(0.35f);
		// The home avatar is hidden while the menu is open and shown again on close, so only one
		// copy is visible.
		mLeftMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			@Override
			public void onOpen() {
				mIvIcon.setVisibility(View.INVISIBLE);
			}
		});
		mLeftMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				mIvIcon.setVisibility(View.VISIBLE);
			}
		});

		// The menu icon is looked up on the sliding menu itself; the other left-menu views are
		// looked up through the activity.
		mLeftMenuIcon = (ImageView) mLeftMenu.findViewById(R.id.left_menu_iv_icon);
		mTvName = (TextView) findViewById(R.id.left_menu_tv_name);
		mTvPeoNumber = (TextView) findViewById(R.id.left_menu_tv_people_number);
		mTvSerVerTime = (TextView) findViewById(R.id.left_menu_tv_server_time);

		// 四个功能
		findViewById(R.id.left_menu_tv_team_about_us).setOnClickListener(this);
		findViewById(R.id.left_menu_tv_team_active).setOnClickListener(this);
		findViewById(R.id.left_menu_tv_team_info).setOnClickListener(this);
		findViewById(R.id.left_menu_tv_setting).setOnClickListener(this);
	}

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		View ivBanner = findViewById(R.id.home_iv_banner);

		ViewGroup.LayoutParams params = ivBanner.getLayoutParams();
		// Sets the banner height from the screen width, so it keeps the same aspect ratio on every
		// device.
		params.height = (int) (DensityUtil.mGetScreenWidth(this) * BANNER_SIZE);
		ivBanner.setLayoutParams(params);

		mIvMenuActiveRecruit = (ImageView) findViewById(R.id.home_iv_menu_active_recruit);
		mIvMenuActiveVerify = (ImageView) findViewById(R.id.home_iv_menu_active_verify);
		mIvMenuRealName = (ImageView) findViewById(R.id.home_iv_menu_real_name);
		mIvMenuTeamRecruit = (ImageView) findViewById(R.id.home_iv_menu_team_recruit);

		mIvMenuTag = (ImageView) findViewById(R.id.home_iv_menu_tag);

		mIvIcon = (ImageView) findViewById(R.id.home_iv_icon);

		mTvVerifyNumber = (TextView) findViewById(R.id.home_tv_vefity_number);
		mTvFinishNumber = (TextView) findViewById(R.id.home_tv_finish_number);
		mTvDisagreeNumber = (TextView) findViewById(R.id.home_tv_disagree_number);

		mTvDesc = (TextView) findViewById(R.id.home_tv_desc);
		mTvTitleName = (TextView) findViewById(R.id.home_tv_title_name);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2, R.color.refresh_3, R.color.refresh_4);

		// A pull reloads the data, which also sends the pointer back to the first tab. The spinner
		// is hidden after a fixed 5000 ms, whether or not the request has finished.
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				mSwipeLayout.setRefreshing(true);
				loadMainData();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mSwipeLayout.setRefreshing(false);
					}
				}, 5000);
			}
		});
	}

	/**
	 * 初始化监听事件
	 */
	private void initEvents() {
		mIvMenuActiveRecruit.setOnClickListener(this);
		mIvMenuActiveVerify.setOnClickListener(this);
		mIvMenuRealName.setOnClickListener(this);
		mIvMenuTeamRecruit.setOnClickListener(this);
		mIvMenuTag.setOnClickListener(this);
		mIvIcon.setOnClickListener(this);
		findViewById(R.id.home_ll_disagree).setOnClickListener(this);
		findViewById(R.id.home_ll_verify).setOnClickListener(this);
		findViewById(R.id.home_ll_finish).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		switch (key) {
		// Tapping the home avatar opens the left menu as an alternative to swiping.
		case R.id.home_iv_icon:
			mLeftMenu.showMenu();
			break;
		case R.id.home_ll_disagree:
		case R.id.home_ll_verify:
		case R.id.home_ll_finish:
			// Maps the tapped summary row to its TYPE constant and opens the detail list for the
			// current tab.
			jumpDetails(current_page, key == R.id.home_ll_verify ? TYPE_VERIFY : key == R.id.home_ll_finish ? TYPE_FINISH : TYPE_DISGARE);
			break;
		// Each tab icon sets the target angle and rotates there, so the next tap on the pointer
		// moves on from this tab.
		case R.id.home_iv_menu_real_name:
			rotation = POSITION_REAL_NAME;
			rotation();
			break;
		case R.id.home_iv_menu_active_recruit:
			rotation = POSITION_ACT_RECRUIT;
			rotation();
			break;
		case R.id.home_iv_menu_active_verify:
			rotation = POSITION_ACT_VERIFY;
			rotation();
			break;
		case R.id.home_iv_menu_team_recruit:
			rotation = POSITION_TEAN_RECRUIT;
			rotation();
			break;
		// Tapping the pointer moves to the angle stored after the last rotation, which is the next
		// tab in the cycle.
		case R.id.home_iv_menu_tag:
			rotation();
			break;

		// 左侧菜单
		case R.id.left_menu_tv_team_info:
			showTeamInfoDetails();// 显示团体信息
			break;
		case R.id.left_menu_tv_team_active:
			Intent intent1 = new Intent(this, SelfActiveAty.class);
			startActivity(intent1);
			break;
		case R.id.left_menu_tv_team_about_us:
			new UIAboutUs(this).show();
			break;
		case R.id.left_menu_tv_setting:
			Intent intent = new Intent(this, UserSettingAty.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 跳到 详情列表界面。
	 * 
	 * @param tag
	 *            哪个菜单
	 * @param type
	 *            点击了什么
	 */
	private void jumpDetails(int tag, int type) {
		// Only activity recruiting needs loaded home data, for the activity id, and activity
		// review needs the team's department code from the login info. Every screen also receives
		// the "type_click" value.
		Intent intent = null;
		switch (tag) {
		case TAG_REAL_NAME:
			intent = new Intent(this, VerifyRealNameAty.class);
			break;
		case TAG_ACTIVE_RECRUIT:
			if (mMainData == null) {// 首页数据未加载，没有活动id
				MToast.showConnError(this);
				return;
			}
			intent = new Intent(this, VerifyVolJoinActiveAty.class);
			intent.putExtra("active_id", mMainData.getAid());
			break;
		case TAG_ACTIVE_VERIFY:
			intent = new Intent(this, VerifySonActiveAty.class);
			intent.putExtra("team_deoCode", mUserLoginInfo.getDepCode());
			break;
		case TAG_TEAM_RECRUIT:
			intent = new Intent(this, VerifyVolJoinTeamAty.class);
			break;
		default:
			break;
		}
		intent.putExtra("type_click", type);
		startActivity(intent);
	}

	/**
	 * 获取团体信息并显示
	 */
	private void showTeamInfoDetails() {
		// Fetches the team's details and opens the details screen. The logged-in team's tid is
		// copied onto the result before it is passed on as the "teamInfo" extra. A null result
		// shows a toast and nothing opens.
		VolTeamDetailsNetHelper netHelper = new VolTeamDetailsNetHelper(this);
		netHelper.setDataListener(new UIDataListener<VolTeamDetails>() {

			@Override
			public void onDataChanged(VolTeamDetails data) {
				if (data == null) {
					MToast.showToast(MainActivity.this, "后台小二出了点问题");
				} else {
					Intent intent = new Intent(MainActivity.this, ShowTeamDetailsAty.class);
					data.setTid(mUserLoginInfo.getTid());
					intent.putExtra("teamInfo", data);
					startActivity(intent);
				}
			}
		});
		netHelper.doHttpGet("http://www.team-service.example/appVol/appGetTeaminfo?tid=" + mUserLoginInfo.getTid());
		System.out.println("http://www.team-service.example/appVol/appGetTeaminfo?tid=" + mUserLoginInfo.getTid());
	}

	/**
	 * 转动指示器到当前位置，切换到对应菜单，并把下一次的位置前移一格。
	 */
	private void rotation() {

		// Animates from the angle shown now to the target, then records the target as the new
		// start point.
		ObjectAnimator.ofFloat(mIvMenuTag, "rotation", lastrotation, rotation).setDuration(500).start();
		lastrotation = rotation;
		if (rotation == POSITION_REAL_NAME) {
			changeMenu(TAG_REAL_NAME);
		} else if (rotation == POSITION_ACT_RECRUIT) {
			changeMenu(TAG_ACTIVE_RECRUIT);
		} else if (rotation == POSITION_ACT_VERIFY) {
			changeMenu(TAG_ACTIVE_VERIFY);
		} else if (rotation == POSITION_TEAN_RECRUIT) {
			changeMenu(TAG_TEAM_RECRUIT);
		}

		// Advances the target one tab and wraps after the last. From -25 the next target is 25;
		// from 75 it goes back to -75.
		if (rotation == POSITION_TEAN_RECRUIT) {
			rotation = POSITION_REAL_NAME;

		} else {
			rotation += POSITION_ADD;
		}
	}

	/**
	 * 改变菜单项状态
	 * 
	 * @param tag
	 *            菜单
	 */
	private void changeMenu(int tag) {
		// Sets all four icons to the unselected image, then gives the chosen tab the selected
		// image. The title, description and three counts are set from the tab index. Counts show 0
		// while no home data is loaded.
		current_page = tag;
		// 初始状态
		mIvMenuActiveRecruit.setImageResource(R.drawable.home_bottom_select_active_recruit);
		mIvMenuActiveVerify.setImageResource(R.drawable.home_bottom_select_active_verify);
		mIvMenuRealName.setImageResource(R.drawable.home_bottom_select_real_name);
		mIvMenuTeamRecruit.setImageResource(R.drawable.home_bottom_select_team_recruit);

		mTvDesc.setText(DESC_S[tag]);
		mTvTitleName.setText(TITLE_S[tag]);
		int verify = 0;
		int finish = 0;
		int disagree = 0;
		switch (tag) {
		case TAG_REAL_NAME:
			mIvMenuRealName.setImageResource(R.drawable.home_bottom_normal_real_name);
			if (mMainData != null) {
				verify = mMainData.getVolsm0();
				finish = mMainData.getVolsm1();
				disagree = mMainData.getVolsm2();
			}
			break;
		case TAG_ACTIVE_RECRUIT:
			mIvMenuActiveRecruit.setImageResource(R.drawable.home_bottom_normal_active_recruit);
			if (mMainData != null) {
				verify = mMainData.getVoljoina0();
				finish = mMainData.getVoljoina1();
				disagree = mMainData.getVoljoina2();
			}
			break;
		case TAG_ACTIVE_VERIFY:
			mIvMenuActiveVerify.setImageResource(R.drawable.home_bottom_normal_active_verify);
			if (mMainData != null) {
				verify = mMainData.getAVerify0();
				finish = mMainData.getAVerify1();
				disagree = mMainData.getAVerify2();
			}
			break;
		case TAG_TEAM_RECRUIT:
			mIvMenuTeamRecruit.setImageResource(R.drawable.home_bottom_normal_team_recruit);
			if (mMainData != null) {
				verify = mMainData.getVoljoint0();
				finish = mMainData.getVoljoint1();
				disagree = mMainData.getVoljoint2();
			}
			break;

		default:
			break;
		}
		mTvVerifyNumber.setText(String.valueOf(verify));
		mTvFinishNumber.setText(String.valueOf(finish));
		mTvDisagreeNumber.setText(String.valueOf(disagree));
	}

	/**
	 * Reacts to the app's own broadcasts. "exit" closes this screen. "login" swaps in the new
	 * login info, refills the menu and reloads the counts. "data.changed" updates either the team
	 * name or the avatar.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			System.out.println("接收到广播了" + action);
			if (TextUtils.isEmpty(action)) {
				return;
			}
			if (action.equals("css.volunteer.team.exit")) {
				finish();
			} else if (action.equals("css.volunteer.team.login")) {
				mUserLoginInfo = (TeamLoginInfo) intent.getExtras().getSerializable("user_info");
				if (mUserLoginInfo != null) {
					fillData();
					loadMainData();
				}
			} else if (action.equals("css.volunteer.user.data.changed")) {
				// 当用户的数据发生改变了，需要更新 左侧菜单 和 头像。
				String iconUrl = intent.getStringExtra("user_icon_url");
				// An empty icon URL means the broadcast carries a new team name instead. The name
				// is shown in the menu and saved into the name column of the first stored login
				// record.
				if (TextUtils.isEmpty(iconUrl)) {
					String name = intent.getStringExtra("user_team_name");
					mTvName.setText(name);
					DbUtils dbUtils = XDBHelper.getInstance(getApplicationContext());
					try {
						TeamLoginInfo user = dbUtils.findFirst(TeamLoginInfo.class);
						if (user != null) {
							user.setName(name);
						}
						String updateColumnNames = "name";
						dbUtils.update(user, updateColumnNames);
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else {
					// Updates the avatar in memory, reloads both avatar views from it, and saves
					// only the photo column of the stored login record.
					mUserLoginInfo.setPhoto(iconUrl);
					showIcon(mLeftMenuIcon);
					showIcon(mIvIcon);

					DbUtils dbUtils = XDBHelper.getInstance(getApplicationContext());
					try {
						TeamLoginInfo user = dbUtils.findFirst(TeamLoginInfo.class);
						if (user != null) {
							user.setPhoto(iconUrl);
						}
						String updateColumnNames = "photo";
						dbUtils.update(user, updateColumnNames);
					} catch (DbException e) {
						e.printStackTrace();
					}

				}
			}
		}
	};

	/**
	 * 注册广播
	 */
	private void registReciver() {
		// Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for the
		// whole life of this activity.
		IntentFilter filter = new IntentFilter();
		filter.addAction("css.volunteer.team.exit");
		filter.addAction("css.volunteer.team.login");
		filter.addAction("css.volunteer.user.data.changed");
		registerReceiver(mReceiver, filter);
	}

	/**
	 * 显示头像
	 * 
	 * @param icon
	 */
	private void showIcon(ImageView icon) {
		// With no login info it shows a connection error. With an empty photo path it leaves the
		// image as it is. Otherwise the stored relative path is appended to the service host and
		// the image is loaded from there.
		if (mUserLoginInfo == null) {
			MToast.showConnError(this);
		} else {
			String iconUrl = mUserLoginInfo.getPhoto();
			if (!TextUtils.isEmpty(iconUrl)) {
				BitmapHelper.getInstance(this).display(icon, "http://www.team-service.example" + iconUrl);
				System.out.println("http://www.team-service.example" + iconUrl);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
}

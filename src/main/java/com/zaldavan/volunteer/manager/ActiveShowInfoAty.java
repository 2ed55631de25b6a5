/*
 * Shows the details of one volunteer activity. onCreate inflates the layout, and through
 * BaseActivity that binds every view in initView. fillData then copies the fields of the
 * ActiveInfo passed in the intent into those views and renders its HTML body in a WebView. The
 * banner image height is scaled to the screen width so the banner keeps a fixed aspect ratio.
 */
package com.zaldavan.volunteer.manager;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.bean.ActiveInfo;
import com.zaldavan.volunteer.manager.utils.DensityUtil;
import com.zaldavan.volunteer.manager.utils.HtmlUtils;

/**
 * 活动详情
 */
public class ActiveShowInfoAty extends BaseActivity {

    /**
     * These are the banner's design dimensions; only their ratio 260/720 is used, so the banner
     * height comes out at about 36% of the screen width.
     */
    private static final double BANNER_IMAGE_WIDTH = 720.0;
    private static final double BANNER_IMAGE_HEIGHT = 260.0;
    private static final String HINT_NO_LATLNG = "当前活动没有位置信息";

    private ActiveInfo activeInfo;

    private TextView tv_date, tv_manager, tv_phone, tv_place, tv_peoplenum, tv_server_time, tv_team, tv_title, tv_type , tv_already_peo_num;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_active_info);
        // fillData must run after setContentView, because that call triggers initView, which
        // assigns the text views used here; in the reverse order those fields would still be null.
        fillData();
    }

    /**
     * 填充数据
     */
    private void fillData() {
        activeInfo = (ActiveInfo) getIntent().getSerializableExtra("activeInfo");
        // Without an "activeInfo" extra the screen closes at once instead of showing empty fields.
        if (activeInfo == null) {
            finish();
            return;
        }
        tv_date.setText(activeInfo.getDate());
        tv_manager.setText(activeInfo.getManager());
        // Numbers are turned into strings because TextView.setText(int) would treat them as string
        // resource ids.
        tv_peoplenum.setText(String.valueOf(activeInfo.getLimit()));
        tv_phone.setText(activeInfo.getPhone());
        tv_place.setText(activeInfo.getAddress());
        tv_server_time.setText(activeInfo.getCountTime());
        tv_team.setText(activeInfo.getName());
        tv_title.setText(activeInfo.getActiveName());
        tv_already_peo_num.setText(String.valueOf(activeInfo.getPeoNum()));
        // Type codes 1 to 8 map to category labels; any other code leaves the type view with
        // whatever text the layout gave it.
        switch (activeInfo.getType()) {
            case 1:
                tv_type.setText("社会公益");
                break;
            case 2:
                tv_type.setText("社区发展");
                break;
            case 3:
                tv_type.setText("弱势群体");
                break;
            case 4:
                tv_type.setText("成长辅道");
                break;
            case 5:
                tv_type.setText("环境保护");
                break;
            case 6:
                tv_type.setText("扶贫开发");
                break;
            case 7:
                tv_type.setText("志愿服务体系建设");
                break;
            case 8:
                tv_type.setText("残奥会");
                break;
        }
        // The raw content is first formatted by HtmlUtils, then loaded with a null base URL as
        // UTF-8 HTML.
        webView.loadDataWithBaseURL(null, HtmlUtils.htmlForMat(activeInfo.getContent()), "text/html", "UTF-8", null);
    }

    @Override
    protected void initView() {
        setTitleText("活动详情");
        mGetViewSetOnClick(R.id.iv_back);
        tv_date = mGetView(R.id.verify_active_tv_date);
        tv_manager = mGetView(R.id.verify_active_tv_manager);
        tv_phone = mGetView(R.id.verify_active_tv_phone);
        tv_place = mGetView(R.id.verify_active_tv_place);
        tv_peoplenum = mGetView(R.id.verify_active_tv_recruit_peoplenum);
        tv_server_time = mGetView(R.id.verify_active_tv_server_time);
        tv_team = mGetView(R.id.verify_active_tv_team);
        tv_title = mGetView(R.id.verify_active_tv_title);
        tv_type = mGetView(R.id.verify_active_tv_type);
        tv_already_peo_num = mGetView(R.id.verify_active_tv_already_peo_num);
        webView = mGetView(R.id.verify_active_info_webView);
        HtmlUtils.setWebView(webView);

        ImageView ivBanner = (ImageView) findViewById(R.id.vol_info_bg);
        // The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
        // For example, on a screen 1080 pixels wide, 1080 × (260 / 720) = 390 pixels; the int cast
        // drops any fraction.
        params.height = (int) ((DensityUtil.mGetScreenWidth(this) * (BANNER_IMAGE_HEIGHT / BANNER_IMAGE_WIDTH)));
        ivBanner.setLayoutParams(params);

    }

}

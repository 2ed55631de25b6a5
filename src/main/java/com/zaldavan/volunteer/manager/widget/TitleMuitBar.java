/*
 * Builds a tab strip of equal-width titles, each with a number text and a description, plus a
 * cursor bar, and keeps it in step with a ViewPager. The constructor reads the title count and
 * comma-separated names from XML attributes, then inflates one item per title. Tapping an item
 * selects the pager page matching the item's id. Each page selection recolors the descriptions and
 * animates the cursor from the previous page. setViewPager must be called before any tap, since
 * onClick uses the pager directly.
 */
package com.zaldavan.volunteer.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.utils.CursorUtils;
import com.zaldavan.volunteer.manager.utils.DensityUtil;

public class TitleMuitBar extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private int mTitleSize;//标题的个数
    private LinearLayout mContainer;
    private String[] mTitleNames;
    private TextView[] mTitleNumViews;
    private TextView[] mTitleDescViews;
    private ViewPager mViewPager;
    private Context mContext;
    private View mCursor;
    private int mCursorWidth;
    /**
     * Index of the previously selected page, starting at 0; used as the starting point of the
     * cursor animation.
     */
    private int lastPosition;

    public TitleMuitBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleMuitBar,
                defStyleAttr, 0);
        // Defaults to 1 when the attribute is absent. It must be positive, because it divides the
        // screen width in initViews.
        mTitleSize = typedArray.getInt(R.styleable.TitleMuitBar_titleSize, 1);
        String titleNames = typedArray.getString(R.styleable.TitleMuitBar_titleNames);
        if (!TextUtils.isEmpty(titleNames)) {
            // For example, "A,B,C" gives three names. Names beyond the title count are ignored,
            // and titles without a name keep the layout's text.
            mTitleNames = titleNames.split(",");

        }
        typedArray.recycle();
        initViews();
    }

    public TitleMuitBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleMuitBar(Context context) {
        this(context, null);
    }

    /**
     * Only stores the count; the arrays and item views were already built in the constructor.
     */
    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setTitleNames(String[] titleNames) {
        mTitleNames = titleNames;
        for (int i = 0; i < mTitleDescViews.length; i++) {
            if (mTitleNames != null && i < mTitleNames.length) {
                mTitleDescViews[i].setText(mTitleNames[i]);
            }
        }
    }

    public TextView getTitleNumView(int index) {
        // The index is not range-checked, so it must be below the title count.
        return mTitleNumViews != null ? mTitleNumViews[index] : null;
    }

    private void initViews() {
        View.inflate(mContext, R.layout.title_muit_bar, this);
        mContainer = (LinearLayout) this.findViewById(R.id.title_bar_cotainer);
        mTitleNumViews = new TextView[mTitleSize];
        mTitleDescViews = new TextView[mTitleSize];
        for (int i = 0; i < mTitleSize; i++) {
            View.inflate(mContext, R.layout.title_muit_bar_item, mContainer);
        }
        // Iterates every child of the container, so the item layout must add exactly one child per
        // inflate to keep indexes within the arrays.
        int count = mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mContainer.getChildAt(i);
            TextView tvDesc = (TextView) view.findViewById(R.id.title_bar_tv_desc);
            if (mTitleNames != null && i < mTitleNames.length) {
                tvDesc.setText(mTitleNames[i]);
            }
            TextView tvNum = (TextView) view.findViewById(R.id.title_bar_tv_num);
            mTitleNumViews[i] = tvNum;
            mTitleDescViews[i] = tvDesc;
            // The id equals the item's index, which onClick passes straight to the pager as a page
            // number.
            view.setId(i);
            view.setOnClickListener(this);
        }
        // The context must be an Activity. For example, a 1080 px screen with 3 titles gives a 360
        // px cursor.
        mCursorWidth = DensityUtil.mGetScreenWidth((Activity) mContext) / mTitleSize;
        mCursor = this.findViewById(R.id.cursor);
        ViewGroup.LayoutParams lp = mCursor.getLayoutParams();
        lp.width = mCursorWidth;
    }

    @Override
    public void onClick(View v) {
        int tag = v.getId();
        mViewPager.setCurrentItem(tag);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every description to the content color before highlighting the selected one;
        // position must be below the title count.
        for (int i = 0; i < mTitleDescViews.length; i++) {
            mTitleDescViews[i].setTextColor(mContext.getResources().getColor(R.color.text_content_color));
        }
        mTitleDescViews[position].setTextColor(mContext.getResources().getColor(R.color.theme_color));
        // Moves the cursor from the old index to the new one in steps of one cursor width.
        CursorUtils.mCursorTranslateAnination(mCursor, position, lastPosition, mCursorWidth);
        lastPosition = position;
    }
}

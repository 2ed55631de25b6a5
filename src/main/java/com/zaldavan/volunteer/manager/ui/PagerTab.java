/*
 * A LinearLayout that reads a title array from android:entries and, once given a pager, fills
 * itself with equal-width TextViews, one per adapter page. It listens to the pager to recolour the
 * tabs and uses each tab's id as its page index for taps. setViewPager must be called after the
 * pager has its adapter.
 */
package com.zaldavan.volunteer.manager.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;

/**
 * A row of tabs, one per pager page, named by the android:entries array in page order. A tap
 * shows its page; the shown page's tab is highlighted.
 */
public class PagerTab extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final CharSequence[] mTitles;
    private ViewPager mViewPager;

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the entries attribute is requested, so index 0 of the TypedArray is that attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        // The XML must set android:entries with at least as many titles as there are pages; fewer
        // titles make setViewPager throw ArrayIndexOutOfBoundsException.
        mTitles = typedArray.getTextArray(0);
        typedArray.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Clears tabs from an earlier call, so calling again rebuilds the row instead of appending
        // to it.
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            // The tab's id is its page index, read back in the click handler below.
            tab.setId(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(v.getId());
                }
            });
            // Width 0 with weight 1 splits the row equally: three tabs get a third each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // Adding the listener does not fire for the page already shown, so its tab is coloured by
        // hand here.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Example: position 1 of three tabs gives tab 1 theme_color and tabs 0 and 2
        // text_content_color.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.theme_color : R.color.text_content_color));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

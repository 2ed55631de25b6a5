/*
 * Builds a ViewPager in code with an inline PagerAdapter. Each page is an ImageView, created when
 * the pager asks for it, loaded through BitmapHelper and removed again when the pager drops it.
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;

import java.util.List;

/**
 * Full-screen picture viewer: swipes through the pictures, opened on the one at index. A tap
 * closes it.
 */
public class ImgScanHelper extends Dialog {

    /**
     * imgUrls is read on every getCount and page creation, so it should not change while the
     * dialog is open; an empty list shows an empty pager.
     */
    public ImgScanHelper(Context context, final List<String> imgUrls, int index) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its ImageView, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                BitmapHelper.getInstance(container.getContext()).display(image, imgUrls.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The adapter must add the page to the container itself; ViewPager keeps only the
                // returned key.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Mirrors instantiateItem: the key is the view itself, so it is removed directly.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter, since without one the pager has no pages to move to; ViewPager
        // clamps an index outside the list to the nearest page.
        pager.setCurrentItem(index);
        setContentView(pager);
    }
}

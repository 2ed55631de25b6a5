/*
 * Stand-in for the SlidingMenu library (not served by Maven Central): a frame holding the
 * activity's content and, over its left part, the menu. showMenu shows the menu and calls the
 * open listener; showContent hides it and calls the close listener.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout mContent;
    private final FrameLayout mBehind;
    private OnOpenListener mOpenListener;
    private OnCloseListener mCloseListener;

    public SlidingMenu(Context context) {
        super(context);
        mContent = new FrameLayout(context);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.GONE);
        mBehind.setClickable(true);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        mContent.removeAllViews();
        mContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view);
    }

    /**
     * The menu always opens from the left.
     */
    public void setMode(int mode) {
    }

    /**
     * The menu opens by showMenu only.
     */
    public void setTouchModeAbove(int touchMode) {
    }

    /**
     * No shadow is drawn.
     */
    public void setShadowWidthRes(int resId) {
    }

    /**
     * The content stays visible to the right of the menu by this offset.
     */
    public void setBehindOffsetRes(int resId) {
        int offset = getResources().getDimensionPixelSize(resId);
        LayoutParams params = (LayoutParams) mBehind.getLayoutParams();
        params.rightMargin = offset;
        mBehind.setLayoutParams(params);
    }

    /**
     * The content is not faded.
     */
    public void setFadeDegree(float degree) {
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mCloseListener = listener;
    }

    public boolean isMenuShowing() {
        return mBehind.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the menu at once, with no slide, where the library's showMenu animates the content
     * aside.
     */
    public void showMenu() {
        mBehind.setVisibility(View.VISIBLE);
        if (mOpenListener != null) {
            mOpenListener.onOpen();
        }
    }

    public void showContent() {
        mBehind.setVisibility(View.GONE);
        if (mCloseListener != null) {
            mCloseListener.onClose();
        }
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }
}

/*
 * A lazy-loading base for pager fragments: onCreateView builds the view, runs initData, then arms
 * mIsPrepared. lazyLoad fires the first time the fragment is both prepared and visible, whether at
 * creation or when setUserVisibleHint later reports it visible.
 */
package com.zaldavan.volunteer.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds its view in initView, then runs initData. lazyLoad runs once a created view is on the
 * pager page the user sees, and again after the view is created anew.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private boolean mIsPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = initView(inflater);
        initData();
        mIsPrepared = true;
        onVisible();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can come before onCreateView; mIsPrepared is still false then, so
        // nothing loads until the view exists.
        onVisible();
    }

    private void onVisible() {
        if (mIsPrepared && getUserVisibleHint()) {
            // Clearing the flag before lazyLoad makes the load one-shot for each created view; the
            // next onCreateView arms it again.
            mIsPrepared = false;
            lazyLoad();
        }
    }

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void lazyLoad();
}

/*
 * Base for paged list requests displayed in a PullToRefreshListView that can be pulled in both
 * directions. The subclass builds its adapter over listDatas in initAdapter, which runs from the
 * constructor, and appends parsed rows in analysisDate. setURL is the entry point: it empties the
 * list and loads page 1. Pulling down reloads page 1, and pulling up asks for the next page while
 * isHasNewData allows it. disposeResponse reads each reply, decides whether more pages remain,
 * replaces the rows on page 1 and reports totalRow through ICountInfoCallBack.
 */
package com.zaldavan.volunteer.manager.net;

import android.app.Activity;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.adapter.CommonAdapter;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.volley.NetWorkHelper;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommListNetHelper<T> extends NetWorkHelper<List<T>> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    protected static final String TOTALROW = "totalRow";
    protected static final String TOTALPAGE = "totalPage";
    public static final String PAGESIZE = "pageSize";
    public static final String PAGENUMBER = "pageNumber";
    public static final String LIST = "list";
    private static final String URL_PARAM_SIGN = "?";
    private static final String URL_PARAM_SIGNS = "&";
    protected String url;
    /**
     * The 1-based page number that the next request asks for. It advances only when a full page
     * arrives.
     */
    protected int pageNum = 1;
    /**
     * Starts true and becomes false once a reply returns fewer rows than the page size. After
     * that, pull-up only shows the end-of-list toast.
     */
    private boolean isHasNewData = true;
    /**
     * Used both as the requested page size and as the length a reply must match to count as a full
     * page.
     */
    private int mDefaultPageSize = AppContext.PAGE_SIZE;
    private ICountInfoCallBack countInfoCallBack;
    private int totalRow;
    /**
     * Set through isFilter(). The next successful reply clears the old rows once and then resets
     * this flag.
     */
    private boolean isFilter;
    /**
     * Set through mIsHasNoParams. When true, the url has no query string yet and mLoadData starts
     * one with "?".
     */
    private boolean isParams;

    public void setPageSize(int pageSize) {
        this.mDefaultPageSize = pageSize;
    }

    protected CommonAdapter<T> pull_lv_adapter;
    protected List<T> listDatas;

    public void setCountCallBack(ICountInfoCallBack countInfoCallBack) {
        this.countInfoCallBack = countInfoCallBack;
    }

    public CommListNetHelper(Activity context, PullToRefreshListView pull_lv) {
        super(context, pull_lv);
        // BOTH enables pull-down refresh and pull-up load-more.
        pull_lv.setMode(PullToRefreshBase.Mode.BOTH);
        pull_lv.setOnRefreshListener(this);
        // listDatas is created before initAdapter so the subclass's adapter can wrap it. Subclass
        // field initializers have not run yet at this point in construction.
        listDatas = new ArrayList<>();
        initAdapter();
        pull_lv.setAdapter(pull_lv_adapter);
        closeShowHint();
    }

    protected abstract void initAdapter();

    @Override
    protected void disposeVolleyError(VolleyError error) {
        // Ends the refresh spinner before notifyErrorHappened so a failed request does not leave
        // it spinning.
        if (pull_lv != null)
            pull_lv.onRefreshComplete();

        notifyErrorHappened();
    }

    @Override
    protected void disposeResponse(JSONObject response) {
        try {
            // A "fail" key marks an error reply. When it is missing, the catch block below handles
            // the reply as data.
            String errMsg = response.getString("fail");
            if (errMsg.equals("nologin")) {
                DialogManager.showLoginDialog(mGetContext());
            } else {
                MToast.showToast(mGetContext(), errMsg);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();

            if (pull_lv != null)
                pull_lv.onRefreshComplete();
            // After a filter change the old rows are removed before the filtered results arrive.
            if (isFilter) {
                listDatas.clear();
                isFilter = false;
                pull_lv_adapter.notifyDataSetChanged();
            }
            try {
                totalRow = response.getInt(TOTALROW);
                // A zero totalRow shows the "no data" toast and returns, so neither the count
                // callback nor the list is updated. A missing totalRow is treated as 0 and
                // processing continues.
                if (totalRow == 0) {
                    MToast.showConnAllNullError(mGetContext());
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                totalRow = 0;
            }

            if (countInfoCallBack != null) {
                countInfoCallBack.countCallBack(totalRow);
            }

            try {
                JSONArray jsonArray = response.getJSONArray(LIST);
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Page 1 replaces the existing rows. Later pages keep them, so analysisDate
                    // adds to what is already shown.
                    if (pageNum == 1) {
                        if (listDatas.size() > 0) {
                            listDatas.removeAll(listDatas);
                        }
                    }

                    // For example, with page size 10 on page 1: a reply of 10 rows moves pageNum
                    // to 2 and allows more loading. A reply of 7 rows keeps pageNum at 1 and stops
                    // further pull-up loads.
                    if (jsonArray.length() == mDefaultPageSize) {
                        pageNum++;
                        isHasNewData = true;
                    } else {
                        isHasNewData = false;
                    }

                    analysisDate(jsonArray);
                    pull_lv_adapter.notifyDataSetChanged();
                } else if (jsonArray.length() == 0) {
                    MToast.showConnNewDateNull(mGetContext());
                } else {
                    MToast.showConnError(mGetContext());
                }
            } catch (JSONException e) {
                // A missing or non-array "list" still refreshes the adapter, so changes made
                // above, such as the filter clear, appear.
                e.printStackTrace();
                pull_lv_adapter.notifyDataSetChanged();
            }
        }
    }

    protected void showErrorMsg() {
        MToast.showConnError(mGetContext());
    }

    protected abstract void analysisDate(JSONArray jsonArray) throws JSONException;


    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        // Restarts at page 1. The old rows are replaced only when that reply brings data.
        pageNum = 1;
        mLoadData(url);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (isHasNewData) {
            mLoadData(url);
        } else {
            MToast.showToast(mGetContext(), "滑到底了，亲");
            // Posted so onRefreshComplete runs after this listener returns rather than inside it.
            pull_lv.post(new Runnable() {

                @Override
                public void run() {
                    pull_lv.onRefreshComplete();
                }
            });
        }
    }

    public interface ICountInfoCallBack {
        void countCallBack(int totalRow);
    }

    public void mIsHasNoParams(boolean isParams) {
        this.isParams = isParams;
    }

    public void mLoadData(String url) {
        String mUrl = url;
        // "?" starts the query when the url has no parameters yet, otherwise "&" appends to it
        mUrl = isParams ? mUrl + URL_PARAM_SIGN : mUrl + URL_PARAM_SIGNS;
        String fullUrl = mUrl + PAGESIZE + "=" + mDefaultPageSize
                + URL_PARAM_SIGNS + "pageNum=" + pageNum;
        System.out.println(fullUrl);
        doHttpGet(fullUrl);

    }

    /**
     * Resets to page 1 and empties the rows, then shows the refresh indicator and loads page 1.
     */
    public void setURL(String url) {

        this.url = url;
        pageNum = 1;
        if (listDatas != null) {
            listDatas.clear();
            mNotifyDataChanged();
        }

        if (pull_lv != null) {
            pull_lv.setRefreshing(true);
            // setRefreshing only shows the indicator; the refresh listener runs on a released pull.
            // Fallback that stops the spinner after 5000 ms if no reply has ended it.
            pull_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pull_lv.isRefreshing()) {
                        pull_lv.onRefreshComplete();
                    }
                }
            }, 5000);
        }
        // Uses the new url directly. Later pulls reuse the stored field.
        mLoadData(url);
    }

    public void mNotifyDataChanged() {
        if (pull_lv_adapter != null) {
            pull_lv_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only resets to page 1 and marks the next reply as filtered. The caller must still start a
     * load.
     */
    public void isFilter(boolean isFilter) {
        this.isFilter = isFilter;
        pageNum = 1;
    }

    /**
     * Returns the same list the adapter displays, so changes made to it show on the next notify.
     */
    public List<T> getListDatas() {
        return listDatas;
    }


}

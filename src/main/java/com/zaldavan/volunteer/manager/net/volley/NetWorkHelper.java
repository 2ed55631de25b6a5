/*
 * Wraps Volley JSON requests for one screen: doHttpGet and doHttpPost build a NetWorkRequest that
 * uses this object as both the success and the error listener, and add it to the queue from
 * VolleyQueueController. Either callback closes the loading popup and any pull-to-refresh spinner,
 * then passes the result to the subclass through disposeResponse or disposeVolleyError. Subclasses
 * hand parsed data to the UI with notifyDataChanged, which reaches only the listener given to
 * setDataListener.
 */
package com.zaldavan.volunteer.manager.net.volley;

import android.app.Activity;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.ui.LoadingWindow;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

// ************************连接的监听***********************************
// *********************************************************************
public abstract class NetWorkHelper<T> implements Response.Listener<JSONObject>,
		Response.ErrorListener {
	private Activity mActivity;

	protected static final String SUCCESS = "success";// 成功
	protected static final String FAIL = "fail";// 失败
	protected PullToRefreshListView pull_lv;
	private boolean isShowHint = true;//是否显示正在加载  D:显示

	protected Activity mGetContext() {
		return mActivity;
	}

	/**
	 * This also stops the callbacks from closing the popup, so it must be called before doHttpGet
	 * to have any effect.
	 */
	public void closeShowHint() {
		this.isShowHint = false;
	}

	public NetWorkHelper(Activity context) {
		mActivity = context;
	}

	public NetWorkHelper(Activity context, PullToRefreshListView pull_lv) {
		mActivity = context;
		this.pull_lv = pull_lv;
	}

	/**
	 * 返回一个Get请求的NetWork
	 */
	protected NetWorkRequest getRequestForGet(String url,
			List<NameValuePair> params) {
		if (params == null)
			return new NetWorkRequest(url, this, this);
		else
			return new NetWorkRequest(url, params, this, this);
	}

	/**
	 * 返回一个Post请求的NetWork
	 */
	protected NetWorkRequest getRequestForPost(String url,
			Map<String, String> params) {
		return new NetWorkRequest(Request.Method.POST, url, params, this, this);
	}

	public void doHttpGet(String url, List<NameValuePair> params) {
		if (isShowHint) {
			LoadingWindow.loadingWindow(mActivity, R.string.is_loading);
		}
		NetWorkRequest netWorkRequest = getRequestForGet(url, params);
		// The tag is the full URL with its encoded query. Cancelling that tag before adding means
		// a repeated identical GET drops the earlier one still in the queue, while a different
		// query keeps both.
		netWorkRequest.setTag(urlBuilder(url, params));
		VolleyQueueController.getInstance().cancelAll(urlBuilder(url, params));
		VolleyQueueController.getInstance().add(netWorkRequest);
	}

	public void doHttpGet(String url) {
		doHttpGet(url, null);
	}

	/**
	 * Builds the tagging key. For url "u" with the single pair tid=5 it returns "u?tid=5", and
	 * with null params it returns the url unchanged.
	 */
	private static String urlBuilder(final String url,
			List<NameValuePair> params) {
		if (params != null) {
			StringBuilder sb = new StringBuilder(url);
			sb.append("?");
			sb.append(URLEncodedUtils.format(params, "UTF-8"));
			return sb.toString();
		}
		return url;
	}

	public void doHttpPost(String url, Map<String, String> params) {
		// Unlike doHttpGet, this shows no loading popup and sets no tag, so identical POSTs are
		// never cancelled against each other.
		VolleyQueueController.getInstance().add(getRequestForPost(url, params));
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (isShowHint) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					LoadingWindow.closeWindow();
				}
			}, 500);
		}
		if (pull_lv != null)
			pull_lv.onRefreshComplete();
		MToast.showConnError(mGetContext());
		disposeVolleyError(error);

	}

	@Override
	public void onResponse(JSONObject response) {
		if (isShowHint) {
			LoadingWindow.closeWindow();
		}
		if (pull_lv != null)
			pull_lv.onRefreshComplete();
		// A null body is reported as a connection error and never reaches disposeResponse.
		if(response != null){
			disposeResponse(response);
		}else{
			MToast.showConnError(mGetContext());
		}

	}

	protected abstract void disposeResponse(JSONObject response);

	protected abstract void disposeVolleyError(VolleyError error);

	private UIDataListener<T> dataListener;

	/***
	 * 设置数据更新监听
	 * 
	 * @param dataListener
	 */
	public void setDataListener(UIDataListener<T> dataListener) {
		this.dataListener = dataListener;
	};

	/**
	 * 通知页面数据更新，需要与回调接口配合使用
	 * 
	 * @param t
	 */
	protected void notifyDataChanged(T t) {
		// Without a listener set, the value is dropped.
		if (dataListener != null) {
			dataListener.onDataChanged(t);
		}
	}

	protected void notifyErrorHappened() {

	}
}

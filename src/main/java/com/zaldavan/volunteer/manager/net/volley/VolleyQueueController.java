/*
 * Holds one app-wide Volley request queue. init must run with a Context before getInstance, which
 * otherwise returns null.
 */
package com.zaldavan.volunteer.manager.net.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * VolleyQueueController.java 核心网络请求单例
 */
public class VolleyQueueController {

	private static RequestQueue requestQueue;

	public static void init(Context context){
		requestQueue = Volley.newRequestQueue(context);
	}
	/**
	 * 单例
	 */
	public static RequestQueue getInstance() {
		
		return requestQueue;
	}

}

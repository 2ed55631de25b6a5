package com.zaldavan.volunteer.manager.net.volley;

/**
 * Http数据处理——向监听器finsh数据处理来通知UI进行更新
 */
public interface UIDataListener<T> {
	/**
	 * 通知页面数据更新，需要与回调接口配合使用
	 * @param t
	 */
	void onDataChanged(T t);
}

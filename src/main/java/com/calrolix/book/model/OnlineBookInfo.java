/*
 * Mutable bean for a book offered for download: id, appName, appInfo, downUrl and an int fee,
 * unlike the boolean fee of BookInfo. Setters store whatever they receive, null included, with no
 * checks.
 */
package com.calrolix.book.model;

/**
 * 线上书籍
 */
public class OnlineBookInfo {
	private String id = null;
	private String appName = null;
	private String appInfo = null;
	private int fee = 0;
	private String downUrl = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(String appInfo) {
		this.appInfo = appInfo;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
}

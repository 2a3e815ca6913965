/*
 * An err string next to an ArrayList of DownloadProgram as data, one entry per subscribed program.
 */
package com.torvofen.download.bean;

/**
 * 订阅列表接口的返回
 */
public class SubscibeStatusResponse {

	private String err;
	private java.util.ArrayList<DownloadProgram> data;

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public java.util.ArrayList<DownloadProgram> getData() {
		return data;
	}

	public void setData(java.util.ArrayList<DownloadProgram> data) {
		this.data = data;
	}
}

/*
 * Holds a response's err text and its data as an untyped Object, set and read through plain
 * accessors.
 */
package com.torvofen.download.bean;

/**
 * 接口返回: err 与 data
 */
public class BaseResponse {

	private String err;
	private Object data;

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}

/*
 * An err string plus data already typed as DownloadProgram, rather than the plain Object used by
 * BaseResponse.
 */
package com.torvofen.download.bean;

/**
 * 节目详情接口的返回
 */
public class ProgramDetailMessage {

	private String err;
	private DownloadProgram data;

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public DownloadProgram getData() {
		return data;
	}

	public void setData(DownloadProgram data) {
		this.data = data;
	}
}

package com.ralnozo.core.bean;

/**
 * Envelope of every answer of the current API: {"ok":1,"data":...} on success; otherwise ok is
 * another code (22551 = login expired) and errcode/msg tell why (errcode "3" = invalid token).
 */
public class ApiResponse<T> {

    private int ok;

    private String errcode;

    private String msg;

    private T data;

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return ok == 1;
    }
}

package com.talnoria.baselib.net.netprotocol;

/**
 * The envelope of every book API answer: a code, a message and the data.
 */
public class CommonResponse<T> {
    private int code;
    private String msg;
    private T data;

    public CommonResponse() {
    }

    public CommonResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

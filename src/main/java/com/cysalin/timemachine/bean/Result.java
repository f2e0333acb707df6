package com.cysalin.timemachine.bean;

/**
 * Envelope of a server response: a code, a message and the data.
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

package com.prinovik.guangguang.release.base;

/**
 * The server's envelope: code 0 is success, otherwise msg says why.
 */
public class BaseResponse {

    private int code;
    private String msg;
    private Object data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Object getData() { return data; }
}

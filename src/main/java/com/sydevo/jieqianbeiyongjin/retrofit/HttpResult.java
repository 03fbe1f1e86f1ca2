package com.sydevo.jieqianbeiyongjin.retrofit;

/** The server's answer: code is 200 on success. */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;
}

package com.galrivan.shoppingguide.net;

/**
 * 接口返回值 {"status":0,"data":...}, 供 data 无需专门 Bean 的接口使用。
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}

/*
 * Generic response envelope holding a numeric code, a message and a typed payload.
 */
package com.norlemex.planter.bean;

public class BaseResponse<T> {
    public int code;
    public String msg;
    public T obj;
}

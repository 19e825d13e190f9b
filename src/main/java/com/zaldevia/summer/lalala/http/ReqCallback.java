/*
 * Both methods run on the main thread. onReqFail also runs after an onReqSuccess that throws
 * JSONException.
 */
package com.zaldevia.summer.lalala.http;

import org.json.JSONException;

/**
 * HttpUtil.doGet's answer: the body as a string, or the failure, where a JSONException goes too.
 */
public interface ReqCallback<T> {

    void onReqSuccess(T result) throws JSONException;

    void onReqFail(String errormsg);
}

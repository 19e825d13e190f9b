/*
 * Sends GET requests through one shared OkHttp client and answers a ReqCallback on the main
 * thread. doGet enqueues the call, and OkHttp reports back on its own thread. Both outcomes then
 * pass through deliver, which posts to the main looper. A transport failure arrives there as code
 * 0 with the exception text, so it cannot be mistaken for an HTTP status.
 */
package com.zaldevia.summer.lalala.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * GET requests, run off the main thread and answered on it.
 */
public class HttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    public static <T> void doGet(Context context, String url, final ReqCallback<T> callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliver(callback, response.code(), response.body().string());
            }
        });
    }

    /** A body with a 2xx code goes to onReqSuccess, anything else to onReqFail. */
    private static <T> void deliver(final ReqCallback<T> callback, final int code, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                try {
                    // Integer division picks the case. 204 gives 2, so success. 404 gives 4 and
                    // reports "HTTP 404". Code 0 passes the exception text instead.
                    if (code / 100 == 2) {
                        // The cast is unchecked, so T must be String or a supertype such as
                        // Object. Any other T throws ClassCastException when the callback is
                        // called, and that exception is not caught here.
                        callback.onReqSuccess((T) body);
                    } else {
                        callback.onReqFail(code == 0 ? body : "HTTP " + code);
                    }
                } catch (JSONException e) {
                    callback.onReqFail(e.toString());
                }
            }
        });
    }
}

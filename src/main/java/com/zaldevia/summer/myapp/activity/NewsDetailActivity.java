/*
 * Loads one article through HttpUtil.doGet and fills the two text views. The callback runs on the
 * main thread, so it can set the views directly.
 */
package com.zaldevia.summer.myapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the title and body of the article whose id comes in the "id" extra.
 */
public class NewsDetailActivity extends Activity {

    TextView tv_detail_title, tv_detail_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        tv_detail_title = findViewById(R.id.tv_detail_title);
        tv_detail_content = findViewById(R.id.tv_detail_content);
        // A missing extra gives 0, and the request for article 0 is still sent.
        int id = getIntent().getIntExtra("id", 0);
        // ReqCallback<Object> accepts the String body that HttpUtil casts to T, and
        // result.toString() gives that body back.
        HttpUtil.doGet(this, "http://cjnew.it168.com/chiji/article/" + id, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // A reply without data, title or content throws JSONException. HttpUtil turns that
                // into onReqFail, so the toast shows. A title already set stays on screen.
                JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
                tv_detail_title.setText(data.getString("title"));
                tv_detail_content.setText(data.getString("content"));
            }

            @Override
            public void onReqFail(String errormsg) {
                // The error text is dropped, so network failures, HTTP errors and bad JSON all
                // show the same toast.
                Toast.makeText(NewsDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

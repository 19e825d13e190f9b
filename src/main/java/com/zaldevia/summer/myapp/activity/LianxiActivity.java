/*
 * Only shows the activity_lianxi layout. AppTest opens it from the 我的 tab's ll_wo_lianxi row.
 */
package com.zaldevia.summer.myapp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zaldevia.summer.R;

public class LianxiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxi);
    }
}

/*
 * Only shows the activity_guanyu layout. AppTest opens it from the 我的 tab's ll_wo_guanyu row.
 */
package com.zaldevia.summer.myapp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zaldevia.summer.R;

public class GuanyuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
    }
}

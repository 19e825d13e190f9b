/*
 * Saves a phone number through ShareUtil under "phone", the same key AppTest reads. After the main
 * activity resumes, AppTest expects the 我的 tab's label to read 退出登录.
 */
package com.zaldevia.summer.myapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.utils.ShareUtil;

/**
 * Stores the entered phone number under "phone" and closes; an empty number is refused.
 */
public class LoginActivity extends Activity {

    EditText et_login_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_login_phone = findViewById(R.id.et_login_phone);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a spaces-only entry count as empty. For example, "   " shows the
                // toast and keeps the page open.
                String phone = et_login_phone.getText().toString().trim();
                if ("".equals(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any non-empty text is stored as typed, such as "abc". finish then returns to the
                // page that opened login.
                ShareUtil.setParam(LoginActivity.this, "phone", phone);
                finish();
            }
        });
    }
}

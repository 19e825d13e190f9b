/*
 * Profile tab that opens the about and contact screens and toggles between login and logout. Login
 * state is not kept here between visits. onStart recomputes it from the stored phone parameter
 * each time the fragment starts. The login button's click either clears stored parameters and
 * relabels the button, or opens the login screen.
 */
package com.zaldevia.summer.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.activity.GuanyuActivity;
import com.zaldevia.summer.myapp.activity.LianxiActivity;
import com.zaldevia.summer.myapp.activity.LoginActivity;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.utils.ShareUtil;

public class WoFragment extends Fragment implements View.OnClickListener {

    LinearLayout ll_wo_guanyu, ll_wo_lianxi;
    MainActivity activity;
    TextView tv_wo_denglu;
    /**
     * Tracks whether a phone value was stored. It is set in onStart and cleared on logout, and it
     * chooses the login button's action.
     */
    boolean isLogin = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.wo_fragment, container, false);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        activity = (MainActivity) getActivity();
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        ll_wo_guanyu = inflate.findViewById(R.id.ll_wo_guanyu);
        ll_wo_lianxi = inflate.findViewById(R.id.ll_wo_lianxi);
        tv_wo_denglu = inflate.findViewById(R.id.tv_wo_denglu);

        tv_wo_denglu.setOnClickListener(this);
        ll_wo_guanyu.setOnClickListener(this);
        ll_wo_lianxi.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_wo_guanyu:
                intent = new Intent(activity, GuanyuActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wo_lianxi:
                intent = new Intent(activity, LianxiActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wo_denglu:
                if (isLogin) {
                    // Clearing stored parameters removes the phone value, so the next onStart also
                    // sees the user as logged out.
                    ShareUtil.clear(activity);
                    Toast.makeText(activity, "退出登录成功", Toast.LENGTH_SHORT).show();
                    isLogin = false;
                    tv_wo_denglu.setText("登录");
                } else {
                    // Login happens in another activity. Coming back here runs onStart, which
                    // re-reads the phone value and updates the label.
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        String phone = (String) ShareUtil.getParam(activity, "phone", "");
        // An empty string is the default passed to getParam, so a missing phone value and an empty
        // one both count as logged out.
        if (phone == null || "".equals(phone)) {
            isLogin = false;
            tv_wo_denglu.setText("登录");
        } else {
            isLogin = true;
            tv_wo_denglu.setText("退出登录");
        }
    }
}

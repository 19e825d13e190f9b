/*
 * Stats lookup tab whose button shows a loading dialog labelled as querying. After a 2000 ms delay
 * it dismisses the dialog and shows a no-data toast. No network request is made from this code.
 */
package com.zaldevia.summer.myapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.customview.LoadingDialog;

public class ZhanjiFragment extends Fragment {
    /**
     * The cast in onCreateView requires the host to be MainActivity.
     */
    MainActivity activity;
    EditText et_zhanji;
    TextView tv_zhanji;
    /**
     * Posts the delayed dismissal. Created with the fragment, it uses the looper of the thread
     * that constructs it.
     */
    private Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.zhanji_fragment, container, false);
        activity = (MainActivity) getActivity();
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        et_zhanji = inflate.findViewById(R.id.et_zhanji);
        tv_zhanji = inflate.findViewById(R.id.tv_zhanji);
        et_zhanji.getText().toString().trim();
        tv_zhanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates its own dialog and delayed runnable, so repeated clicks each
                // produce a dialog and a toast.
                final LoadingDialog loadingDialog = new LoadingDialog(activity, true);
                loadingDialog.show();
                loadingDialog.setLoadtext("查询中");
                // The runnable captures the final dialog so that, 2000 ms later, it dismisses that
                // same instance.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        Toast.makeText(activity, "未能获取到数据", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
            }
        });
    }

    private void initData() {

    }
}

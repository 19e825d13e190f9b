/*
 * Keeps three fragments in the one container fl_main and switches between them from the children
 * of ll_main_tab. A tab's index is its child position in that bar, so the bar's child order must
 * match the fragments array. showTab first recolours every label, then hides the current fragment
 * and shows or adds the chosen one in a single transaction. Hidden fragments therefore keep their
 * views and loaded data.
 */
package com.zaldevia.summer.myapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.fragment.WoFragment;
import com.zaldevia.summer.myapp.fragment.ZhanjiFragment;
import com.zaldevia.summer.myapp.fragment.ZixunFragment;

/**
 * The bottom bar switches between 资讯, 战绩 and 我的, each added once and then hidden or shown.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    LinearLayout ll_main_tab;
    /**
     * Index n of this array belongs to bar child n. A fourth child in the bar would index past the
     * array in showTab.
     */
    Fragment[] fragments = {new ZixunFragment(), new ZhanjiFragment(), new WoFragment()};
    Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ll_main_tab = findViewById(R.id.ll_main_tab);
        for (int i = 0; i < ll_main_tab.getChildCount(); i++) {
            // Every child gets this listener, and showTab casts each child to TextView, so all of
            // them must be TextViews.
            ll_main_tab.getChildAt(i).setOnClickListener(this);
        }
        // Starts on 资讯. current is still null, so nothing is hidden.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives the tapped child's position. For example, the third child gives 2,
        // the 我的 page.
        showTab(ll_main_tab.indexOfChild(v));
    }

    private void showTab(int index) {
        for (int i = 0; i < ll_main_tab.getChildCount(); i++) {
            ((TextView) ll_main_tab.getChildAt(i)).setTextColor(i == index ? 0xff3385ff : 0xff333333);
        }
        Fragment fragment = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // Tapping the shown tab again hides and shows the same fragment in one transaction, so it
        // stays shown.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main, fragment);
        }
        transaction.commit();
        // Set right after commit, although the transaction itself runs later on the main thread.
        current = fragment;
    }
}

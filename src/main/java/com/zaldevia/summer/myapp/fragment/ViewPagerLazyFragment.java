/*
 * checkFirstVisible is called from both setUserVisibleHint and onViewCreated because either can
 * come first. The pager may set the hint before the view exists, or the view may be created while
 * the page is already visible. The firstVisible flag lets only the later of the two run the hook,
 * and only once.
 */
package com.zaldevia.summer.myapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the pages in a ViewPager. onFirstUserVisible runs once, the first time the page is
 * visible to the user and its view exists.
 */
public class ViewPagerLazyFragment extends Fragment {

    private boolean firstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (firstVisible && getUserVisibleHint() && getView() != null) {
            firstVisible = false;
            onFirstUserVisible();
        }
    }

    /**
     * Empty here. Subclasses load their data in this hook, and getView is never null when it runs.
     */
    public void onFirstUserVisible() {
    }
}

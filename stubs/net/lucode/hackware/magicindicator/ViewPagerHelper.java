/* Stand-in for MagicIndicator: only what this app calls. */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    /** Forwards the pager's selection to the indicator. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Only page selection is forwarded. The library also forwards scrolling and scroll-state
        // changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}

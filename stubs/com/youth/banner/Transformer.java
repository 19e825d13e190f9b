/* Stand-in for Banner 1.4: only what this app calls. */
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {

    /** No transformer: the pager's own slide. */
    public static final ViewPager.PageTransformer Default = null;
}

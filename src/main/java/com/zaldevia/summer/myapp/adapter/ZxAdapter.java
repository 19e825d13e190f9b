/*
 * Adds nothing to JXAdapter. ZXBean.DataBean is ZixunBean.DataBean, because ZXBean only extends
 * ZixunBean.
 */
package com.zaldevia.summer.myapp.adapter;

import com.zaldevia.summer.myapp.bean.ZXBean;

import java.util.List;

/**
 * Rows of the 资讯 and 攻略 feeds, shown as JXAdapter's.
 */
public class ZxAdapter extends JXAdapter {

    public ZxAdapter(int layoutResId, List<ZXBean.DataBean> data) {
        super(layoutResId, data);
    }
}

/*
 * Binds each ZixunBean.DataBean to one row of the layout passed in. tv_item_jx gets the title and
 * iv_item_jx the image loaded by Glide. The base adapter adds any header and the load-more footer
 * around these rows.
 */
package com.zaldevia.summer.myapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.ZixunBean;

import java.util.List;

/**
 * A feed row: the article's image and title.
 */
public class JXAdapter extends BaseQuickAdapter<ZixunBean.DataBean, BaseViewHolder> {

    public JXAdapter(int layoutResId, List<ZixunBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZixunBean.DataBean item) {
        helper.setText(R.id.tv_item_jx, item.getTitle());
        // mContext is set by the base adapter when it creates holders, which happens before any
        // convert.
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_item_jx));
    }
}

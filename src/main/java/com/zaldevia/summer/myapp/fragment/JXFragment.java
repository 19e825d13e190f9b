/*
 * Shows a featured feed with an image carousel header above a paged, pull-to-refresh list, and
 * opens the detail screen for a tapped item. The page counter works as in the other feeds: reset
 * to 1 on refresh or first visibility, and advanced after each successful load. A page-1 response
 * rebuilds the adapter, inflates a new header and stores its banner. Only then does it request the
 * carousel list, which startLunbo turns into banner images. Later pages are appended, and a short
 * page ends load-more.
 */
package com.zaldevia.summer.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GlideImageLoader;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.activity.NewsDetailActivity;
import com.zaldevia.summer.myapp.adapter.JXAdapter;
import com.zaldevia.summer.myapp.bean.LunboBean;
import com.zaldevia.summer.myapp.bean.ZixunBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JXFragment extends ViewPagerLazyFragment {

    FragmentActivity activity;
    SwipeRefreshLayout refresh_jx;
    RecyclerView rcl_jx;
    JXAdapter jxAdapter;
    /**
     * Next page to request. It is advanced only in the success callback, so a failed load repeats
     * the same page.
     */
    int page = 1;
    Banner banner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.jx_fragment, container, false);
        activity = getActivity();
        initView(inflate);

        return inflate;
    }

    /**
     * The first page is requested from this hook rather than from onCreateView.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {
        refresh_jx = inflate.findViewById(R.id.refresh_jx);
        rcl_jx = inflate.findViewById(R.id.rcl_jx);
        // Resetting page to 1 makes the next success build a new adapter and header instead of
        // appending.
        refresh_jx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAllinfo();
            }
        });
    }

    private void getAllinfo() {
        // The page number is appended as the page query value, e.g. page 2 on the first load-more
        // after a refresh.
        String newurl = "http://cjnew.it168.com/chiji/index-feed/7,1?page=" + page;
        HttpUtil.doGet(activity, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                ZixunBean zixunBean = GsonUtil.GsonToBean(result.toString(), ZixunBean.class);
                List<ZixunBean.DataBean> data = zixunBean.getData();
                // Page 1 replaces the whole list. The header is inflated again each time, so every
                // refresh gets a new banner view.
                if (page == 1) {
                    jxAdapter = new JXAdapter(R.layout.item_jx, data);
                    rcl_jx.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    View headview = View.inflate(activity, R.layout.headview, null);
                    // The banner field must be set before getLunbo runs, because startLunbo draws
                    // into it when the carousel response arrives.
                    banner = headview.findViewById(R.id.banner);
                    jxAdapter.addHeaderView(headview);
                    rcl_jx.setAdapter(jxAdapter);

                    // Called only here, after the header is attached, so the carousel reloads on
                    // each refresh but not on later pages.
                    getLunbo();
                    initrefresh();
                    jxAdapter.setEnableLoadMore(true);
                    refresh_jx.setRefreshing(false);

                } else {
                    jxAdapter.addData(data);
                    // Fewer than 15 items marks the final page and stops load-more. A full page of
                    // 15 or more lets the adapter request the next one.
                    if (data.size() < 15) {
                        jxAdapter.loadMoreEnd();
                    } else {
                        jxAdapter.loadMoreComplete();
                    }
                }
                // Advanced after both branches. A successful page 1 leaves page at 2 for the next
                // load-more.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                refresh_jx.setRefreshing(false);
                // The adapter only exists after a successful page 1, so before that a failure just
                // stops the refresh spinner.
                if (jxAdapter!=null) {
                    jxAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getLunbo() {
        String url = "http://cjnew.it168.com/chiji/ad-list/98";
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {

                LunboBean lunboBean = GsonUtil.GsonToBean(result.toString(), LunboBean.class);
                List<LunboBean.DataBean> data = lunboBean.getData();
                // The carousel list is passed on as received. Its order becomes the banner's image
                // order.
                startLunbo(data);
            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });
    }

    private void initData() {
        page = 1;
        getAllinfo();
    }

    /**
     * Each entry's src becomes one image URL, in list order, so a list of three entries gives a
     * three-image carousel. Depends on banner having been set in the page-1 branch.
     */
    private void startLunbo(List<LunboBean.DataBean> data) {
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            images.add(data.get(i).getSrc());
        }
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.start();
    }

    private void initrefresh() {
        // Load-more calls getAllinfo with the page already advanced by the previous success.
        jxAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        jxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // position counts list items, not the header, when looking up the adapter's data.
                // The item's id is sent to the detail screen as the "id" extra.
                intent.putExtra("id", jxAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

}

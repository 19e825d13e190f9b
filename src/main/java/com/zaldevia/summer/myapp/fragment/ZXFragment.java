/*
 * Shows the news feed as a paged, pull-to-refresh list and opens the detail screen for a tapped
 * item. The page field links the steps. Refresh and the first-visible hook set it to 1, getAllinfo
 * requests that page, and a successful response advances it. Page 1 builds a new adapter and
 * attaches its listeners. Later pages are appended, and their size decides whether load-more
 * continues.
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
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.activity.NewsDetailActivity;
import com.zaldevia.summer.myapp.adapter.ZxAdapter;
import com.zaldevia.summer.myapp.bean.ZXBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.json.JSONException;

public class ZXFragment extends ViewPagerLazyFragment {
    FragmentActivity activity;
    SwipeRefreshLayout refresh_zx;
    RecyclerView rcl_zx;
    ZxAdapter zxAdapter;
    /**
     * Next page to fetch. Only a successful response advances it, so a failure leaves it pointing
     * at the same page.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.zx_fragment, container, false);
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
        refresh_zx = inflate.findViewById(R.id.refresh_zx);
        rcl_zx = inflate.findViewById(R.id.rcl_zx);
        // Setting page to 1 makes the next success rebuild the list rather than append to it.
        refresh_zx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAllinfo();
            }
        });
    }

    private void initData() {
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // The page value becomes the page query value, e.g. page 4 after three successful loads.
        String newurl = "http://cjnew.it168.com/chiji/index-feed/1?page=" + page;
        HttpUtil.doGet(activity, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                ZXBean zxBean = GsonUtil.GsonToBean(result.toString(), ZXBean.class);
                List<ZXBean.DataBean> data = zxBean.getData();

                // Page 1 replaces the adapter, which drops all appended pages. initrefresh must
                // then attach load-more and click handling to the new adapter.
                if (page == 1) {
                    zxAdapter = new ZxAdapter(R.layout.item_jx, data);
                    rcl_zx.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    rcl_zx.setAdapter(zxAdapter);
                    initrefresh();
                    zxAdapter.setEnableLoadMore(true);
                    refresh_zx.setRefreshing(false);
                } else {
                    zxAdapter.addData(data);
                    // A page of fewer than 15 items is taken as the end, and loadMoreEnd stops
                    // further requests. With 15 or more, loadMoreComplete lets the adapter ask
                    // again.
                    if (data.size() < 15) {
                        zxAdapter.loadMoreEnd();
                    } else {
                        zxAdapter.loadMoreComplete();

                    }
                }
                // Runs after either branch, so the next load-more fetches the following page.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                refresh_zx.setRefreshing(false);
                // Before the first successful load there is no adapter, so only the refresh
                // spinner is stopped.
                if (zxAdapter != null) {
                    zxAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initrefresh() {
        // Load-more reuses getAllinfo. The page was already advanced by the previous success.
        zxAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        zxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // position indexes every loaded item across pages. The item's id is sent to the
                // detail screen as the "id" extra.
                intent.putExtra("id", zxAdapter.getData().get(position).getId());
                startActivity(intent);

            }
        });
    }

}

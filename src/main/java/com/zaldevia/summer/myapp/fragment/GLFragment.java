/*
 * Shows a paged news feed in a pull-to-refresh list and opens an item's detail screen when it is
 * tapped. A page counter drives every request. Pull-to-refresh and the first-visible hook reset it
 * to 1, getAllinfo fetches that page, and each successful response moves it on by one. Page 1
 * builds a fresh adapter and attaches the load-more and click listeners. Later pages are appended,
 * and their size decides whether the adapter keeps asking for more.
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

public class GLFragment extends ViewPagerLazyFragment {

    FragmentActivity activity;
    SwipeRefreshLayout refresh_gl;
    RecyclerView rcl_gl;
    ZxAdapter zxAdapter;
    /**
     * Number of the next page to request. It only advances in the success callback, so a failed
     * request leaves it unchanged and the next attempt asks for the same page.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.gl_fragment, container, false);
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
        refresh_gl = inflate.findViewById(R.id.refresh_gl);
        rcl_gl = inflate.findViewById(R.id.rcl_gl);
        // Refresh discards the current list: with page back at 1, the success callback replaces
        // the adapter instead of appending to it.
        refresh_gl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        // The current page number is appended as the page query value. For example, after a
        // refresh and two successful loads this asks for page 3.
        String newurl = "http://cjnew.it168.com/chiji/index-feed/7?page=" + page;
        HttpUtil.doGet(activity, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                ZXBean zxBean = GsonUtil.GsonToBean(result.toString(), ZXBean.class);
                List<ZXBean.DataBean> data = zxBean.getData();

                // Page 1 (first load or refresh) creates a new adapter and layout manager, so old
                // items are dropped. Listeners must be attached again to the new adapter, which
                // initrefresh does.
                if (page == 1) {
                    zxAdapter = new ZxAdapter(R.layout.item_jx, data);
                    rcl_gl.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    rcl_gl.setAdapter(zxAdapter);
                    initrefresh();
                    zxAdapter.setEnableLoadMore(true);
                    refresh_gl.setRefreshing(false);

                } else {
                    zxAdapter.addData(data);
                    // A page with fewer than 15 items is treated as the last one, and loadMoreEnd
                    // stops further load-more requests. A full page lets the adapter ask again
                    // when the list end is reached.
                    if (data.size() < 15) {
                        zxAdapter.loadMoreEnd();
                    } else {
                        zxAdapter.loadMoreComplete();

                    }
                }
                // Advanced after either branch, so once page 1 loads, the next load-more asks for
                // page 2.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // The adapter stays null until page 1 has succeeded once, so a failed first load
                // only stops the spinner.
                refresh_gl.setRefreshing(false);
                if (zxAdapter != null) {
                    zxAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initrefresh() {
        // Load-more reuses getAllinfo with the page value already advanced by the last success.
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
                // position indexes the adapter's whole data list, including appended pages. That
                // item's id goes to the detail screen as the "id" extra.
                intent.putExtra("id", zxAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

}

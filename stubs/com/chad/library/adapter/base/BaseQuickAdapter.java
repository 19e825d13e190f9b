/* Stand-in for BaseRecyclerViewAdapterHelper 2.x: only what this app calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

/** Rows under an optional header; while load-more is on, binding the footer asks for more. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int ROW = 0, HEADER = 1, FOOTER = 2;
    private static final int IDLE = 0, LOADING = 1, FAILED = 2, ENDED = 3;
    private static final String[] FOOTER_TEXT = {"上拉加载更多", "正在加载…", "加载失败，上拉重试", "没有更多了"};

    protected Context mContext;
    private final int layoutResId;
    private final List<T> data;
    private View header;
    private TextView footer;
    private boolean enableLoadMore;
    private int loadMoreStatus;
    private RequestLoadMoreListener loadMoreListener;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(getHeaderCount() + data.size() - newData.size(), newData.size());
    }

    public void addHeaderView(View header) {
        // There is only one header here, and a second call replaces the first. The library instead
        // stacks each added header in a container.
        this.header = header;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The footer is bound again, so it asks for more at once if it is still shown. */
    public void loadMoreComplete() {
        setLoadMoreStatus(IDLE);
        notifyItemChanged(getItemCount() - 1);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(FAILED);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(ENDED);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (footer != null) {
            footer.setText(FOOTER_TEXT[status]);
        }
    }

    private int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        boolean footer = enableLoadMore && loadMoreListener != null && !data.isEmpty();
        return getHeaderCount() + data.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        position -= getHeaderCount();
        return position < 0 ? HEADER : position < data.size() ? ROW : FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = header;
        if (viewType == FOOTER) {
            view = footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            footer.setMinHeight(100);
        }
        if (viewType != ROW) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(view);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows always get this listener, which calls onItemClickListener directly. The
                // library attaches a row click only once a listener has been set.
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition() - getHeaderCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = getItemViewType(position);
        if (type == ROW) {
            convert(holder, data.get(position - getHeaderCount()));
        } else if (type == FOOTER && (loadMoreStatus == IDLE || loadMoreStatus == FAILED)) {
            // A failed footer asks again each time it is bound. In the library, a failed load
            // waits for a tap on the footer before asking again.
            setLoadMoreStatus(LOADING);
            loadMoreListener.onLoadMoreRequested();
        } else if (type == FOOTER) {
            setLoadMoreStatus(loadMoreStatus);
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}

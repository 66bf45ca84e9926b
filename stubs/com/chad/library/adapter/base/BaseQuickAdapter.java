// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad) BaseQuickAdapter: one item layout bound
// by convert(), a header item (type 273, counted in positions), an empty view, a load-more footer, and item
// clicks given the data position.
package com.chad.library.adapter.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lays out an optional header item, then either the items or an empty view, then a load-more
 * footer; every position and view type comes from the list size and these settings, and clicks
 * report positions less the header.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, EMPTY_VIEW = 0x555;

    protected Context mContext;
    protected int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeader;
    private View mEmptyView;
    private boolean mHeadAndEmpty;
    /**
     * Null until setLoadMoreView, so no footer shows and no load is requested; the library starts
     * with its SimpleLoadMoreView.
     */
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mLoadListener;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (null = empty) and re-opens load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadListener != null) reopenLoadMore();
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) notifyDataSetChanged(); // the empty view turns into items
        else notifyItemRangeInserted(oldSize + getHeaderLayoutCount(), newData.size());
    }

    /** Header views stack vertically in one item at position 0. */
    public void addHeaderView(View header) {
        if (mHeader == null) {
            mHeader = new LinearLayout(header.getContext());
            mHeader.setOrientation(LinearLayout.VERTICAL);
            mHeader.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        mHeader.addView(header);
        if (mHeader.getChildCount() == 1 && (!showEmpty() || mHeadAndEmpty)) notifyItemInserted(0);
    }

    public int getHeaderLayoutCount() {
        return mHeader == null ? 0 : 1;
    }

    /** Shown instead of items and footer while the list is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** True: the header stays above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    /** Binding the footer calls the listener (posted), once per page, until loadMoreEnd. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadListener = listener;
        mRecyclerView = recyclerView;
        reopenLoadMore();
    }

    public void setLoadMoreView(LoadMoreView loadingView) {
        mLoadMoreView = loadingView;
    }

    private void reopenLoadMore() {
        if (mLoadMoreView != null) mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    private int getLoadMoreViewCount() {
        return mLoadListener == null || mLoadMoreView == null || mData.isEmpty()
                || mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && mLoadMoreView.isLoadEndMoreGone()
                ? 0 : 1;
    }

    public void loadMoreComplete() {
        finishLoadMore(LoadMoreView.STATUS_DEFAULT);
    }

    /** No more data: the footer shows the end view (or goes) and asks for nothing more. */
    public void loadMoreEnd() {
        finishLoadMore(LoadMoreView.STATUS_END);
    }

    private void finishLoadMore(int status) {
        if (getLoadMoreViewCount() == 0) return;
        mLoadMoreView.setLoadMoreStatus(status);
        notifyItemChanged(getHeaderLayoutCount() + mData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) return mHeadAndEmpty ? getHeaderLayoutCount() + 1 : 1;
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showEmpty()) return position < headers && mHeadAndEmpty ? HEADER_VIEW : EMPTY_VIEW;
        return position < headers ? HEADER_VIEW : position - headers < mData.size() ? 0 : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            // a slot the header / empty view moves into when bound
            view = new FrameLayout(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    viewType == LOADING_VIEW ? mLoadMoreView.getLayoutId() : mLayoutResId, parent, false);
        }
        // Always a plain BaseViewHolder in this stub, whereas the library builds the adapter's own
        // K subclass by reflection.
        final K holder = (K) new BaseViewHolder(view);
        if (viewType == 0) {
            view.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getLoadMoreViewCount() == 1 && position >= getItemCount() - 1
                && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            // posted: the listener may change the data, which is not allowed during layout
            mRecyclerView.post(() -> mLoadListener.onLoadMoreRequested());
        }
        int type = holder.getItemViewType();
        if (type == 0) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        } else if (type == LOADING_VIEW) {
            mLoadMoreView.convert(holder);
        } else {
            ViewGroup slot = (ViewGroup) holder.itemView;
            View content = type == HEADER_VIEW ? mHeader : mEmptyView;
            if (type == EMPTY_VIEW) {
                ViewGroup.LayoutParams lp = slot.getLayoutParams(), own = content.getLayoutParams();
                lp.width = own == null ? MATCH_PARENT : own.width;
                lp.height = own == null ? MATCH_PARENT : own.height;
            }
            if (content.getParent() != slot) {
                if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
                slot.removeAllViews();
                slot.addView(content);
            }
        }
    }

    /** In a grid the header, empty view and footer take the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Only a GridLayoutManager gets full-row spans here; the library also spans these items in
        // a StaggeredGridLayoutManager and accepts its own span lookup.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}

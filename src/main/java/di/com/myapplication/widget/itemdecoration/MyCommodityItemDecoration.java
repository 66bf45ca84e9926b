/*
 * Item offsets for a two-column RecyclerView grid fed by a StoreCommodityAdapter. For each child
 * it maps the adapter position to an index among the data rows, takes the column from the grid's
 * span index or else from the index's parity, and sets side and top margins in pixels through
 * ConvertUtils.dp2px().
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.ui.adapter.StoreCommodityAdapter;
import di.com.myapplication.util.ConvertUtils;

/**
 * Spacing of the store's two-column commodity grid: 15dp outside, 2dp between the columns, 10dp
 * above the first row and 5dp above the others; none for the full-width rows.
 */
public class MyCommodityItemDecoration extends RecyclerView.ItemDecoration {
    private final StoreCommodityAdapter mAdapter;

    public MyCommodityItemDecoration(StoreCommodityAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, e.g. for a child being removed; its offsets stay zero.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int viewType = mAdapter.getItemViewType(position);
        // Header, loading and empty-view rows keep zero offsets.
        if (viewType == BaseQuickAdapter.HEADER_VIEW || viewType == BaseQuickAdapter.LOADING_VIEW
                || viewType == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        // Header rows shift adapter positions: with one header, position 3 is data row 2.
        int dataIndex = position - mAdapter.getHeaderLayoutCount();
        // Parity is the fallback when the layout params carry no span index.
        int column = dataIndex % 2;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // A span index of -1 means the grid has not assigned one yet.
            if (spanIndex >= 0) {
                column = spanIndex;
            }
        }
        // Outer side 15 dp, inner side 1 dp, so two neighbours leave 2 dp between them.
        if (column == 0) {
            outRect.left = ConvertUtils.dp2px(15);
            outRect.right = ConvertUtils.dp2px(1);
        } else {
            outRect.left = ConvertUtils.dp2px(1);
            outRect.right = ConvertUtils.dp2px(15);
        }
        // Data rows 0 and 1 form the first row and get 10 dp; data row 2 in column 0 gets left 15,
        // right 1 and top 5 dp.
        outRect.top = dataIndex < 2 ? ConvertUtils.dp2px(10) : ConvertUtils.dp2px(5);
    }
}

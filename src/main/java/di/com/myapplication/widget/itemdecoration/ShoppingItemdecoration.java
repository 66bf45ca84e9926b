/*
 * Spaces grid items by the parity of their adapter position: header views get no offsets, odd
 * positions get 15dp on the left, even ones 15dp on the right, with 1dp on the other side.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.ui.adapter.ShoppingAdapter;
import di.com.myapplication.util.ConvertUtils;

public class ShoppingItemdecoration extends RecyclerView.ItemDecoration {
    private ShoppingAdapter mAdapter;
    public ShoppingItemdecoration(ShoppingAdapter adapter){
        mAdapter = adapter;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemposition = parent.getChildAdapterPosition(view);
        // The view type comes from the adapter passed to the constructor, so it must be the
        // adapter attached to this RecyclerView or positions and types will not match.
        int itemViewType = mAdapter.getItemViewType(itemposition);
        parent.getAdapter().getItemCount();
        if(itemViewType==BaseQuickAdapter.HEADER_VIEW){
            // no offsets for this view type
        }else{
            // For example, with a header at position 0, position 1 gets left 15dp, right 1dp, top
            // 10dp, and position 3 gets the same sides with a 5dp top.
            if(itemposition%2==1){
                outRect.left = ConvertUtils.dp2px(15);
                outRect.right = ConvertUtils.dp2px(1);
                // Positions up to 2 get a 10dp top gap and later ones 5dp.
                if(itemposition<=2){
                    outRect.top = ConvertUtils.dp2px(10);
                }else{
                    outRect.top = ConvertUtils.dp2px(5);
                }
            }else if(itemposition%2==0){
                outRect.right = ConvertUtils.dp2px(15);
                outRect.left = ConvertUtils.dp2px(1);
                if(itemposition<=2){
                    outRect.top = ConvertUtils.dp2px(10);
                }else{
                    outRect.top = ConvertUtils.dp2px(5);
                }
            }
        }
    }
}

/*
 * Gives every item a 19dp top offset and 2.5dp side gaps, widening only the outer edge of the
 * first and last adapter positions to 15dp.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

public class AuthoritativeItemdecoration extends RecyclerView.ItemDecoration {
    public AuthoritativeItemdecoration() {
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemposition = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        LogUtil.e("appdebug","getItemOffsets:vvvvvvvvvvv " +itemposition);

        // The last-item check runs first, so a one-item list (position 0, count 1) gets left 2.5dp
        // and right 15dp, not the first-item edges.
        if(itemposition==count-1){
            outRect.right= ConvertUtils.dp2px(15);
            outRect.left=ConvertUtils.dp2px(2.5f);
        }else {
            if(itemposition!=0){
                outRect.left=ConvertUtils.dp2px(2.5f);
                outRect.right= ConvertUtils.dp2px(2.5f);
            }else{
                outRect.left= ConvertUtils.dp2px(15);
                outRect.right=ConvertUtils.dp2px(2.5f);
            }
        }

        outRect.top = ConvertUtils.dp2px(19);
    }
}

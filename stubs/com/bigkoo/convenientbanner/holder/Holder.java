// Stand-in for ConvenientBanner 2.1.x (com.bigkoo:convenientbanner)
// com.bigkoo.convenientbanner.holder.Holder: the view holder of one banner page.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    /**
     * Calls initView(itemView) right away, i.e. before a subclass constructor has set its own fields.
     */
    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}

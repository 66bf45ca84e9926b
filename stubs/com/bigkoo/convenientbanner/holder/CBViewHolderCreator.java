// Stand-in for ConvenientBanner 2.1.x (com.bigkoo:convenientbanner)
// com.bigkoo.convenientbanner.holder.CBViewHolderCreator: makes the holder of a banner page from the
// view inflated from getLayoutId().
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}

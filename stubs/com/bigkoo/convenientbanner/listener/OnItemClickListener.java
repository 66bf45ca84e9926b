// Stand-in for ConvenientBanner 2.1.x (com.bigkoo:convenientbanner)
// com.bigkoo.convenientbanner.listener.OnItemClickListener: a banner page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * @param position index of the page's item in the list given to setPages
     */
    void onItemClick(int position);
}

package di.com.myapplication.manager;

import di.com.myapplication.mode.bean.BmChangeData;

/** Process-wide cache of the home tab's baby/mother change list (null before the first load). */
public final class IndexManager {
    private static final IndexManager INSTANCE = new IndexManager();

    private volatile BmChangeData mBmChangeData;

    private IndexManager() {
    }

    public static IndexManager getInstance() {
        return INSTANCE;
    }

    public BmChangeData getBmChangeData() {
        return mBmChangeData;
    }

    public void setBmChangeData(BmChangeData data) {
        mBmChangeData = data;
    }
}

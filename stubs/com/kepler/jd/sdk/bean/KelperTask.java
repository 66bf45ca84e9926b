// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KelperTask, sic): a pending openJDUrlPage call;
// a cancelled one does not open its page.
package com.kepler.jd.sdk.bean;

public class KelperTask {

    private volatile boolean mCancel;

    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    public boolean isCancel() {
        return mCancel;
    }
}

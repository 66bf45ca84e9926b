// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KelperTask, sic): handle of a pending
// openJDUrlPage call; a cancelled task does not open its page.
package com.kepler.jd.sdk.bean;

public class KelperTask {

    private volatile boolean mCancel = false;

    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    public boolean isCancel() {
        return mCancel;
    }
}

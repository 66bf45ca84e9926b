// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.OpenAppAction): progress of openJDUrlPage.
package com.kepler.jd.Listener;

public interface OpenAppAction {

    /** 1 = opening, then one finishing status: 0 opened, 2 nothing can open the address. */
    void onStatus(int status);
}

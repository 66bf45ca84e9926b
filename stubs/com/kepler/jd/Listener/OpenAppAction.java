// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.OpenAppAction): progress of
// KeplerApiManager.getWebViewService().openJDUrlPage(...).
package com.kepler.jd.Listener;

public interface OpenAppAction {

    /**
     * The page is being opened.
     */
    int OpenAppAction_start_loading = 1;
    /**
     * The page was handed to the app that shows it; finished.
     */
    int OpenAppAction_result_APP = 0;
    /**
     * Nothing on the device can open the address; finished.
     */
    int OpenAppAction_result_ErrorScheme = 2;

    /**
     * First OpenAppAction_start_loading, then one finishing status (any value other than 1).
     */
    void onStatus(int status);
}

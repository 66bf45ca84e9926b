// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.LoginListener): answer of the JD
// authorisation started by KeplerApiManager.keplerLogin.
package com.kepler.jd.Listener;

public interface LoginListener {

    /**
     * @param result the address of the JD login page that was opened
     */
    void authSuccess(Object result);

    /**
     * @param errorCode KeplerApiManager.AUTH_ERROR_*
     */
    void authFailed(int errorCode);
}

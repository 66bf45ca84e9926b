// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.LoginListener): answer of KeplerApiManager.keplerLogin.
package com.kepler.jd.Listener;

public interface LoginListener {

    void authSuccess(Object result);

    void authFailed(int errorCode);
}

// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KeplerAttachParameter): the extra
// (affiliate) parameters of an openJDUrlPage call. The callers pass a fresh, empty one; this
// stand-in opens the address without extra parameters, so the class holds none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}

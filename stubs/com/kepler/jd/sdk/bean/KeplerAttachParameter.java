// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KeplerAttachParameter): extra parameters of
// openJDUrlPage; the callers pass an empty one, so it holds none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}

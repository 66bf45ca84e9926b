// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.exception.KeplerBufferOverflowException): an
// openJDUrlPage request too long to send.
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {

    public KeplerBufferOverflowException(String message) {
        super(message);
    }
}

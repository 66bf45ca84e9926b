// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.exception.KeplerBufferOverflowException): a request
// too long (or empty) to send.
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {

    public KeplerBufferOverflowException(String message) {
        super(message);
    }
}

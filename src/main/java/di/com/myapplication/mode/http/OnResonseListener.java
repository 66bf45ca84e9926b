package di.com.myapplication.mode.http;

/**
 * Result of a request made through {@link HttpHelper}; both methods are called on the main thread.
 */
public interface OnResonseListener<T> {

    void onSuccess(T result);

    /**
     * @param error_msg the server's code for a rejected request (e.g. "1"), the HTTP status for
     *                  an HTTP error, or the failure text for a transport failure
     */
    void onFail(String error_msg);
}

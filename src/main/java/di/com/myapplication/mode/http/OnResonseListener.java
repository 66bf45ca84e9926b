package di.com.myapplication.mode.http;

/** Result of a request made through HttpHelper, on the main thread. */
public interface OnResonseListener<T> {

    void onSuccess(T result);

    /**
     * @param error_msg the server's code (e.g. "1"), the HTTP status or the failure text
     */
    void onFail(String error_msg);
}

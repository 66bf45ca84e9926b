package di.com.myapplication.mode.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.util.LogUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the API calls asynchronously and reports to an {@link OnResonseListener} on the main
 * thread (presenters touch views from there).
 */
public final class HttpHelper {

    private static final String TAG = "HttpHelper";
    private static final Gson GSON = new Gson();

    private HttpHelper() {
    }

    /**
     * Sends an enveloped request. Code "0" or "200": the "data" payload is converted into cls and
     * handed to onSuccess. Any other code: onFail(that code), so a caller can tell the server's
     * answers apart (e.g. "1" = the item can be bought once only). HTTP errors give
     * onFail(HTTP status), transport errors onFail(their message).
     */
    public static <T> void requestHttp(Call<HttpResponse> call, final Class<T> cls, final OnResonseListener<T> listener) {
        call.enqueue(new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                HttpResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(listener, String.valueOf(response.code()));
                    return;
                }
                String code = body.getCode();
                if ("0".equals(code) || "200".equals(code)) {
                    T data;
                    try {
                        data = parse(body.getData(), cls);
                    } catch (JsonParseException e) {
                        LogUtil.e(TAG, "bad data for " + cls.getSimpleName() + ": " + e.getMessage());
                        fail(listener, "data error: " + e.getMessage());
                        return;
                    }
                    succeed(listener, data);
                } else {
                    fail(listener, code != null ? code : (body.getMsg() != null ? body.getMsg() : ""));
                }
            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable t) {
                LogUtil.e(TAG, "request failed: " + t);
                fail(listener, t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }

    /**
     * Sends a request whose caller reads the raw body itself (it checks "code" on its own).
     * A 2xx answer with a body: onSuccess(body); an HTTP error: onFail(HTTP status); a transport
     * error: onFail(its message).
     */
    public static void requestDefaultHttp(Call<ResponseBody> call, final OnResonseListener<ResponseBody> listener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    succeed(listener, body);
                } else {
                    fail(listener, String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e(TAG, "request failed: " + t);
                fail(listener, t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }

    private static <T> T parse(JsonElement data, Class<T> cls) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(data, cls);
    }

    private static <T> void succeed(final OnResonseListener<T> listener, final T result) {
        if (listener == null) {
            return;
        }
        onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    private static void fail(final OnResonseListener<?> listener, final String message) {
        if (listener == null) {
            return;
        }
        onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(message);
            }
        });
    }

    /**
     * Retrofit already calls back on the main thread (RetrofitManager sets a main-thread callback
     * executor); this keeps it so for calls made any other way.
     */
    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

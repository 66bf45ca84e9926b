package di.com.myapplication.mode.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.util.LogUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Runs API calls of RetrofitManager asynchronously; the listener is told on the main thread. */
public final class HttpHelper {
    private static final String TAG = "HttpHelper";
    private static final Gson GSON = new Gson();

    private HttpHelper() {
    }

    /**
     * Code "0"/"200": onSuccess(data converted into cls, null when absent). Otherwise onFail with
     * the server's code (else msg), the HTTP status, or the failure text.
     */
    public static <T> void requestHttp(Call<HttpResponse> call, final Class<T> cls, final OnResonseListener<T> listener) {
        call.enqueue(new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                HttpResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFail(String.valueOf(response.code()));
                    return;
                }
                String code = body.getCode();
                if (!"0".equals(code) && !"200".equals(code)) {
                    listener.onFail(code != null ? code : body.getMsg() != null ? body.getMsg() : "");
                    return;
                }
                JsonElement data = body.getData();
                T result;
                try {
                    result = data == null || data.isJsonNull() ? null : GSON.fromJson(data, cls);
                } catch (JsonParseException e) {
                    LogUtil.e(TAG, "bad data for " + cls.getSimpleName() + ": " + e.getMessage());
                    listener.onFail("data error: " + e.getMessage());
                    return;
                }
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable t) {
                fail(listener, t);
            }
        });
    }

    /**
     * For callers that read the raw body: a 2xx answer with a body goes to onSuccess, else
     * onFail(HTTP status or failure text).
     */
    public static void requestDefaultHttp(Call<ResponseBody> call, final OnResonseListener<ResponseBody> listener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail(String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail(listener, t);
            }
        });
    }

    private static void fail(OnResonseListener<?> listener, Throwable t) {
        LogUtil.e(TAG, "request failed: " + t);
        listener.onFail(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    /** A listener whose failures are only logged (tag, "what onFail: message"). */
    public abstract static class LogFail<T> implements OnResonseListener<T> {
        private final String mTag;
        private final String mWhat;

        public LogFail(String tag, String what) {
            mTag = tag;
            mWhat = what;
        }

        @Override
        public void onFail(String error_msg) {
            LogUtil.e(mTag, mWhat + " onFail: " + error_msg);
        }
    }
}

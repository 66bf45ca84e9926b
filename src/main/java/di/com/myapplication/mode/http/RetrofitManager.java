package di.com.myapplication.mode.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import di.com.myapplication.app.App;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.api.Api;
import di.com.myapplication.mode.http.api.HttpServiceApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's single Retrofit client.
 * <ul>
 * <li>Base URL: system property {@code api.base.url}, default {@link Api#APP_DEFAULT_DOMAIN}. It is
 * read on every {@link #getHttpApiService()}; when it changes the client is rebuilt, so a run or a
 * test can point the app at a local server at any time.</li>
 * <li>A request with the header {@code Domain-Name: <name>} goes to the URL of that domain instead
 * of the base URL: system property {@code api.domain.<name>}, defaults tbks →
 * {@link Api#APP_TAOBAOKES_URL}, sina → {@link Api#APP_SINA_DOMAIN}, weChat →
 * {@link Api#APP_WX_DOMAIN}. The header itself is not sent.</li>
 * <li>The signed-in user's uid and token go along as the headers {@code uid} and {@code token}
 * when they are set (only to the base URL).</li>
 * <li>Gson converts the bodies; callbacks run on the main thread.</li>
 * </ul>
 */
public class RetrofitManager {

    private static final String PROP_BASE_URL = "api.base.url";
    private static final String PROP_DOMAIN_PREFIX = "api.domain.";
    static final String HEADER_DOMAIN_NAME = "Domain-Name";
    static final String HEADER_UID = "uid";
    static final String HEADER_TOKEN = "token";

    private static final long TIMEOUT_SECONDS = 20;

    private static volatile RetrofitManager sInstance;

    private String mBaseUrl;
    private HttpServiceApi mHttpServiceApi;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized HttpServiceApi getHttpApiService() {
        String baseUrl = normalize(System.getProperty(PROP_BASE_URL, Api.APP_DEFAULT_DOMAIN));
        if (mHttpServiceApi == null || !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            mHttpServiceApi = createRetrofit(baseUrl).create(HttpServiceApi.class);
        }
        return mHttpServiceApi;
    }

    private static Retrofit createRetrofit(String baseUrl) {
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) {
            throw new IllegalArgumentException("Bad " + PROP_BASE_URL + ": " + baseUrl);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new AccountInterceptor())
                .addInterceptor(new DomainInterceptor(base))
                .build();
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new MainThreadExecutor())
                .build();
    }

    /**
     * The URL a {@code Domain-Name} maps to, or null for an unknown name.
     */
    static String getDomainUrl(String name) {
        String fallback = null;
        if (Api.APP_TAOBAOKES.equals(name)) {
            fallback = Api.APP_TAOBAOKES_URL;
        } else if (Api.SINA_DOMAIN_NAME.equals(name)) {
            fallback = Api.APP_SINA_DOMAIN;
        } else if (Api.WECHAT_DOMAIN_NAME.equals(name)) {
            fallback = Api.APP_WX_DOMAIN;
        }
        String url = System.getProperty(PROP_DOMAIN_PREFIX + name, fallback);
        return url == null ? null : normalize(url);
    }

    private static String normalize(String url) {
        String trimmed = url.trim();
        return trimmed.endsWith("/") ? trimmed : trimmed + "/";
    }

    /**
     * Moves a request carrying {@code Domain-Name} from the base URL to that domain: the path
     * below the base URL is kept and put below the domain URL, the query is kept.
     */
    static final class DomainInterceptor implements Interceptor {

        private final HttpUrl mBase;

        DomainInterceptor(HttpUrl base) {
            mBase = base;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String name = request.header(HEADER_DOMAIN_NAME);
            if (TextUtils.isEmpty(name)) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder().removeHeader(HEADER_DOMAIN_NAME);
            String domainUrl = getDomainUrl(name);
            HttpUrl domain = domainUrl == null ? null : HttpUrl.parse(domainUrl);
            if (domain != null) {
                builder.url(move(request.url(), domain));
            }
            return chain.proceed(builder.build());
        }

        private HttpUrl move(HttpUrl url, HttpUrl domain) {
            List<String> segments = url.encodedPathSegments();
            List<String> baseSegments = withoutEmpty(mBase.encodedPathSegments());
            int skip = 0;
            if (segments.size() >= baseSegments.size()
                    && segments.subList(0, baseSegments.size()).equals(baseSegments)) {
                skip = baseSegments.size();
            }
            HttpUrl.Builder builder = new HttpUrl.Builder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port());
            List<String> path = new ArrayList<>(withoutEmpty(domain.encodedPathSegments()));
            path.addAll(segments.subList(skip, segments.size()));
            for (String segment : path) {
                builder.addEncodedPathSegment(segment);
            }
            builder.encodedQuery(url.encodedQuery());
            return builder.build();
        }

        private static List<String> withoutEmpty(List<String> segments) {
            List<String> result = new ArrayList<>();
            for (String segment : segments) {
                if (!segment.isEmpty()) {
                    result.add(segment);
                }
            }
            return result;
        }
    }

    /**
     * Adds the signed-in user's uid and token headers to the app's own requests (not to those
     * sent to another domain).
     */
    static final class AccountInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (App.getInstance() == null || request.header(HEADER_DOMAIN_NAME) != null) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder();
            String uid = AccountManager.getInstance().getUid();
            String token = AccountManager.getInstance().getToken();
            if (!TextUtils.isEmpty(uid) && request.header(HEADER_UID) == null) {
                builder.header(HEADER_UID, uid);
            }
            if (!TextUtils.isEmpty(token) && request.header(HEADER_TOKEN) == null) {
                builder.header(HEADER_TOKEN, token);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Delivers Retrofit callbacks on the main looper.
     */
    static final class MainThreadExecutor implements Executor {

        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}

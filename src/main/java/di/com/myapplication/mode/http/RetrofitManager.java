/*
 * Builds and caches the API service used by the presenters, and rebuilds the client and Retrofit
 * only when the configured base address changes. An interceptor on each request does one of two
 * things. It either adds the signed-in user's headers, or, for a request marked with a domain
 * name, moves it to another host while keeping the path below the base and the query.
 * getHttpApiService is synchronized, so checking and rebuilding the cached pair happen as one
 * step.
 */
package di.com.myapplication.mode.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import di.com.myapplication.app.App;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.api.Api;
import di.com.myapplication.mode.http.api.HttpServiceApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The single Retrofit client (Gson, callbacks on the main thread). Base URL: system property
 * api.base.url (default Api.APP_DEFAULT_DOMAIN), re-read on every getHttpApiService(). A request
 * with the header "Domain-Name: name" goes to api.domain.name (defaults: tbks, sina, weChat of Api)
 * without that header; the others carry the user's uid and token headers when set.
 */
public class RetrofitManager {
    private static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private String mBaseUrl;
    private HttpServiceApi mHttpServiceApi;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /**
     * The property is read on each call, so a change at run time takes effect on the next call. A
     * service handed out earlier keeps its old client and address.
     */
    public synchronized HttpServiceApi getHttpApiService() {
        String baseUrl = normalize(System.getProperty("api.base.url", Api.APP_DEFAULT_DOMAIN));
        if (mHttpServiceApi == null || !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            final HttpUrl base = HttpUrl.get(baseUrl);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(route(chain.request(), base)))
                    .build();
            // Retrofit callbacks are posted to the main looper, which is why HttpHelper listeners
            // run on the main thread.
            final Handler main = new Handler(Looper.getMainLooper());
            mHttpServiceApi = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> main.post(command))
                    .build()
                    .create(HttpServiceApi.class);
        }
        return mHttpServiceApi;
    }

    /**
     * Adds a trailing slash when absent, which Retrofit requires of a base URL with a path. An
     * address that already ends in "/" is only trimmed.
     */
    private static String normalize(String url) {
        String trimmed = url.trim();
        return trimmed.endsWith("/") ? trimmed : trimmed + "/";
    }

    /**
     * Handles three cases. With no marker header it adds uid and token. With an empty marker it
     * returns the request unchanged, header included. With a named marker it drops the header and
     * moves the request to that domain's address when one is known; otherwise the request keeps
     * its original address.
     */
    private static Request route(Request request, HttpUrl base) {
        String name = request.header(DOMAIN_NAME);
        Request.Builder builder = request.newBuilder();
        if (name == null) {
            // Headers are added only once the application instance exists; before that the request
            // goes out without them.
            if (App.getInstance() != null) {
                String uid = AccountManager.getInstance().getUid();
                String token = AccountManager.getInstance().getToken();
                // An empty uid or token means no header at all rather than an empty one.
                if (!TextUtils.isEmpty(uid)) {
                    builder.header("uid", uid);
                }
                if (!TextUtils.isEmpty(token)) {
                    builder.header("token", token);
                }
            }
            return builder.build();
        }
        if (name.isEmpty()) return request;
        builder.removeHeader(DOMAIN_NAME);
        String fallback = Api.APP_TAOBAOKES.equals(name) ? Api.APP_TAOBAOKES_URL
                : Api.SINA_DOMAIN_NAME.equals(name) ? Api.APP_SINA_DOMAIN
                : Api.WECHAT_DOMAIN_NAME.equals(name) ? Api.APP_WX_DOMAIN : null;
        // A system property api.domain.<name> overrides the built-in address. An unknown name with
        // no property gives null, and the request then keeps its URL but loses the marker.
        String domainUrl = System.getProperty("api.domain." + name, fallback);
        // HttpUrl.parse returns null for an unreadable address, which leads to the same fallback.
        HttpUrl domain = domainUrl == null ? null : HttpUrl.parse(normalize(domainUrl));
        if (domain != null) {
            // the path below the base URL goes below the domain URL; the query stays
            HttpUrl url = request.url();
            List<String> segments = url.encodedPathSegments();
            List<String> baseSegments = withoutEmpty(base.encodedPathSegments());
            int skip = segments.size() >= baseSegments.size()
                    && segments.subList(0, baseSegments.size()).equals(baseSegments) ? baseSegments.size() : 0;
            HttpUrl.Builder target = new HttpUrl.Builder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
            List<String> path = withoutEmpty(domain.encodedPathSegments());
            path.addAll(segments.subList(skip, segments.size()));
            for (String segment : path) {
                target.addEncodedPathSegment(segment);
            }
            // A request without a query passes null here, which leaves the new URL without one.
            builder.url(target.encodedQuery(url.encodedQuery()).build());
        }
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

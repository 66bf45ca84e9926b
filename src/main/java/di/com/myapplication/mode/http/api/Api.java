/*
 * Holds the string constants that the HTTP service interface builds its request paths and
 * Domain-Name header values from. As interface fields they are implicitly public static final
 * compile-time constants, which is what lets annotation arguments concatenate them.
 */
package di.com.myapplication.mode.http.api;

public interface Api {

    String APP_API = "app";
    String APP_API_PATH = " https://app.clinic-host.example/";

    String XU_SHU_URL = "xs_test";

    String APP_TEST = "test";
    String APP_NEW_DEV = "new_dev";

    String APP_DEV = "dev";
    String APP_XU_SHU_TEST = "http://192.168.199.209:8088/";
    String APP_DEFAULT_DOMAIN_TEST = "http://192.168.199.209:8081/api/upload";
    String APP_DEFAULT_DOMAIN = "https://app.clinic-host.example/";
    String APP_DEFAULT_DOMAIN_DEV = "https://app.clinic-host.example/";
    String APP_NEW_EDFAULT_DEV = "https://app.clinic-host.example/";
    String DEV_DOMAIN_TEST = "http://dev.clinic-host.example:8081/";
    String APP_COMMON_PATH = "newApi/api/";
    String APP_COMMON_PATH_NO_API = "newApi/";
    String APP_DOMAIN_FORMAL = "https://app.clinic-host.example/";

    String NEW_DEV_PATH = "zyylApi/";

    String APP_SINA_DOMAIN = "https://api.weibo.com/";
    String APP_WX_DOMAIN = "https://api.weixin.qq.com/";

    String WECHAT_DOMAIN_NAME = "weChat";
    String SINA_DOMAIN_NAME = "sina";

    String DEV_PATH = "back/api/";
    /**
     * Aliases the common path rather than DEV_PATH, so every endpoint written against APP_PATH
     * follows whatever APP_COMMON_PATH holds; APP_PATH_NO_API pairs with APP_COMMON_PATH_NO_API
     * the same way.
     */
    String APP_PATH = APP_COMMON_PATH;

    String DEV_PATH_NO_API = "back/";
    String APP_PATH_NO_API = APP_COMMON_PATH_NO_API;

    String APP_TAOBAOKE = "tbk";
    String APP_TAOBAOKE_URL = "http://api.vephp.com/";

    String APP_TAOBAOKES = "tbks";
    String APP_TAOBAOKES_URL = "http://apis.vephp.com/";
}

package di.com.myapplication.mode.http.api;

/**
 * Addresses of the app's web pages (the single-page web front under "newFront/#/"). Their base is
 * the system property {@code web.base.url}, default {@link Api#APP_DEFAULT_DOMAIN}, read on every
 * call.
 */
public final class UrlManager {

    private static final String PROP_WEB_BASE_URL = "web.base.url";
    private static final String WEB_FRONT = "newFront/#/";

    /**
     * Route of a community post's detail page; those pages report their height to the app.
     */
    private static final String POST_DETAILS_ROUTE = "#/profile/communityDetail/";

    private UrlManager() {
    }

    private static String webUrl(String route) {
        String base = System.getProperty(PROP_WEB_BASE_URL, Api.APP_DEFAULT_DOMAIN).trim();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + WEB_FRONT + route;
    }

    /**
     * 记录说明 (help & feedback).
     */
    public static String getLeafletShowUrl() {
        return webUrl("help/leafletShow");
    }

    /**
     * 新功能 (about).
     */
    public static String getnewFunctUrl() {
        return webUrl("about/newFunction");
    }

    /**
     * 用户协议 (about).
     */
    public static String getUserAgreementUrl() {
        return webUrl("about/userAgreement");
    }

    /**
     * 免责声明 (about).
     */
    public static String getDisclaimerUrl() {
        return webUrl("about/disclaimer");
    }

    /**
     * An article's detail page (knowledge lists, today's knowledge).
     */
    public static String getDetailContentUrl(String articleId) {
        return webUrl("article/detail/" + articleId);
    }

    /**
     * The QR code page of a user: pageType "4" = the doctor's code, "5" = the mother's code.
     */
    public static String getDoctorQrCodeUrl(String uid, String pageType) {
        return webUrl("qrCode?uid=" + uid + "&pageType=" + pageType);
    }

    /**
     * An expert class's page.
     */
    public static String getExpertClassUrl(String code) {
        return webUrl("expertClass/detail/" + code);
    }

    /**
     * True for a community post's detail page.
     */
    public static boolean isPostDetailsUrl(String url) {
        return url != null && url.contains(POST_DETAILS_ROUTE);
    }
}

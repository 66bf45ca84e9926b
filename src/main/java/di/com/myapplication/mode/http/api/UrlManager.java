package di.com.myapplication.mode.http.api;

/**
 * Addresses of the app's web pages: system property web.base.url (default
 * Api.APP_DEFAULT_DOMAIN, read on every call) + "newFront/#/" + route.
 */
public final class UrlManager {

    private UrlManager() {
    }

    private static String webUrl(String route) {
        String base = System.getProperty("web.base.url", Api.APP_DEFAULT_DOMAIN).trim();
        return base + (base.endsWith("/") ? "" : "/") + "newFront/#/" + route;
    }

    /** 记录说明 */
    public static String getLeafletShowUrl() {
        return webUrl("help/leafletShow");
    }

    /** 新功能 */
    public static String getnewFunctUrl() {
        return webUrl("about/newFunction");
    }

    /** 用户协议 */
    public static String getUserAgreementUrl() {
        return webUrl("about/userAgreement");
    }

    /** 免责声明 */
    public static String getDisclaimerUrl() {
        return webUrl("about/disclaimer");
    }

    public static String getDetailContentUrl(String articleId) {
        return webUrl("article/detail/" + articleId);
    }

    /**
     * @param pageType "4" the doctor's code, "5" the mother's
     */
    public static String getDoctorQrCodeUrl(String uid, String pageType) {
        return webUrl("qrCode?uid=" + uid + "&pageType=" + pageType);
    }

    public static String getExpertClassUrl(String code) {
        return webUrl("expertClass/detail/" + code);
    }

    /** True for a community post's detail page (those report their height to the app). */
    public static boolean isPostDetailsUrl(String url) {
        return url != null && url.contains("#/profile/communityDetail/");
    }
}

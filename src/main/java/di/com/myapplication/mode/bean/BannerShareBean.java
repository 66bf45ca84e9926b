/*
 * Share image, title and link held as strings with getters only; each reads null until the fields
 * are filled.
 */
package di.com.myapplication.mode.bean;

/** 分享信息 (data of config/appShareInfo). */
public class BannerShareBean {
    private String defaultImg;
    private String title;
    private String contentUrl;

    public String getDefaultImg() { return defaultImg; }
    public String getTitle() { return title; }
    public String getContentUrl() { return contentUrl; }
}

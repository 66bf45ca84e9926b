/*
 * Five string fields for the share QR card, filled by Gson. Any field the reply omits stays null,
 * so text and image URLs may be null.
 */
package di.com.myapplication.mode.bean;

/** 分享二维码 (data of user/shareQr). */
public class QrCodeBean {
    private String qrUrl;
    private String intro;
    private String name;
    private String avatar;
    private String title;

    public String getQrUrl() { return qrUrl; }
    public String getIntro() { return intro; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getTitle() { return title; }
}

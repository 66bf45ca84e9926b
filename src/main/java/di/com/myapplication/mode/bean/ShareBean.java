/*
 * Describes what to share. Unlike the reply beans it has setters, so callers can build one by
 * hand, and it can be written with Java serialization.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/** 分享内容; type is "zero", "hotList" or "banner". */
public class ShareBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nothing here checks type against the three kinds named above; any string is stored as given.
     */
    private String type;
    private String resourceId;
    private String defaultImg;
    private String title;
    private String contentUrl;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public String getDefaultImg() { return defaultImg; }
    public void setDefaultImg(String defaultImg) { this.defaultImg = defaultImg; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContentUrl() { return contentUrl; }
    public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
}

/*
 * One community video and its author, filled by Gson and serializable. collectUser is the only
 * field with a setter, which lets the follow state be changed in place.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/** 社区视频. */
public class VideoDetailBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userNickname;
    private String userImage;
    private String title;
    private String videoUrl;
    private boolean collectUser;

    public String getUserId() { return userId; }
    public String getUserNickname() { return userNickname; }
    public String getUserImage() { return userImage; }
    public String getTitle() { return title; }
    public String getVideoUrl() { return videoUrl; }
    public boolean isCollectUser() { return collectUser; }
    public void setCollectUser(boolean collectUser) { this.collectUser = collectUser; }
}

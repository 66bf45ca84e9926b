/*
 * Gson-filled list of invited friends, each with a phone number, an avatar, a status code and the
 * time the invitation lapses. getData returns null when the reply carries no data key.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 邀请好友列表, the whole reply envelope of zero/inviteList. */
public class InvitationList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String mobile;
        private String avatar;
        private int status; // 0..4
        private String invalidTime; // yyyy-MM-dd HH:mm:ss

        public String getMobile() { return mobile; }
        public String getAvatar() { return avatar; }
        public int getStatus() { return status; }
        public String getInvalidTime() { return invalidTime; }
    }
}

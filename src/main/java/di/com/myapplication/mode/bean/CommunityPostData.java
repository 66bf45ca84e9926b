/*
 * Models the post-list reply as nested types: the envelope's data holds a list, and each ListBean
 * is one post carrying its author as a UserBean. Posts and authors are Serializable so they can be
 * passed between screens. A post's id, like count, like state and author have setters so it can be
 * changed in place, while title and content stay read-only.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

/** 社区帖子列表, the whole reply envelope of pybbsTopic/getIndexTopicPage. */
public class CommunityPostData {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            /**
             * A fixed version id keeps a serialized post readable as long as its fields stay
             * compatible.
             */
            private static final long serialVersionUID = 1L;

            private int id;
            private String title;
            private String content;
            private int up;
            /**
             * Independent of up: liking a post whose up is 5 needs both setWhetherUp(true) and
             * setUp(6).
             */
            private boolean whetherUp;
            private UserBean user;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public int getUp() { return up; }
            public void setUp(int up) { this.up = up; }
            public boolean isWhetherUp() { return whetherUp; }
            public void setWhetherUp(boolean whetherUp) { this.whetherUp = whetherUp; }
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }

            /**
             * Must stay Serializable, since ListBean serializes its user field; otherwise
             * serializing a post with an author would throw NotSerializableException.
             */
            public static class UserBean implements Serializable {
                private static final long serialVersionUID = 1L;

                private int id;
                private String nickname;
                private String avatar;

                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                public String getNickname() { return nickname; }
                public String getAvatar() { return avatar; }
            }
        }
    }
}

package di.com.myapplication.mode.bean;

import java.util.List;

/** 广播消息, the whole reply envelope of yx/broadcastList. */
public class MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String content;

        public String getContent() { return content; }
    }
}

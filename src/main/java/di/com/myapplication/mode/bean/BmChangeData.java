package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

/** 孕期每天的宝宝变化, the whole reply envelope of home/allMmBbChange (data[i] = pregnancy day i). */
public class BmChangeData {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private BbMmChange mmBbChange;
        private String img;

        public BbMmChange getMmBbChange() { return mmBbChange; }
        public String getImg() { return img; }
    }
}

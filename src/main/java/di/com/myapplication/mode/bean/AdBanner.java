package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 广告横幅列表.
 */
public class AdBanner {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One banner: its picture and the page it opens.
     */
    public static class ListBean {
        private String image;
        private String url;
        private String title;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}

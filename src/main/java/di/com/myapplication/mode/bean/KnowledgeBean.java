/*
 * One page of knowledge articles, filled by Gson. ListBean is also the base of HomeData's
 * today-knowledge items, so a field added here appears there too.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 知识文章分页 (data of home/articlePage). */
public class KnowledgeBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String title;
        private String type;
        private int view;
        private String defaultImg;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getType() { return type; }
        public int getView() { return view; }
        public String getDefaultImg() { return defaultImg; }
    }
}

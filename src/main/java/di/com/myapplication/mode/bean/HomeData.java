/*
 * Holds the home page's data for one pregnancy day. HttpHelper turns the reply's data object into
 * this class with Gson, which matches JSON keys to the field names and fills the private fields
 * directly, so there are no setters. A key missing from the reply leaves its field null, or 0 and
 * false for primitives. Several nested types extend the store and knowledge beans, so those parts
 * share one field layout with them.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 首页数据 (data of home/idx for a pregnancy week and day). */
public class HomeData {
    /**
     * Each list getter returns null when the reply omits its key, so callers must check before
     * iterating.
     */
    private List<ModuleListBean> moduleList;
    private List<TodayKnowledgeListBean> todayKnowledgeList;
    private List<TeacherListBean> teacherList;
    private InterviewBannerBean interviewBanner;
    private FirstOrderRewardBannerBean firstOrderRewardBanner;
    private ExpertClassBean expertClass;
    private List<TopicListBean> topicList;
    private MusicArticleBean musicArticle;

    public List<ModuleListBean> getModuleList() { return moduleList; }
    public List<TodayKnowledgeListBean> getTodayKnowledgeList() { return todayKnowledgeList; }
    public List<TeacherListBean> getTeacherList() { return teacherList; }
    public InterviewBannerBean getInterviewBanner() { return interviewBanner; }
    public FirstOrderRewardBannerBean getFirstOrderRewardBanner() { return firstOrderRewardBanner; }
    public ExpertClassBean getExpertClass() { return expertClass; }
    public List<TopicListBean> getTopicList() { return topicList; }
    public MusicArticleBean getMusicArticle() { return musicArticle; }

    public static class TeacherListBean {
        private int userId;
        private String teacherImg;
        private String teacherName;
        private String teacherJob;

        public int getUserId() { return userId; }
        public String getTeacherImg() { return teacherImg; }
        public String getTeacherName() { return teacherName; }
        public String getTeacherJob() { return teacherJob; }
    }

    public static class TopicListBean {
        private int id;
        private String title;

        public int getId() { return id; }
        public String getTitle() { return title; }
    }

    public static class ExpertClassBean {
        private String code;
        private String defaultImg;
        private String videoUrl;

        public String getCode() { return code; }
        public String getDefaultImg() { return defaultImg; }
        public String getVideoUrl() { return videoUrl; }
    }

    public static class MusicArticleBean {
        private int id;

        public int getId() { return id; }
    }

    /** Its moduleUrl is the code HomeFragment switches on. */
    public static class ModuleListBean extends StoreBean.ModuleListBean {
    }

    /**
     * Carries the same fields as an article of a knowledge page: id, title, type, view and
     * defaultImg.
     */
    public static class TodayKnowledgeListBean extends KnowledgeBean.ListBean {
    }

    /**
     * Both banners have the fields of a store banner: id, image, url and title.
     */
    public static class InterviewBannerBean extends StoreBean.BannerListBean {
    }

    public static class FirstOrderRewardBannerBean extends StoreBean.BannerListBean {
    }
}

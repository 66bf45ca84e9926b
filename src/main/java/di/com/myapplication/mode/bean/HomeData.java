package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 首页数据 (data of home/idx for a pregnancy week and day).
 */
public class HomeData {
    private List<ModuleListBean> moduleList;
    private List<TodayKnowledgeListBean> todayKnowledgeList;
    private List<TeacherListBean> teacherList;
    private InterviewBannerBean interviewBanner;
    private FirstOrderRewardBannerBean firstOrderRewardBanner;
    private ExpertClassBean expertClass;
    private List<TopicListBean> topicList;
    private MusicArticleBean musicArticle;

    public List<ModuleListBean> getModuleList() {
        return moduleList;
    }

    public List<TodayKnowledgeListBean> getTodayKnowledgeList() {
        return todayKnowledgeList;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public InterviewBannerBean getInterviewBanner() {
        return interviewBanner;
    }

    public FirstOrderRewardBannerBean getFirstOrderRewardBanner() {
        return firstOrderRewardBanner;
    }

    public ExpertClassBean getExpertClass() {
        return expertClass;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public MusicArticleBean getMusicArticle() {
        return musicArticle;
    }

    /**
     * A tool entry; moduleUrl is the code HomeFragment switches on.
     */
    public static class ModuleListBean {
        private String modulePic;
        private String moduleName;
        private String moduleUrl;

        public String getModulePic() {
            return modulePic;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleUrl() {
            return moduleUrl;
        }
    }

    /**
     * Today's knowledge article.
     */
    public static class TodayKnowledgeListBean {
        private int id;
        private String title;
        private String type;
        private int view;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getView() {
            return view;
        }
    }

    /**
     * An expert.
     */
    public static class TeacherListBean {
        private int userId;
        private String teacherImg;
        private String teacherName;
        private String teacherJob;

        public int getUserId() {
            return userId;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherJob() {
            return teacherJob;
        }
    }

    /**
     * A hot topic.
     */
    public static class TopicListBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The interview banner.
     */
    public static class InterviewBannerBean {
        private int id;
        private String image;
        private String url;
        private String title;

        public int getId() {
            return id;
        }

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

    /**
     * The first-order reward banner.
     */
    public static class FirstOrderRewardBannerBean {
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

    /**
     * The expert class of the day.
     */
    public static class ExpertClassBean {
        private String code;
        private String defaultImg;
        private String videoUrl;

        public String getCode() {
            return code;
        }

        public String getDefaultImg() {
            return defaultImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * The music article of the day.
     */
    public static class MusicArticleBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}

/*
 * The store front page as Gson fills it: banner lists, specials, flash-sale items, module entries
 * and two single banners. Specials and the middle and pop banners reuse BannerListBean, and
 * flash-sale items reuse StoreCommodityBean.ListBean. HomeData also extends ModuleListBean and
 * BannerListBean, so changing a field here changes those beans too.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 商城首页 (data of items/yanxuan/idx). */
public class StoreBean {
    private List<BannerListBean> bannerList;
    private List<SpecialListBean> specialList;
    private List<SeckillListBean> seckillList;
    private List<ModuleListBean> moduleList;
    private MiddleBannerBean middleBanner;
    private PopBannerBean popBanner;

    public List<BannerListBean> getBannerList() { return bannerList; }
    public List<SpecialListBean> getSpecialList() { return specialList; }
    public List<SeckillListBean> getSeckillList() { return seckillList; }
    public List<ModuleListBean> getModuleList() { return moduleList; }
    public MiddleBannerBean getMiddleBanner() { return middleBanner; }
    public PopBannerBean getPopBanner() { return popBanner; }

    public static class BannerListBean {
        private int id;
        private String image;
        private String url;
        private String title;

        public int getId() { return id; }
        public String getImage() { return image; }
        public String getUrl() { return url; }
        public String getTitle() { return title; }
    }

    public static class ModuleListBean {
        private String moduleId;
        private String modulePic;
        private String moduleName;
        private String moduleUrl;
        /**
         * canShare is false when the key is absent.
         */
        private boolean canShare;

        public String getModuleId() { return moduleId; }
        public String getModulePic() { return modulePic; }
        public String getModuleName() { return moduleName; }
        public String getModuleUrl() { return moduleUrl; }
        public boolean isCanShare() { return canShare; }
    }

    public static class SpecialListBean extends BannerListBean {
    }

    public static class SeckillListBean extends StoreCommodityBean.ListBean {
    }

    public static class MiddleBannerBean extends BannerListBean {
        /**
         * MiddleBannerBean adds its own canShare flag; the other banner types here have none.
         */
        private boolean canShare;

        public boolean isCanShare() { return canShare; }
    }

    public static class PopBannerBean extends BannerListBean {
    }
}

package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 商城首页 (data of items/yanxuan/idx).
 */
public class StoreBean {
    private List<BannerListBean> bannerList;
    private List<SpecialListBean> specialList;
    private List<SeckillListBean> seckillList;
    private List<ModuleListBean> moduleList;
    private MiddleBannerBean middleBanner;
    private PopBannerBean popBanner;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<SpecialListBean> getSpecialList() {
        return specialList;
    }

    public List<SeckillListBean> getSeckillList() {
        return seckillList;
    }

    public List<ModuleListBean> getModuleList() {
        return moduleList;
    }

    public MiddleBannerBean getMiddleBanner() {
        return middleBanner;
    }

    public PopBannerBean getPopBanner() {
        return popBanner;
    }

    /**
     * A top banner.
     */
    public static class BannerListBean {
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
     * A special-offer picture.
     */
    public static class SpecialListBean {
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
     * A flash-sale item.
     */
    public static class SeckillListBean {
        private String itemThumbnail;
        private String title;
        private String price;
        private String couponInfo;

        public String getItemThumbnail() {
            return itemThumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponInfo() {
            return couponInfo;
        }
    }

    /**
     * A store module entry.
     */
    public static class ModuleListBean {
        private String moduleId;
        private String modulePic;
        private String moduleName;
        private String moduleUrl;
        private boolean canShare;

        public String getModuleId() {
            return moduleId;
        }

        public String getModulePic() {
            return modulePic;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleUrl() {
            return moduleUrl;
        }

        public boolean isCanShare() {
            return canShare;
        }
    }

    /**
     * The middle banner.
     */
    public static class MiddleBannerBean {
        private boolean canShare;
        private String image;
        private String url;
        private String title;

        public boolean isCanShare() {
            return canShare;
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
     * The new-user pop-up banner.
     */
    public static class PopBannerBean {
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

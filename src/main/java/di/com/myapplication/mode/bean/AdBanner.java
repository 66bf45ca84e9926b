package di.com.myapplication.mode.bean;

/** 广告横幅 (only a type of CradleContract.View.showBanner; nothing loads it). */
public class AdBanner {

    public static class ListBean {
    }
}

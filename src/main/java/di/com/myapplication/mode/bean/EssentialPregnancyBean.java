package di.com.myapplication.mode.bean;

/** 孕期必备商品 (only a type of CradleContract.View; nothing loads it). */
public class EssentialPregnancyBean {

    public static class DataBean {
    }
}

package di.com.myapplication.mode.bean;

/** 产检提醒 (only a type of CradleContract.View; nothing loads it). */
public class PrenatalRemindData {

    public static class DataBean {
    }
}

package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 产检提醒.
 */
public class PrenatalRemindData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One prenatal check.
     */
    public static class DataBean {
        private int num;
        private String title;

        public int getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }
    }
}

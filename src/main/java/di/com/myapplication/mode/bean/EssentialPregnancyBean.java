package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 孕期必备商品.
 */
public class EssentialPregnancyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recommended item.
     */
    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

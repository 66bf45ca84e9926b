/*
 * Contract for the store page: the presenter loads stores, commodities by area and page, messages
 * and the device location, each delivered to a matching view method.
 */
package di.com.myapplication.presenter.contract;

import android.content.Context;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.MessageBean;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.mode.bean.StoreCommodityBean;

import java.util.List;

/** 描述:商店页面的契约 */
public interface StoreContract {

    interface View extends BaseView {
        void showStoreList(StoreBean bean);

        void showCommodity(List<StoreCommodityBean.ListBean> list);

        void showMessageList(List<MessageBean.DataBean> list);

        /** latitude first */
        void showLocation(double latitude, double longitude);
    }

    interface Presenter {
        void getStoreList();

        /**
         * Arguments come in the order areaCode, pageSize, pageNum, which is the reverse of the
         * paging order used elsewhere.
         */
        void getStoreCommodity(String areaCode, int pageSize, int pageNum);

        void getMessageList();

        /**
         * The only presenter method here that needs a Context; its answer comes back through
         * showLocation.
         */
        void getLongitudeAndLatitude(Context context);
    }
}

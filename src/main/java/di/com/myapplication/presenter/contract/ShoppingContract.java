/*
 * Contract for the zero-price shopping mall: the presenter loads a store page by number or a
 * commodity's details by tbkid.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.ShoppingData;

/** 描述:0元购商城的契约 */
public interface ShoppingContract {

    interface View extends BaseView {
        void showStoreList(ShoppingData data);

        void showDetailsBean(CommodityDetailsBean bean);
    }

    interface Presenter {
        void getStoreList(int pageNum);

        /**
         * The answer arrives at showDetailsBean, separately from the store list.
         */
        void getDetails(String tbkid);
    }
}

/*
 * Contract for the wallet income screen that WalletProfitPresenter implements: the balance, rebate
 * orders by page, and marking orders as read.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.AccountInfo;
import di.com.myapplication.mode.bean.TbkRebateOrder;

import java.util.List;

/** 描述:钱包收益的契约 */
public interface WalletProfitContract {

    interface View extends BaseView {
        void showAccountInfo(AccountInfo info);

        void showTbkRebateOrder(List<TbkRebateOrder.ListBean> list);

        /**
         * Called only for a code of "0" or "200"; there is no failure callback.
         */
        void updateStatusSuccess();
    }

    interface Presenter {
        void getAccountInfo();

        void getTbkRebateOrderList(int pageSize, int page);

        void getUpdateStatus();
    }
}

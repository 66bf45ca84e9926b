/*
 * Contract for the coupon-purchase qualification screen: the presenter fetches the usable ticket
 * info, the invited-friend list and share data, and each answer has its own show method on the
 * view.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.BannerShareBean;
import di.com.myapplication.mode.bean.InvitationList;
import di.com.myapplication.mode.bean.QualificationsInfo;
import di.com.myapplication.mode.bean.ShareBean;

import java.util.List;

/** 描述:购券资格的契约 */
public interface PurchasingQualifictionContract {

    interface View extends BaseView {
        void showUsefulTicketInfo(QualificationsInfo info);

        void showFriendList(List<InvitationList.DataBean> list);

        void showShareInfo(BannerShareBean bean);
    }

    interface Presenter {
        void getUsefulTicketInfo();

        void getFriendList();

        /**
         * Takes a ShareBean as the request; the answer comes back as a BannerShareBean through
         * showShareInfo.
         */
        void getShareData(ShareBean bean);
    }
}

/*
 * Contract for the QR code share page: getQrCode requests the code for one registration type, and
 * the view receives it in showQrCode.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.QrCodeBean;

/** 描述:二维码分享页面的契约 */
public interface QrCodeContract {

    interface View extends BaseView {
        void showQrCode(QrCodeBean bean);
    }

    interface Presenter {
        /** type: "doctorReg" 医生, "userReg" 用户 */
        void getQrCode(String type);
    }
}

package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;

/** 描述:设置页面的契约; the view must be an Activity (SettingPresenter's tracking events) */
public interface SettingContract {

    interface View extends BaseView {
        void bindSuccess();

        void bindFail();

        void unbindSuccess();

        void unbindFail();
    }

    interface Presenter {
        void getMobileBindOpinid(String openId, String resource, String headimgurl, String unionid);

        void getUnBindOpenid(String uid, String openId);

        /** type: 1-微信，4-QQ */
        void getThirdeLoginInfo(int type);
    }
}

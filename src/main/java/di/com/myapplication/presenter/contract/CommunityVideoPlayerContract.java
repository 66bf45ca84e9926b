package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;

/**
 * 描述:社区视频播放页的契约
 */
public interface CommunityVideoPlayerContract {

    interface View extends BaseView {
        void addUserCollectSuccess();

        void cancelUserCollectSuccess();
    }

    interface Presenter {
        /**
         * 关注
         */
        void addUserCollect(String userId);

        /**
         * 取消关注
         */
        void cancelUserCollect(String userId);
    }
}

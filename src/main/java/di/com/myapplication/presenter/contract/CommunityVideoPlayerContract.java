/*
 * Contract for collecting a user on the video player screen. Each of the two requests takes a
 * userId and has its own success callback on the view.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;

/** 描述:社区视频播放页的契约 */
public interface CommunityVideoPlayerContract {

    interface View extends BaseView {
        void addUserCollectSuccess();

        void cancelUserCollectSuccess();
    }

    interface Presenter {
        void addUserCollect(String userId);

        void cancelUserCollect(String userId);
    }
}

/*
 * Contract for the community video list: getVideoList(pageNum, pageSize) requests a page, and the
 * videos arrive at showVideoList.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.VideoDetailBean;

import java.util.List;

/** 描述:社区视频列表的契约 */
public interface CommunityContract {

    interface View extends BaseView {
        void showVideoList(List<VideoDetailBean> list);
    }

    interface Presenter {
        void getVideoList(int pageNum, int pageSize);
    }
}

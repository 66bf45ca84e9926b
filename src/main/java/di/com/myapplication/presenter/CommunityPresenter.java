/*
 * Loads one page of community videos for the signed-in user and hands the list to the view.
 * Failures go to LogFail, which only logs them, so the view hears nothing on error.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.VideoListBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.CommunityContract;

/** 描述:社区视频列表的Presenter */
public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {

    /** 获取社区视频列表的一页 (signed-in user); a missing list is handed on as null */
    @Override
    public void getVideoList(int pageNum, int pageSize) {
        // The service is fetched on each request, so a changed base address applies to the next
        // page.
        HttpHelper.requestHttp(RetrofitManager.getInstance().getHttpApiService()
                        .getVideoList(pageNum, pageSize, AccountManager.getInstance().getUid()),
                VideoListBean.class, new HttpHelper.LogFail<VideoListBean>("community", "getVideoList") {
                    @Override
                    public void onSuccess(VideoListBean result) {
                        // The reply arrives on the main thread, possibly after the view has
                        // detached; the check drops it in that case.
                        if (isViewAttached()) {
                            getView().showVideoList(result == null ? null : result.getList());
                        }
                    }
                });
    }
}

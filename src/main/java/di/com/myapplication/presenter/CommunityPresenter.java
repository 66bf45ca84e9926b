package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.VideoListBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityContract;
import di.com.myapplication.util.LogUtil;

import retrofit2.Call;

/**
 * 描述:社区视频列表的Presenter
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {

    /**
     * 获取社区视频列表的一页, for the signed-in user
     */
    @Override
    public void getVideoList(int pageNum, int pageSize) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService()
                .getVideoList(pageNum, pageSize, AccountManager.getInstance().getUid());
        HttpHelper.requestHttp(call, VideoListBean.class, new OnResonseListener<VideoListBean>() {
            @Override
            public void onSuccess(VideoListBean result) {
                if (isViewAttached()) {
                    // A missing list is handed on as null, which ends paging in the view.
                    getView().showVideoList(result == null ? null : result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("community", "getVideoList onFail: " + error_msg);
            }
        });
    }
}

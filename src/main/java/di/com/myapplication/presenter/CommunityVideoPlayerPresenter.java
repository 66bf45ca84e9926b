/*
 * Follows or unfollows a video's author. Both public methods build their call and share one
 * listener, whose add flag picks the view callback or the failure toast. The reply's data is read
 * as a plain Object and ignored; only success or failure matters.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityVideoPlayerContract;
import di.com.myapplication.util.ToastUtils;

import retrofit2.Call;

/** 描述:社区视频播放页的Presenter(关注/取消关注作者) */
public class CommunityVideoPlayerPresenter extends BasePresenter<CommunityVideoPlayerContract.View> implements CommunityVideoPlayerContract.Presenter {

    @Override
    public void addUserCollect(String userId) {
        collect(RetrofitManager.getInstance().getHttpApiService().getCollectAddUser(userId), true);
    }

    @Override
    public void cancelUserCollect(String userId) {
        collect(RetrofitManager.getInstance().getHttpApiService().getCollectDeleteUser(userId), false);
    }

    /**
     * The add flag is captured by the listener, so each reply is matched to the action that
     * started it, even when several requests overlap.
     */
    private void collect(Call<HttpResponse> call, final boolean add) {
        // Object.class lets Gson accept any data shape. A reply with no data gives a null result
        // and still counts as success.
        HttpHelper.requestHttp(call, Object.class, new OnResonseListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (!isViewAttached()) return;
                if (add) {
                    getView().addUserCollectSuccess();
                } else {
                    getView().cancelUserCollectSuccess();
                }
            }

            @Override
            public void onFail(String error_msg) {
                // The toast does not go through the view, so it is shown even after the view has
                // detached.
                ToastUtils.showShort(add ? "关注失败！" : "取消关注失败！");
            }
        });
    }
}

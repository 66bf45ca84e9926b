package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.KnowledgeBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.KnowledgeContract;
import di.com.myapplication.util.LogUtil;

import retrofit2.Call;

/**
 * 描述:孕期知识列表的Presenter
 */
public class KnowledgePresenter extends BasePresenter<KnowledgeContract.View> implements KnowledgeContract.Presenter {

    /**
     * 获取知识列表的一页
     */
    @Override
    public void getKnowkedgeList(int page, int pageSize, String week, String day, String type) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getKnowledgeList(page, pageSize, week, day, type);
        HttpHelper.requestHttp(call, KnowledgeBean.class, new OnResonseListener<KnowledgeBean>() {
            @Override
            public void onSuccess(KnowledgeBean result) {
                if (isViewAttached()) {
                    // A missing list is handed on as null, which ends paging in the view.
                    getView().showKnowledgeList(result == null ? null : result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("knowledge", "getKnowkedgeList onFail: " + error_msg);
            }
        });
    }
}

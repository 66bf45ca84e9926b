/*
 * Loads one page of pregnancy knowledge items through the HTTP API service and hands the item list
 * to the attached KnowledgeContract view.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.KnowledgeBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.KnowledgeContract;

/** 描述:孕期知识列表的Presenter */
public class KnowledgePresenter extends BasePresenter<KnowledgeContract.View> implements KnowledgeContract.Presenter {

    /** 获取知识列表的一页; a missing list is handed on as null */
    @Override
    public void getKnowkedgeList(int page, int pageSize, String week, String day, String type) {
        // HttpHelper parses the answer into KnowledgeBean; only onSuccess below reaches the view,
        // while a failed request goes to LogFail, which holds only the tags "knowledge" and
        // "getKnowkedgeList".
        HttpHelper.requestHttp(RetrofitManager.getInstance().getHttpApiService().getKnowledgeList(page, pageSize, week, day, type),
                KnowledgeBean.class, new HttpHelper.LogFail<KnowledgeBean>("knowledge", "getKnowkedgeList") {
                    @Override
                    public void onSuccess(KnowledgeBean result) {
                        if (isViewAttached()) {
                            // A null result is passed on as a null list, so the view's
                            // showKnowledgeList must accept null as well as an empty page.
                            getView().showKnowledgeList(result == null ? null : result.getList());
                        }
                    }
                });
    }
}

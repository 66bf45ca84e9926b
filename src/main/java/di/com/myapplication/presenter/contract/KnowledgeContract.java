/*
 * Contract for the pregnancy knowledge list: the presenter fetches a page filtered by week, day
 * and type, and the view shows the items.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.KnowledgeBean;

import java.util.List;

/** 描述:孕期知识列表的契约 */
public interface KnowledgeContract {

    interface View extends BaseView {
        /**
         * KnowledgePresenter passes null here when the answer has no body.
         */
        void showKnowledgeList(List<KnowledgeBean.ListBean> list);
    }

    interface Presenter {
        void getKnowkedgeList(int page, int pageSize, String week, String day, String type);
    }
}

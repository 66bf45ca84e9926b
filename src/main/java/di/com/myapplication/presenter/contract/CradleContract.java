/*
 * Contract between the home (cradle) screen and its presenter. Presenter calls fetch posts by page
 * and tab, home data for a week and day pair, coupons, a recommended commodity by password,
 * pregnancy dates from the last menstruation, and like or unlike of a post. The view receives each
 * result through a method of its own.
 */
package di.com.myapplication.presenter.contract;

import android.util.Pair;
import android.util.SparseArray;

import di.com.myapplication.base.BaseView;
import di.com.myapplication.mode.bean.AdBanner;
import di.com.myapplication.mode.bean.BbMmChange;
import di.com.myapplication.mode.bean.BmChangeData;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.CouponInfo;
import di.com.myapplication.mode.bean.EssentialPregnancyBean;
import di.com.myapplication.mode.bean.HomeData;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.mode.bean.PrenatalRemindData;

import java.util.List;

/** 描述:摇篮(首页)的契约 */
public interface CradleContract {

    interface View extends BaseView {
        /** list: one page; null or empty ends paging */
        void showPostList(List<CommunityPostData.DataBean.ListBean> list);

        /**
         * Takes a mixed List<Object>, so the view must check each element's type itself.
         */
        void showContent(List<Object> list);

        void showBanner(List<AdBanner.ListBean> list);

        void showPregnancyDateList(List<PregnancyDate> list);

        /**
         * Results keyed by int in a SparseArray rather than in a list.
         */
        void showBmChange(SparseArray<BbMmChange> sparseArray);

        void prenatalRemindData(List<PrenatalRemindData.DataBean> list);

        /**
         * Gets the same kind of int position that postUp takes, so the view can refresh the
         * affected row.
         */
        void postUpResult(int position);

        void postCancelResult(int position);

        void showEssentialPregnancyData(List<EssentialPregnancyBean.DataBean> list);

        void showCoupon(CouponInfo info);

        void receiveSuccess();

        void recommendResult(CommodityDetailsBean bean);

        /**
         * The only failure callback in this view; it pairs with recommendResult for
         * getRecommendCommodityInfo.
         */
        void recommendFail();

        void showIndex(HomeData homeData);

        void bbMmData(BmChangeData data);
    }

    interface Presenter {
        void getBmData();

        void getPostList(int page, String tab);

        /**
         * A pair of Long values, used for the week and day that the home data is requested for.
         */
        void getHomeData(Pair<Long, Long> weekDay);

        void getCoupon(int type);

        void getRecommendCommodityInfo(String password);

        void getPregnancyDateList(String lastMenstruation);

        /**
         * Carries the list position alongside the topic id, for use in postUpResult and
         * postCancelResult.
         */
        void postUp(int topicId, int position);

        void postCancelUp(int topicId, int position);
    }
}

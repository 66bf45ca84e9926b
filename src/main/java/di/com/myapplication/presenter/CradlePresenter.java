/*
 * Drives the home screen. It asks the server for baby-and-mother changes, community posts, one
 * day's home data, coupons, item details for a pasted code and likes or unlikes, and it computes
 * the pregnancy calendar locally. Calls made with requestHttp receive data already converted by
 * HttpHelper. getBmData and getPostList take the raw body, check its code through readSuccessBody
 * and then parse it with GsonHelper. Every result reaches the view only while it is attached, and
 * most failures are only logged.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;
import android.util.Pair;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.BmChangeData;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.CouponInfo;
import di.com.myapplication.mode.bean.HomeData;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.HttpServiceApi;
import di.com.myapplication.presenter.contract.CradleContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** 描述:摇篮(首页)的Presenter */
public class CradlePresenter extends BasePresenter<CradleContract.View> implements CradleContract.Presenter {
    /** Pregnancy days in the home pager: day 0 is the last period. */
    private static final int PREGNANCY_DAYS = 259;

    /**
     * The service is fetched on every call, so a changed base address applies to the next request.
     */
    private static HttpServiceApi api() {
        return RetrofitManager.getInstance().getHttpApiService();
    }

    /** 获取所有孕妈宝宝变化的数据 (the whole envelope is the bean) */
    @Override
    public void getBmData() {
        // requestDefaultHttp passes on any 2xx body, so the server's code is checked here by
        // readSuccessBody rather than by HttpHelper.
        HttpHelper.requestDefaultHttp(api().getBmChange(), new HttpHelper.LogFail<ResponseBody>("cradle", "getBmData") {
            @Override
            public void onSuccess(ResponseBody result) {
                BmChangeData data = GsonHelper.json2Bean(readSuccessBody(result), BmChangeData.class);
                // The view is updated only when parsing yields a bean.
                if (data != null && isViewAttached()) {
                    getView().bbMmData(data);
                }
            }
        });
    }

    /** 获取社区帖子列表; a missing list is handed on as null */
    @Override
    public void getPostList(int page, String tab) {
        // The page size is fixed at 10 posts.
        HttpHelper.requestDefaultHttp(api().getCommunityList(10, page, tab), new HttpHelper.LogFail<ResponseBody>("cradle", "getPostList") {
            @Override
            public void onSuccess(ResponseBody result) {
                String jsonStr = readSuccessBody(result);
                // Null means an empty, unreadable or refused reply, and nothing is shown. A parsed
                // reply without a list, by contrast, reaches the view as null.
                if (jsonStr == null) return;
                CommunityPostData data = GsonHelper.json2Bean(jsonStr, CommunityPostData.class);
                if (isViewAttached()) {
                    getView().showPostList(data == null || data.getData() == null ? null : data.getData().getList());
                }
            }
        });
    }

    /** 获取首页某一天的数据, weekDay = (weeks, days) */
    @Override
    public void getHomeData(Pair<Long, Long> weekDay) {
        // If either half of the pair is missing, no request is made.
        if (weekDay == null || weekDay.first == null || weekDay.second == null) return;
        // Weeks and days are sent as decimal strings; Pair(12L, 3L) becomes "12" and "3".
        HttpHelper.requestHttp(api().getHomeindex(String.valueOf(weekDay.first), String.valueOf(weekDay.second)),
                HomeData.class, new HttpHelper.LogFail<HomeData>("cradle", "getHomeData") {
                    @Override
                    public void onSuccess(HomeData result) {
                        // A reply with no data gives a null result, which is dropped.
                        if (result != null && isViewAttached()) {
                            getView().showIndex(result);
                        }
                    }
                });
    }

    /** 获取优惠券 */
    @Override
    public void getCoupon(int type) {
        HttpHelper.requestHttp(api().getCoupon(type), CouponInfo.class, new HttpHelper.LogFail<CouponInfo>("cradle", "getCoupon") {
            @Override
            public void onSuccess(CouponInfo result) {
                // Unlike home data, the coupon is passed on even when null.
                if (isViewAttached()) {
                    getView().showCoupon(result);
                }
            }
        });
    }

    /** 根据剪切板里的口令获取推荐商品: a code holding "jd" is a JD link, else a Taobao code */
    @Override
    public void getRecommendCommodityInfo(String password) {
        if (TextUtils.isEmpty(password)) return;
        // The check is case-sensitive. A link containing "jd" is sent with "JD". A code without
        // it, or one holding only "JD" in capitals, is sent with "TB".
        HttpHelper.requestHttp(api().getCommodityDetails(password, password.contains("jd") ? "JD" : "TB"),
                CommodityDetailsBean.class, new OnResonseListener<CommodityDetailsBean>() {
                    @Override
                    public void onSuccess(CommodityDetailsBean result) {
                        // A success without data is treated as a failure, so the view gets
                        // recommendFail.
                        if (result == null) {
                            onFail(null);
                        } else if (isViewAttached()) {
                            getView().recommendResult(result);
                        }
                    }

                    @Override
                    public void onFail(String error_msg) {
                        if (isViewAttached()) {
                            getView().recommendFail();
                        }
                    }
                });
    }

    /**
     * 计算孕期的日期列表: item i is the last period plus i days (month and day unpadded). A null,
     * empty or unreadable last period counts as today.
     */
    @Override
    public void getPregnancyDateList(String lastMenstruation) {
        // The pattern accepts month and day with or without a leading zero. setLenient(false)
        // rejects values such as month 13 instead of rolling them into the next year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setLenient(false);
        // The ParsePosition form returns null on failure instead of throwing. Text after a valid
        // date is ignored, because parsing stops where the date ends.
        Date start = TextUtils.isEmpty(lastMenstruation) ? null : format.parse(lastMenstruation.trim(), new ParsePosition(0));
        // A parsed input is stored as the caller gave it, untrimmed. When today is used instead,
        // it is stored padded as yyyy-MM-dd.
        String lastPeriod = lastMenstruation;
        if (start == null) {
            start = new Date();
            lastPeriod = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // With 259 days the list runs from day 0 to day 258, which is 37 full weeks.
        List<PregnancyDate> list = new ArrayList<>(PREGNANCY_DAYS);
        for (int i = 0; i < PREGNANCY_DAYS; i++) {
            PregnancyDate date = new PregnancyDate();
            date.setLastmenstruationtime(lastPeriod);
            date.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
            // Calendar.MONTH counts from 0, so 1 is added.
            date.setMonth(String.valueOf(calendar.get(Calendar.MONTH) + 1));
            date.setDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            list.add(date);
            // Calendar.add rolls over month and year ends, so the last day of a month is followed
            // by day 1 of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (isViewAttached()) {
            getView().showPregnancyDateList(list);
        }
    }

    /** 点赞 */
    @Override
    public void postUp(int topicId, final int position) {
        // position is not sent to the server; it is only echoed back to the view in postUpResult.
        HttpHelper.requestHttp(api().getPostUp(topicId), Object.class, new HttpHelper.LogFail<Object>("cradle", "postUp") {
            @Override
            public void onSuccess(Object result) {
                if (isViewAttached()) {
                    getView().postUpResult(position);
                }
            }
        });
    }

    /** 取消点赞 */
    @Override
    public void postCancelUp(int topicId, final int position) {
        // As with postUp, position is only echoed back, in postCancelResult.
        HttpHelper.requestHttp(api().getPostCancelUp(topicId), Object.class, new HttpHelper.LogFail<Object>("cradle", "postCancelUp") {
            @Override
            public void onSuccess(Object result) {
                if (isViewAttached()) {
                    getView().postCancelResult(position);
                }
            }
        });
    }

    /** The raw reply when its code is "0" or "200"; null for an empty, unreadable or refused one. */
    private static String readSuccessBody(ResponseBody result) {
        try {
            // string() reads and closes the body, and an OkHttp body can be consumed only once;
            // each caller therefore reads it here exactly once.
            String jsonStr = result.string().trim();
            if (jsonStr.isEmpty()) return null;
            // optString turns a numeric code into text, so both {"code":0} and {"code":"0"} pass.
            // A missing code gives "", which is refused.
            String code = new JSONObject(jsonStr).optString("code");
            if ("0".equals(code) || "200".equals(code)) {
                return jsonStr;
            }
            LogUtil.e("cradle", "onSuccess: get data fail, code " + code);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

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
import di.com.myapplication.mode.http.response.HttpResponse;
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

import retrofit2.Call;

/**
 * 描述:摇篮(首页)的Presenter
 */
public class CradlePresenter extends BasePresenter<CradleContract.View> implements CradleContract.Presenter {

    /**
     * Number of pregnancy days in the home pager: day 0 is the day of the last period, day 258 the
     * last one (the home fragment clamps its index to 0..258).
     */
    public static final int PREGNANCY_DAYS = 259;

    /**
     * Page size of the hot post list.
     */
    private static final int POST_PAGE_SIZE = 10;

    /**
     * 获取所有孕妈宝宝变化的数据
     */
    @Override
    public void getBmData() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getBmChange();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                String jsonStr = readSuccessBody(result);
                if (jsonStr == null) {
                    return;
                }
                // The whole envelope {code,msg,data[]} is the bean.
                BmChangeData data = GsonHelper.json2Bean(jsonStr, BmChangeData.class);
                if (data != null && isViewAttached()) {
                    getView().bbMmData(data);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("cradle", "getBmData onFail: " + error_msg);
            }
        });
    }

    /**
     * 获取社区帖子列表
     */
    @Override
    public void getPostList(int page, String tab) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getCommunityList(POST_PAGE_SIZE, page, tab);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                String jsonStr = readSuccessBody(result);
                if (jsonStr == null) {
                    return;
                }
                CommunityPostData data = GsonHelper.json2Bean(jsonStr, CommunityPostData.class);
                // A missing data or list is handed on as null, which ends paging in the view.
                List<CommunityPostData.DataBean.ListBean> list = null;
                if (data != null && data.getData() != null) {
                    list = data.getData().getList();
                }
                if (isViewAttached()) {
                    getView().showPostList(list);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("cradle", "getPostList onFail: " + error_msg);
            }
        });
    }

    /**
     * 获取首页某一天的数据
     *
     * @param weekDay (weeks, days), e.g. (12, 3) asks for week "12" and day "3"
     */
    @Override
    public void getHomeData(Pair<Long, Long> weekDay) {
        if (weekDay == null || weekDay.first == null || weekDay.second == null) {
            return;
        }
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService()
                .getHomeindex(String.valueOf(weekDay.first), String.valueOf(weekDay.second));
        HttpHelper.requestHttp(call, HomeData.class, new OnResonseListener<HomeData>() {
            @Override
            public void onSuccess(HomeData result) {
                if (result != null && isViewAttached()) {
                    getView().showIndex(result);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("cradle", "getHomeData onFail: " + error_msg);
            }
        });
    }

    /**
     * 获取优惠券
     */
    @Override
    public void getCoupon(int type) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getCoupon(type);
        HttpHelper.requestHttp(call, CouponInfo.class, new OnResonseListener<CouponInfo>() {
            @Override
            public void onSuccess(CouponInfo result) {
                if (isViewAttached()) {
                    getView().showCoupon(result);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("cradle", "getCoupon onFail: " + error_msg);
            }
        });
    }

    /**
     * 根据剪切板里的口令获取推荐商品。A code holding "jd" is a JD link, anything else a Taobao code.
     * An empty code asks for nothing.
     */
    @Override
    public void getRecommendCommodityInfo(String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        String type = password.contains("jd") ? "JD" : "TB";
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getCommodityDetails(password, type);
        HttpHelper.requestHttp(call, CommodityDetailsBean.class, new OnResonseListener<CommodityDetailsBean>() {
            @Override
            public void onSuccess(CommodityDetailsBean result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result != null) {
                    getView().recommendResult(result);
                } else {
                    getView().recommendFail();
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
     * 计算孕期的日期列表: one PregnancyDate per pregnancy day, item i being the last period plus
     * i days, so the item at the day count since the last period (CradleHelper.getPrenatalNum) is
     * today. Month and day are unpadded (e.g. "3", "5"). Like CradleHelper, a null, empty or
     * unreadable last period counts as today.
     */
    @Override
    public void getPregnancyDateList(String lastMenstruation) {
        // "yyyy-M-d" reads both padded and unpadded dates.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setLenient(false);
        Date start = TextUtils.isEmpty(lastMenstruation) ? null : format.parse(lastMenstruation.trim(), new ParsePosition(0));
        String lastPeriod = lastMenstruation;
        if (start == null) {
            start = new Date();
            lastPeriod = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        List<PregnancyDate> list = new ArrayList<>(PREGNANCY_DAYS);
        for (int i = 0; i < PREGNANCY_DAYS; i++) {
            PregnancyDate date = new PregnancyDate();
            date.setLastmenstruationtime(lastPeriod);
            date.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
            date.setMonth(String.valueOf(calendar.get(Calendar.MONTH) + 1));
            date.setDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            list.add(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (isViewAttached()) {
            getView().showPregnancyDateList(list);
        }
    }

    /**
     * 点赞
     */
    @Override
    public void postUp(int topicId, final int position) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getPostUp(topicId);
        HttpHelper.requestHttp(call, Object.class, new OnResonseListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (isViewAttached()) {
                    getView().postUpResult(position);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("cradle", "postUp onFail: " + error_msg);
            }
        });
    }

    /**
     * 取消点赞
     */
    @Override
    public void postCancelUp(int topicId, final int position) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getPostCancelUp(topicId);
        HttpHelper.requestHttp(call, Object.class, new OnResonseListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (isViewAttached()) {
                    getView().postCancelResult(position);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("cradle", "postCancelUp onFail: " + error_msg);
            }
        });
    }

    /**
     * Reads a raw reply and returns it when its code is "0" or "200"; otherwise (empty body,
     * other code, unreadable JSON) it returns null.
     */
    private static String readSuccessBody(ResponseBody result) {
        if (result == null) {
            return null;
        }
        try {
            String jsonStr = result.string().trim();
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);
            String code = jsonObject.optString("code");
            if ("0".equals(code) || "200".equals(code)) {
                return jsonStr;
            }
            LogUtil.e("cradle", "onSuccess: get data fail, code " + code);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

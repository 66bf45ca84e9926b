/*
 * Feeds the store screen with four kinds of data, each pushed to the StoreContract view: the store
 * data, a page of hot commodities, the broadcast message list, and the device's GPS position. The
 * first two use typed requests through HttpHelper.requestHttp. The message list arrives as a raw
 * body that is read, checked for a code of "0" or "200", and then parsed into MessageBean. The
 * location does not touch the network. getLongitudeAndLatitude asks the system LocationManager and
 * delivers fixes through the shared mListener field, which forwards latitude and longitude to the
 * view.
 */
package di.com.myapplication.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MessageBean;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.mode.bean.StoreCommodityBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.StoreContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StorePresenter extends BasePresenter<StoreContract.View> implements StoreContract.Presenter {

    @Override
    public void getStoreList() {
        //获取商店的数据

        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getStoreData();
        HttpHelper.requestHttp(call, StoreBean.class, new OnResonseListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean result) {
                if (isViewAttached()){
                    getView().showStoreList(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * 获取商品的相关信息
     */
    @Override
    public void getStoreCommodity(String areaCode,int pageSize, int pageNum) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getTabHotPage(pageSize,pageNum);
        HttpHelper.requestHttp(call, StoreCommodityBean.class, new OnResonseListener<StoreCommodityBean>() {
            @Override
            public void onSuccess(StoreCommodityBean result) {
                if (isViewAttached()){
                    // Only the list inside the bean reaches the view, not the bean itself.
                    getView().showCommodity(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * 获取广播消息列表的数据
     */
    @Override
    public void getMessageList() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getBroadCastList();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // string() reads and consumes the whole body. An IOException here goes to
                    // onFail below.
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        //判断是否有数据
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // A code of "0" or "200" counts as success. Any other code, including
                            // a missing one, only writes a log line, and the view is not told.
                            if ((jsonObject != null && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                                //数据正常返回
                                MessageBean data = GsonHelper.json2Bean(jsonStr, MessageBean.class);
                                if (mView != null && mView.get() != null) {
                                    mView.get().showMessageList(data.getData());
                                }
                            } else {
                                LogUtil.e("zhongp", "onSuccess: get data fail ");
                            }
                        }
                    }
                }  catch (IOException e) {
                    e.printStackTrace();
                    onFail(e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(e.getMessage());
                }
            }

            // Transport failures, and a body that can't be read, show a toast. The view gets no callback.
            @Override
            public void onFail(String error_msg) {
                ToastUtils.showShort("获取数据失败！");
            }
        });
    }

    /**
     * 获取城市的经纬度
     *
     * @param context
     */
    @Override
    public void getLongitudeAndLatitude(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a LocationManager or a granted fine-location permission, the method returns
        // quietly and the view is never told.
        if (manager == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The cached GPS fix, if there is one, is delivered at once so the view has a position
        // before the fresh fix. The view can therefore get showLocation twice: first the old fix,
        // then the new one.
        if (last != null) mListener.onLocationChanged(last);
        // One fresh GPS fix is requested with callbacks on the main looper. mListener therefore
        // runs on the UI thread and can update the view directly.
        manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, mListener, Looper.getMainLooper());
    }




    /**
     * 定位回调，把经纬度交给视图显示
     */

    LocationListener mListener = new LocationListener() {
        // Only onLocationChanged acts. Status changes and provider enable or disable events are
        // ignored.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            // A fix that arrives after the view detaches is dropped. Latitude is passed before
            // longitude.
            if (isViewAttached()){
                getView().showLocation(location.getLatitude(),location.getLongitude());
            }
        }
    };
}

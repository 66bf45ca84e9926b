package di.com.myapplication.app.common.point;

import android.app.Activity;

import di.com.myapplication.util.LogUtil;

/** 描述:打点。没有统计 SDK,每个事件写进日志(tag "BuryingPoint")。 */
public class BuryingPointManager {
    private static final BuryingPointManager INSTANCE = new BuryingPointManager();

    private BuryingPointManager() {
    }

    public static BuryingPointManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param ctx     发生事件的界面(可为 null)
     * @param eventId 事件 id,如 "home_clicks"
     * @param label   事件标签,如 "搜索点击"
     */
    public void sendBuryingEventPoint(Activity ctx, String eventId, String label) {
        LogUtil.d("BuryingPoint", "event=" + eventId + " label=" + label + " page=" + (ctx == null ? "-" : ctx.getClass().getSimpleName()));
    }
}

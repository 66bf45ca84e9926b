/*
 * Static navigation for the app's screens. Each doJump method builds an intent for one screen and
 * passes it to start. start adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because Android requires a new task then. Most screens go through plain, which builds a
 * PlainPageActivity intent from a title and a flat list of values. The others use the target
 * activity's own Instance factory. Every public method returns without opening anything when the
 * context is null.
 */
package di.com.myapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.ui.activity.AppInfoActivity;
import di.com.myapplication.ui.activity.BuyUniversalActivity;
import di.com.myapplication.ui.activity.CommodityActivity;
import di.com.myapplication.ui.activity.CommodityDetailsActivity;
import di.com.myapplication.ui.activity.CommoditySearchActivity;
import di.com.myapplication.ui.activity.CommunityPostDetailsActivity;
import di.com.myapplication.ui.activity.CommunityUserInfoActivity;
import di.com.myapplication.ui.activity.ExpertClassActivity;
import di.com.myapplication.ui.activity.FeedBackActivity;
import di.com.myapplication.ui.activity.FullTextSearchActivity;
import di.com.myapplication.ui.activity.KnowledgeActivity;
import di.com.myapplication.ui.activity.MyMessageNotificationActivity;
import di.com.myapplication.ui.activity.PlainPageActivity;
import di.com.myapplication.ui.activity.PlayMusicActivity;
import di.com.myapplication.ui.activity.PregnancyWikiTagsActivity;
import di.com.myapplication.ui.activity.PrenatalRemindActivity;
import di.com.myapplication.ui.activity.PurchasingQualificationActivity;
import di.com.myapplication.ui.activity.QrCodeActivity;
import di.com.myapplication.ui.activity.SecretBooksActivity;
import di.com.myapplication.ui.activity.ShoppingActivity;
import di.com.myapplication.ui.activity.WalletCashWithdrawalActivity;
import di.com.myapplication.ui.activity.WebViewActivity;
import di.com.myapplication.ui.activity.WebViewVideoActivity;
import di.com.myapplication.ui.activity.WeightActivity;

import java.io.Serializable;

/**
 * Every screen switch of the app. A null context (a detached fragment's getActivity()) opens
 * nothing; a context that is not an activity starts the screen in a new task.
 */
public class ActivityJumpHelper {

    /**
     * Callers check for a null context before calling this.
     */
    private static void start(Context ctx, Intent intent) {
        // A service or application context has no task of its own, so the screen must start in a
        // new one.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** Opens a plain page; item (when not null) travels under PlainPageActivity.EXTRA_ITEM. */
    private static void plain(Context ctx, Serializable item, Class<? extends PlainPageActivity> cls, String title, Object... values) {
        if (ctx == null) return;
        // Callers pass values as key, label, value triples: for example ARG_INDEX, "分类", index.
        // The values are boxed, so ints and floats travel as objects.
        Intent intent = PlainPageActivity.Instance(ctx, cls, title, values);
        // A null item adds no extra, rather than adding a null extra.
        if (item != null) {
            intent.putExtra(PlainPageActivity.EXTRA_ITEM, item);
        }
        start(ctx, intent);
    }

    public static void doJumpToWeb(Context ctx, String url, String title) {
        if (ctx == null) return;
        start(ctx, WebViewActivity.Instance(ctx, url, title));
    }

    public static void doJumpToWeb(Context ctx, String url, boolean isArticle, String title) {
        if (ctx == null) return;
        // Same as the two-argument form plus the article flag; the title is passed through to
        // Instance.
        start(ctx, WebViewActivity.Instance(ctx, url, title).putExtra(WebViewActivity.EXTRA_IS_ARTICLE, isArticle));
    }

    public static void doJumpToWeb(Context ctx, String url, String title, boolean isArticle, boolean isRefresh,
                                   ShareBean shareBean, boolean canShare, int type) {
        if (ctx == null) return;
        Intent intent = WebViewActivity.Instance(ctx, url, title)
                .putExtra(WebViewActivity.EXTRA_IS_ARTICLE, isArticle)
                .putExtra(WebViewActivity.EXTRA_IS_REFRESH, isRefresh)
                .putExtra(WebViewActivity.EXTRA_CAN_SHARE, canShare)
                .putExtra(WebViewActivity.EXTRA_TYPE, type);
        // All the flags are always set; the share bean is added only when present.
        if (shareBean != null) {
            intent.putExtra(WebViewActivity.EXTRA_SHARE_BEAN, shareBean);
        }
        start(ctx, intent);
    }

    public static void doJumpFeedBackActivity(Context ctx) {
        plain(ctx, null, FeedBackActivity.class, "意见反馈");
    }

    public static void doJumpPurchasingQualificationActivity(Context ctx) {
        if (ctx == null) return;
        start(ctx, PurchasingQualificationActivity.Instance(ctx));
    }

    public static void doJumpCommodityDetailsActivity(Context ctx, String itemId, String couponInfo, int type) {
        // The int type is boxed into the values array alongside the two strings.
        plain(ctx, null, CommodityDetailsActivity.class, "商品详情",
                CommodityDetailsActivity.ARG_ITEM_ID, "商品编号", itemId,
                CommodityDetailsActivity.ARG_COUPON_INFO, "优惠券", couponInfo,
                CommodityDetailsActivity.ARG_TYPE, "类型", type);
    }

    public static void doJumpKnowledgeActivity(Context ctx, String type, String week, String day) {
        if (ctx == null) return;
        start(ctx, KnowledgeActivity.Instance(ctx, type, week, day));
    }

    public static void doJumpCommunityPostDetailsActivity(Context ctx, CommunityPostData.DataBean.ListBean bean, int position) {
        // A null bean still opens the page, with an empty post id and no EXTRA_ITEM.
        plain(ctx, bean, CommunityPostDetailsActivity.class, "帖子详情",
                CommunityPostDetailsActivity.ARG_POST_ID, "帖子编号", bean == null ? "" : String.valueOf(bean.getId()),
                CommunityPostDetailsActivity.ARG_POSITION, "位置", position);
    }

    public static void doJumpCommunityUserInfoActivity(Context ctx, CommunityPostData.DataBean.ListBean bean, int position) {
        // The user id is "" when either the bean or its user is null, which avoids a
        // NullPointerException from getUser().getId().
        plain(ctx, bean, CommunityUserInfoActivity.class, "个人主页",
                CommunityUserInfoActivity.ARG_USER_ID, "用户编号",
                bean == null || bean.getUser() == null ? "" : String.valueOf(bean.getUser().getId()),
                CommunityUserInfoActivity.ARG_POSITION, "位置", position);
    }

    public static void doJumpWebViewVideoActivity(Context ctx, String url, String videoUrl, String code) {
        plain(ctx, null, WebViewVideoActivity.class, "专家课堂",
                WebViewVideoActivity.ARG_URL, "页面", url,
                WebViewVideoActivity.ARG_VIDEO_URL, "视频", videoUrl,
                WebViewVideoActivity.ARG_CODE, "课程编号", code);
    }

    public static void doJumpMyMessageNotificationActivity(Context ctx) {
        plain(ctx, null, MyMessageNotificationActivity.class, "我的消息");
    }

    public static void doJumpFullTextSearchActivity(Context ctx) {
        plain(ctx, null, FullTextSearchActivity.class, "搜索");
    }

    public static void doJumpExpertClassActivity(Context ctx) {
        plain(ctx, null, ExpertClassActivity.class, "专家课堂");
    }

    public static void doJumpCommodityActivity(Context ctx, int index, int type) {
        plain(ctx, null, CommodityActivity.class, "商品列表",
                CommodityActivity.ARG_INDEX, "分类", index, CommodityActivity.ARG_TYPE, "类型", type);
    }

    public static void doJumpPregnancyWikiTagsActivity(Context ctx) {
        plain(ctx, null, PregnancyWikiTagsActivity.class, "孕期百科");
    }

    public static void doJumpPrenatalRemindActivity(Context ctx, String lastMenstruation) {
        plain(ctx, null, PrenatalRemindActivity.class, "产检提醒",
                PrenatalRemindActivity.ARG_LAST_MENSTRUATION, "末次月经", lastMenstruation);
    }

    public static void doJumpPlayMusic(Context ctx, String articleId) {
        plain(ctx, null, PlayMusicActivity.class, "胎教音乐", PlayMusicActivity.ARG_ARTICLE_ID, "文章编号", articleId);
    }

    public static void doJumpSecretBooksActivity(Context ctx, String kind) {
        // The title is built from kind, so kind "胎教" gives "胎教秘籍" and a null kind gives "null秘籍".
        plain(ctx, null, SecretBooksActivity.class, kind + "秘籍", SecretBooksActivity.ARG_KIND, "类别", kind);
    }

    public static void doJumpWeightActivity(Context ctx, String pregnancyTime) {
        plain(ctx, null, WeightActivity.class, "体重记录", WeightActivity.ARG_PREGNANCY_TIME, "孕期", pregnancyTime);
    }

    public static void doJumpWalletCashWithdrawalActivity(Context ctx, float money) {
        // The float amount travels boxed in the values.
        plain(ctx, null, WalletCashWithdrawalActivity.class, "提现",
                WalletCashWithdrawalActivity.ARG_MONEY, "可提现金额", money);
    }

    public static void doJumpCommoditySearchActivity(Context ctx) {
        plain(ctx, null, CommoditySearchActivity.class, "商品搜索");
    }

    public static void doJumpShoppingActivity(Context ctx) {
        if (ctx == null) return;
        start(ctx, ShoppingActivity.Instance(ctx));
    }

    public static void doJumpBuyUniversalActivity(Context ctx) {
        plain(ctx, null, BuyUniversalActivity.class, "全网购");
    }

    public static void doJumpAppInfoActivity(Context ctx) {
        if (ctx == null) return;
        start(ctx, AppInfoActivity.Instance(ctx));
    }

    /** The QR code screen for the user's role: doctors ("doctor" or "4") get page type "4", others "5". */
    public static void doJumpQrCodeActivity(Context ctx) {
        if (ctx == null) return;
        // A null role is handled, because equals is called on the literals.
        String role = AccountManager.getInstance().getUserRole();
        // For example, role "4" or "doctor" gives page type "4", while "user", null or any other
        // role gives "5".
        boolean doctor = "doctor".equals(role) || "4".equals(role);
        start(ctx, QrCodeActivity.Instance(ctx, doctor ? "4" : "5"));
    }
}

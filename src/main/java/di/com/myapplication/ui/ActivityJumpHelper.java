package di.com.myapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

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
 * Every screen switch of the app goes through here: each doJump* builds the target's intent with
 * the values given and starts it from the given context.
 */
public class ActivityJumpHelper {

    /**
     * QrCodeActivity shows the doctor page only for role "4"; any other role gets the user page
     * ("5") with the doctor tab beside it.
     */
    private static final String QR_ROLE_DOCTOR = "4";
    private static final String QR_ROLE_USER = "5";

    /**
     * A context that is not an activity needs a new task to start one. Every doJump* first returns
     * on a null context (a fragment already detached hands getActivity() == null): nothing opens.
     */
    private static void start(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void doJumpToWeb(Context ctx, String url, String title) {
        if (ctx == null) {
            return;
        }
        start(ctx, WebViewActivity.Instance(ctx, url, title));
    }

    public static void doJumpToWeb(Context ctx, String url, boolean isArticle, String title) {
        if (ctx == null) {
            return;
        }
        Intent intent = WebViewActivity.Instance(ctx, url, title);
        intent.putExtra(WebViewActivity.EXTRA_IS_ARTICLE, isArticle);
        start(ctx, intent);
    }

    public static void doJumpToWeb(Context ctx, String url, String title, boolean isArticle, boolean isRefresh,
                                   ShareBean shareBean, boolean canShare, int type) {
        if (ctx == null) {
            return;
        }
        Intent intent = WebViewActivity.Instance(ctx, url, title);
        intent.putExtra(WebViewActivity.EXTRA_IS_ARTICLE, isArticle);
        intent.putExtra(WebViewActivity.EXTRA_IS_REFRESH, isRefresh);
        if (shareBean instanceof Serializable) {
            intent.putExtra(WebViewActivity.EXTRA_SHARE_BEAN, (Serializable) shareBean);
        }
        intent.putExtra(WebViewActivity.EXTRA_CAN_SHARE, canShare);
        intent.putExtra(WebViewActivity.EXTRA_TYPE, type);
        start(ctx, intent);
    }

    public static void doJumpFeedBackActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PlainPageActivity.Instance(ctx, FeedBackActivity.class, "意见反馈"));
    }

    public static void doJumpPurchasingQualificationActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PurchasingQualificationActivity.Instance(ctx));
    }

    public static void doJumpCommodityDetailsActivity(Context ctx, String itemId, String couponInfo, int type) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, CommodityDetailsActivity.class, "商品详情");
        PlainPageActivity.putValue(intent, CommodityDetailsActivity.ARG_ITEM_ID, "商品编号", itemId);
        PlainPageActivity.putValue(intent, CommodityDetailsActivity.ARG_COUPON_INFO, "优惠券", couponInfo);
        PlainPageActivity.putValue(intent, CommodityDetailsActivity.ARG_TYPE, "类型", type);
        start(ctx, intent);
    }

    public static void doJumpKnowledgeActivity(Context ctx, String type, String week, String day) {
        if (ctx == null) {
            return;
        }
        start(ctx, KnowledgeActivity.KnowledgeActivity(ctx, type, week, day));
    }

    public static void doJumpCommunityPostDetailsActivity(Context ctx, CommunityPostData.DataBean.ListBean bean, int position) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, CommunityPostDetailsActivity.class, "帖子详情");
        if (bean instanceof Serializable) {
            intent.putExtra(CommunityPostDetailsActivity.ARG_ITEM, (Serializable) bean);
        }
        PlainPageActivity.putValue(intent, CommunityPostDetailsActivity.ARG_POST_ID, "帖子编号",
                bean == null ? "" : String.valueOf(bean.getId()));
        PlainPageActivity.putValue(intent, CommunityPostDetailsActivity.ARG_POSITION, "位置", position);
        start(ctx, intent);
    }

    public static void doJumpCommunityUserInfoActivity(Context ctx, CommunityPostData.DataBean.ListBean bean, int position) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, CommunityUserInfoActivity.class, "个人主页");
        if (bean instanceof Serializable) {
            intent.putExtra(CommunityUserInfoActivity.ARG_ITEM, (Serializable) bean);
        }
        PlainPageActivity.putValue(intent, CommunityUserInfoActivity.ARG_USER_ID, "用户编号", userIdOf(bean));
        PlainPageActivity.putValue(intent, CommunityUserInfoActivity.ARG_POSITION, "位置", position);
        start(ctx, intent);
    }

    /**
     * Callers fill only {@code user.id} of the wrapper. It is read through the bean's JSON shape
     * ({@code user{id}}), so no getter beyond the fixed setters is needed; "" when there is none.
     */
    private static String userIdOf(CommunityPostData.DataBean.ListBean bean) {
        if (bean == null) {
            return "";
        }
        JsonElement tree = new Gson().toJsonTree(bean);
        if (tree.isJsonObject()) {
            JsonElement user = tree.getAsJsonObject().get("user");
            if (user != null && user.isJsonObject()) {
                JsonElement id = user.getAsJsonObject().get("id");
                if (id != null && !id.isJsonNull()) {
                    return id.getAsString();
                }
            }
        }
        return "";
    }

    public static void doJumpWebViewVideoActivity(Context ctx, String url, String videoUrl, String code) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, WebViewVideoActivity.class, "专家课堂");
        PlainPageActivity.putValue(intent, WebViewVideoActivity.ARG_URL, "页面", url);
        PlainPageActivity.putValue(intent, WebViewVideoActivity.ARG_VIDEO_URL, "视频", videoUrl);
        PlainPageActivity.putValue(intent, WebViewVideoActivity.ARG_CODE, "课程编号", code);
        start(ctx, intent);
    }

    public static void doJumpMyMessageNotificationActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PlainPageActivity.Instance(ctx, MyMessageNotificationActivity.class, "我的消息"));
    }

    public static void doJumpFullTextSearchActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PlainPageActivity.Instance(ctx, FullTextSearchActivity.class, "搜索"));
    }

    public static void doJumpExpertClassActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PlainPageActivity.Instance(ctx, ExpertClassActivity.class, "专家课堂"));
    }

    public static void doJumpCommodityActivity(Context ctx, int index, int type) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, CommodityActivity.class, "商品列表");
        PlainPageActivity.putValue(intent, CommodityActivity.ARG_INDEX, "分类", index);
        PlainPageActivity.putValue(intent, CommodityActivity.ARG_TYPE, "类型", type);
        start(ctx, intent);
    }

    public static void doJumpPregnancyWikiTagsActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PlainPageActivity.Instance(ctx, PregnancyWikiTagsActivity.class, "孕期百科"));
    }

    public static void doJumpPrenatalRemindActivity(Context ctx, String lastMenstruation) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, PrenatalRemindActivity.class, "产检提醒");
        PlainPageActivity.putValue(intent, PrenatalRemindActivity.ARG_LAST_MENSTRUATION, "末次月经", lastMenstruation);
        start(ctx, intent);
    }

    public static void doJumpPlayMusic(Context ctx, String articleId) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, PlayMusicActivity.class, "胎教音乐");
        PlainPageActivity.putValue(intent, PlayMusicActivity.ARG_ARTICLE_ID, "文章编号", articleId);
        start(ctx, intent);
    }

    public static void doJumpSecretBooksActivity(Context ctx, String kind) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, SecretBooksActivity.class, kind + "秘籍");
        PlainPageActivity.putValue(intent, SecretBooksActivity.ARG_KIND, "类别", kind);
        start(ctx, intent);
    }

    public static void doJumpWeightActivity(Context ctx, String pregnancyTime) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, WeightActivity.class, "体重记录");
        PlainPageActivity.putValue(intent, WeightActivity.ARG_PREGNANCY_TIME, "孕期", pregnancyTime);
        start(ctx, intent);
    }

    public static void doJumpWalletCashWithdrawalActivity(Context ctx, float money) {
        if (ctx == null) {
            return;
        }
        Intent intent = PlainPageActivity.Instance(ctx, WalletCashWithdrawalActivity.class, "提现");
        PlainPageActivity.putValue(intent, WalletCashWithdrawalActivity.ARG_MONEY, "可提现金额", money);
        start(ctx, intent);
    }

    public static void doJumpCommoditySearchActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PlainPageActivity.Instance(ctx, CommoditySearchActivity.class, "商品搜索"));
    }

    public static void doJumpShoppingActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, ShoppingActivity.Instance(ctx));
    }

    public static void doJumpBuyUniversalActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, PlainPageActivity.Instance(ctx, BuyUniversalActivity.class, "全网购"));
    }

    public static void doJumpAppInfoActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        start(ctx, AppInfoActivity.Instance(ctx));
    }

    /**
     * The QR code screen for the signed-in user's role (AccountManager: "doctor" or "user").
     * Used by the settings invitation row and the "my" tab.
     */
    public static void doJumpQrCodeActivity(Context ctx) {
        if (ctx == null) {
            return;
        }
        String role = AccountManager.getInstance().getUserRole();
        boolean doctor = "doctor".equals(role) || QR_ROLE_DOCTOR.equals(role);
        start(ctx, QrCodeActivity.Instance(ctx, doctor ? QR_ROLE_DOCTOR : QR_ROLE_USER));
    }
}

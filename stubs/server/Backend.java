/*
 * Stand-in for the logic of the app's backend (Api.APP_DEFAULT_DOMAIN, newApi/ and zyylApi/ paths)
 * and of WeChat's OAuth API (sns/oauth2/access_token, sns/userinfo), limited to the endpoints the
 * app's jobs call. The data comes from stubs/server/data.json; follows, likes, zero-yuan purchases,
 * read status and WeChat bindings change in memory while the server runs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Routes a request to its endpoint and computes the reply from the data and the request. */
final class Backend {

    static final String DATA_RESOURCE = "/server/data.json";
    static final String DATA_FILE = "stubs/server/data.json";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String NEW_API = "/newApi/api/";
    private static final String ZYYL_API = "/zyylApi/api/";

    /** One request: method, path, query and form parameters, the uid header and the server base. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params;
        final String uid;
        final String base;

        Request(String method, String path, Map<String, String> params, String uid, String base) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.uid = uid == null ? "" : uid.trim();
            this.base = base;
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** An HTTP status and a JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private interface Endpoint {
        JsonElement answer(Request r);
    }

    /** Thrown by an endpoint to answer with a non-success code. */
    private static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final JsonObject mData;
    private final long mLoadedAt = System.currentTimeMillis();
    private final Map<String, Map<String, Endpoint>> mRoutes = new HashMap<>();
    /** WeChat access tokens handed out: token -> openid. */
    private final Map<String, String> mWxTokens = new HashMap<>();

    Backend(JsonObject data) {
        mData = data;
        // Purchases in the data are dated relative to the start; new ones get the current time.
        for (JsonElement e : arr(mData, "zeroPurchases")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("at", mLoadedAt - num(p, "minutesAgo") .longValue() * 60_000L);
        }
        route("GET", ZYYL_API + "items/yanxuan/idx", this::storeIndex);
        route("GET", ZYYL_API + "items/yanxuan/itemHotPage", this::hotItemPage);
        route("GET", NEW_API + "nutrition/yx/broadcastList", this::broadcastList);
        route("POST", ZYYL_API + "zero/itemPage", this::zeroItemPage);
        route("GET", ZYYL_API + "zero/info", this::zeroInfo);
        route("GET", ZYYL_API + "zero/inviteList", this::inviteList);
        route("POST", ZYYL_API + "config/appShareInfo", this::shareInfo);
        route("POST", ZYYL_API + "user/shareQr", this::shareQr);
        route("GET", ZYYL_API + "tbk/itemInfoAndBindPid", this::commodityDetails);
        route("GET", ZYYL_API + "home/idx", this::homeIndex);
        route("GET", ZYYL_API + "home/allMmBbChange", this::allBmChange);
        route("GET", ZYYL_API + "home/articlePage", this::articlePage);
        route("GET", NEW_API + "bbs/pybbsTopic/getIndexTopicPage", this::communityList);
        route("POST", NEW_API + "bbs/pybbsTopic/up", r -> postUp(r, true));
        route("POST", NEW_API + "bbs/pybbsTopic/cancelUp", r -> postUp(r, false));
        route("GET", NEW_API + "nutrition/tbkRebateOrder/getCoupon", this::coupon);
        route("GET", NEW_API + "nutrition/userAccount/findUserAccountInfo", this::accountInfo);
        route("GET", ZYYL_API + "order/rebatePage", this::rebateOrderPage);
        route("GET", NEW_API + "nutrition/tbkRebateOrder/updateReadStatus", this::updateReadStatus);
        route("GET", NEW_API + "nutrition/pybbsTopicVideo/page", this::videoPage);
        route("POST", ZYYL_API + "user/attentionSave", r -> follow(r, true));
        route("POST", ZYYL_API + "user/attentionDelete", r -> follow(r, false));
        route("POST", ZYYL_API + "user/mobileBindWxOpenid", this::bindWx);
        route("POST", ZYYL_API + "user/unbindWxOpenid", this::unbindWx);
        route("GET", "/sns/oauth2/access_token", this::wxAccessToken);
        route("GET", "/sns/userinfo", this::wxUserInfo);
    }

    /** Reads the data from the classpath (/server/data.json) or else from stubs/server/data.json. */
    static JsonObject loadData() {
        try (InputStream in = openData(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the stand-in server data", e);
        }
    }

    private static InputStream openData() throws IOException {
        InputStream in = Backend.class.getResourceAsStream(DATA_RESOURCE);
        if (in != null) {
            return in;
        }
        File file = new File(DATA_FILE);
        if (!file.isFile()) {
            throw new IOException("neither classpath " + DATA_RESOURCE + " nor " + file.getAbsolutePath() + " exists");
        }
        return new FileInputStream(file);
    }

    private void route(String method, String path, Endpoint endpoint) {
        mRoutes.computeIfAbsent(path, k -> new HashMap<>()).put(method, endpoint);
    }

    synchronized Reply dispatch(Request r) {
        Map<String, Endpoint> byMethod = mRoutes.get(r.path);
        if (byMethod == null) {
            return new Reply(404, envelope("404", "没有这个接口: " + r.path, JsonNull.INSTANCE));
        }
        Endpoint endpoint = byMethod.get(r.method);
        if (endpoint == null) {
            return new Reply(405, envelope("405", r.path + " 不支持 " + r.method, JsonNull.INSTANCE));
        }
        try {
            return new Reply(200, endpoint.answer(r));
        } catch (Refusal refusal) {
            return new Reply(200, envelope(refusal.code, refusal.getMessage(), JsonNull.INSTANCE));
        }
    }

    // ------------------------------------------------------------------ store

    /** StoreBean. */
    private JsonElement storeIndex(Request r) {
        JsonObject store = mData.getAsJsonObject("store");
        JsonObject out = new JsonObject();
        out.add("bannerList", store.get("bannerList").deepCopy());
        out.add("specialList", store.get("specialList").deepCopy());
        JsonArray seckill = new JsonArray();
        for (JsonElement id : arr(store, "seckillItemIds")) {
            JsonObject item = find(arr(mData, "items"), "outItemId", id.getAsString());
            if (item != null) {
                JsonObject s = new JsonObject();
                s.addProperty("itemThumbnail", str(item, "image"));
                s.addProperty("title", str(item, "title"));
                s.addProperty("price", money(num(item, "price").doubleValue()));
                s.addProperty("couponInfo", str(item, "couponInfo"));
                seckill.add(s);
            }
        }
        out.add("seckillList", seckill);
        out.add("moduleList", store.get("moduleList").deepCopy());
        out.add("middleBanner", store.get("middleBanner").deepCopy());
        out.add("popBanner", store.get("popBanner").deepCopy());
        return ok(out);
    }

    /** StoreCommodityBean, paged by pageNumber/pageSize. */
    private JsonElement hotItemPage(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject item : page(objects(arr(mData, "items")), r.intParam("pageNumber", 1), r.intParam("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("outItemId", str(item, "outItemId"));
            o.addProperty("title", str(item, "title"));
            o.addProperty("itemThumbnail", str(item, "image"));
            o.addProperty("price", money(num(item, "price").doubleValue()));
            o.addProperty("couponInfo", str(item, "couponInfo"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return ok(out);
    }

    /** Whole envelope (MessageBean): one line per zero-yuan purchase, newest first. */
    private JsonElement broadcastList(Request r) {
        List<JsonObject> purchases = objects(arr(mData, "zeroPurchases"));
        purchases.sort(Comparator.comparingLong((JsonObject p) -> num(p, "at").longValue()).reversed());
        long now = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        for (JsonObject p : purchases) {
            JsonObject user = user(str(p, "uid"));
            JsonObject item = find(arr(mData, "zeroItems"), "outItemId", str(p, "outItemId"));
            if (user == null || item == null) {
                continue;
            }
            JsonObject line = new JsonObject();
            line.addProperty("content", maskName(str(user, "nickname")) + " " + ago(now - num(p, "at").longValue())
                    + "0元领取了" + str(item, "title"));
            data.add(line);
        }
        return envelope("0", "", data);
    }

    // ------------------------------------------------------------------ zero-yuan purchase

    private int successInviteCount(String uid) {
        int n = 0;
        for (JsonObject invite : objects(arr(mData, "invites"))) {
            int status = num(invite, "status").intValue();
            if (uid.equals(str(invite, "inviterUid")) && status >= 1 && status <= 3) {
                n++;
            }
        }
        return n;
    }

    private int purchaseCount(String uid) {
        int n = 0;
        for (JsonObject p : objects(arr(mData, "zeroPurchases"))) {
            if (uid.equals(str(p, "uid"))) {
                n++;
            }
        }
        return n;
    }

    /** One valid invite gives one ticket; each zero-yuan purchase uses one. */
    private int usefulTicketCount(String uid) {
        return Math.max(0, successInviteCount(uid) - purchaseCount(uid));
    }

    private boolean bought(String uid, String outItemId) {
        for (JsonObject p : objects(arr(mData, "zeroPurchases"))) {
            if (uid.equals(str(p, "uid")) && outItemId.equals(str(p, "outItemId"))) {
                return true;
            }
        }
        return false;
    }

    /** ShoppingData, paged by pageNumber/pageSize (form fields). */
    private JsonElement zeroItemPage(Request r) {
        JsonObject user = requireUser(r);
        String uid = str(user, "uid");
        int tickets = usefulTicketCount(uid);
        JsonArray list = new JsonArray();
        for (JsonObject item : page(objects(arr(mData, "zeroItems")), r.intParam("pageNumber", 1), r.intParam("pageSize", 10))) {
            boolean bought = bought(uid, str(item, "outItemId"));
            JsonObject o = new JsonObject();
            o.addProperty("outItemId", str(item, "outItemId"));
            o.addProperty("title", str(item, "title"));
            o.addProperty("itemThumbnail", str(item, "image"));
            o.addProperty("originPrice", money(num(item, "originPrice").doubleValue()));
            o.addProperty("price", money(0));
            o.addProperty("buttonStr", bought ? "已领取" : tickets > 0 ? "0元领取" : "邀请好友领取");
            o.addProperty("usefulTicketCount", tickets);
            o.addProperty("bought", bought);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("expireTips", tickets > 0
                ? "您有" + tickets + "张0元购资格券，每件商品限领一次"
                : "暂无0元购资格券，邀请好友注册即可获得");
        return ok(out);
    }

    /** QualificationsInfo; accessCountAdd is added to the user's page-visit count. */
    private JsonElement zeroInfo(Request r) {
        JsonObject user = requireUser(r);
        String uid = str(user, "uid");
        int visits = (user.has("accessCount") ? num(user, "accessCount").intValue() : 0) + r.intParam("accessCountAdd", 0);
        user.addProperty("accessCount", visits);
        JsonObject out = new JsonObject();
        out.addProperty("successInviteCount", successInviteCount(uid));
        out.addProperty("usefulTicketCount", usefulTicketCount(uid));
        out.addProperty("accessCount", visits);
        return ok(out);
    }

    /** Whole envelope (InvitationList): the user's invited friends, newest first. */
    private JsonElement inviteList(Request r) {
        String uid = str(requireUser(r), "uid");
        List<JsonObject> invites = new ArrayList<>();
        for (JsonObject invite : objects(arr(mData, "invites"))) {
            if (uid.equals(str(invite, "inviterUid"))) {
                invites.add(invite);
            }
        }
        invites.sort(Comparator.comparingInt(i -> num(i, "invitedDaysAgo").intValue()));
        int validDays = num(mData, "inviteValidDays").intValue();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        JsonArray data = new JsonArray();
        for (JsonObject invite : invites) {
            JsonObject o = new JsonObject();
            o.addProperty("mobile", maskMobile(str(invite, "mobile")));
            o.addProperty("avatar", str(invite, "avatar"));
            o.addProperty("status", num(invite, "status").intValue());
            o.addProperty("invalidTime", now.minusDays(num(invite, "invitedDaysAgo").longValue()).plusDays(validDays).format(TIME));
            data.add(o);
        }
        return envelope("0", "", data);
    }

    /** BannerShareBean for a share type ("zero", "banner", "hotList") and resource id. */
    private JsonElement shareInfo(Request r) {
        String type = r.param("type");
        String id = r.param("resourceId");
        JsonObject out = new JsonObject();
        switch (type) {
            case "zero": {
                JsonObject zero = mData.getAsJsonObject("share").getAsJsonObject("zero");
                out.addProperty("title", str(zero, "title"));
                out.addProperty("defaultImg", str(zero, "defaultImg"));
                out.addProperty("contentUrl", str(zero, "url") + (r.uid.isEmpty() ? "" : "?inviter=" + r.uid));
                return ok(out);
            }
            case "banner": {
                JsonObject banner = find(arr(mData.getAsJsonObject("store"), "bannerList"), "id", id);
                JsonObject interview = mData.getAsJsonObject("home").getAsJsonObject("interviewBanner");
                if (banner == null && id.equals(str(interview, "id"))) {
                    banner = interview;
                }
                if (banner == null) {
                    throw new Refusal("1", "分享内容不存在");
                }
                out.addProperty("title", str(banner, "title"));
                out.addProperty("defaultImg", str(banner, "image"));
                out.addProperty("contentUrl", str(banner, "url"));
                return ok(out);
            }
            case "hotList": {
                JsonObject module = find(arr(mData.getAsJsonObject("store"), "moduleList"), "moduleId", id);
                if (module == null) {
                    throw new Refusal("1", "分享内容不存在");
                }
                out.addProperty("title", str(module, "moduleName"));
                out.addProperty("defaultImg", str(module, "modulePic"));
                out.addProperty("contentUrl", str(module, "moduleUrl"));
                return ok(out);
            }
            default:
                throw new Refusal("1", "不支持的分享类型: " + type);
        }
    }

    /** QrCodeBean: the user's invitation QR for "doctorReg" or "userReg". */
    private JsonElement shareQr(Request r) {
        JsonObject user = requireUser(r);
        String type = r.param("type");
        JsonObject qr = mData.getAsJsonObject("share").getAsJsonObject("qr");
        if (!qr.has(type)) {
            throw new Refusal("1", "不支持的二维码类型: " + type);
        }
        JsonObject texts = qr.getAsJsonObject(type);
        JsonObject out = new JsonObject();
        out.addProperty("qrUrl", "/h5/register?type=" + type + "&inviter=" + str(user, "uid"));
        out.addProperty("intro", str(texts, "intro"));
        out.addProperty("name", str(user, "nickname"));
        out.addProperty("avatar", str(user, "avatar"));
        out.addProperty("title", str(texts, "title"));
        return ok(out);
    }

    /**
     * CommodityDetailsBean. type "ZERO": a zero-yuan item by outItemId; the first request takes it
     * (uses a ticket), a second one is refused with code "1". Other types: an item found by its id or
     * by the shopping code contained in para.
     */
    private JsonElement commodityDetails(Request r) {
        String para = r.param("para");
        JsonObject out = new JsonObject();
        if ("ZERO".equalsIgnoreCase(r.param("type"))) {
            String uid = str(requireUser(r), "uid");
            JsonObject item = find(arr(mData, "zeroItems"), "outItemId", para);
            if (item == null) {
                throw new Refusal("404", "商品不存在");
            }
            if (bought(uid, para)) {
                throw new Refusal("1", "此商品只能购买一次");
            }
            if (usefulTicketCount(uid) <= 0) {
                throw new Refusal("2", "暂无可用的0元购资格券");
            }
            JsonObject purchase = new JsonObject();
            purchase.addProperty("uid", uid);
            purchase.addProperty("outItemId", para);
            purchase.addProperty("at", System.currentTimeMillis());
            arr(mData, "zeroPurchases").add(purchase);
            out.addProperty("numIid", para);
            out.addProperty("title", str(item, "title"));
            out.addProperty("pictUrl", str(item, "image"));
            out.addProperty("zkFinalPrice", money(0));
            out.addProperty("couponInfo", "");
            out.addProperty("commissionFee", 0);
            out.addProperty("itemType", 1);
            out.addProperty("couponLink", str(item, "link"));
            return ok(out);
        }
        JsonObject item = null;
        for (JsonObject candidate : objects(arr(mData, "items"))) {
            if (para.equals(str(candidate, "outItemId")) || !para.isEmpty() && para.contains(str(candidate, "password"))) {
                item = candidate;
                break;
            }
        }
        if (item == null) {
            throw new Refusal("404", "未找到该商品");
        }
        out.addProperty("numIid", str(item, "outItemId"));
        out.addProperty("title", str(item, "title"));
        out.addProperty("pictUrl", str(item, "image"));
        out.addProperty("zkFinalPrice", money(num(item, "zkFinalPrice").doubleValue()));
        out.addProperty("couponInfo", str(item, "couponInfo"));
        out.addProperty("commissionFee", num(item, "commissionFee").doubleValue());
        out.addProperty("itemType", num(item, "itemType").intValue());
        out.addProperty("couponLink", str(item, "couponLink"));
        return ok(out);
    }

    // ------------------------------------------------------------------ home

    private static boolean covers(JsonObject article, int week, int day) {
        if (week >= 0 && (week < num(article, "fromWeek").intValue() || week > num(article, "toWeek").intValue())) {
            return false;
        }
        return day < 0 || !article.has("day") || num(article, "day").intValue() == day;
    }

    /** HomeData for a pregnancy week and day. */
    private JsonElement homeIndex(Request r) {
        int week = r.intParam("week", -1);
        int day = r.intParam("day", -1);
        if (week < 0 || day < 0 || day > 6) {
            throw new Refusal("1", "孕周参数错误");
        }
        JsonObject home = mData.getAsJsonObject("home");
        String musicType = str(home, "musicType");
        int dayIndex = week * 7 + day;
        JsonObject out = new JsonObject();
        out.add("moduleList", home.get("moduleList").deepCopy());

        List<JsonObject> knowledge = new ArrayList<>();
        List<JsonObject> music = new ArrayList<>();
        for (JsonObject a : objects(arr(mData, "articles"))) {
            if (covers(a, week, day)) {
                (musicType.equals(str(a, "type")) ? music : knowledge).add(a);
            }
        }
        JsonArray today = new JsonArray();
        int count = Math.min(num(home, "todayKnowledgeCount").intValue(), knowledge.size());
        for (int i = 0; i < count; i++) {
            // A different selection each day: start at the day index and wrap around.
            JsonObject a = knowledge.get((dayIndex + i) % knowledge.size());
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "id").intValue());
            o.addProperty("title", str(a, "title"));
            o.addProperty("type", str(a, "type"));
            o.addProperty("view", num(a, "view").intValue());
            today.add(o);
        }
        out.add("todayKnowledgeList", today);

        JsonArray teachers = new JsonArray();
        for (JsonObject u : objects(arr(mData, "users"))) {
            if ("doctor".equals(str(u, "role"))) {
                JsonObject t = new JsonObject();
                t.addProperty("userId", Integer.parseInt(str(u, "uid")));
                t.addProperty("teacherImg", str(u, "avatar"));
                t.addProperty("teacherName", str(u, "nickname"));
                t.addProperty("teacherJob", str(u, "job"));
                teachers.add(t);
            }
        }
        out.add("teacherList", teachers);
        out.add("interviewBanner", home.get("interviewBanner").deepCopy());
        out.add("firstOrderRewardBanner", home.get("firstOrderRewardBanner").deepCopy());
        JsonArray classes = arr(home, "expertClasses");
        out.add("expertClass", classes.get(week % classes.size()).deepCopy());

        List<JsonObject> posts = objects(arr(mData, "posts"));
        posts.sort(Comparator.comparingInt((JsonObject p) -> num(p, "up").intValue()).reversed()
                .thenComparingInt(p -> num(p, "id").intValue()));
        JsonArray topics = new JsonArray();
        for (int i = 0; i < Math.min(3, posts.size()); i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", num(posts.get(i), "id").intValue());
            t.addProperty("title", str(posts.get(i), "title"));
            topics.add(t);
        }
        out.add("topicList", topics);
        if (!music.isEmpty()) {
            JsonObject a = music.get(dayIndex % music.size());
            JsonObject m = new JsonObject();
            m.addProperty("id", num(a, "id").intValue());
            m.addProperty("title", str(a, "title"));
            out.add("musicArticle", m);
        }
        return ok(out);
    }

    /**
     * Whole envelope (BmChangeData): one entry per pregnancy day 0..bmChangeDays-1, built from the
     * template that covers the day's week.
     */
    private JsonElement allBmChange(Request r) {
        int days = num(mData, "bmChangeDays").intValue();
        JsonArray data = new JsonArray();
        for (int i = 0; i < days; i++) {
            int week = i / 7;
            int day = i % 7;
            JsonObject template = null;
            for (JsonObject t : objects(arr(mData, "bmChangeTemplates"))) {
                if (week >= num(t, "fromWeek").intValue() && week <= num(t, "toWeek").intValue()) {
                    template = t;
                    break;
                }
            }
            if (template == null) {
                throw new IllegalStateException("no bmChangeTemplate covers week " + week);
            }
            JsonObject change = new JsonObject();
            change.addProperty("bbChange", str(template, "bbChange")
                    .replace("{week}", String.valueOf(week))
                    .replace("{day}", String.valueOf(day))
                    .replace("{left}", String.valueOf(280 - i)));
            JsonObject entry = new JsonObject();
            entry.addProperty("dayIndex", i);
            entry.addProperty("week", week);
            entry.addProperty("day", day);
            entry.add("mmBbChange", change);
            entry.addProperty("img", str(template, "img"));
            data.add(entry);
        }
        return envelope("0", "", data);
    }

    /** KnowledgeBean: articles of a type that cover the week and day, paged by pageNumber/pageSize. */
    private JsonElement articlePage(Request r) {
        String type = r.param("type");
        int week = r.intParam("week", -1);
        int day = r.intParam("day", -1);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject a : objects(arr(mData, "articles"))) {
            if ((type.isEmpty() || type.equals(str(a, "type"))) && covers(a, week, day)) {
                matching.add(a);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : page(matching, r.intParam("pageNumber", 1), r.intParam("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(a, "id").intValue());
            o.addProperty("title", str(a, "title"));
            o.addProperty("type", str(a, "type"));
            o.addProperty("view", num(a, "view").intValue());
            o.addProperty("defaultImg", str(a, "defaultImg"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return ok(out);
    }

    // ------------------------------------------------------------------ community

    private boolean liked(String uid, int topicId) {
        for (JsonObject up : objects(arr(mData, "postUps"))) {
            if (uid.equals(str(up, "uid")) && num(up, "topicId").intValue() == topicId) {
                return true;
            }
        }
        return false;
    }

    private boolean follows(String uid, String targetUserId) {
        for (JsonObject f : objects(arr(mData, "follows"))) {
            if (uid.equals(str(f, "uid")) && targetUserId.equals(str(f, "targetUserId"))) {
                return true;
            }
        }
        return false;
    }

    /** Whole envelope (CommunityPostData): posts of a tab, paged by pageNum/pageSize. */
    private JsonElement communityList(Request r) {
        JsonObject community = mData.getAsJsonObject("community");
        String tab = r.param("tab");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : objects(arr(mData, "posts"))) {
            if (tab.isEmpty() || tab.equals(str(community, "hotTab")) || tab.equals(str(community, "newTab"))
                    || tab.equals(str(p, "section"))) {
                posts.add(p);
            }
        }
        if (tab.equals(str(community, "hotTab"))) {
            posts.sort(Comparator.comparingInt((JsonObject p) -> num(p, "up").intValue()).reversed()
                    .thenComparingInt(p -> num(p, "id").intValue()));
        } else {
            posts.sort(Comparator.comparingInt((JsonObject p) -> num(p, "daysAgo").intValue())
                    .thenComparingInt(p -> -num(p, "id").intValue()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : page(posts, r.intParam("pageNum", 1), r.intParam("pageSize", 10))) {
            list.add(postJson(p, r.uid));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return envelope("0", "", page);
    }

    private JsonObject postJson(JsonObject p, String viewerUid) {
        int id = num(p, "id").intValue();
        JsonObject author = user(str(p, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", str(p, "title"));
        o.addProperty("content", str(p, "content"));
        o.addProperty("section", str(p, "section"));
        o.addProperty("up", num(p, "up").intValue());
        o.addProperty("whetherUp", !viewerUid.isEmpty() && liked(viewerUid, id));
        o.addProperty("createTime", LocalDate.now().minusDays(num(p, "daysAgo").longValue()).atTime(LocalTime.of(9, 0)).format(TIME));
        JsonObject u = new JsonObject();
        u.addProperty("id", Integer.parseInt(str(p, "userId")));
        u.addProperty("nickname", author == null ? "" : str(author, "nickname"));
        u.addProperty("avatar", author == null ? "" : str(author, "avatar"));
        o.add("user", u);
        return o;
    }

    /** Like (up = true) or unlike a post; the count and the user's like state change. */
    private JsonElement postUp(Request r, boolean up) {
        String uid = str(requireUser(r), "uid");
        int topicId = r.intParam("topicId", -1);
        JsonObject post = find(arr(mData, "posts"), "id", String.valueOf(topicId));
        if (post == null) {
            throw new Refusal("1", "帖子不存在");
        }
        boolean liked = liked(uid, topicId);
        if (up && liked) {
            throw new Refusal("1", "已经赞过了");
        }
        if (!up && !liked) {
            throw new Refusal("1", "还没有赞过");
        }
        JsonArray ups = arr(mData, "postUps");
        if (up) {
            JsonObject like = new JsonObject();
            like.addProperty("uid", uid);
            like.addProperty("topicId", topicId);
            ups.add(like);
        } else {
            for (int i = ups.size() - 1; i >= 0; i--) {
                JsonObject like = ups.get(i).getAsJsonObject();
                if (uid.equals(str(like, "uid")) && num(like, "topicId").intValue() == topicId) {
                    ups.remove(i);
                }
            }
        }
        post.addProperty("up", num(post, "up").intValue() + (up ? 1 : -1));
        JsonObject out = new JsonObject();
        out.addProperty("id", topicId);
        out.addProperty("up", num(post, "up").intValue());
        out.addProperty("whetherUp", up);
        return ok(out);
    }

    /** VideoListBean, paged by pageNum/pageSize; collectUser = userId (or the uid header) follows the author. */
    private JsonElement videoPage(Request r) {
        String viewer = r.param("userId").isEmpty() ? r.uid : r.param("userId");
        JsonArray list = new JsonArray();
        for (JsonObject v : page(objects(arr(mData, "videos")), r.intParam("pageNum", 1), r.intParam("pageSize", 10))) {
            String author = str(v, "userId");
            JsonObject user = user(author);
            JsonObject o = new JsonObject();
            o.addProperty("id", num(v, "id").intValue());
            o.addProperty("userId", author);
            o.addProperty("userNickname", user == null ? "" : str(user, "nickname"));
            o.addProperty("userImage", user == null ? "" : str(user, "avatar"));
            o.addProperty("title", str(v, "title"));
            o.addProperty("videoUrl", str(v, "videoUrl"));
            o.addProperty("collectUser", !viewer.isEmpty() && follows(viewer, author));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return ok(out);
    }

    /** Follow (add = true) or unfollow targetUserId. */
    private JsonElement follow(Request r, boolean add) {
        String uid = str(requireUser(r), "uid");
        String target = r.param("targetUserId");
        if (user(target) == null) {
            throw new Refusal("1", "用户不存在");
        }
        if (target.equals(uid)) {
            throw new Refusal("1", "不能关注自己");
        }
        boolean following = follows(uid, target);
        if (add && following) {
            throw new Refusal("1", "已经关注过了");
        }
        if (!add && !following) {
            throw new Refusal("1", "还没有关注");
        }
        JsonArray all = arr(mData, "follows");
        if (add) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("targetUserId", target);
            all.add(f);
        } else {
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject f = all.get(i).getAsJsonObject();
                if (uid.equals(str(f, "uid")) && target.equals(str(f, "targetUserId"))) {
                    all.remove(i);
                }
            }
        }
        int fans = 0;
        for (JsonObject f : objects(all)) {
            if (target.equals(str(f, "targetUserId"))) {
                fans++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("targetUserId", target);
        out.addProperty("collectUser", add);
        out.addProperty("fansCount", fans);
        return ok(out);
    }

    // ------------------------------------------------------------------ wallet

    /** CouponInfo: the largest coupon of the type. */
    private JsonElement coupon(Request r) {
        int type = r.intParam("type", -1);
        JsonObject best = null;
        for (JsonObject c : objects(arr(mData, "coupons"))) {
            if (num(c, "type").intValue() == type && (best == null || num(c, "amount").doubleValue() > num(best, "amount").doubleValue())) {
                best = c;
            }
        }
        if (best == null) {
            throw new Refusal("1", "暂无可领取的优惠券");
        }
        return ok(best.deepCopy());
    }

    private List<JsonObject> orders(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objects(arr(mData, "orders"))) {
            if (uid.equals(str(o, "uid"))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing(this::orderCreated).reversed());
        return list;
    }

    private LocalDateTime orderCreated(JsonObject order) {
        return LocalDate.now().minusDays(num(order, "daysAgo").longValue()).atTime(LocalTime.parse(str(order, "time")));
    }

    /** Rebate actually earned: the planned rebate once the order is settled (status 2). */
    private static double rebateCash(JsonObject order) {
        return num(order, "rebateStatus").intValue() == 2 ? num(order, "rebateCashPlan").doubleValue() : 0;
    }

    /** AccountInfo: settled rebates minus withdrawals; pending rebates frozen; today's expected rebates. */
    private JsonElement accountInfo(Request r) {
        JsonObject user = requireUser(r);
        double usable = -num(user, "withdrawn").doubleValue();
        double freeze = 0;
        double today = 0;
        LocalDate now = LocalDate.now();
        for (JsonObject o : orders(str(user, "uid"))) {
            int status = num(o, "rebateStatus").intValue();
            usable += rebateCash(o);
            if (status == 1) {
                freeze += num(o, "rebateCashPlan").doubleValue();
            }
            if (status <= 2 && orderCreated(o).toLocalDate().equals(now)) {
                today += num(o, "rebateCashPlan").doubleValue();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("accountUsable", round2(Math.max(0, usable)));
        out.addProperty("accountFreeze", round2(freeze));
        out.addProperty("todaySaveing", round2(today));
        return ok(out);
    }

    /** TbkRebateOrder: the user's orders, newest first, paged by pageNumber/pageSize. */
    private JsonElement rebateOrderPage(Request r) {
        String uid = str(requireUser(r), "uid");
        JsonObject times = mData.getAsJsonObject("rebateTimes");
        JsonArray list = new JsonArray();
        for (JsonObject o : page(orders(uid), r.intParam("pageNumber", 1), r.intParam("pageSize", 10))) {
            JsonObject item = find(arr(mData, "items"), "outItemId", str(o, "outItemId"));
            int status = num(o, "rebateStatus").intValue();
            LocalDateTime created = orderCreated(o);
            JsonObject out = new JsonObject();
            out.addProperty("outOrderId", str(o, "outOrderId"));
            out.addProperty("title", item == null ? "" : str(item, "title"));
            out.addProperty("imgUrl", item == null ? "" : str(item, "image"));
            out.addProperty("payPrice", num(o, "payPrice").doubleValue());
            out.addProperty("createTime", created.format(TIME));
            out.addProperty("rebateCash", rebateCash(o));
            out.addProperty("rebateStatus", status);
            out.addProperty("rebateCashPlan", num(o, "rebateCashPlan").doubleValue());
            out.addProperty("earningTime", status == 2 ? created.plusDays(num(times, "settleDays").longValue()).format(TIME) : "");
            out.addProperty("invalidTime", status == 3 ? created.plusDays(num(times, "invalidDays").longValue()).format(TIME) : "");
            out.addProperty("protectTime", status == 4 ? created.plusDays(num(times, "protectDays").longValue()).format(TIME) : "");
            out.addProperty("read", o.get("read").getAsBoolean());
            list.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return ok(out);
    }

    /** Marks the user's orders read; data = how many changed. */
    private JsonElement updateReadStatus(Request r) {
        String uid = str(requireUser(r), "uid");
        int updated = 0;
        for (JsonObject o : orders(uid)) {
            if (!o.get("read").getAsBoolean()) {
                o.addProperty("read", true);
                updated++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("updated", updated);
        return envelope("0", "", out);
    }

    // ------------------------------------------------------------------ WeChat binding

    private JsonObject userByOpenid(String openid) {
        for (JsonObject u : objects(arr(mData, "users"))) {
            if (openid.equals(str(u, "wxOpenid"))) {
                return u;
            }
        }
        return null;
    }

    /** Binds a WeChat openid to the current user; an openid already bound is refused. */
    private JsonElement bindWx(Request r) {
        JsonObject user = requireUser(r);
        String openid = r.param("openid");
        if (openid.isEmpty()) {
            throw new Refusal("1", "openid不能为空");
        }
        JsonObject owner = userByOpenid(openid);
        if (owner == user) {
            throw new Refusal("1", "该微信已绑定当前账号");
        }
        if (owner != null) {
            throw new Refusal("1", "该微信已绑定其他账号");
        }
        if (!str(user, "wxOpenid").isEmpty()) {
            throw new Refusal("1", "当前账号已绑定其他微信，请先解绑");
        }
        user.addProperty("wxOpenid", openid);
        user.addProperty("wxUnionid", r.param("unionid"));
        JsonObject out = new JsonObject();
        out.addProperty("uid", str(user, "uid"));
        out.addProperty("openid", openid);
        return envelope("0", "", out);
    }

    /** Unbinds the openid from the user named by the uid field (or the uid header). */
    private JsonElement unbindWx(Request r) {
        String uid = r.param("uid").isEmpty() ? r.uid : r.param("uid");
        JsonObject user = user(uid);
        if (user == null) {
            throw new Refusal("401", "用户不存在");
        }
        String openid = r.param("openid");
        if (openid.isEmpty() || !openid.equals(str(user, "wxOpenid"))) {
            throw new Refusal("1", "该微信未绑定此账号");
        }
        user.addProperty("wxOpenid", "");
        user.addProperty("wxUnionid", "");
        JsonObject out = new JsonObject();
        out.addProperty("uid", uid);
        out.addProperty("openid", openid);
        return envelope("0", "", out);
    }

    /**
     * WeChat sns/oauth2/access_token: the code picks a WeChat account of the data (its authCode, or
     * else a hash of the code); the tokens are derived from the code.
     */
    private JsonElement wxAccessToken(Request r) {
        String code = r.param("code");
        if (r.param("appid").isEmpty()) {
            return wxError(41002, "appid missing");
        }
        if (!"authorization_code".equals(r.param("grant_type"))) {
            return wxError(40002, "invalid grant_type");
        }
        if (code.isEmpty()) {
            return wxError(41008, "missing code");
        }
        List<JsonObject> accounts = objects(arr(mData, "wechatAccounts"));
        JsonObject account = find(arr(mData, "wechatAccounts"), "authCode", code);
        if (account == null) {
            account = accounts.get(Math.floorMod(code.hashCode(), accounts.size()));
        }
        String digest = sha1(r.param("appid") + ":" + code);
        String token = "ACCESS_" + digest.substring(0, 24);
        mWxTokens.put(token, str(account, "openid"));
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("expires_in", 7200);
        out.addProperty("refresh_token", "REFRESH_" + digest.substring(24));
        out.addProperty("openid", str(account, "openid"));
        out.addProperty("scope", "snsapi_userinfo");
        out.addProperty("unionid", str(account, "unionid"));
        return out;
    }

    /** WeChat sns/userinfo for a token handed out by wxAccessToken. */
    private JsonElement wxUserInfo(Request r) {
        String openid = r.param("openid");
        if (!openid.equals(mWxTokens.get(r.param("access_token")))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject account = find(arr(mData, "wechatAccounts"), "openid", openid);
        JsonObject out = new JsonObject();
        out.addProperty("openid", openid);
        out.addProperty("nickname", str(account, "nickname"));
        out.addProperty("sex", num(account, "sex").intValue());
        out.addProperty("province", str(account, "province"));
        out.addProperty("city", str(account, "city"));
        out.addProperty("country", str(account, "country"));
        out.addProperty("headimgurl", str(account, "headimgurl"));
        out.add("privilege", new JsonArray());
        out.addProperty("unionid", str(account, "unionid"));
        return out;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject err = new JsonObject();
        err.addProperty("errcode", code);
        err.addProperty("errmsg", msg);
        return err;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject user(String uid) {
        return uid == null || uid.isEmpty() ? null : find(arr(mData, "users"), "uid", uid);
    }

    /** The user named by the uid header; refused with code "401" when absent or unknown. */
    private JsonObject requireUser(Request r) {
        if (r.uid.isEmpty()) {
            throw new Refusal("401", "请先登录");
        }
        JsonObject user = user(r.uid);
        if (user == null) {
            throw new Refusal("401", "用户不存在，请重新登录");
        }
        return user;
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope("0", "", data);
    }

    /** Page pageNum (1-based) of pageSize items; an empty list past the end. */
    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int from = (Math.max(pageNum, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Number num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsNumber();
    }

    private static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String maskName(String name) {
        return name.isEmpty() ? "匿名用户" : name.substring(0, 1) + "**";
    }

    private static String maskMobile(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String ago(long millis) {
        long minutes = millis / 60_000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        return (minutes / (24 * 60)) + "天前";
    }

    private static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the reply in which every server-relative picture, page or video path is absolute. */
    static JsonElement absoluteUrls(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absoluteUrls(entry.getValue(), base));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(absoluteUrls(item, base));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/h5/") || s.startsWith("/video/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }
}

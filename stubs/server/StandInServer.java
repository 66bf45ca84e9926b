/*
 * Stand-in for the app's backend (Api.APP_DEFAULT_DOMAIN: the newApi/ and zyylApi/ endpoints the app calls)
 * and WeChat's OAuth API (access_token, userinfo), on 127.0.0.1 only. Answers are computed from
 * stubs/server/data.json and the request; follows, likes, purchases, read and bind state change in memory.
 * Pictures are generated one-colour PNGs under /img/.
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.*;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves a JSON API on the loopback address only, reading and changing an in-memory tree loaded
 * once from data.json. handle merges query and form parameters, looks up a callable by "METHOD
 * path" in the table the constructor fills, and runs it under a lock on the server with the
 * request's parameters and uid header held in mParams and mUid. A route returns ok(data), a bare
 * WeChat-style object, or throws No, which becomes a {code, msg, data} envelope; afterwards quoted
 * relative /img/, /h5/ and /video/ links in the reply are made absolute from the Host header.
 * Paths under /img/ ending in .png are answered before routing with a generated one-colour
 * picture.
 */
public final class StandInServer implements HttpHandler {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new Gson();
    /**
     * The two API roots; each route key is the method, a space, one of these prefixes and the rest
     * of the path.
     */
    static final String N = "/newApi/api/", Z = "/zyylApi/api/";
    /** Most liked first, then by id. */
    static final Comparator<JsonObject> HOT = Comparator.comparingInt((JsonObject p) -> -n(p, "up")).thenComparingInt(p -> n(p, "id"));

    /** A refusal: an answer with a non-success code. */
    private static final class No extends RuntimeException {
        /**
         * Goes into the envelope's code field as given, so a refusal can carry codes such as "1",
         * "401" or "404" while the HTTP status stays 200.
         */
        final String code;

        No(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final HttpServer mHttp;
    /**
     * Daemon threads do not keep the JVM alive, so a test process can end without calling stop;
     * the cached pool starts a thread per concurrent request.
     */
    final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    /**
     * The whole data.json tree; routes add and remove entries and change fields in place, and
     * nothing is written back, so changes last only while this instance runs.
     */
    final JsonObject mData;
    final Map<String, Callable<JsonElement>> mRoutes = new HashMap<>();
    /**
     * Maps each access token issued by wxAccessToken to its openid; wxUserInfo accepts a token
     * only if it maps to the openid asked for.
     */
    final Map<String, String> mWxTokens = new HashMap<>();
    /** The request being answered (set under the lock). */
    Map<String, String> mParams;
    /**
     * The trimmed uid header of the current request, or "" when absent; only valid while the lock
     * in handle is held.
     */
    String mUid;

    private StandInServer(int port) throws IOException {
        // Looks on the classpath first and falls back to the path relative to the working
        // directory.
        InputStream res = StandInServer.class.getResourceAsStream("/server/data.json");
        try (Reader in = new InputStreamReader(res != null ? res : new FileInputStream("stubs/server/data.json"), UTF_8)) {
            mData = new JsonParser().parse(in).getAsJsonObject();
        }
        // Turns each purchase's minutesAgo into an absolute time once at start, so shown ages grow
        // while the server runs; minutesAgo 5 gives at = start time − 300000 ms.
        for (JsonObject p : l("zeroPurchases")) p.addProperty("at", System.currentTimeMillis() - n(p, "minutesAgo") * 60_000L);
        // Stored as the string "true" or "false" because count compares values through s();
        // statuses 1 to 3 count as valid invites.
        for (JsonObject i : l("invites")) i.addProperty("valid", "" + (n(i, "status") >= 1 && n(i, "status") <= 3));
        on("GET " + Z + "items/yanxuan/idx", this::storeIndex);
        on("GET " + Z + "items/yanxuan/itemHotPage", this::hotItemPage);
        on("GET " + N + "nutrition/yx/broadcastList", this::broadcastList);
        on("POST " + Z + "zero/itemPage", this::zeroItemPage);
        on("GET " + Z + "zero/info", this::zeroInfo);
        on("GET " + Z + "zero/inviteList", this::inviteList);
        on("POST " + Z + "config/appShareInfo", this::shareInfo);
        on("POST " + Z + "user/shareQr", this::shareQr);
        on("GET " + Z + "tbk/itemInfoAndBindPid", this::commodityDetails);
        on("GET " + Z + "home/idx", this::homeIndex);
        on("GET " + Z + "home/allMmBbChange", this::allBmChange);
        on("GET " + Z + "home/articlePage", this::articlePage);
        on("GET " + N + "bbs/pybbsTopic/getIndexTopicPage", this::communityList);
        on("POST " + N + "bbs/pybbsTopic/up", () -> postUp(true));
        on("POST " + N + "bbs/pybbsTopic/cancelUp", () -> postUp(false));
        on("GET " + N + "nutrition/tbkRebateOrder/getCoupon", this::coupon);
        on("GET " + N + "nutrition/userAccount/findUserAccountInfo", this::accountInfo);
        on("GET " + Z + "order/rebatePage", this::rebateOrderPage);
        on("GET " + N + "nutrition/tbkRebateOrder/updateReadStatus", this::updateReadStatus);
        on("GET " + N + "nutrition/pybbsTopicVideo/page", this::videoPage);
        on("POST " + Z + "user/attentionSave", () -> follow(true));
        on("POST " + Z + "user/attentionDelete", () -> follow(false));
        on("POST " + Z + "user/mobileBindWxOpenid", this::bindWx);
        on("POST " + Z + "user/unbindWxOpenid", this::unbindWx);
        on("GET /sns/oauth2/access_token", this::wxAccessToken);
        on("GET /sns/userinfo", this::wxUserInfo);
        // Backlog 0 lets the system pick the default queue length.
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        mHttp.setExecutor(mExecutor);
        mHttp.createContext("/", this);
        // Started here, so start() always hands back a running server.
        mHttp.start();
    }

    /** Port 0 = a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stand-in server on 127.0.0.1:" + port, e);
        }
    }

    public int getPort() {
        // The bound port, which differs from the one asked for when 0 was given.
        return mHttp.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        mHttp.stop(0);
        mExecutor.shutdownNow();
    }

    /** Runs the server on the port given (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("stand-in backend listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getUrl());
        // Joining its own thread blocks main forever; this is what keeps the process up, since the
        // worker threads are daemons.
        Thread.currentThread().join();
    }

    void on(String route, Callable<JsonElement> f) {
        // Registering the same route key again replaces the earlier callable.
        mRoutes.put(route, f);
    }

    public void handle(HttpExchange ex) throws IOException {
        try {
            // Repeated slashes collapse so a doubled separator still matches a route:
            // "/zyylApi//api/home/idx" becomes "/zyylApi/api/home/idx"; the raw path keeps
            // percent-escapes undecoded.
            String m = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (m.equals("GET") && path.matches("/img/.+\\.png")) {
                // Strips "/img/" and ".png", so "/img/a/b.png" hashes the name "a/b".
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            // The query is read first and the form body second, so a body value replaces a query
            // value of the same name.
            form(ex.getRequestURI().getRawQuery(), params);
            Headers h = ex.getRequestHeaders();
            // The "\A" delimiter makes the whole body one token; an empty body gives no token and
            // is skipped.
            Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            // String.valueOf turns a missing Content-Type into "null", so the test just fails
            // instead of throwing.
            if (String.valueOf(h.getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded") && body.hasNext()) {
                form(body.next(), params);
            }
            Callable<JsonElement> f = mRoutes.get(m + " " + path);
            JsonElement out = env("404", "没有这个接口: " + path, null);
            String host = h.getFirst("Host"), uid = h.getFirst("uid"), json;
            // One request at a time runs a route, since all routes share mParams and mUid and
            // change mData, whose Gson objects and HashMaps are not synchronised.
            synchronized (this) {
                mParams = params;
                mUid = uid == null ? "" : uid.trim();
                try {
                    out = f != null ? f.call() : out;
                } catch (No no) {
                    // Only No becomes an envelope here; any other exception leaves the lock and
                    // reaches the outer catch as a 500.
                    out = env(no.code, no.getMessage(), null);
                }
                json = out.toString();
            }
            json = json.replaceAll("(?<!\\\\)\"(/(img|h5|video)/)", Matcher.quoteReplacement("\"http://"
                    + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host)) + "$1");
            send(ex, f != null ? 200 : 404, "application/json;charset=UTF-8", json.getBytes(UTF_8));
        } catch (Exception e) {
            // Any failure, such as a bad percent-escape in the form or a missing field a route
            // reads, answers 500 with a JSON body.
            send(ex, 500, "application/json;charset=UTF-8", o("code", "500", "msg", "服务器内部错误: " + e).toString().getBytes(UTF_8));
        } finally {
            // Closing the exchange in every case ends the response even when sending failed.
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void form(String raw, Map<String, String> into) throws IOException {
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Empty pieces such as the one in "a=1&&b=2" are skipped; a piece without '=' gives
            // its name the value "".
            if (!pair.isEmpty()) {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** A 48x48 PNG of a colour derived from the name. */
    static byte[] png(String name) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(name.getBytes(UTF_8));
        // The mask leaves at most 0x9F in each byte and adding 0x40 reaches at most 0xDF, so there
        // is no carry between channels and each lies in 0x40 to 0xDF.
        int c = (int) (0x404040 + (crc.getValue() & 0x9F9F9F));
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // Swaps the lowest and highest bytes of c, so the CRC's low byte becomes red.
        for (int k = 0; k < 48 * 48; k++) img.setRGB(k % 48, k / 48, (c & 0xFF) << 16 | c & 0xFF00 | c >> 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // StoreBean
    JsonElement storeIndex() {
        JsonObject st = mData.getAsJsonObject("store");
        JsonArray seckill = new JsonArray();
        // Ids without a matching item are skipped instead of failing the page.
        for (JsonElement id : st.getAsJsonArray("seckillItemIds")) {
            JsonObject it = find("items", "outItemId", id.getAsString());
            if (it != null) seckill.add(pick(it, "itemThumbnail=image", "title", "price", "couponInfo"));
        }
        // The deep copy keeps put from adding seckillList to the stored store object.
        return ok(pick(put(st.deepCopy(), "seckillList", seckill), "bannerList", "specialList", "seckillList", "moduleList", "middleBanner", "popBanner"));
    }

    // StoreCommodityBean page
    JsonElement hotItemPage() {
        JsonArray list = new JsonArray();
        for (JsonObject it : page(l("items"))) list.add(pick(it, "outItemId", "title", "itemThumbnail=image", "price", "couponInfo"));
        return ok(o("list", list));
    }

    // MessageBean: zero-yuan purchases, newest first
    JsonElement broadcastList() {
        List<JsonObject> purchases = l("zeroPurchases");
        // l() returns a new list, so sorting newest first leaves the stored array's order alone.
        purchases.sort(Comparator.comparingLong(p -> -p.get("at").getAsLong()));
        JsonArray data = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject p : purchases) {
            JsonObject user = user(s(p, "uid")), item = find("zeroItems", "outItemId", s(p, "outItemId"));
            String nick = s(user, "nickname");
            // Whole minutes elapsed; the chain below shows 90 minutes as 1 hour (90 / 60) and 1500
            // minutes as 1 day (1500 / 1440).
            long min = (now - p.get("at").getAsLong()) / 60_000L;
            // Purchases whose user or item is gone are skipped; a nickname keeps its first
            // character and gets "**".
            if (user != null && item != null) data.add(o("content", (nick.isEmpty() ? "匿名用户" : nick.substring(0, 1) + "**") + " "
                    + (min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前") + "0元领取了" + s(item, "title")));
        }
        return ok(data);
    }

    /** One ticket per valid invite, less one per purchase. */
    int tickets(String uid) {
        // Three valid invites and one purchase leave 2 tickets; never below 0.
        return Math.max(0, count("invites", "inviterUid", uid, "valid", "true") - count("zeroPurchases", "uid", uid, null, null));
    }

    // ShoppingData page
    JsonElement zeroItemPage() {
        // me() refuses with 401 when not logged in, so mUid is a known user from here on.
        int tickets = tickets(me());
        JsonArray list = new JsonArray();
        for (JsonObject it : page(l("zeroItems"))) {
            boolean bought = count("zeroPurchases", "uid", mUid, "outItemId", s(it, "outItemId")) > 0;
            list.add(put(pick(it, "outItemId", "title", "itemThumbnail=image", "originPrice"), "price", "0.00",
                    "buttonStr", bought ? "已领取" : tickets > 0 ? "0元领取" : "邀请好友领取", "usefulTicketCount", tickets, "bought", bought));
        }
        return ok(o("list", list, "expireTips", tickets > 0 ? "您有" + tickets + "张0元购资格券，每件商品限领一次" : "暂无0元购资格券，邀请好友注册即可获得"));
    }

    // QualificationsInfo
    JsonElement zeroInfo() {
        JsonObject user = user(me());
        // Each call adds the accessCountAdd parameter, default 0, to the stored count, so the
        // increase persists.
        user.addProperty("accessCount", n(user, "accessCount") + i("accessCountAdd", 0));
        return ok(o("successInviteCount", count("invites", "inviterUid", mUid, "valid", "true"), "usefulTicketCount", tickets(mUid), "accessCount", user.get("accessCount")));
    }

    // InvitationList, newest first
    JsonElement inviteList() {
        String uid = me();
        List<JsonObject> invites = new ArrayList<>();
        for (JsonObject i : l("invites")) if (uid.equals(s(i, "inviterUid"))) invites.add(i);
        // Ascending days ago puts the newest invite first.
        invites.sort(Comparator.comparingInt(i -> n(i, "invitedDaysAgo")));
        JsonArray data = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject i : invites) {
            String mobile = s(i, "mobile");
            // An 11-digit number keeps its first 3 and last 4 digits: "12345678901" becomes
            // "123****8901"; invalidTime is now plus inviteValidDays minus invitedDaysAgo, so 7
            // and 2 give 5 days ahead.
            data.add(o("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile,
                    "avatar", s(i, "avatar"), "status", n(i, "status"),
                    "invalidTime", now.plusDays(n(mData, "inviteValidDays") - n(i, "invitedDaysAgo")).format(TIME)));
        }
        return ok(data);
    }

    // BannerShareBean of a store banner ("banner", by id), a store module ("hotList", by moduleId), else of "zero"
    JsonElement shareInfo() {
        // "banner" looks up bannerList by id, "hotList" looks up moduleList by moduleId, and any
        // other type gets the zero-yuan share; an unknown resourceId answers code 1.
        boolean banner = p("type").equals("banner");
        if (banner || p("type").equals("hotList")) {
            for (JsonElement e : mData.getAsJsonObject("store").getAsJsonArray(banner ? "bannerList" : "moduleList")) {
                JsonObject it = e.getAsJsonObject();
                if (p("resourceId").equals(s(it, banner ? "id" : "moduleId"))) {
                    return ok(banner ? pick(it, "title", "defaultImg=image", "contentUrl=url") : pick(it, "title=moduleName", "defaultImg=modulePic", "contentUrl=moduleUrl"));
                }
            }
            throw new No("1", "分享内容不存在");
        }
        JsonObject zero = mData.getAsJsonObject("share").getAsJsonObject("zero");
        // Needs no login; the inviter query is added only when a uid header came.
        return ok(o("title", s(zero, "title"), "defaultImg", s(zero, "defaultImg"), "contentUrl", s(zero, "url") + (mUid.isEmpty() ? "" : "?inviter=" + mUid)));
    }

    // QrCodeBean
    JsonElement shareQr() {
        // An unknown type finds no texts object, and s(null) then gives "" for intro and title;
        // the relative /h5/ link is made absolute in handle.
        JsonObject user = user(me()), texts = mData.getAsJsonObject("share").getAsJsonObject("qr").getAsJsonObject(p("type"));
        return ok(o("qrUrl", "/h5/register?type=" + p("type") + "&inviter=" + mUid, "intro", s(texts, "intro"),
                "name", s(user, "nickname"), "avatar", s(user, "avatar"), "title", s(texts, "title")));
    }

    // CommodityDetailsBean: ZERO takes a zero-yuan item once for a ticket; else by id or shopping code
    JsonElement commodityDetails() {
        String para = p("para");
        if (p("type").equals("ZERO")) {
            // Called only to require a known user.
            me();
            JsonObject it = find("zeroItems", "outItemId", para);
            if (it == null) throw new No("404", "商品不存在");
            // The checks run in this order: item exists, not yet taken, a ticket left; adding the
            // purchase then lowers tickets() by one.
            if (count("zeroPurchases", "uid", mUid, "outItemId", para) > 0) throw new No("1", "此商品只能购买一次");
            if (tickets(mUid) <= 0) throw new No("2", "暂无可用的0元购资格券");
            a("zeroPurchases").add(o("uid", mUid, "outItemId", para, "at", System.currentTimeMillis()));
            return ok(put(pick(it, "numIid=outItemId", "title", "pictUrl=image"), "zkFinalPrice", "0.00", "couponInfo", "", "commissionFee", 0, "itemType", 1, "couponLink", s(it, "link")));
        }
        for (JsonObject it : l("items")) {
            // The first item wins whose id equals para or whose password appears inside a
            // non-empty para, so a code pasted within longer text still matches.
            if (para.equals(s(it, "outItemId")) || !para.isEmpty() && para.contains(s(it, "password"))) {
                return ok(pick(it, "numIid=outItemId", "title", "pictUrl=image", "zkFinalPrice", "couponInfo", "commissionFee", "itemType", "couponLink"));
            }
        }
        throw new No("404", "未找到该商品");
    }

    static boolean covers(JsonObject a, int week, int day) {
        // A negative week matches every week, and a negative day or an article without "day"
        // matches every day; fromWeek 4, toWeek 8 covers week 5, day 3.
        return (week < 0 || week >= n(a, "fromWeek") && week <= n(a, "toWeek")) && (day < 0 || !a.has("day") || n(a, "day") == day);
    }

    // HomeData
    JsonElement homeIndex() {
        int week = i("week", -1), day = i("day", -1), dayIndex = week * 7 + day;
        // Week must be 0 or more and day 0 to 6, else code 1.
        if (week < 0 || day < 0 || day > 6) throw new No("1", "孕周参数错误");
        JsonObject home = mData.getAsJsonObject("home");
        List<JsonObject> knowledge = new ArrayList<>(), music = new ArrayList<>(), posts = l("posts");
        for (JsonObject a : l("articles")) if (covers(a, week, day)) (s(home, "musicType").equals(s(a, "type")) ? music : knowledge).add(a);
        JsonArray today = new JsonArray(), teachers = new JsonArray(), topics = new JsonArray();
        for (int k = 0; k < Math.min(n(home, "todayKnowledgeCount"), knowledge.size()); k++) {
            // The pick rotates daily: with 5 knowledge articles, a count of 3 and dayIndex 37, it
            // takes indices 2, 3 and 4.
            today.add(pick(knowledge.get((dayIndex + k) % knowledge.size()), "id", "title", "type", "view"));
        }
        for (JsonObject u : l("users")) {
            // Doctor uids are sent as numbers, so a non-numeric uid fails the request with 500.
            if ("doctor".equals(s(u, "role"))) teachers.add(o("userId", Integer.parseInt(s(u, "uid")), "teacherImg", s(u, "avatar"), "teacherName", s(u, "nickname"), "teacherJob", s(u, "job")));
        }
        posts.sort(HOT);
        for (JsonObject p : posts.subList(0, Math.min(3, posts.size()))) topics.add(pick(p, "id", "title"));
        JsonArray classes = home.getAsJsonArray("expertClasses");
        // The expert class cycles with the week: week 10 with 4 classes takes index 2.
        JsonObject out = o("moduleList", home.get("moduleList"), "todayKnowledgeList", today, "teacherList", teachers,
                "interviewBanner", home.get("interviewBanner"), "firstOrderRewardBanner", home.get("firstOrderRewardBanner"),
                "expertClass", classes.get(week % classes.size()), "topicList", topics);
        if (!music.isEmpty()) out.add("musicArticle", pick(music.get(dayIndex % music.size()), "id", "title"));
        return ok(out);
    }

    // BmChangeData, one per pregnancy day
    JsonElement allBmChange() {
        JsonArray data = new JsonArray();
        for (int k = 0; k < n(mData, "bmChangeDays"); k++) {
            JsonObject t = null;
            // The first template covering the day's week wins; a day no template covers gets ""
            // from s(null).
            for (JsonObject c : l("bmChangeTemplates")) t = t == null && covers(c, k / 7, -1) ? c : t;
            // Day k 100 gives week 14, day 2 and {left} 180, counting against 280 days.
            data.add(o("dayIndex", k, "week", k / 7, "day", k % 7, "mmBbChange", o("bbChange", s(t, "bbChange").replace("{week}", "" + k / 7)
                    .replace("{day}", "" + k % 7).replace("{left}", "" + (280 - k))), "img", s(t, "img")));
        }
        return ok(data);
    }

    // KnowledgeBean page; the app counts its day from 1 (1 to 7), the articles from 0
    JsonElement articlePage() {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject a : l("articles")) {
            // The app's day 1 to 7 becomes 0 to 6; without a day this gives −1 and without a week
            // −1, both matching everything, and an empty type matches every type.
            if ((p("type").isEmpty() || p("type").equals(s(a, "type"))) && covers(a, i("week", -1), i("day", 0) - 1)) matching.add(a);
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : page(matching)) list.add(pick(a, "id", "title", "type", "view", "defaultImg"));
        return ok(o("list", list));
    }

    // CommunityPostData page of a tab (hot, new or a section)
    JsonElement communityList() {
        JsonObject c = mData.getAsJsonObject("community");
        String tab = p("tab");
        boolean hot = tab.equals(s(c, "hotTab"));
        List<JsonObject> posts = new ArrayList<>();
        // An empty tab, the hot tab and the new tab take every post; any other tab takes only its
        // section.
        for (JsonObject p : l("posts")) if (tab.isEmpty() || hot || tab.equals(s(c, "newTab")) || tab.equals(s(p, "section"))) posts.add(p);
        // Hot sorts by likes; otherwise newest first, and on the same day the higher id first.
        posts.sort(hot ? HOT : Comparator.comparingInt((JsonObject p) -> n(p, "daysAgo")).thenComparingInt(p -> -n(p, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject p : page(posts)) {
            JsonObject o = pick(p, "id", "title", "content", "section", "up"), author = user(s(p, "userId"));
            o.addProperty("whetherUp", count("postUps", "uid", mUid, "topicId", s(p, "id")) > 0);
            // Each post's time is 09:00 on the day daysAgo before today.
            o.addProperty("createTime", LocalDate.now().minusDays(n(p, "daysAgo")).atTime(9, 0).format(TIME));
            o.add("user", o("id", n(p, "userId"), "nickname", s(author, "nickname"), "avatar", s(author, "avatar")));
            list.add(o);
        }
        return ok(o("list", list));
    }

    // Like (up) or unlike a post
    JsonElement postUp(boolean up) {
        me();
        // A missing or non-numeric topicId becomes −1, which no post has.
        int id = i("topicId", -1);
        JsonObject post = find("posts", "id", "" + id);
        if (post == null) throw new No("1", "帖子不存在");
        // toggle refuses a repeat before the count changes, so up stays equal to the post's
        // entries in postUps.
        toggle("postUps", "topicId", "" + id, up, "已经赞过了", "还没有赞过");
        post.addProperty("up", n(post, "up") + (up ? 1 : -1));
        return ok(o("id", id, "up", post.get("up"), "whetherUp", up));
    }

    // VideoListBean page
    JsonElement videoPage() {
        JsonArray list = new JsonArray();
        for (JsonObject v : page(l("videos"))) {
            JsonObject user = user(s(v, "userId"));
            // collectUser is judged for the userId parameter, not the uid header.
            list.add(o("id", v.get("id"), "userId", s(v, "userId"), "userNickname", s(user, "nickname"), "userImage", s(user, "avatar"),
                    "title", s(v, "title"), "videoUrl", s(v, "videoUrl"), "collectUser", count("follows", "uid", p("userId"), "targetUserId", s(v, "userId")) > 0));
        }
        return ok(o("list", list));
    }

    // Follow or unfollow
    JsonElement follow(boolean add) {
        String target = p("targetUserId");
        // An unknown target is refused first, then following oneself, both with code 1.
        if (me().equals(target) || user(target) == null) throw new No("1", user(target) == null ? "用户不存在" : "不能关注自己");
        toggle("follows", "targetUserId", target, add, "已经关注过了", "还没有关注");
        return ok(o("targetUserId", target, "collectUser", add, "fansCount", count("follows", "targetUserId", target, null, null)));
    }

    // CouponInfo: the largest of the type
    JsonElement coupon() {
        JsonObject best = null;
        // Keeps the largest amount among coupons of the requested type; on a tie the first one
        // stays.
        for (JsonObject c : l("coupons")) best = n(c, "type") == i("type", -1) && (best == null || d(c, "amount") > d(best, "amount")) ? c : best;
        if (best == null) throw new No("1", "暂无可领取的优惠券");
        return ok(best);
    }

    List<JsonObject> orders() {
        String uid = me();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : l("orders")) if (uid.equals(s(o, "uid"))) list.add(o);
        // Newest first by computed creation time.
        list.sort(Comparator.comparing(StandInServer::created).reversed());
        return list;
    }

    static LocalDateTime created(JsonObject order) {
        // Today minus daysAgo, at the order's time of day.
        return LocalDate.now().minusDays(n(order, "daysAgo")).atTime(LocalTime.parse(s(order, "time")));
    }

    // AccountInfo
    JsonElement accountInfo() {
        // Starts from minus the amount withdrawn: with 5 withdrawn and two status-2 orders of 3
        // and 4, usable is 2; status 1 adds to freeze, and today sums statuses up to 2 created
        // today.
        double usable = -d(user(me()), "withdrawn"), freeze = 0, today = 0;
        for (JsonObject o : orders()) {
            int st = n(o, "rebateStatus");
            double plan = d(o, "rebateCashPlan");
            usable += st == 2 ? plan : 0;
            freeze += st == 1 ? plan : 0;
            today += st <= 2 && created(o).toLocalDate().equals(LocalDate.now()) ? plan : 0;
        }
        // Usable is clamped at 0, and each sum is rounded half-up to cents.
        return ok(o("accountUsable", r2(Math.max(0, usable)).doubleValue(), "accountFreeze", r2(freeze).doubleValue(), "todaySaveing", r2(today).doubleValue()));
    }

    // TbkRebateOrder page, newest first
    JsonElement rebateOrderPage() {
        JsonArray list = new JsonArray();
        for (JsonObject o : page(orders())) {
            JsonObject item = find("items", "outItemId", s(o, "outItemId"));
            int st = n(o, "rebateStatus");
            String[] at = {"settleDays", "invalidDays", "protectDays"};
            // Only the time matching the status is filled: status 2 the settle time, 3 the invalid
            // time, 4 the protect time, each the creation time plus that many days from
            // rebateTimes.
            for (int k = 0; k < 3; k++) at[k] = st == k + 2 ? created(o).plusDays(n(mData.getAsJsonObject("rebateTimes"), at[k])).format(TIME) : "";
            list.add(o("outOrderId", s(o, "outOrderId"), "title", s(item, "title"), "imgUrl", s(item, "image"), "payPrice", d(o, "payPrice"),
                    "createTime", created(o).format(TIME), "rebateCash", st == 2 ? d(o, "rebateCashPlan") : 0, "rebateStatus", st,
                    "rebateCashPlan", d(o, "rebateCashPlan"), "earningTime", at[0], "invalidTime", at[1], "protectTime", at[2], "read", o.get("read")));
        }
        return ok(o("list", list));
    }

    // Marks the user's orders read
    JsonElement updateReadStatus() {
        int updated = 0;
        for (JsonObject o : orders()) {
            // Counts only orders newly marked, so a second call answers 0.
            updated += o.get("read").getAsBoolean() ? 0 : 1;
            o.addProperty("read", true);
        }
        return ok(o("updated", updated));
    }

    // Binds a WeChat openid to the user
    JsonElement bindWx() {
        JsonObject user = user(me()), owner = find("users", "wxOpenid", p("openid"));
        if (p("openid").isEmpty() || owner != null || !s(user, "wxOpenid").isEmpty()) {
            // Refused when openid is empty, the openid already belongs to this or another account,
            // or this account has an openid already.
            throw new No("1", p("openid").isEmpty() ? "openid不能为空" : owner == user ? "该微信已绑定当前账号" : owner != null ? "该微信已绑定其他账号" : "当前账号已绑定其他微信，请先解绑");
        }
        user.addProperty("wxOpenid", p("openid"));
        user.addProperty("wxUnionid", p("unionid"));
        return ok(o("uid", mUid, "openid", p("openid")));
    }

    // Unbinds the openid from the user
    JsonElement unbindWx() {
        // A uid parameter overrides the header, and no login is needed.
        String uid = p("uid").isEmpty() ? mUid : p("uid"), openid = p("openid");
        JsonObject user = user(uid);
        if (user == null) throw new No("401", "用户不存在");
        if (openid.isEmpty() || !openid.equals(s(user, "wxOpenid"))) throw new No("1", "该微信未绑定此账号");
        user.addProperty("wxOpenid", "");
        user.addProperty("wxUnionid", "");
        return ok(o("uid", uid, "openid", openid));
    }

    // WeChat access_token: the code picks an account (by authCode, else by hash)
    JsonElement wxAccessToken() throws Exception {
        String code = p("code");
        // WeChat-style bodies go out as they are, with no envelope.
        if (code.isEmpty()) return o("errcode", 41008, "errmsg", "missing code");
        JsonObject acc = find("wechatAccounts", "authCode", code);
        // An unknown code still picks an account by its hash; floorMod keeps the index
        // non-negative for a negative hashCode.
        if (acc == null) acc = l("wechatAccounts").get(Math.floorMod(code.hashCode(), a("wechatAccounts").size()));
        // SHA-1 of "appid:code" as 40 hex digits; the first 24 make the access token and the last
        // 16 the refresh token, so the same appid and code always give the same tokens.
        String digest = String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest((p("appid") + ":" + code).getBytes(UTF_8))));
        mWxTokens.put("ACCESS_" + digest.substring(0, 24), s(acc, "openid"));
        return o("access_token", "ACCESS_" + digest.substring(0, 24), "expires_in", 7200, "refresh_token", "REFRESH_" + digest.substring(24),
                "openid", s(acc, "openid"), "scope", "snsapi_userinfo", "unionid", s(acc, "unionid"));
    }

    // WeChat userinfo
    JsonElement wxUserInfo() {
        String openid = p("openid");
        // A token never issued maps to null and so fails this check.
        if (!openid.equals(mWxTokens.get(p("access_token")))) return o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        JsonObject acc = find("wechatAccounts", "openid", openid);
        return put(pick(acc, "openid", "nickname", "sex", "province", "city", "country", "headimgurl"), "privilege", new JsonArray(), "unionid", s(acc, "unionid"));
    }

    String p(String name) {
        // A missing parameter reads as ""; values are trimmed.
        return mParams.containsKey(name) ? mParams.get(name).trim() : "";
    }

    int i(String name, int fallback) {
        try {
            // A missing or non-numeric value gives the fallback.
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The uid header; "401" when absent or unknown. */
    String me() {
        // 401 with a message telling a missing header apart from an unknown uid.
        if (mUid.isEmpty() || user(mUid) == null) throw new No("401", mUid.isEmpty() ? "请先登录" : "用户不存在，请重新登录");
        return mUid;
    }

    JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    /** The page pageNumber (or pageNum, 1-based) of pageSize items. */
    <T> List<T> page(List<T> all) {
        // A pageSize below 1 becomes 10; pageNumber wins over pageNum, default 1, and values below
        // 1 count as 1; pageNumber 3 of size 10 gives items 20 to 29, and a page past the end is
        // empty.
        int size = i("pageSize", 10) > 0 ? i("pageSize", 10) : 10, from = (Math.max(i("pageNumber", i("pageNum", 1)), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Entries of arr with k = v (and k2 = v2 unless k2 is null). */
    int count(String arr, String k, String v, String k2, String v2) {
        int n = 0;
        // Compares values as strings through s(), so a missing key matches only "".
        for (JsonObject e : l(arr)) n += v.equals(s(e, k)) && (k2 == null || v2.equals(s(e, k2))) ? 1 : 0;
        return n;
    }

    /** Adds (on) or removes the user's entry {uid, k: v} of arr; a repeat is refused. */
    void toggle(String arr, String k, String v, boolean on, String dup, String missing) {
        // Adding an entry that exists or removing one that does not is refused with code 1.
        if (count(arr, "uid", mUid, k, v) > 0 == on) throw new No("1", on ? dup : missing);
        if (on) a(arr).add(o("uid", mUid, k, v));
        // Runs only when removing, and removes every matching entry.
        for (Iterator<JsonElement> it = a(arr).iterator(); !on && it.hasNext(); ) {
            JsonObject e = it.next().getAsJsonObject();
            if (mUid.equals(s(e, "uid")) && v.equals(s(e, k))) it.remove();
        }
    }

    JsonArray a(String key) {
        // The live array inside mData, so adding to it changes the data.
        return mData.getAsJsonArray(key);
    }

    List<JsonObject> l(String key) {
        List<JsonObject> list = new ArrayList<>();
        // A new list of the same objects: reordering it leaves mData's order, but changing an
        // object changes mData.
        for (JsonElement e : a(key)) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject find(String arr, String key, String value) {
        // The first match wins; values are compared as strings, so id 12 matches "12".
        for (JsonObject o : l(arr)) if (value.equals(s(o, key))) return o;
        return null;
    }

    /** A JSON object of key/value pairs. */
    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        // Keys and values alternate; a JsonElement is added as it is, any other value through
        // Gson, where null becomes JSON null.
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    /** The keys of from; "a=b" puts from's b as a. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        // "a=b" stores from's b under a, and a plain key keeps its name; a key from lacks is added
        // as JSON null.
        for (String k : keys) o.add(k.replaceAll("=.*", ""), from.get(k.replaceAll(".*=", "")));
        return o;
    }

    static JsonObject env(String code, String msg, Object data) {
        return o("code", code, "msg", msg, "data", data);
    }

    static JsonObject ok(Object data) {
        // Code "0" with an empty msg marks success.
        return env("0", "", data);
    }

    static String s(JsonObject o, String key) {
        // A null object or missing key gives ""; getAsString also turns a number into its text.
        return o == null || !o.has(key) ? "" : o.get(key).getAsString();
    }

    static int n(JsonObject o, String key) {
        // A missing key gives 0, as d does below.
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static double d(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    static BigDecimal r2(double v) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 2.345 rounds half-up to
        // 2.35.
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }
}

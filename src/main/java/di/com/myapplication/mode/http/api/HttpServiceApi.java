/*
 * Declares the app's REST endpoints as a Retrofit service: a Retrofit instance turns each method
 * into an HTTP call whose path comes from its annotation and whose parameters become query
 * strings, form fields or headers. Paths are assembled from Api constants at compile time. Those
 * starting with "/" resolve against the host root of the base URL, and the rest resolve against
 * the base URL's own path. Methods typed Call<HttpResponse> rely on a converter to parse the body
 * into that wrapper, while Call<ResponseBody> hands the raw body to the caller. Nothing is sent
 * until a returned Call is executed or enqueued, and each Call runs once.
 */
package di.com.myapplication.mode.http.api;

import di.com.myapplication.mode.http.response.HttpResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HttpServiceApi {



    @GET(Api.APP_PATH + "nutrition/userAccount/findUserAccountInfo")
    Call<HttpResponse> getAccountInfo();

    /**
     * Resolves under the base URL's path, so a base of host/prefix/ gives
     * host/prefix/newApi/api/nutrition/article/page; a null module or type is left out of the
     * query rather than sent empty.
     */
    @GET(Api.APP_PATH + "nutrition/article/page")
    Call<HttpResponse> getArticleList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("module") String module, @Query("type") String type);

    @GET(Api.APP_PATH + "nutrition/article/findById")
    Call<HttpResponse> getArticleById(@Query("id") String id);

    /**
     * Returns the raw body, so the caller must read and close it and parse the content itself.
     */
    @GET(Api.APP_PATH + "nutrition/weightRecord/getWeekChangeList")
    Call<ResponseBody> getWeightChangeList();

    @GET(Api.APP_PATH + "nutrition/weightRecord/weigthWeek")
    Call<ResponseBody> getWeigthWeek();

    /**
     * Form-encoded POST; weight is an int, so only whole numbers can go through this method, and
     * gestationalWeeks and recordDate are sent exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST(Api.APP_PATH + "nutrition/weightRecord/saveOrUpdate")
    Call<ResponseBody> saveOrUpdateWeightRecord(@Field("uid") String uid, @Field("gestationalWeeks") String gestationalWeeks, @Field("recordDate") String recordDate, @Field("weight") int weight);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "nutrition/weightRecord/delete")
    Call<ResponseBody> deleteWeightRecord(@Field("id") int id);

    /**
     * The wire keys come from the annotations, so only the Java argument order differs from
     * getArticleList, which takes pageSize before pageNum.
     */
    @GET(Api.APP_PATH + "nutrition/weightRecord/page")
    Call<HttpResponse> getWeightList(@Query("uid") String uid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No APP_PATH prefix and no leading slash, so the path is appended to the base URL's own path;
     * uid is an int here while most uid parameters in this interface are strings.
     */
    @GET("back/pregnancyRecord/getNearPregnancyRecord.php")
    Call<HttpResponse> getNearpregnancyRecordinfo(@Query("uid") int uid);

    /**
     * Every map entry becomes a query parameter; a null key or value makes Retrofit throw when the
     * request is built, so absent values must be dropped from the map first.
     */
    @GET("back/pregnancyRecord/addOrUpdatePregnancyRecord.php")
    Call<ResponseBody> orupdatePregnancyRecord(@QueryMap Map<String, String> map);

    @GET("back/registFlag.php")
    Call<ResponseBody> getTestData();
    @GET("back/registFlag.php")
    Call<ResponseBody> getTestData1();

    @GET(Api.APP_PATH + "bbs/pybbsBanner/bannerList")
    Call<HttpResponse> getBannerList();

    /**
     * Leading slash plus NEW_DEV_PATH: with a base of host/prefix/ this becomes
     * host/zyylApi/api/config/startPageList, discarding prefix.
     */
    @GET("/" + Api.NEW_DEV_PATH + "api/config/startPageList")
    Call<ResponseBody> getStartPage();

    @GET(Api.APP_PATH)
    Call<HttpResponse> getBillDetails();

    @GET(Api.APP_PATH)
    Call<HttpResponse> getWalletOrderList();



    @GET(Api.APP_PATH + "nutrition/yx/broadcastList")
    Call<ResponseBody> getBroadCastList();

    /**
     * Form POST to the user root under NEW_DEV_PATH; getMobileRegOrLogin takes a captchaId and
     * captchaCode along with the same mobile field.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/getCaptcha")
    Call<HttpResponse> getCaptchaLogin(@Field("mobile") String mobile);

    /**
     * Posts the coordinates as form fields to the user login path; the doubles are written with
     * Retrofit's default toString conversion.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/login")
    Call<HttpResponse> getLatLng(@Field("lat") double lat, @Field("lng") double lng);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/mobileRegOrLogin")
    Call<HttpResponse> getMobileRegOrLogin(@Field("captchaId") String captchaId, @Field("captchaCode") String captchaCode, @Field("mobile") String mobile);

    /**
     * Four form fields; any null String among them is skipped by Retrofit rather than sent as an
     * empty value.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/wxOpenidBindMobile")
    Call<ResponseBody> getOpinidBindMobile(@Field("openid") String openid, @Field("captchaId") String captchaId, @Field("captchaCode") String captchaCode, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/unbindWxOpenid")
    Call<ResponseBody> getOpenidUnBindMobite(@Field("uid") String uid, @Field("openid") String openid);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/mobileBindWxOpenid")
    Call<ResponseBody> getMobileBindOpinid(@Field("openid") String openid, @Field("unionid") String unionid);

    /**
     * The Java parameter nickName goes out under the field name nickname; the annotation, not the
     * parameter name, decides the wire name.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/wxOpenidRegOrLogin")
    Call<HttpResponse> getLoginUserInfo(@Field("nickname") String nickName, @Field("avatar") String avatar, @Field("openid") String openid, @Field("unionid") String unionid);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/update")
    Call<ResponseBody> updateUserInfo(@FieldMap Map<String, String> map);


    /**
     * week and day are plain strings, so the server sees whatever formatting the caller chooses.
     */
    @GET("/" + Api.NEW_DEV_PATH + "api/home/idx")
    Call<HttpResponse> getHomeindex(@Query("week") String week, @Query("day") String day);

    /**
     * Paging keys differ by root: the NEW_DEV_PATH endpoints here use pageNumber, while most
     * APP_PATH ones use pageNum, so copy the key from a neighbour on the same root when adding an
     * endpoint.
     */
    @GET("/" + Api.NEW_DEV_PATH + "api/home/articlePage")
    Call<HttpResponse> getKnowledgeList(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize,
                                        @Query("week") String week,
                                        @Query("day") String day,
                                        @Query("type") String type);

    @GET(Api.APP_PATH + "nutrition/article/indexArticle")
    Call<HttpResponse> getIndexInfo(@Query("week") String week, @Query("day") String day);

    @GET(Api.APP_PATH + "nutrition/article/getRandomMusic")
    Call<HttpResponse> getMusicList();

    @GET(Api.APP_PATH + "nutrition/article/getMusicList")
    Call<ResponseBody> getFetalEducationMusicList();

    @GET(Api.APP_PATH + "nutrition/article/getRandomTaboo")
    Call<ResponseBody> getRandomTaboo();

    /**
     * targetUserId is a String here but an int in getBbsUserInfo; for the same number both produce
     * the same text on the wire.
     */
    @GET("/" + Api.NEW_DEV_PATH + "api/user/fansList")
    Call<HttpResponse> getFensList(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber, @Query("targetUserId") String targetUserId);

    @GET("/" + Api.NEW_DEV_PATH + "api/user/attentionList")
    Call<HttpResponse> getFollowListUrl(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber, @Query("targetUserId") String targetUserId);

    @GET(Api.APP_PATH + "nutrition/article/getPregnancyWikiTags")
    Call<ResponseBody> getPregnancyWikiTags();

    @GET(Api.APP_PATH + "nutrition/article/getExpertClassList")
    Call<ResponseBody> getExpertClassList();

    @GET(Api.APP_PATH + "nutrition/article/getExpertClassByCode")
    Call<HttpResponse> getExpertClassByCode(@Query("code") String code);

    /**
     * Following and unfollowing are separate POSTs to attentionSave and attentionDelete, each
     * sending only the target id.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/attentionSave")
    Call<HttpResponse> getCollectAddUser(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/attentionDelete")
    Call<HttpResponse> getCollectDeleteUser(@Field("targetUserId") String targetUserId);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/searchIndex")
    Call<HttpResponse> getIndexSearchList(@Query("searchText") String searchText);

    @GET(Api.APP_PATH + "bbs/pybbsSection/findSectionList")
    Call<ResponseBody> getSectionList(@Query("label") String label);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/searchIndexByType")
    Call<ResponseBody> getIndexSearchListMore(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("searchText") String searchText, @Query("searchType") int searchType);

    @GET(Api.APP_PATH + "bbs/pybbsSection/searchLikeSection")
    Call<HttpResponse> getSearchSectionList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("sectionName") String sectionName);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/searchTopic")
    Call<ResponseBody> getSearchTopicList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("searchText") String searchText);

    @GET(Api.APP_PATH + "bbs/pybbsCollectUser/findCollectUserByLikeNickName")
    Call<HttpResponse> getUserCollectListByUserId(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("nickName") String nickName);

    @GET(Api.APP_PATH + "nutrition/user/searchUserByLike")
    Call<HttpResponse> getSearchUserList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("nickName") String nickName);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/findUserTopicList")
    Call<ResponseBody> getUserTopics(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("targetUid") String targetUid);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/findUserCollectTopicList")
    Call<ResponseBody> getUserCollects(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("targetUid") String targetUid);

    /**
     * Argument order here is targetUid, pageSize, pageNum, unlike getUserTopics which puts
     * targetUid last; Java callers pass these positionally, so swapping two ints compiles but
     * sends the wrong values.
     */
    @GET(Api.APP_PATH + "bbs/pybbsReply/findReplyByUser")
    Call<HttpResponse> getUserReplies(@Query("targetUid") String targetUid, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsCollectSection/collectSection")
    Call<ResponseBody> getCollectAddSection(@Field("sectionId") String sectionId);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsCollectSection/deleteCollectSection")
    Call<ResponseBody> getCollectDeleteSection(@Field("sectionId") String sectionId);

    /**
     * Liking and cancelling are separate endpoints, so a toggle in the UI has to pick getPostUp or
     * getPostCancelUp from the current state.
     */
    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsTopic/up")
    Call<HttpResponse> getPostUp(@Field("topicId") int topicId);

    /**
     * imgs and labels are single strings, so a list of images or labels must be joined by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsTopic/saveTopic")
    Call<HttpResponse> getPostSend(@Field("title") String title, @Field("text") String text, @Field("imgs") String imgs, @Field("tab") String tab, @Field("labels") String labels);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsTopic/cancelUp")
    Call<HttpResponse> getPostCancelUp(@Field("topicId") int topicId);

    @GET(Api.APP_PATH + "bbs/pybbsNotification/notificationList")
    Call<HttpResponse> getNotifyList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/getIndexTopicPage")
    Call<ResponseBody> getCommunityList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("tab") String tab);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/findById")
    Call<HttpResponse> getTopicDetail(@Query("id") int topicId);

    /**
     * onlyAuthorUid is a String so it can be null, in which case Retrofit leaves it out of the
     * query.
     */
    @GET(Api.APP_PATH + "bbs/pybbsReply/findReplyByTopic")
    Call<HttpResponse> getTopicReplyList(@Query("onlyAuthorUid") String onlyAuthorUid, @Query("topicId") int topicId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * Null parentId or atUserIds fields are skipped, so a top-level reply simply omits parentId
     * from the form body.
     */
    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsReply/saveReply")
    Call<ResponseBody> getReplySave(@Field("topicId") int topicId, @Field("content") String content, @Field("imgs") String imgs, @Field("parentId") String parentId, @Field("atUserIds") String atUserIds);

    @GET(Api.APP_PATH + "bbs/pybbsTopic/findTopicBySection")
    Call<ResponseBody> getCirclePostDetailsList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("tab") String tab, @Query("section") String section);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "nutrition/pybbsTopicVideo/save")
    Call<ResponseBody> getTopicVideoSave(@Field("title") String title, @Field("videoImg") String videoImg, @Field("videoUrl") String videoUrl, @Field("labelId") String labelId);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsCollect/collectTopic")
    Call<ResponseBody> getReplyCollectAddTopic(@Field("topicId") int topicId);

    //我的视频列表
    @GET(Api.APP_PATH + "nutrition/pybbsTopicVideo/myPage")
    Call<HttpResponse> getMyVideoList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET(Api.APP_PATH + "nutrition/pybbsTopicVideo/page")
    Call<HttpResponse> getVideoList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * Counterpart of getReplyCollectAddTopic, taking the same int topicId under the same field
     * name.
     */
    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsCollect/deleteCollectTopic")
    Call<ResponseBody> getReplyCollectDeleteTopic(@Field("topicId") int topicId);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsReply/replyUp")
    Call<HttpResponse> getReplyUp(@Field("replyId") int replyId);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "bbs/pybbsReply/replyCancelUp")
    Call<HttpResponse> getReplyCancelUp(@Field("replyId") int replyId);

    /**
     * Same path as getTopicReplyList but with the query keys p and onlyAuthor and a raw body
     * result.
     */
    @GET(Api.APP_PATH + "bbs/pybbsReply/findReplyByTopic")
    Call<ResponseBody> getTopicAuthorReplyList(@Query("topicId") int topicId, @Query("p") int p, @Query("onlyAuthor") String onlyAuthor);

    /**
     * Relative path with no prefix, appended to the base URL's own path.
     */
    @GET("api/complaint/save")
    Call<ResponseBody> getReport(@Query("topicId") int topicId);

    /**
     * rebateStatus is a boxed Integer, so passing null removes it from the query; the int paging
     * values are always sent.
     */
    @GET(Api.APP_PATH + "nutrition/tbkRebateOrder/pageParentOrder")
    Call<HttpResponse> getTbkEbateordetPageParentOrder(@Query("uid") String uid, @Query("rebateStatus") Integer rebateStatus, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * NEW_DEV_PATH without a leading slash, so unlike the slash-prefixed NEW_DEV_PATH paths this
     * resolves under the base URL's path, giving host/prefix/zyylApi/api/order/orderPage; a null
     * pageNumber is omitted.
     */
    @GET(Api.NEW_DEV_PATH + "api/order/orderPage")
    Call<HttpResponse> getTbkEbateordetPage(@Query("level") String level, @Query("pageNumber") Integer pageNumber, @Query("pageSize") int pageSize);

    @GET("/" + Api.NEW_DEV_PATH + "api/order/rebatePage")
    Call<HttpResponse> getTbkRebateOrderPageincome(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    @GET(Api.APP_PATH + "nutrition/tbkRebateOrder/updateReadStatus")
    Call<ResponseBody> updateOrderStatus();
/*************************   预产检  **********************/
    @GET(Api.APP_PATH + "nutrition/checkRecord/checkList")
    Call<ResponseBody> getPrenataRemind();

    @GET(Api.APP_PATH + "nutrition/checkRecord/getInspectionInfo")
    Call<HttpResponse> getPrenataRemindDetails(@Query("num") int num);
/*************************   首页商城  **********************/
    //首页商城数据接口
    @GET("/" + Api.NEW_DEV_PATH + "api/items/yanxuan/idx")
    Call<HttpResponse> getStoreData();

    //首页 商城 更多
    @GET(Api.NEW_DEV_PATH + "api/items/yanxuan/itemHotPage")
    Call<HttpResponse> getTabHotPage(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/shareQr")
    Call<HttpResponse> getShareQrCode(@Field("type") String type);

/*************************   每日签到  **********************/
    @GET(Api.APP_PATH + "nutrition/pybbsAttendance/isSignIn")
    Call<HttpResponse> getIsSignIn();

    @POST(Api.APP_PATH + "nutrition/pybbsAttendance/signIn")
    Call<HttpResponse> getSignIn();

    /**
     * Paging travels as form fields in the POST body rather than as query parameters.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/zero/itemPage")
    Call<HttpResponse> getShoppingList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    @GET(Api.APP_PATH + "nutrition/tbkGoods/findGoods2")
    Call<HttpResponse> getFindGoods();
    /*************************   专题页面  **********************/
    @GET(Api.APP_PATH + "nutrition/pybbsTopicClass/findById")
    Call<HttpResponse> getClassDetails(@Query("id") String id);

    @GET(Api.APP_PATH + "nutrition/pybbsTopicClass/findTeacherById")
    Call<HttpResponse> getTeacherList(@Query("teacherId") String teacherId);

    /* 零元购使用 */
    @GET("/" + Api.NEW_DEV_PATH + "api/zero/info")
    Call<HttpResponse> getZeroInfo(@Query("accessCountAdd")int accessCountAdd);

    /**
     * tokenuid is a primitive int, so it is always sent, including 0.
     */
    @GET(Api.APP_PATH + "nutrition/user/findUserInfo")
    Call<HttpResponse> getUserInfo(@Query("tokenuid") int tokenuid);

    /**
     * amount is a String, so the caller controls its decimal formatting; the raw body comes back
     * for the caller to parse.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/userAccount/withdraw")
    Call<ResponseBody> getWithdRaw(@Field("alipay") String alipay, @Field("name") String name, @Field("amount") String amount);

    @GET("/" + Api.NEW_DEV_PATH + "api/home/allMmBbChange")
    Call<ResponseBody> getBmChange();

    @GET("/" + Api.NEW_DEV_PATH + "api/zero/inviteList")
    Call<ResponseBody> getZeroInviteList();

    @GET(Api.APP_PATH + "nutrition/userMessage/page")
    Call<HttpResponse> getUserMessage(@Query("uid") String uid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET(Api.APP_PATH + "nutrition/tbkRebateOrder/setCoupon")
    Call<ResponseBody> getReceiveCoupon(@Query("couponId") int couponId);

    @GET(Api.APP_PATH + "nutrition/tbkRebateOrder/getCoupon")
    Call<HttpResponse> getCoupon(@Query("type") int type);

    @GET(Api.APP_PATH + "nutrition/tbkGoods/hotSearchWords")
    Call<ResponseBody> getHotSearchWords();

    /**
     * Uses page, not pageNum, as the page key; createDate is sent as a caller-formatted string.
     */
    @GET(Api.APP_PATH + "nutrition/userDiet/page")
    Call<HttpResponse> getDietList(@Query("uid") int uid, @Query("createDate") String createDate, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET(Api.APP_PATH + "nutrition/userDiet/findCookBookLike")
    Call<ResponseBody> getSearchFoodList(@Query("dishName") String dishName);

    @GET(Api.APP_PATH + "nutrition/userDiet/findRecipeRand")
    Call<HttpResponse> getToDayRecipes(@Query("energyK") String energyK);

    /**
     * Mixes body and URL: base64 goes in the URL-encoded form body, percent-encoded there, while
     * contentType and fileName are added to the query string.
     */
    @FormUrlEncoded
    @POST(Api.APP_PATH + "nutrition/userDiet/aiDistinguish")
    Call<ResponseBody> uploadImage(@Field("base64") String base64, @Query("contentType") String contentType, @Query("fileName") String fileName);

    @FormUrlEncoded
    @POST(Api.APP_PATH + "nutrition/userDiet/deleteDiet")
    Call<ResponseBody> getDeleteUserDiet(@Field("id") String id);

    /**
     * Query keys here are lower-case pagesize and page, not the pageSize and pageNum used
     * elsewhere on APP_PATH.
     */
    @GET(Api.APP_PATH + "nutrition/tbkGoods/query")
    Call<HttpResponse> getSearchQuery(@Query("keyword") String keyword, @Query("pagesize") int pagesize, @Query("page") int page);

    /**
     * Uses APP_PATH_NO_API, so the api/ segment is skipped: with base host/prefix/ this becomes
     * host/prefix/newApi/exclude/selectTbkGoodsByGJZ.
     */
    @GET(Api.APP_PATH_NO_API + "exclude/selectTbkGoodsByGJZ")
    Call<HttpResponse> getSelectTbkGoodByGJZ(@Query("para") String para, @Query("page") int page, @Query("pagesize") int pagesize, @Query("sort") String sort);

    @GET(Api.APP_PATH + "nutrition/tbkGoods/findPropaganda")
    Call<ResponseBody> getEssentialPregnancy(@Query("parentId") int parentId);

    @GET("/" + Api.NEW_DEV_PATH + "api/tbk/itemInfoAndBindPid")
    Call<HttpResponse> getCommodityDetails(@Query("para") String para, @Query("type") String type);

    /**
     * Sends a Domain-Name header with the APP_TAOBAOKES key; the relative path super is still
     * resolved against the Retrofit base URL, and vekey, para, page and sort go in the query.
     */
    @GET("super")
    @Headers("Domain-Name: " + Api.APP_TAOBAOKES)
    Call<ResponseBody> getCommodityMoreList(@Query("vekey") String vekey, @Query("para") String para, @Query("page") int page, @Query("sort") String sort);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/config/appShareInfo")
    Call<HttpResponse> getBannerShare(@Field("type") String type, @Field("resourceId") String resourceId);

    /**
     * Same path and field as getCommunityUserInfo; only the Java type of targetUserId differs.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/info")
    Call<HttpResponse> getBbsUserInfo(@Field("targetUserId") int targetUserId);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/info")
    Call<HttpResponse> getCommunityUserInfo(@Field("targetUserId") String targetUserId);

    /**
     * The relative path ends with a slash, so articleId is appended as a query after topic/app/.
     */
    @GET("topic/app/")
    Call<ResponseBody> getTopicWeb(@Query("articleId") int articleId);

    /**
     * Written for the Weibo API and tagged with the Domain-Name value sina, matching
     * SINA_DOMAIN_NAME; the access token goes in the query string.
     */
    @GET("2/users/show.json")
    @Headers("Domain-Name: " + Api.SINA_DOMAIN_NAME)
    Call<ResponseBody> getSinaUserInfo(@Query("access_token") String access_token, @Query("uid") String uid);

    /**
     * WeChat token refresh tagged with the weChat Domain-Name value; grant_type is supplied by the
     * caller rather than fixed here.
     */
    @GET("sns/oauth2/refresh_token?")
    @Headers("Domain-Name: " + Api.WECHAT_DOMAIN_NAME)
    Call<ResponseBody> getRefreshToken(@Query("appid") String appid, @Query("grant_type") String grant_type, @Query("refresh_token") String refresh_token);

    /**
     * Same Domain-Name tag as the other WeChat calls; needs an access token and openid from an
     * earlier token exchange.
     */
    @GET("sns/userinfo?")
    @Headers("Domain-Name: " + Api.WECHAT_DOMAIN_NAME)
    Call<ResponseBody> getWxUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    @GET("sns/oauth2/access_token?")
    @Headers("Domain-Name: " + Api.WECHAT_DOMAIN_NAME)
    Call<ResponseBody> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Upload values go as query parameters, not a multipart body; each map entry must be non-null,
     * or building the request throws.
     */
    @GET(Api.APP_PATH + "upload/uploadFile")
    Call<ResponseBody> uploadHeadImgUrl(@QueryMap Map<String, String> map);
}

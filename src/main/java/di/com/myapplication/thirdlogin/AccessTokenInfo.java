/*
 * Holds the token and profile values from a third-party authorization. The fields are
 * package-private so ThirdLoginManager can fill them in place, while code outside the package only
 * reads them through the getters.
 */
package di.com.myapplication.thirdlogin;

/** 描述:第三方授权得到的 token 和用户资料(由 ThirdLoginManager 填写) */
public class AccessTokenInfo {
    String accessToken;
    String refreshToken;
    String openId;
    /**
     * Filled from the token answer, or from the user info answer when the token answer had none.
     */
    String unionid;
    String nickName;
    String imageHeadUrl;
    String city;
    String province;

    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public String getOpenId() { return openId; }
    public String getUnionid() { return unionid; }
    public String getNickName() { return nickName; }
    public String getImageHeadUrl() { return imageHeadUrl; }
    public String getCity() { return city; }
    public String getProvince() { return province; }
}

/*
 * The result of a successful authorization: the login type, 1 for WeChat, and its token and
 * profile data.
 */
package di.com.myapplication.thirdlogin;

/** 描述:授权成功后的第三方用户 */
public class ThirdUserInfo {
    /** 1-微信 */
    public final int type;
    public final AccessTokenInfo info;

    ThirdUserInfo(int type, AccessTokenInfo info) {
        this.type = type;
        this.info = info;
    }
}

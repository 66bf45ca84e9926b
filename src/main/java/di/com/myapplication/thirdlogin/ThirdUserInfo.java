package di.com.myapplication.thirdlogin;

/**
 * 描述:授权成功后的第三方用户
 */
public class ThirdUserInfo {
    /** 1-微信,4-QQ */
    private final int type;
    private final String openId;
    private final String unionid;
    private final String nickName;
    private final String headImageUrl;

    public ThirdUserInfo(int type, AccessTokenInfo info) {
        this.type = type;
        this.openId = info.getOpenId();
        this.unionid = info.getUnionid();
        this.nickName = info.getNickName();
        this.headImageUrl = info.getImageHeadUrl();
    }

    public int getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}

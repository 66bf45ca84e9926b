package di.com.myapplication.thirdlogin;

/** 描述:第三方授权登录的回调,顺序为 onLoading → onTokenInfo → onResult(OK) */
public interface ThirdLoginListener {

    enum ThirdLoginCode {
        OK,
        /** 客户端未安装 */
        NOT_INSTALL,
        /** 用户取消 */
        CANCEL,
        /** 用户拒绝 */
        DENIED,
        /** 不支持的登录类型 */
        PARAM_ERROR,
        /** 网络或服务端错误 */
        FAIL
    }

    /**
     * @param user 只在 OK 时不为 null
     */
    void onResult(ThirdLoginCode code, ThirdUserInfo user);

    /** 用户已同意授权,开始换取 token 和用户信息 */
    void onLoading();

    void onTokenInfo(AccessTokenInfo info);
}

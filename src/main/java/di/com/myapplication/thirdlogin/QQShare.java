package di.com.myapplication.thirdlogin;

import di.com.myapplication.R;

/**
 * 描述:QQ 分享(没有 QQ SDK,通过系统分享发给 QQ)
 */
public class QQShare extends AppIntentShare {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public QQShare() {
        super(QQ_PACKAGE, R.string.share_app_qq);
    }
}

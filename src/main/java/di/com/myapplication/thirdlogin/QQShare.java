package di.com.myapplication.thirdlogin;

import di.com.myapplication.R;

/** 描述:QQ 分享(没有 QQ SDK,通过系统分享发给 QQ) */
public class QQShare extends AppIntentShare {

    public QQShare() {
        super("com.tencent.mobileqq", R.string.share_app_qq);
    }
}

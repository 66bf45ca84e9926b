/*
 * Shares to the app with package com.sina.weibo through AppIntentShare's system share intent.
 */
package di.com.myapplication.thirdlogin;

import di.com.myapplication.R;

/** 描述:新浪微博分享(没有微博 SDK,通过系统分享发给微博) */
public class SinaShare extends AppIntentShare {

    public SinaShare() {
        super("com.sina.weibo", R.string.share_app_weibo);
    }
}

/*
 * Adds extra-key names for a page URL, a video URL and a code; the display is inherited.
 */
package di.com.myapplication.ui.activity;

/** 专家课堂视频: plain page. */
public class WebViewVideoActivity extends PlainPageActivity {
    public static final String ARG_URL = "url";
    public static final String ARG_VIDEO_URL = "videoUrl";
    public static final String ARG_CODE = "code";
}

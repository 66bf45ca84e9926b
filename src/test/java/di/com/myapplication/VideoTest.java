package di.com.myapplication;

import android.app.Activity;
import android.widget.TextView;
import com.google.gson.Gson;
import di.com.myapplication.mode.bean.*;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.ui.activity.CommunityVideoPlayerActivity;
import org.junit.Test;
import org.robolectric.*;

import static di.com.myapplication.StoreTest.*;
import static org.junit.Assert.*;

public class VideoTest extends AppTest {

    private static VideoDetailBean video() throws Exception {
        return new Gson().fromJson(RetrofitManager.getInstance().getHttpApiService().getVideoList(1, 10, "10001")
                .execute().body().getData(), VideoListBean.class).getList().get(1);
    }

    @Test
    public void followPoster() throws Exception {
        Activity a = Robolectric.buildActivity(CommunityVideoPlayerActivity.class,
                CommunityVideoPlayerActivity.Instance(RuntimeEnvironment.getApplication(), video())).setup().get();
        TextView follow = tv(a, R.id.tv_follow);
        assertEquals("李明华新生儿洗澡步骤关注", tv(a, R.id.tv_nick_name).getText() + "" + tv(a, R.id.tv_content).getText() + follow.getText());
        follow.performClick();
        waitUntil(() -> !follow.isShown());
        assertEquals("取消关注", follow.getText());
        assertTrue(video().isCollectUser());
        follow.performClick();
        waitUntil(() -> follow.isShown());
        assertEquals("关注", follow.getText());
        assertFalse(video().isCollectUser());
        a.findViewById(R.id.iv_head).performClick();
        assertEquals(".ui.activity.CommunityUserInfoActivity", next(a));
    }
}

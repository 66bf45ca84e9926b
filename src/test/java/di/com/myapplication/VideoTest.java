/*
 * Follows and unfollows a video's poster from the community player, and checks both the button and
 * the server's record. The test opens the community tab and lays out the list by hand so row 1 has
 * a holder. It then taps that row and starts the player with the Intent the tap produced. video()
 * asks the server directly through the app's Retrofit service for page 1 and reads its item 1,
 * whose follow flag must follow each tap.
 */
package di.com.myapplication;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import di.com.myapplication.mode.bean.*;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.activity.CommunityVideoPlayerActivity;
import org.junit.Test;
import org.robolectric.*;

import static di.com.myapplication.StoreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {

    private static VideoDetailBean video() throws Exception {
        // execute() makes the call synchronously on the test thread; the data field is parsed
        // again with Gson as a VideoListBean.
        return new Gson().fromJson(RetrofitManager.getInstance().getHttpApiService().getVideoList(1, 10, "10001")
                .execute().body().getData(), VideoListBean.class).getList().get(1);
    }

    @Test
    public void followPoster() throws Exception {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        ViewGroup bar = m.findViewById(R.id.bottomBar);
        bar.getChildAt(3).performClick();
        RecyclerView list = m.findViewById(R.id.community_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // The list has no size of its own here, so it is measured unconstrained and laid out at
        // 480×2000 for findViewHolderForAdapterPosition to find row 1.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity a = Robolectric.buildActivity(CommunityVideoPlayerActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        TextView follow = tv(a, R.id.tv_follow);
        assertEquals("李明华新生儿洗澡步骤关注", tv(a, R.id.tv_nick_name).getText() + "" + tv(a, R.id.tv_content).getText() + follow.getText());
        follow.performClick();
        // While following, the button is hidden and its text reads unfollow; unfollowing shows it
        // again with the follow text.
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

/*
 * Opens two list screens against the test server. KnowledgeActivity is opened for an article type
 * and two numeric codes and is checked through its load-more footer. AppInfoActivity is checked
 * through its row count and the view intents its first two rows send.
 */
package di.com.myapplication;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import di.com.myapplication.ui.activity.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ListScreensTest extends AppTest {

    @Test
    public void knowledgeOfTypeWeekDayOpensDetailAndEndsOnEmptyPage() {
        KnowledgeActivity a = Robolectric.buildActivity(KnowledgeActivity.class, KnowledgeActivity.Instance(
                RuntimeEnvironment.getApplication(), "膳食禁忌", "05", "04")).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        // page 1: the type's articles of that day, the 4th counted from 1, which has one of its own; page 2 empty: end
        waitUntil(() -> list.getChildCount() == 4
                && list.getChildAt(3).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        assertEquals("生食海鲜要避免", text(list.getChildAt(2), R.id.tv_title));
        assertEquals("膳食禁忌", text(a.getWindow().getDecorView(), R.id.common_tv_title));
        assertEquals("孕期能吃螃蟹吗", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("孕妈少喝咖啡和浓茶", text(list.getChildAt(1), R.id.tv_title));
        list.getChildAt(1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        // The detail url is the server url plus the article route, and the type name goes along as
        // the page title.
        assertEquals(mServer.getUrl() + "newFront/#/article/detail/612", web.getStringExtra("url"));
        assertEquals("膳食禁忌", web.getStringExtra("title"));
    }

    @Test
    public void appInfoRowsUidOpensJdLoginVersionOpensJdPage() {
        AppInfoActivity a = Robolectric.setupActivity(AppInfoActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        // The first row shows the uid AppTest signed in with. Tapping it sends an ACTION_VIEW
        // intent for a login page.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("UID", text(list.getChildAt(0), R.id.tv_key));
        assertEquals("10001", text(list.getChildAt(0), R.id.tv_value));
        assertEquals("version", text(list.getChildAt(1), R.id.tv_key));
        ShadowActivity shadow = shadowOf(a);
        list.getChildAt(0).performClick();
        Intent kepler = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kepler.getAction());
        assertEquals("https://plogin.m.jd.com/user/login.action", kepler.getDataString());
        list.getChildAt(1).performClick();
        // The intent is read only after idling the main looper, so a start posted to the looper is
        // counted too.
        shadowOf(getMainLooper()).idle();
        assertEquals("https://u.jd.com/xQMsh6", shadow.getNextStartedActivity().getDataString());
    }

    /**
     * The parent must hold a TextView with this id, or the cast or the null view throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

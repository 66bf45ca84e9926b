/*
 * Walks the bottom bar of MainActivity. Each tab shows its child fragment and hides the one shown
 * before, and the My tab's rows open their screens. MessageEvents switch tabs and toggle the
 * notice bubble, and repeated quick taps on the store tab open AppInfoActivity. tap and post both
 * run the main looper after acting, so any queued work is done before the asserts.
 */
package di.com.myapplication;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.MainFragment;
import di.com.myapplication.ui.activity.AppInfoActivity;
import di.com.myapplication.ui.fragment.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTest {

    @Test
    public void tabsStoreMessageBubbleAndNineTaps() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment main = a.findFragment(MainFragment.class);
        Fragment home = main.findChildFragment(HomeFragment.class);
        Fragment store = main.findChildFragment(StoreFragment.class);
        Fragment my = main.findChildFragment(MyFragment.class);
        ViewGroup bar = a.findViewById(R.id.bottomBar);
        assertEquals(5, bar.getChildCount());
        assertTrue(!home.isHidden() && store.isHidden());
        // Bar children 2 and 4 are the store and My tabs.
        tap(bar, 2, 1);
        assertTrue(home.isHidden() && !store.isHidden());
        tap(bar, 4, 1);
        assertTrue(store.isHidden() && !my.isHidden());
        ShadowActivity shadow = shadowOf(a);
        String[] opened = {".ui.activity.SettingActivity", ".ui.activity.WalletActivity", ".ui.activity.QrCodeActivity"};
        int[] rows = {R.id.my_tv_setting, R.id.my_tv_wallet, R.id.my_tv_qr_code};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(opened[i], shadow.getNextStartedActivity().getComponent().getShortClassName());
        }
        // Message "7" is expected to bring the store tab back and mark its bar child as selected.
        // "1" shows the bubble and "2" hides it.
        post("7");
        assertTrue(!store.isHidden() && my.isHidden() && bar.getChildAt(2).isSelected());

        View bubble = ((View) bar.getParent()).findViewById(R.id.view_notify_bubble);
        post("1");
        assertEquals(View.VISIBLE, bubble.getVisibility());
        post("2");
        assertEquals(View.GONE, bubble.getVisibility());

        // re-taps: a pause restarts the count, the ninth quick tap opens App info
        while (shadow.getNextStartedActivity() != null) ;
        tap(bar, 2, 5);
        // After five taps, the 900 ms pause makes the next eight count from zero. Nothing opens
        // until one more tap makes nine in a row.
        Thread.sleep(900);
        tap(bar, 2, 8);
        assertNull(shadow.getNextStartedActivity());
        tap(bar, 2, 1);
        assertEquals(AppInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idling after the post runs any work the event queued on the main looper before the caller
     * asserts.
     */
    private static void post(String message) {
        EventBus.getDefault().post(new MessageEvent(message));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles after each click so each tap's queued work finishes before the next tap.
     */
    private static void tap(ViewGroup bar, int tab, int times) {
        for (int i = 0; i < times; i++) {
            bar.getChildAt(tab).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }
}

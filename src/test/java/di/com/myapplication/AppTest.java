package di.com.myapplication;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import di.com.myapplication.manager.AccountManager;
import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh stand-in server on 127.0.0.1 for each test, the app pointed at it,
 * and the demo user, 17 weeks pregnant today, signed in as the login would leave it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer mServer;

    @Before
    public void startServer() {
        mServer = StandInServer.start(0);
        System.setProperty("api.base.url", mServer.getUrl());
        System.setProperty("api.domain.weChat", mServer.getUrl());
        System.setProperty("web.base.url", mServer.getUrl());
        AccountManager account = AccountManager.getInstance();
        account.setUid("10001");
        account.setToken("token-10001");
        account.setLastMenstrualPeriod(LocalDate.now().minusDays(119).toString());
        account.setUserRole("user");
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight finish and their answers reach the screen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

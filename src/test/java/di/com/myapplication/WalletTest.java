/*
 * Tests of the wallet screen against the test server and a local HttpServer. wallet() checks the
 * balance, six rebate orders, the sticky read_point event and paging after a refresh. It also
 * checks the withdrawal popup and the question dialog. Finally it renders the orders through the
 * screen's list and through a separate WalletOrderChildAdapter using StoreTest.rows.
 * tipsAndHttpCodes points api.base.url at its own server to get a balance under one yuan, then
 * uses a stopped server and an unknown uid to cause the two logged failures.
 */
package di.com.myapplication;

import android.support.v7.widget.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.ui.activity.WalletActivity;
import di.com.myapplication.ui.adapter.WalletOrderChildAdapter;
import di.com.myapplication.ui.fragment.StoreFragment;
import di.com.myapplication.ui.fragment.WalletProfitFragment;
import java.net.InetSocketAddress;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static di.com.myapplication.StoreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    private static WalletActivity open(String money) {
        WalletActivity a = Robolectric.setupActivity(WalletActivity.class);
        // Ready once the balance text exists and equals money exactly, ￥ sign and two decimals
        // included.
        waitUntil(() -> a.findViewById(R.id.tv_money_number) != null && money.equals(tv(a, R.id.tv_money_number).getText() + ""));
        return a;
    }

    @Test
    public void wallet() {
        EventBus bus = EventBus.getDefault();
        // Clears sticky events left by earlier tests, so the MessageEvent awaited below must come
        // from this screen.
        bus.removeAllStickyEvents();
        WalletActivity a = open("￥13.20");
        RecyclerView rv = a.findViewById(R.id.rv_list);
        List<TbkRebateOrder.ListBean> o = ((BaseQuickAdapter) rv.getAdapter()).getData();
        waitUntil(() -> o.size() == 6 && bus.getStickyEvent(MessageEvent.class) != null);
        assertEquals("read_point", bus.getStickyEvent(MessageEvent.class).getMessage());
        assertEquals("￥3.20￥9.10", tv(a, R.id.tv_freezing_amount_result).getText() + "" + tv(a, R.id.tv_today_has_been_saved_result).getText());

        // refreshed, then scrolled to the end: the next page is page 2, so no order twice
        ((WalletProfitFragment) a.findFragment(WalletProfitFragment.class)).refreshList();
        // A refresh installs a new list object, so an identity comparison shows the refresh has
        // landed.
        waitUntil(() -> ((BaseQuickAdapter) rv.getAdapter()).getData() != o);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        // 6 is the first page's size, so any page loaded twice would raise it.
        assertEquals(6, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        rv.scrollToPosition(0);
        settle();
        a.findViewById(R.id.tv_money_title).performClick();
        // Tapping the balance title opens a popup whose withdraw button starts the withdrawal
        // screen.
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_go_cash_withdrawal).performClick();
        assertEquals(".ui.activity.WalletCashWithdrawalActivity", next(a));
        a.findViewById(R.id.iv_question).performClick();
        dialog().findViewById(R.id.tv_dialog_other).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(a.findFragment(StoreFragment.class));

        // A detached list with its own adapter is given the same order objects to render the child
        // rows.
        RecyclerView c = new RecyclerView(a);
        c.setLayoutManager(new LinearLayoutManager(a));
        c.setAdapter(new WalletOrderChildAdapter(a));
        ((BaseQuickAdapter) c.getAdapter()).setNewData(o);
        String e2 = o.get(3).getEarningTime(), e5 = o.get(5).getEarningTime(), p4 = o.get(4).getProtectTime();
        // The first half is the screen's rows from position 1, past the header, each giving
        // amount, added amount and result time. The second half is the child adapter's rebate,
        // rebate label and time text. Times are taken from the orders themselves, so only their
        // placement and formatting are checked.
        assertEquals("￥+3.204a待结算ff;￥5.904a;￥+2.10b2~" + o.get(2).getInvalidTime() + " 已失效b2;￥+8.90ff" + e2
                + " 已结算b2;12.8b2~￥+12.80ff" + p4 + " 维权b2;￥+16.80ff" + e5 + " 已结算b2;返利￥3.20ff已付款;返利￥0.00ff;"
                + "返利￥2.10b2~已失效;返利￥8.90ff" + e2 + "  结算;返利￥12.80ff原返利b2~" + p4 + "  维权;返利￥16.80ff" + e5 + "  结算;",
                rows(rv, 1, r -> shown(r, R.id.tv_money_number) + shown(r, R.id.tv_add_money) + shown(r, R.id.tv_order_result_time))
                + rows(c, 0, r -> shown(r, R.id.tv_rebate_money) + shown(r, R.id.tv_rebate)
                + tv(r, R.id.tv_time_content).getText()));
    }

    @Test
    public void tipsAndHttpCodes() throws Exception {
        // Port 0 picks a free port; the handler answers every path with a balance of 0.5, and a
        // length of 0 streams the body until close.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write("{\"code\":\"200\",\"data\":{\"accountUsable\":0.5}}".getBytes());
            x.close();
        });
        s.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + s.getAddress().getPort());
        open("￥0.50").findViewById(R.id.tv_money_title).performClick();
        // A balance under one yuan makes the title open a dialog saying withdrawal needs at least
        // 1 yuan.
        assertEquals("账户余额满1元才可以提现哦", tv(dialog(), R.id.tv_dialog_message).getText());
        // With the server stopped, the next screen's account request fails to connect.
        s.stop(0);
        Robolectric.setupActivity(WalletActivity.class);
        System.setProperty("api.base.url", mServer.getUrl());
        signIn("99999");
        Robolectric.setupActivity(WalletActivity.class);
        // Both failures must be logged: the unknown uid's 401 and the refused connection.
        waitUntil(() -> ShadowLog.getLogsForTag("wallet").toString().contains("getAccountInfo onFail: 401'")
                && ShadowLog.getLogsForTag("wallet").toString().contains("getAccountInfo onFail: Failed to connect"));
    }
}

/*
 * Shows rebate earnings: a header with usable, frozen and today-saved amounts above a list of
 * rebate orders fetched eight per page. doLazyLoad requests the account info, the first order page
 * and an update-status call, and the presenter replies through showAccountInfo, showTbkRebateOrder
 * and updateStatusSuccess. mPage and isRefresh are shared by load-more, the EventBus-driven
 * refreshList and showTbkRebateOrder, which decides whether a result replaces the list or extends
 * it. The header's withdrawal title opens either a withdrawal pop-up or a tips dialog. Its
 * question icon opens a dialog whose request code 44 leads to the store screen.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.AccountInfo;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.presenter.WalletProfitPresenter;
import di.com.myapplication.presenter.contract.WalletProfitContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.activity.WalletActivity;
import di.com.myapplication.ui.adapter.WalletProfitAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.NumberUtil;
import di.com.myapplication.widget.WalletCashWithdrawalPopupWindow;
import di.com.myapplication.widget.dialog.dialogfragment.DoubtDialogFragment;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletProfitFragment extends BaseMvpFragment<WalletProfitPresenter> implements WalletProfitContract.View, IOtherDialogListener {


    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Next order page to request; it is 1 on load and again after refreshList.
     */
    private int mPage = 1;
    private WalletProfitAdapter mAdapter;
    private TextView mTvMoney;
    private TextView mTvFreezingAmount;
    private TextView mTvTodayHasBeenSaved;
    private WalletCashWithdrawalPopupWindow mWalletCashWithdrawalPopupWindow;
    /**
     * Boxed, so null marks that account info has not been shown yet.
     */
    private Float mAccountUsable;



    public static WalletProfitFragment newInstance() {
        Bundle bundle = new Bundle();
        WalletProfitFragment fragment = new WalletProfitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void doLazyLoad() {
        mPresenter.getAccountInfo();
        // Page size 8 matches the later load-more and refresh calls.
        mPresenter.getTbkRebateOrderList(8, mPage);
        mPresenter.getUpdateStatus();
    }


    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initView() {
        mAdapter = new WalletProfitAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setAdapter(mAdapter);
        mAdapter.addHeaderView(addHeadView(null));
        // Keeps the balance header visible alongside the empty view that an empty first page sets.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mPage, which the last non-empty result has already advanced.
                mPresenter.getTbkRebateOrderList(8, mPage);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private View addHeadView(View.OnClickListener listener) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.wallet_rebate_head_view, (ViewGroup) mRvList.getParent(), false);
        ImageView ivQuestion = view.findViewById(R.id.iv_question);
        mTvMoney = view.findViewById(R.id.tv_money_number);
        mTvFreezingAmount = view.findViewById(R.id.tv_freezing_amount_result);
        mTvTodayHasBeenSaved = view.findViewById(R.id.tv_today_has_been_saved_result);
        View tvCashWithdrawal = view.findViewById(R.id.tv_money_title);
        tvCashWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // account info may not have arrived yet
                if (mAccountUsable == null || mAccountUsable < 1) {
                    ((WalletActivity) getActivity()).showTipsDialog();
                } else {
                    // Reached only with a usable balance of at least 1, for example 12.3. A value
                    // such as 0.5 goes to the tips dialog instead, whose cast needs the host
                    // activity to be a WalletActivity.
                    showCashWithdrawalPopWindow(mAccountUsable);
                }
            }
        });
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDoubtDialog();
            }
        });
        // The listener argument becomes the click handler for the whole header; initView passes
        // null.
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
        // Each amount is shown with a ￥ prefix after NumberUtil.leep2DecimalPlaces. The usable
        // amount is also kept for the withdrawal check.
        mTvMoney.setText("￥" + NumberUtil.leep2DecimalPlaces(accountInfo.getAccountUsable()));
        mAccountUsable = accountInfo.getAccountUsable();
        mTvFreezingAmount.setText("￥" + NumberUtil.leep2DecimalPlaces(accountInfo.getAccountFreeze()));
        mTvTodayHasBeenSaved.setText("￥" + NumberUtil.leep2DecimalPlaces(accountInfo.getTodaySaveing()));
    }

    @Override
    public void showTbkRebateOrder(List<TbkRebateOrder.ListBean> data) {
        // A refresh result replaces the whole list and advances mPage past page 1; isRefresh is
        // cleared so later pages append.
        if (isRefresh) {
            mAdapter.setNewData(data);
            isRefresh = false;
            // Example: after pages 1 and 2, mPage is 3. A refresh resets it to 1, and this branch
            // sets it to 2, so load-more continues with page 2.
            mPage++;
        } else {
            // On the non-refresh path, an empty page ends load-more. Only an empty first page
            // shows the no-order placeholder.
            if (data == null || data.isEmpty()) {
                mAdapter.loadMoreEnd();
                if (mPage <= 1) {
                    setEmptyView(mAdapter, mRvList, R.mipmap.icon_no_order, "暂无订单,快去下单吧");
                }
                return;
            }

            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void updateStatusSuccess() {
        // Posted sticky, so a subscriber that registers later still receives the "read_point"
        // event.
        EventBus.getDefault().postSticky(new MessageEvent("read_point"));
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new WalletProfitPresenter();
    }

    private void showDoubtDialog() {
        // Request code 44 is the one onOtherClicked handles.
        DoubtDialogFragment.createBuilder(getActivity(), getChildFragmentManager())
                .setRequestCode(44)
                .setEjectPostition(Gravity.CENTER)
                .setFullScreen(false)
                .show();
    }

    @Override
    public void onOtherClicked(int requestCode) {
        switch (requestCode) {
            case 44:
                // Reuses a StoreFragment that findFragment returns, and otherwise starts a new
                // instance.
                StoreFragment storeFragment = findFragment(StoreFragment.class);
                start(storeFragment != null ? storeFragment : StoreFragment.newInstance());
                break;
            default:
                break;
        }
    }

    private void showCashWithdrawalPopWindow(final float money) {
        // A new pop-up is built on every tap, and its listener is attached after show. The
        // captured money goes on to the withdrawal activity.
        mWalletCashWithdrawalPopupWindow = new WalletCashWithdrawalPopupWindow(getActivity());
        if (mWalletCashWithdrawalPopupWindow != null && !mWalletCashWithdrawalPopupWindow.isShowing()) {
            mWalletCashWithdrawalPopupWindow.show();
        }

        mWalletCashWithdrawalPopupWindow.setListener(new WalletCashWithdrawalPopupWindow.IWalletCashWithdrawalListener() {
            @Override
            public void goWalletCashWithdrawal() {
                ActivityJumpHelper.doJumpWalletCashWithdrawalActivity(getActivity(), money);
            }
        });
    }

    /**
     * Set by refreshList and cleared by the next showTbkRebateOrder, which then replaces the list
     * instead of appending to it.
     */
    public boolean isRefresh = false;

    @Subscribe
    public void refreshList() {
        // Flag the refresh and reset to page 1 before requesting, so the reply lands in the
        // replacing branch of showTbkRebateOrder.
        isRefresh = true;
        mPage = 1;
        mPresenter.getTbkRebateOrderList(8, mPage);
    }
}

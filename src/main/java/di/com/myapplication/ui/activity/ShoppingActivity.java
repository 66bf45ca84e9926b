/*
 * Shows a two-column grid of store items fetched through ShoppingPresenter and reacts to taps on
 * them. initPresenter creates the presenter, and initData then requests page 1. The presenter
 * reports back through showStoreList, which adds a header and the items. Tapping an item either
 * opens the purchase-qualification screen or asks the presenter for details, which come back in
 * showDetailsBean and open the commodity screen. A preference flag makes sure the new-user guide
 * dialog appears on one launch only.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.ShoppingData;
import di.com.myapplication.presenter.ShoppingPresenter;
import di.com.myapplication.presenter.contract.ShoppingContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.ShoppingAdapter;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.dialog.dialogfragment.ShoppDialogFragment;
import di.com.myapplication.widget.itemdecoration.ShoppingItemdecoration;

public class ShoppingActivity extends BaseMvpActivity<ShoppingPresenter> implements ShoppingContract.View {



    @BindView(R.id.cl_title_layout)
    ConstraintLayout mClTitleLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_problem)
    TextView mTvProblem;
    @BindView(R.id.tv_Invitation)
    TextView mTvInvitation;

    private ShoppingAdapter mAdapter;
    /**
     * Preference key for the flag saying the guide dialog was already shown.
     */
    public static final String SP_WINDOW_TAG = "sp_tag";
    private TextView mTvTips;

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, ShoppingActivity.class);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ShoppingPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses mPresenter, so initPresenter must have run first. The reply arrives in
        // showStoreList.
        mPresenter.getStoreList(1);

    }

    @Override
    protected int getLayout() {
        return R.layout.shopping_activity;
    }

    /**
     * The list's parent is passed only for layout parameters, with attach false, because the
     * adapter inserts the header itself. This also captures mTvTips, which updateUI writes to, so
     * it must run before updateUI.
     */
    public View getHeadView(View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(
                R.layout.shopping_headview, (ViewGroup) mRvList.getParent(), false);
        mTvTips = view.findViewById(R.id.tv_invalid_time);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(mClTitleLayout);
        boolean guideShown = SPUtils.getInstance().getBoolean(SP_WINDOW_TAG);
        mAdapter = new ShoppingAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new ShoppingItemdecoration(mAdapter));


        // The new-user guide dialog is shown only once
        if (!guideShown) {
            showShoppingDialog("0元购新手引导", R.string.shopping_bug_rule);
            // The flag is saved as soon as the dialog is requested, so the guide does not come
            // back even if it is dismissed right away.
            SPUtils.getInstance().put(SP_WINDOW_TAG, true);

        }

        mTvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShoppingDialog("常见问题", R.string.shopping_common_problem);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingData.ListBean itemContent = (ShoppingData.ListBean) adapter.getData().get(position);
                // A usable ticket count of 0 or less sends the user to the qualification screen. A
                // count of 1 or more requests details for the item's outItemId instead.
                if (itemContent.getUsefulTicketCount() <= 0) {
                    ActivityJumpHelper.doJumpPurchasingQualificationActivity(ShoppingActivity.this);
                } else {
                    mPresenter.getDetails(itemContent.getOutItemId());
                }
            }


        });


        mTvInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpPurchasingQualificationActivity(ShoppingActivity.this);
            }
        });


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingActivity.this.finish();
            }
        });
    }

    private void showShoppingDialog(String title, int res) {
        // Used by both the guide and the common-problem dialogs. Each uses request code 45, is
        // centered and is not full screen; only the title and the string resource differ.
        ShoppDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(45)
                .setTitle(title)
                .setContent(res)
                .setEjectPostition(Gravity.CENTER)
                .setFullScreen(false)
                .show();
    }


    @Override
    public void showStoreList(ShoppingData bean) {
        // A null response, a null list or an empty list all show the placeholder. Otherwise the
        // header goes in first, then the items, then the tip text.
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            setEmptyView(mAdapter, mRvList, R.mipmap.img_no_people_img_placeholder_xxhdpi, "暂无数据");
        } else {
            mAdapter.addHeaderView(getHeadView(null));
            mAdapter.addData(bean.getList());
            updateUI(bean);
        }
    }

    @Override
    public void showDetailsBean(CommodityDetailsBean bean) {
        // Passes the item's numIid, with an empty string and 0 as the remaining arguments.
        ActivityJumpHelper.doJumpCommodityDetailsActivity(mContext, bean.getNumIid(), "", 0);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    private void updateUI(ShoppingData bean) {
        mTvTips.setText(bean.getExpireTips());
    }
}

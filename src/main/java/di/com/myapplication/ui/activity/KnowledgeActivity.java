/*
 * Lists knowledge articles for one type, week and day in an endless-scrolling list and opens a
 * tapped article in the web screen. Instance passes the three filter strings as extras, and the
 * type also becomes the screen title. initData asks the presenter for the first page, and the
 * adapter's load-more callback requests each later page. showKnowledgeList appends each result and
 * advances mPage, so pages are fetched in order. A null or empty result stops further loading.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.KnowledgeBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.KnowledgePresenter;
import di.com.myapplication.presenter.contract.KnowledgeContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.KnowledgeAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

public class KnowledgeActivity extends BaseMvpActivity<KnowledgePresenter> implements KnowledgeContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    public static final String ARG_PAGE_TYPE = "arg_type";
    public static final String ARG_WEEK = "arg_week";
    public static final String ARG_DAY = "arg_day";

    private KnowledgeAdapter mAdapter;
    /**
     * Next page to request, starting at 1; only showKnowledgeList advances it.
     */
    private int mPage = 1;
    private String mType;
    private String mWeek;
    private String mDay;

    public static Intent Instance(Context ctx, String type, String week, String day) {
        Intent intent = new Intent(ctx, KnowledgeActivity.class);
        intent.putExtra(ARG_PAGE_TYPE, type);
        intent.putExtra(ARG_WEEK, week);
        intent.putExtra(ARG_DAY, day);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mType = getIntent().getStringExtra(ARG_PAGE_TYPE);
        mWeek = getIntent().getStringExtra(ARG_WEEK);
        mDay = getIntent().getStringExtra(ARG_DAY);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(mType);
        mAdapter = new KnowledgeAdapter(KnowledgeActivity.this);
        mRvList.setLayoutManager(new LinearLayoutManager(KnowledgeActivity.this));
        // Rows are separated by dividers drawn in the app background color.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration
                .Builder(KnowledgeActivity.this)
                .color(getResources().getColor(R.color.app_bg_color)).build();
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(mAdapter);
        // Called by the adapter when the user scrolls to the end of the list. It asks for page
        // mPage with the same page size of 8 and the same filters as the first load.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getKnowkedgeList(mPage, 8, mWeek, mDay, mType);
            }
        }, mRvList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which holds the ListBean items
                // appended by showKnowledgeList.
                KnowledgeBean.ListBean listBean = (KnowledgeBean.ListBean) adapter.getData().get(position);
                if (listBean != null) {
                    // The article id is turned into a detail URL, and the type string goes along
                    // with it.
                    ActivityJumpHelper.doJumpToWeb(KnowledgeActivity.this, UrlManager
                            .getDetailContentUrl(listBean.getId() + ""), true, mType);
                }
            }
        });
        // Replaces the adapter's default footer, which shows while a page loads and after loading
        // ends.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initData() {
        super.initData();
        // Page 1 is requested here. For example, if it returns 8 items, mPage becomes 2, and the
        // next scroll to the bottom asks for page 2.
        mPresenter.getKnowkedgeList(mPage, 8, mWeek, mDay, mType);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showKnowledgeList(List<KnowledgeBean.ListBean> data) {
        // A null or empty page means no more data: loadMoreEnd stops the adapter from asking
        // again, and mPage stays unchanged.
        if (null == data || data.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            // mPage advances before the items are appended; loadMoreComplete then lets the adapter
            // request the next page.
            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new KnowledgePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }
}

/*
 * Shows the community videos ten at a time through the presenter and opens the player for a tapped
 * row. The lazy load asks for the first page and the adapter's load-more callback asks for later
 * ones. Both read mPage, and only showVideoList advances it. The presenter answers through
 * showVideoList, showToast or showErr, which append rows, end paging or let the adapter try again.
 */
package di.com.myapplication.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.presenter.CommunityPresenter;
import di.com.myapplication.presenter.contract.CommunityContract;
import di.com.myapplication.ui.activity.CommunityVideoPlayerActivity;
import di.com.myapplication.ui.adapter.CommunityVideoAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.ToastUtils;

import java.util.List;

/** The community tab: the community videos, paged; a row opens the player with that video. */
public class CommunityFragment extends BaseMvpFragment<CommunityPresenter> implements CommunityContract.View {

    private RecyclerView mRvList;
    private CommunityVideoAdapter mAdapter;
    /** Next page to request; advances only when a page returns videos. */
    private int mPage = 1;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_fragment_community;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityPresenter();
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.community_rv_list);
        mAdapter = new CommunityVideoAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(mAdapter);
        // The lambda reads mPage only when it fires, so it asks for the page after the last one
        // that returned videos.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getVideoList(mPage, 10), mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoDetailBean bean = (VideoDetailBean) adapter.getData().get(position);
            if (bean != null) {
                startActivity(CommunityVideoPlayerActivity.Instance(getActivity(), bean));
            }
        });
    }

    @Override
    protected void doLazyLoad() {
        // On a fresh fragment mPage is 1, so this first request is page 1 with 10 items.
        mPresenter.getVideoList(mPage, 10);
    }

    @Override
    public void showVideoList(List<VideoDetailBean> list) {
        // an empty page ends paging; the placeholder only when nothing loaded at all
        if (list == null || list.isEmpty()) {
            mAdapter.loadMoreEnd();
            // Example: if page 1 comes back empty, the placeholder shows. If page 3 comes back
            // empty after two full pages, paging only ends.
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无视频");
            }
            return;
        }
        // Advancing before appending means a load-more set off by the new rows already asks for
        // the next page. After page 1 succeeds, mPage is 2.
        mPage++;
        mAdapter.addData(list);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /** mPage stays, so the next load-more asks for the failed page again. */
    @Override
    public void showErr() {
        ToastUtils.showShort("加载失败，请稍后重试");
        // loadMoreComplete lets the adapter fire load-more again. Without it the loading row would
        // stay.
        mAdapter.loadMoreComplete();
    }
}

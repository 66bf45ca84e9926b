package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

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

/**
 * The community tab: the community videos, paged; a row opens the player with that video.
 */
public class CommunityFragment extends BaseMvpFragment<CommunityPresenter> implements CommunityContract.View {

    private static final int PAGE_SIZE = 10;

    private RecyclerView mRvList;
    private CommunityVideoAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it advances only when a page returns videos.
     */
    private int mPage = 1;

    public static CommunityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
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
        mRvList = (RecyclerView) findViewById(R.id.community_rv_list);
        mAdapter = new CommunityVideoAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getVideoList(mPage, PAGE_SIZE);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoDetailBean bean = (VideoDetailBean) adapter.getData().get(position);
                if (bean != null) {
                    startActivity(CommunityVideoPlayerActivity.Instance(getActivity(), bean));
                }
            }
        });
    }

    @Override
    protected void doLazyLoad() {
        mPresenter.getVideoList(mPage, PAGE_SIZE);
    }

    @Override
    public void showVideoList(List<VideoDetailBean> list) {
        // An empty page ends paging; the placeholder shows only when nothing has loaded at all.
        if (list == null || list.isEmpty()) {
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无视频");
            }
            return;
        }
        mPage++;
        mAdapter.addData(list);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * A failed page leaves mPage as it was, so the next load-more asks for it again.
     */
    @Override
    public void showErr() {
        ToastUtils.showShort("加载失败，请稍后重试");
        mAdapter.loadMoreComplete();
    }
}

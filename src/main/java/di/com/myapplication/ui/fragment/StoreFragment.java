/*
 * Drives a store home screen: a two-column grid of commodities, paged eight at a time, under one
 * header view. The header holds a banner carousel, a scrolling message text, two special images, a
 * five-column module grid, a middle banner and four category entries. initView inflates the header
 * first, because that step fills the header view fields and creates the share bean that
 * initUtilRecyclerView then uses, so this order must hold. doLazyLoad asks the presenter for store
 * data, the first commodity page and the messages, and the presenter answers through
 * showStoreList, showCommodity and showMessageList. A subscribed MessageEvent with message "9" can
 * show a one-time new-person pop-up, but only after store data has been loaded.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.MessageBean;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.mode.bean.StoreCommodityBean;
import di.com.myapplication.presenter.StorePresenter;
import di.com.myapplication.presenter.contract.StoreContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CradleModleAdapter;
import di.com.myapplication.ui.adapter.StoreCommodityAdapter;
import di.com.myapplication.ui.adapter.StoreSpikeAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.ui.other.NetWorkImageHolderView;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.AutoTextView;
import di.com.myapplication.widget.NewPersonPopWindow;
import di.com.myapplication.widget.itemdecoration.MyCommodityItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StoreFragment extends BaseMvpFragment<StorePresenter> implements StoreContract.View {

    @BindView(R.id.layout_search)
    ConstraintLayout mClSearch;
    @BindView(R.id.rl_list)
    RecyclerView mRvList;


    /**
     * Next commodity page to request. It starts at 1 and each non-empty showCommodity result
     * raises it by one, so after two filled pages it is 3.
     */
    private int mPage = 1;
    private StoreSpikeAdapter mStoreSpikeAdapter;
    private StoreCommodityAdapter mStoreCommodityAdapter;
    private CradleModleAdapter mUtilAdapter;
    private ConstraintLayout mIvPregnancy1;
    private ConstraintLayout mIvPregnancy2;
    private ConstraintLayout mIvPregnancy3;
    private ConstraintLayout mIvPregnancy4;
    private ImageView mIvSpecial2;
    private ImageView mIvSpecial1;
    private ImageView mIvBuyUniversal;
    /**
     * Last store data from showStoreList; updateUI and the new-person pop-up both read it, so they
     * need it non-null.
     */
    private StoreBean mBean;

    private List<StoreBean.SpecialListBean> mSpecialList;
    private NewPersonPopWindow mNewPersonPopWindow;
    /**
     * Set once the banner carousel has been built, so later store responses only update mImageList
     * and mBannerList instead of calling setPages again.
     */
    private boolean isLoad = false;
    /**
     * Banner image URLs kept in the same order as mBannerList, so a carousel position indexes both
     * lists.
     */
    private List<String> mImageList = new ArrayList<>();
    private List<StoreBean.BannerListBean> mBannerList = new ArrayList<>();
    private ImageView mIvMiddleBanner;
    private AutoTextView mAutoTextView;
    private ConvenientBanner mConvenientBanner;
    private RecyclerView mRvUtils;
    /**
     * Shared by the module and banner click handlers, which overwrite its resource id and type
     * before each web jump; it is created in getHeadView.
     */
    private ShareBean mShareBean;


    public static StoreFragment newInstance() {

        Bundle bundle = new Bundle();

        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void doLazyLoad() {
        // Three independent requests: the store layout data, page mPage (1 on first load) of
        // commodities with an empty first argument and a page size of 8, and the message list.
        mPresenter.getStoreList();
        mPresenter.getStoreCommodity("", 8, mPage);
        mPresenter.getMessageList();
    }

    @Override
    protected int getLayout() {
        return R.layout.store_fragment;
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_root));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mStoreCommodityAdapter = new StoreCommodityAdapter(getActivity());
        MyCommodityItemDecoration itemDecoration = new MyCommodityItemDecoration(mStoreCommodityAdapter);
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(mStoreCommodityAdapter);

        mStoreCommodityAdapter.setLoadMoreView(new CustomLoadMoreView());
        mStoreCommodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current mPage, which showCommodity has already moved past the last
                // page shown.
                mPresenter.getStoreCommodity("", 8, mPage);
            }
        }, mRvList);
        // The header is built here, before initUtilRecyclerView at the end of this method, because
        // it assigns mRvUtils and mShareBean, which the util grid and its click handler use.
        mStoreCommodityAdapter.addHeaderView(getHeadView(null));

        mStoreCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreCommodityBean.ListBean listBean = (StoreCommodityBean.ListBean) adapter.getData().get(position);
                ActivityJumpHelper.doJumpCommodityDetailsActivity(getActivity(), listBean.getOutItemId(), listBean.getCouponInfo(), 0);
            }
        });

        mClSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommoditySearchActivity(getActivity());
            }
        });
        initUtilRecyclerView();

    }

    @Override
    public void showStoreList(StoreBean bean) {
        // Stored before updateUI, because updateUI reads the middle banner through mBean rather
        // than through its parameter.
        mBean = bean;
        updateUI(bean);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showCommodity(List<StoreCommodityBean.ListBean> data) {
        // A null or empty page ends load-more. The empty placeholder appears only when nothing has
        // been loaded yet (mPage still 1), so an empty third page just stops paging and keeps the
        // items already shown.
        if (data == null || data.isEmpty()) {
            mStoreCommodityAdapter.loadMoreEnd();
            if (mPage <= 1) {
                if (mStoreCommodityAdapter == null) {
                } else {
                    setEmptyView(mStoreCommodityAdapter, mRvList, R.mipmap.img_no_people_img_placeholder_xxhdpi, "暂无热销商品");
                }
            }
            return;
        }

        // The page advances before appending, so the next load-more request asks for the following
        // page.
        mPage++;
        mStoreCommodityAdapter.addData(data);
        mStoreCommodityAdapter.loadMoreComplete();
    }

    @Override
    public void showMessageList(List<MessageBean.DataBean> mList) {
        mAutoTextView.setData(mList);
    }

    @Override
    public void showLocation(double longitude, double latitude) {

    }

    /**
     * Each section changes only when its list is present and non-empty, so a partial response
     * leaves earlier content in place. The module grid is the exception: it always receives the
     * module list as given.
     */
    private void updateUI(StoreBean bean) {


        if (bean != null) {


            if (bean.getBannerList() != null && !bean.getBannerList().isEmpty()) {
                mBannerList = bean.getBannerList();
                // Cleared first, so a second response with three banners leaves exactly three URLs
                // instead of the old ones plus three.
                mImageList.clear();
                for (int i = 0; i < bean.getBannerList().size(); i++) {
                    String image = bean.getBannerList().get(i).getImage();
                    mImageList.add(image);
                }
                // The carousel is built only for the first non-empty banner list; later responses
                // refresh the lists but do not call initBannerList again.
                if (!isLoad) {
                    initBannerList(mImageList);
                    isLoad = true;
                }
            }

            if (bean.getSpecialList() != null && !bean.getSpecialList().isEmpty()) {
                initSpecialList(bean.getSpecialList());
            }

            if (bean.getSeckillList() != null && !bean.getSeckillList().isEmpty()) {
                initSpikeList(bean.getSeckillList());
            }

            mUtilAdapter.setNewData(bean.getModuleList());

            if (mBean.getMiddleBanner() != null) {
                // A shareable middle banner shows mIvMiddleBanner with its image and web link and hides
                // the buy-universal entry; otherwise that entry is shown instead. A null middle banner
                // leaves both as they were.
                if (mBean.getMiddleBanner().isCanShare()) {
                    mIvMiddleBanner.setVisibility(View.VISIBLE);
                    ImageLoader.load(getActivity(), mBean.getMiddleBanner().getImage(), mIvMiddleBanner);
                    mIvBuyUniversal.setVisibility(View.GONE);
                    mIvMiddleBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityJumpHelper.doJumpToWeb(getActivity(), mBean.getMiddleBanner().getUrl(), mBean.getMiddleBanner().getTitle());
                        }
                    });

                } else {
                    mIvMiddleBanner.setVisibility(View.GONE);
                    mIvBuyUniversal.setVisibility(View.VISIBLE);
                }
            }
        }
    }



    /**
     * Depends on mRvUtils, which getHeadView assigns, and lays the modules out five per row.
     */
    private void initUtilRecyclerView() {
        mUtilAdapter = new CradleModleAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUtils.setLayoutManager(manager);
        mRvUtils.setAdapter(mUtilAdapter);

        mUtilAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreBean.ModuleListBean bean = (StoreBean.ModuleListBean) adapter.getData().get(position);
                // Each tap retags mShareBean with the module id and the type "hotList" before the
                // jump, so the shared bean always carries the last tapped item.
                mShareBean.setResourceId(bean.getModuleId());
                mShareBean.setType("hotList");
                // A module whose name is exactly "0元购" opens the shopping screen. Any other module
                // opens its URL in the web screen with mShareBean and the module's own share flag.
                // getModuleName must be non-null here, because equals is called on it.
                if (bean.getModuleName().equals("0元购")) {
                    ActivityJumpHelper.doJumpShoppingActivity(getActivity());

                } else {
                    ActivityJumpHelper.doJumpToWeb(getActivity(), bean.getModuleUrl(), bean.getModuleName(), false, true, mShareBean, bean.isCanShare(), -1);

                }
            }
        });
    }

    private void initSpikeList(List<StoreBean.SeckillListBean> seckillList) {
    }

    private void initSpecialList(List<StoreBean.SpecialListBean> list) {
        // Two images are filled from the first two entries, so fewer than two entries leaves the
        // special images untouched. Extra entries are kept in mSpecialList but are not shown.
        if (list == null || list.isEmpty() || list.size() < 2) {
            return;
        }

        mSpecialList = new ArrayList<>();
        mSpecialList.clear();
        mSpecialList.addAll(list);
        ImageLoader.loadFitCenterRound(getActivity(), mSpecialList.get(0).getImage(), mIvSpecial1);
        ImageLoader.loadFitCenterRound(getActivity(), mSpecialList.get(1).getImage(), mIvSpecial2);

        // These listeners replace the one getHeadView put on iv_special_1, which re-requested
        // store data. They read from the list passed into this call.
        mIvSpecial1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpToWeb(getActivity(), list.get(0).getUrl(), list.get(0).getTitle());
            }
        });

        mIvSpecial2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpToWeb(getActivity(), list.get(1).getUrl(), list.get(1).getTitle());
            }
        });


    }

    private void initBannerList(List<String> mImageUrl) {
        // Each page is inflated from cradle_ad_banner_view and bound through
        // NetWorkImageHolderView.
        ConvenientBanner banner = mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetWorkImageHolderView(itemView, getActivity());
            }

            @Override
            public int getLayoutId() {
                return R.layout.cradle_ad_banner_view;
            }
        }, mImageUrl);

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The position is looked up in mBannerList at tap time, so it follows the latest
                // store response. The share bean is retagged with the banner id and the type
                // "banner".
                StoreBean.BannerListBean listBean = mBannerList.get(position);
                mShareBean.setResourceId("" + listBean.getId());
                mShareBean.setType("banner");
                ActivityJumpHelper.doJumpToWeb(getActivity(), listBean.getUrl(), listBean.getTitle(), false, true, mShareBean, true, -1);
            }
        });
        // A single image gets no indicators and no auto-turning. Two or more get indicator icons
        // aligned right, and turning starts.
        if (mImageUrl.size() > 1) {
            banner.setPageIndicator(new int[]{R.mipmap.icon_home_tab_3x_nor, R.mipmap.icon_home_tab_3x_sel})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            startTuining();
        }
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new StorePresenter();
    }

    private View getHeadView(View.OnClickListener listener) {
        // Inflated with the RecyclerView's parent as the source of layout params but not attached;
        // the adapter attaches it as a header.
        View view = getActivity().getLayoutInflater().inflate(R.layout.store_spike_recycle_head_view, (ViewGroup) mRvList.getParent(), false);
        // Until initSpecialList installs its own listener, tapping the first special image
        // re-requests the store data.
        view.findViewById(R.id.iv_special_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getStoreList();
            }
        });
        mConvenientBanner = view.findViewById(R.id.re_banner);
        mAutoTextView = view.findViewById(R.id.index_header_tips);
        mIvSpecial1 = view.findViewById(R.id.iv_special_1);
        mIvSpecial2 = view.findViewById(R.id.iv_special_2);
        mRvUtils = view.findViewById(R.id.rv_utils);
        mIvMiddleBanner = view.findViewById(R.id.iv_literacy1);
        // iv_literacy is both the buy-universal entry opened here and mIvBuyUniversal. updateUI
        // swaps its visibility with the middle banner iv_literacy1.
        view.findViewById(R.id.iv_literacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpBuyUniversalActivity(getActivity());
            }
        });
        mIvBuyUniversal = view.findViewById(R.id.iv_literacy);
        // Created only when absent, so a header inflated again keeps the same share bean.
        if (mShareBean == null) {
            mShareBean = new ShareBean();
        }

        mIvPregnancy1 = view.findViewById(R.id.cl_store_early_pregnancy);
        mIvPregnancy2 = view.findViewById(R.id.cl_second_trimester);
        mIvPregnancy3 = view.findViewById(R.id.cl_late_pregnancy);
        mIvPregnancy4 = view.findViewById(R.id.cl_store_necessary_for_confinement);
        // Needs the four category views assigned just above.
        initPregnancyListener();
        return view;
    }

    /**
     * Each category entry opens the commodity screen with its own index, 0 to 3, as the first
     * argument and 0 as the second.
     */
    private void initPregnancyListener() {
        mIvPregnancy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 0, 0);
            }
        });
        mIvPregnancy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 1, 0);
            }
        });
        mIvPregnancy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 2, 0);
            }
        });
        mIvPregnancy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 3, 0);
            }
        });
    }

    public void startTuining() {
        // Starts auto-turning only when it is not already turning, so a second call does nothing.
        if (!mConvenientBanner.isTurning()) {
            mConvenientBanner.startTurning();
        }
    }

    private void initSpikeView() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mAutoTextView.destory();
    }

    /**
     * Dismisses any showing window, builds the window once from mBean's pop banner, then shows it
     * on the main thread after 1000 ms.
     */
    private void initNewPersonPopWidget() {

        if (mNewPersonPopWindow != null && mNewPersonPopWindow.isShowing()) {
            mNewPersonPopWindow.dismiss();
        }
        if (mNewPersonPopWindow == null) {
            mNewPersonPopWindow = new NewPersonPopWindow(getActivity(), mBean.getPopBanner());
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAdded skips the show if the fragment left its activity during the delay. The
                // "new_person" flag is saved just before show, which keeps showNewPersion from
                // opening the pop-up again.
                if (isAdded() && !mNewPersonPopWindow.isShowing()) {
                    SPUtils.getInstance().put("new_person", true);
                    mNewPersonPopWindow.show();
                }
            }
        }, 1000);
    }

    @Subscribe
    public void showNewPersion(MessageEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getMessage())) {
            // Reacts only to message "9" and only once store data has arrived;
            // mBean.getPopBanner() must then be non-null. The pop-up is skipped when its image is
            // empty or the "new_person" flag is already set.
            if (event.getMessage().equals("9") && mBean != null) {
                String image = mBean.getPopBanner().getImage();
                boolean newPersonShown = SPUtils.getInstance().getBoolean("new_person");
                if (!TextUtils.isEmpty(image) && !newPersonShown) {
                    initNewPersonPopWidget();
                }
            }
        }

    }

}

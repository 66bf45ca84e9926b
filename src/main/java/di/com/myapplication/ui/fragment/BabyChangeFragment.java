/*
 * Fragment page showing a pregnancy week-and-day label, a baby-change description and an image for
 * one stage. newInstance packs the title, the pregnancy date record and the change data into the
 * arguments. getIntentData takes the title from the arguments and both records from the bundle it
 * is given. initView then computes the week and day through CradleHelper and fills the views,
 * doing nothing if either record is missing; doLazyLoad only logs the title.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.mode.bean.BmChangeData;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;

public class BabyChangeFragment extends BaseFragment {

    private static final String ARG_TITLE = "arg_type";
    private static final String ARG_PREGNANCY_ENTITY = "arg_pregnancy_entity";
    private static final String ARG_BABY_DATA = "arg_bm_change_entity";
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_baby_head)
    ImageView mIvBabyHead;
    private String mTitle;
    private PregnancyDate mData;
    private long mWeek, mDay;
    private BmChangeData.DataBean mBmChangeData;
    /**
     * Holds the pair returned by CradleHelper; initView shows first as the weeks and second as the
     * days.
     */
    Pair<Long, Long> mPairPregnancydayNum;

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);

        Bundle arguments = getArguments();
        mTitle = arguments.getString(ARG_TITLE);
        mData = (PregnancyDate) bundle.getSerializable(ARG_PREGNANCY_ENTITY);
        mBmChangeData = (BmChangeData.DataBean) bundle.getSerializable(ARG_BABY_DATA);
    }

    public static BabyChangeFragment newInstance(PregnancyDate pegnancyDate, String title, BmChangeData.DataBean bmChangeData) {

        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putSerializable(ARG_PREGNANCY_ENTITY, pegnancyDate);
        bundle.putSerializable(ARG_BABY_DATA, bmChangeData);
        BabyChangeFragment fragment = new BabyChangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void doLazyLoad() {
        LogUtil.e("BabyChangeFragment", "doLazyLoad: title== " + mTitle);
    }


    private void updateUI(String babyContent, String imageUrl) {

    }

    @Override
    protected int getLayout() {
        return R.layout.baby_change_fragment;
    }

    @Override
    protected void initView() {
        if (mData == null) return;
        if (mBmChangeData == null) return;
        // The second date is built by joining year, month and day with "-" and no zero padding, so
        // month 3 and day 5 end the string with "-3-5".
        mPairPregnancydayNum = CradleHelper.calculaPregnancydayNum(mData.getLastmenstruationtime(), (mData.getYear() + "-" + mData.getMonth() + "-" + mData.getDay()));
        mWeek = mPairPregnancydayNum.first;
        mDay = mPairPregnancydayNum.second;
        // For a pair of (12, 3) the label reads "孕12周3天".
        mTvTime.setText("孕" + String.valueOf(mPairPregnancydayNum.first) + "周" + String.valueOf(mPairPregnancydayNum.second) + "天");
        mTvContent.setText(mBmChangeData.getMmBbChange().getBbChange());
        ImageLoader.load(getActivity(), mBmChangeData.getImg(), mIvBabyHead);
    }

    /**
     * Returns whatever tv_time currently shows: the label set in initView, or the layout's own
     * text when initView returned early.
     */
    public String getBbText() {
        return mTvTime.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

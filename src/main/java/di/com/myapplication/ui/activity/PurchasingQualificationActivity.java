/*
 * Shows the user's invitation progress and the share options for it. initView sets up the list
 * adapter and the header clicks. initData starts three presenter requests, and the presenter
 * answers through showUsefulTicketInfo, showFriendList and showShareInfo. The share and copy
 * buttons get listeners only inside showShareInfo, so until share data arrives this class handles
 * no taps on them. Share fields are copied into mShareBean, and the share click handlers read that
 * object at tap time.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.BannerShareBean;
import di.com.myapplication.mode.bean.InvitationList;
import di.com.myapplication.mode.bean.QualificationsInfo;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.presenter.PurchasingQualificationPresenter;
import di.com.myapplication.presenter.contract.PurchasingQualifictionContract;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.ui.adapter.InvitationAdapter;
import di.com.myapplication.util.ClipboardUtils;
import di.com.myapplication.util.RegexUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.dialog.dialogfragment.ShoppDialogFragment;

import java.util.List;

public class PurchasingQualificationActivity extends BaseMvpActivity<PurchasingQualificationPresenter> implements PurchasingQualifictionContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_problem)
    TextView mTvProblem;
    @BindView(R.id.cl_title_layout)
    ConstraintLayout mClTitleLayout;
    @BindView(R.id.tv_purchasing)
    TextView mTvPurchasing;
    @BindView(R.id.tv_details)
    TextView mTvDetails;
    @BindView(R.id.tv_invitation)
    TextView mTvInvitation;
    @BindView(R.id.tv_qualification_num)
    TextView mTvQualificationNum;
    @BindView(R.id.tv_qualifications)
    TextView mTvQualifications;
    @BindView(R.id.wechat_recommend)
    TextView mWechatRecommend;
    @BindView(R.id.tv_wechat_group)
    TextView mTvWechatGroup;
    @BindView(R.id.tv_wechat_friend)
    TextView mTvWechatFriend;
    @BindView(R.id.tv_copy_links)
    TextView mTvCopyLinks;
    @BindView(R.id.tv_invitation_desc)
    TextView mTvInvitationDesc;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_invitation_rule)
    TextView mTvInvitationRule;
    /**
     * Created in initView and filled only by showFriendList, which hands each received list to it
     * through addData.
     */
    private InvitationAdapter mAdapter;


    /**
     * Stays null until the first showShareInfo call creates it. Later calls overwrite its fields
     * in place, so the listeners already registered read the newest title, image and link.
     */
    protected ShareBean mShareBean;

    /**
     * No extras are put on the intent; everything the screen shows is requested in initData.
     */
    public static Intent Instance(Context ctx) {
        return new Intent(ctx, PurchasingQualificationActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(mClTitleLayout);
        // showFriendList dereferences mAdapter directly, so the adapter has to exist before that
        // callback runs.
        mAdapter = new InvitationAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        mTvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is passed inline, while the body is a string resource id handed on to
                // the dialog.
                showShoppingDialog("常见问题", R.string.shopping_common_problem);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each of these three requests reports back through its own View callback, and no callback
        // here reads another's result, so their arrival order does not matter.
        mPresenter.getUsefulTicketInfo();
        mPresenter.getFriendList();
        ShareBean bean = new ShareBean();
        // Only the type is set on this bean before it goes to the presenter.
        bean.setType("zero");
        mPresenter.getShareData(bean);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new PurchasingQualificationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.shopping_purchasing_qualification_activity;
    }


    @Override
    public void showUsefulTicketInfo(QualificationsInfo info) {
        // Each count is concatenated with an empty string to turn it into the keyword argument. A
        // count of 3, for example, gives the keyword "3", which also appears inside the full
        // sentence passed first.
        SpannableStringBuilder inviteCountText = RegexUtils.setKeyWordColor("已成功邀请" + info.getSuccessInviteCount() + "个孕妈", info.getSuccessInviteCount() + "");
        SpannableStringBuilder qualificationCountText = RegexUtils.setKeyWordColor("当前拥有" + info.getUsefulTicketCount() + "个0元资格", info.getUsefulTicketCount() + "");
        mTvInvitation.setText(inviteCountText);
        mTvQualificationNum.setText(qualificationCountText);
    }

    @Override
    public void showFriendList(List<InvitationList.DataBean> data) {
        // The list is passed straight through, with no null or empty check in this method.
        mAdapter.addData(data);
    }

    @Override
    public void showShareInfo(final BannerShareBean bean) {
        // A single ShareBean is reused so that listeners registered on an earlier call still see
        // the values set on later calls.
        if (mShareBean == null) {
            mShareBean = new ShareBean();
        }
        mShareBean.setDefaultImg(bean.getDefaultImg());
        mShareBean.setTitle(bean.getTitle());
        mShareBean.setContentUrl(bean.getContentUrl());
        /**
         * 微信分享
         */
        mWechatRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the title, image or link is empty, the tap returns silently, so an incomplete
                // share response leaves the button without effect.
                if (TextUtils.isEmpty(mShareBean.getTitle())
                        || TextUtils.isEmpty(mShareBean.getDefaultImg())
                        || TextUtils.isEmpty(mShareBean.getContentUrl())) {
                    return;
                }
                // The WeChat strategy is set on the shared manager right before each share, so
                // this tap does not depend on whichever strategy the singleton held before.
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // Shares to the session scene with an empty description, using the link, title and
                // image currently in mShareBean.
                ThirdShareManager.getInstance().doShare(PurchasingQualificationActivity.this,
                        SendMessageToWX.Req.WXSceneSession, mShareBean.getContentUrl(),
                        mShareBean.getTitle(), "", mShareBean.getDefaultImg());
            }
        });
        mTvWechatGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mShareBean.getTitle())
                        || TextUtils.isEmpty(mShareBean.getDefaultImg())
                        || TextUtils.isEmpty(mShareBean.getContentUrl())) {
                    return;
                }
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // Same scene and same arguments as the recommend button above, so these two
                // buttons trigger identical shares.
                ThirdShareManager.getInstance().doShare(PurchasingQualificationActivity.this,
                        SendMessageToWX.Req.WXSceneSession, mShareBean.getContentUrl(),
                        mShareBean.getTitle(), "", mShareBean.getDefaultImg());
            }
        });

        mTvWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mShareBean.getTitle())
                        || TextUtils.isEmpty(mShareBean.getDefaultImg())
                        || TextUtils.isEmpty(mShareBean.getContentUrl())) {
                    return;
                }
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // Among the three share buttons, only this call uses the timeline scene; its other
                // arguments match the session shares.
                ThirdShareManager.getInstance().doShare(PurchasingQualificationActivity.this,
                        SendMessageToWX.Req.WXSceneTimeline, mShareBean.getContentUrl(),
                        mShareBean.getTitle(), "", mShareBean.getDefaultImg());
            }
        });
        mTvCopyLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the link from the bean captured by this closure, not from mShareBean. The
                // empty-field check that the share buttons apply is not used here.
                ClipboardUtils.copyText(bean.getContentUrl());
            }
        });
    }


    /**
     * Left empty, so presenter messages produce no visible feedback on this screen.
     */
    @Override
    public void showToast(String msg) {
    }


    /**
     * Left empty, so a failed request leaves the views in whatever state they had.
     */
    @Override
    public void showErr() {
    }

    private void showShoppingDialog(String title, int res) {
        // Request code 45 goes to the dialog builder. The dialog is centered and not full screen.
        ShoppDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(45)
                .setTitle(title)
                .setContent(res)
                .setEjectPostition(Gravity.CENTER)
                .setFullScreen(false)
                .show();
    }


}

/*
 * Plays a single community post video full screen and shows the author's avatar, nickname, title
 * and a follow button. Instance puts the post into the intent as a serialized VideoDetailBean.
 * getIntentData stores it in mBean, initView sets up the player and fills the views from it, and
 * initData starts playback. Follow taps go to the presenter, whose success callbacks update mBean
 * and the button, so the next tap picks the opposite action. Lifecycle callbacks pause, resume and
 * release the same player.
 */
package di.com.myapplication.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.presenter.CommunityVideoPlayerPresenter;
import di.com.myapplication.presenter.contract.CommunityVideoPlayerContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.widget.controller.FullScreenVideoPlayerController;

public class CommunityVideoPlayerActivity extends BaseMvpActivity<CommunityVideoPlayerPresenter> implements
        CommunityVideoPlayerContract.View {
    /**
     * Extra key shared by Instance and getIntentData; both must use it for the bean to arrive.
     */
    public static final String VIDEO_ITEM = "item";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private IjkVideoView mIjkVideoView;
    /**
     * Post shown on this screen; initView, startPlay and every click handler read it, so it must
     * be non-null once getIntentData has run.
     */
    private VideoDetailBean mBean;
    private FullScreenVideoPlayerController mDouYinController;

    public static Intent Instance(Context ctx, VideoDetailBean bean) {
        Intent intent = new Intent(ctx, CommunityVideoPlayerActivity.class);
        intent.putExtra(VIDEO_ITEM, bean);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mBean = (VideoDetailBean) getIntent().getSerializableExtra(VIDEO_ITEM);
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

    @Override
    public void addUserCollectSuccess() {
        // Keeps the bean's follow flag in step with the successful request, so the next tap on the
        // button calls cancelUserCollect instead of addUserCollect.
        mBean.setCollectUser(true);
        mTvFollow.setText("取消关注");
        // Hidden, the same state initView gives a user who is already followed.
        mTvFollow.setVisibility(View.GONE);
    }

    @Override
    public void cancelUserCollectSuccess() {
        // Back to not-followed: the button shows the follow label again and reappears, mirroring
        // the else branch in initView.
        mBean.setCollectUser(false);
        mTvFollow.setText("关注");
        mTvFollow.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityVideoPlayerPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_video_player;
    }

    @Override
    protected void initView() {
        super.initView();
        mIjkVideoView = findViewById(R.id.player);
        // Looping replays the clip when it ends, and rendering goes through a SurfaceView.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .usingSurfaceView()
                .build();
        mIjkVideoView.setPlayerConfig(playerConfig);//启用播放配置
        //使用自定义的控制器
        mDouYinController = new FullScreenVideoPlayerController(this);
        // The custom controller replaces the player's default playback UI.
        mIjkVideoView.setVideoController(mDouYinController);
        setStatusBarTransparent();
        // Each text view is only overwritten when the bean has a non-empty value; otherwise the
        // layout's own content stays.
        if (!TextUtils.isEmpty(mBean.getUserImage())) {
            ImageLoader.loadCircle(this, mBean.getUserImage(), mIvHead);
        }
        if (!TextUtils.isEmpty(mBean.getTitle())) {
            mTvContent.setText(mBean.getTitle());
        }
        if (!TextUtils.isEmpty(mBean.getUserNickname())) {
            mTvNickName.setText(mBean.getUserNickname());
        }
        // Followed users get no button; everyone else sees it with the follow label.
        if (mBean.isCollectUser()) {
            mTvFollow.setVisibility(View.GONE);
            mTvFollow.setText("取消关注");
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
            mTvFollow.setText("关注");
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user-page helper takes a post item, so a bare item is built that carries
                // only the author's id; -1 is passed as its third argument.
                CommunityPostData.DataBean.ListBean contentBean = new CommunityPostData.DataBean.ListBean();
                CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                userBean.setId(Integer.valueOf(mBean.getUserId()));
                contentBean.setUser(userBean);
                ActivityJumpHelper.doJumpCommunityUserInfoActivity(CommunityVideoPlayerActivity.this,
                        contentBean, -1);
            }
        });
        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the bean's current flag. The flag only changes in the success
                // callbacks, so a request that never succeeds leaves the button as it was.
                if (mBean.isCollectUser()) {
                    mPresenter.cancelUserCollect(mBean.getUserId() + "");
                } else {
                    mPresenter.addUserCollect(mBean.getUserId() + "");
                }
            }
        });

    }

    /**
     * The annotation only silences the API-level check; the runtime guard below is what keeps
     * older devices from calling these methods.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Lets the view consume the insets normally first. It then returns them with
                    // the top inset set to zero, so the content is not pushed below the status
                    // bar, while the left, right and bottom insets are kept.
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Forces a fresh inset pass so the listener takes effect at once.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Playback starts here, after initView has created the player and its controller.
        startPlay();
    }

    private void startPlay() {
        mIjkVideoView.setUrl(mBean.getVideoUrl());
        // Center crop fills the screen and trims whatever part of the video does not match the
        // screen's aspect ratio.
        mIjkVideoView.setScreenScale(IjkVideoView.SCREEN_SCALE_CENTER_CROP);
        mIjkVideoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume, pause and release follow the activity lifecycle, so playback stops while the
        // screen is in the background and the player is freed on exit.
        mIjkVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIjkVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIjkVideoView.release();
    }
}

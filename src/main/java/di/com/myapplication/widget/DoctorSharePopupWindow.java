/*
 * Full-screen share sheet showing a card with an avatar, a name, a title and a QR code generated
 * from url. Each share button renders the card layout into a Bitmap and passes it to one share
 * channel: WeChat chat, WeChat moments, QQ or Sina. It does this by setting that channel on the
 * ThirdShareManager singleton and then asking the manager to share. Every click, including cancel
 * and taps on the backdrop, ends with the popup dismissed.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import di.com.myapplication.R;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.thirdlogin.QQShare;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.QRCodeUtil;

public class DoctorSharePopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActiivty;
    private View mContentView;
    private Bitmap mShareBitmap;
    private TextView mTvWechat, mTvWechatFriend, mTvQQ, mTvSina, mTvCancel;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvTitle;
    private ImageView ivRqCode;
    private ConstraintLayout mShartLayout;
    private ConstraintLayout clShareLayout;

    public DoctorSharePopupWindow(Activity activity, String url,String text,String name,String avatar,String title) {
        super(activity);
        // A focusable PopupWindow takes input focus from the Activity, so key events such as back
        // go to the popup while it is shown.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        mActiivty = activity;
        setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.commodity_share_bg)));
        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.my_doctor_rqcode_popw, null);
        mTvWechat = mContentView.findViewById(R.id.tv_wechat);
        mTvWechatFriend = mContentView.findViewById(R.id.tv_wechat_circle_of_friends);
        mShartLayout = mContentView.findViewById(R.id.cl_share_layout);
        mTvQQ = mContentView.findViewById(R.id.tv_qq);
        mTvSina = mContentView.findViewById(R.id.tv_sina);
        mTvCancel = mContentView.findViewById(R.id.tv_cancel);

        ivHead = mContentView.findViewById(R.id.iv_head);
        tvName = mContentView.findViewById(R.id.tv_name);
        tvTitle = mContentView.findViewById(R.id.tv_title);
        ivRqCode = mContentView.findViewById(R.id.iv_rq_code);
        // Finds the same id as mShartLayout; the share code captures the card through
        // mShartLayout.
        clShareLayout = mContentView.findViewById(R.id.cl_share_layout);
        mTvWechat.setOnClickListener(this);
        mTvWechatFriend.setOnClickListener(this);
        mTvQQ.setOnClickListener(this);
        mTvSina.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // A tap on the backdrop itself reaches onClick and dismisses the sheet.
        mContentView.setOnClickListener(this);

        if(!TextUtils.isEmpty(avatar)){
            // mActiivty is an Activity, so this uses the CropCircleTransformation overload and the
            // avatar appears as a circle.
            ImageLoader.loadCircle(mActiivty,avatar,ivHead);
        }
        if(!TextUtils.isEmpty(name)){
            tvName.setText(name);
        }

        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        // The QR bitmap is built in the constructor from url, before the popup is shown, using
        // QRCodeUtil with 320 passed as its size argument.
        ivRqCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url,320));

        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        if (v == mContentView) {
            dismiss();
        }
        switch (v.getId()) {
            case R.id.tv_wechat:
                // The card is captured at its current laid-out width and height while the popup is
                // still visible; dismiss runs only after the switch, so the view is still measured
                // at this point.
                mShareBitmap = ImageUtils.createViewBitmap(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                // The manager is shared, so the channel must be set right before doOnlyShareImage;
                // the last setThirdShare call decides where the image goes.
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // WeChat receives the bitmap directly, with WXSceneSession selecting a chat; the
                // empty string is passed in the path position.
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, SendMessageToWX.Req.WXSceneSession, mShareBitmap, "");
                break;
            case R.id.tv_wechat_circle_of_friends:
                mShareBitmap = ImageUtils.createViewBitmap(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());

                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // WXSceneTimeline sends the same captured card to WeChat moments instead of a
                // chat.
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, SendMessageToWX.Req.WXSceneTimeline, mShareBitmap, "");
                break;
            case R.id.tv_qq:
                mShareBitmap = ImageUtils.createViewBitmap(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                // For QQ the card is first written as a JPEG to Constants.SHARE_IMAGE_URL, and
                // that path is passed with a null bitmap and scene 0.
                ImageUtils.save(mShareBitmap, Constants.SHARE_IMAGE_URL, Bitmap.CompressFormat.JPEG);
                ThirdShareManager.getInstance().setThirdShare(new QQShare());
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, 0, null, Constants.SHARE_IMAGE_URL);
                break;
            case R.id.tv_sina:
                mShareBitmap = ImageUtils.createViewBitmap(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                ThirdShareManager.getInstance().setThirdShare(new SinaShare());
                // Sina gets the bitmap itself with scene 0 and an empty path.
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, 0, mShareBitmap, "");

                break;
            default:
                break;
        }
        // Runs for every clicked view, so cancel needs no case of its own.
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        show();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        show();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!isShowing()) {
            // FILL at 0,0 covers the whole window, so the dimmed backdrop spans the screen.
            super.showAtLocation(parent, Gravity.FILL, 0, 0);
        }
    }

    public void show() {
        if (!isShowing()) {
            View v = mActiivty.getWindow().getDecorView();
            showAtLocation(v, Gravity.FILL, 0, 0);
        }
    }

}

/*
 * Butter Knife binding for PurchasingQualificationActivity. The constructor looks up each bound id
 * in the inflated source view and assigns it to the matching activity field. unbind nulls those
 * same fields so the activity no longer holds the views. Binding must happen before unbind, and
 * unbind can succeed only once.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class PurchasingQualificationActivity_ViewBinding<T extends PurchasingQualificationActivity> implements Unbinder {
  /**
   * Kept until unbind runs; a null value here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public PurchasingQualificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name appears in that failure message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'mTvProblem'", TextView.class);
    // Bound as a ConstraintLayout, so the layout must declare that type for this id.
    target.mClTitleLayout = Utils.findRequiredViewAsType(source, R.id.cl_title_layout, "field 'mClTitleLayout'", ConstraintLayout.class);
    target.mTvPurchasing = Utils.findRequiredViewAsType(source, R.id.tv_purchasing, "field 'mTvPurchasing'", TextView.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    target.mTvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
    target.mTvQualificationNum = Utils.findRequiredViewAsType(source, R.id.tv_qualification_num, "field 'mTvQualificationNum'", TextView.class);
    target.mTvQualifications = Utils.findRequiredViewAsType(source, R.id.tv_qualifications, "field 'mTvQualifications'", TextView.class);
    target.mWechatRecommend = Utils.findRequiredViewAsType(source, R.id.wechat_recommend, "field 'mWechatRecommend'", TextView.class);
    target.mTvWechatGroup = Utils.findRequiredViewAsType(source, R.id.tv_wechat_group, "field 'mTvWechatGroup'", TextView.class);
    target.mTvWechatFriend = Utils.findRequiredViewAsType(source, R.id.tv_wechat_friend, "field 'mTvWechatFriend'", TextView.class);
    target.mTvCopyLinks = Utils.findRequiredViewAsType(source, R.id.tv_copy_links, "field 'mTvCopyLinks'", TextView.class);
    target.mTvInvitationDesc = Utils.findRequiredViewAsType(source, R.id.tv_invitation_desc, "field 'mTvInvitationDesc'", TextView.class);
    // The activity attaches its adapter and layout manager to this RecyclerView in initView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvInvitationRule = Utils.findRequiredViewAsType(source, R.id.tv_invitation_rule, "field 'mTvInvitationRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvProblem = null;
    target.mClTitleLayout = null;
    target.mTvPurchasing = null;
    target.mTvDetails = null;
    target.mTvInvitation = null;
    target.mTvQualificationNum = null;
    target.mTvQualifications = null;
    target.mWechatRecommend = null;
    target.mTvWechatGroup = null;
    target.mTvWechatFriend = null;
    target.mTvCopyLinks = null;
    target.mTvInvitationDesc = null;
    target.mRvList = null;
    target.mTvInvitationRule = null;

    // The reference is cleared last, so any later call fails the null check above.
    this.target = null;
  }
}

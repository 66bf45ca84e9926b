/*
 * Binds five views of the shopping screen to the activity's fields when constructed: the title
 * layout, title text and list, plus the problem and invitation texts. It nulls them all on unbind.
 * Every view is required, so a layout lacking one of these ids fails at binding time. A second
 * unbind throws because the target was already cleared.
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

public class ShoppingActivity_ViewBinding<T extends ShoppingActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ShoppingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mClTitleLayout = Utils.findRequiredViewAsType(source, R.id.cl_title_layout, "field 'mClTitleLayout'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'mTvProblem'", TextView.class);
    target.mTvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_Invitation, "field 'mTvInvitation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClTitleLayout = null;
    target.mTvTitle = null;
    target.mRvList = null;
    target.mTvProblem = null;
    target.mTvInvitation = null;

    this.target = null;
  }
}

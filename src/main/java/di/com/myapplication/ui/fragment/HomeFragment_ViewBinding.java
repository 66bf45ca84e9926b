/*
 * Binds the home fragment's header views (notification icon and bubble, search icon, search text,
 * search container) and its post list to fields, and sets them to null on unbind. Each lookup is
 * required, so a missing id throws during binding and names the field.
 */
package di.com.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'mIvNotify'", ImageView.class);
    // The bubble is bound as a plain View, so no type cast is checked for it.
    target.mNotifyBubble = Utils.findRequiredView(source, R.id.view_notify_bubble, "field 'mNotifyBubble'");
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_icon_search, "field 'mIvSearch'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mClSearch = Utils.findRequiredViewAsType(source, R.id.cradle_search, "field 'mClSearch'", ConstraintLayout.class);
    target.mPostRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_post_list, "field 'mPostRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind can succeed only once per binding. A second call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvNotify = null;
    target.mNotifyBubble = null;
    target.mIvSearch = null;
    target.mTvSearch = null;
    target.mClSearch = null;
    target.mPostRecyclerView = null;

    // Clearing target drops the reference to the fragment.
    this.target = null;
  }
}

/*
 * Fills the activity's list field with the required rv_list view from the given root and clears it
 * on unbind. Each binding unbinds once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class AppInfoActivity_ViewBinding<T extends AppInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;

    this.target = null;
  }
}

/*
 * Assigns the store fragment's search container and list from the inflated view to its fields and
 * sets them to null on unbind. Both lookups are required, so a layout missing layout_search or
 * rl_list fails binding, with the field named in the message.
 */
package di.com.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mClSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mClSearch'", ConstraintLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClSearch = null;
    target.mRvList = null;

    this.target = null;
  }
}

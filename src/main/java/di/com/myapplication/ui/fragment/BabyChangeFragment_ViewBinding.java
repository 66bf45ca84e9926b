/*
 * Looks up the fragment's time text, content text and baby head image in the inflated view and
 * assigns them to its fields, then sets those fields to null on unbind. Each lookup is required,
 * so a layout lacking one of these ids fails at bind time, and the quoted field name appears in
 * the message.
 */
package di.com.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class BabyChangeFragment_ViewBinding<T extends BabyChangeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BabyChangeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvBabyHead = Utils.findRequiredViewAsType(source, R.id.iv_baby_head, "field 'mIvBabyHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvContent = null;
    target.mIvBabyHead = null;

    this.target = null;
  }
}

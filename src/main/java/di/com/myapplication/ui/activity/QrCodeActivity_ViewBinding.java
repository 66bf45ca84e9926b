/*
 * Butter Knife binding that assigns QrCodeActivity's six view fields from the source view in the
 * constructor and nulls them in unbind. unbind can succeed only once per binding.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.web.WebViewController;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_left_title, "field 'commonTvLeftTitle'", TextView.class);
    target.tvPushingUser = Utils.findRequiredViewAsType(source, R.id.tv_pushing_user, "field 'tvPushingUser'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvPushingDoctors = Utils.findRequiredViewAsType(source, R.id.tv_pushing_doctors, "field 'tvPushingDoctors'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Bound as the custom WebViewController type, so the layout must declare that class for this
    // id.
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebViewController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTvLeftTitle = null;
    target.tvPushingUser = null;
    target.tvDoctor = null;
    target.tvPushingDoctors = null;
    target.ivShare = null;
    target.webContent = null;

    // Clearing target makes any later unbind fail the check above.
    this.target = null;
  }
}

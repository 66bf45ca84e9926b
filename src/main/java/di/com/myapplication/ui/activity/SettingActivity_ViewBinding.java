/*
 * Binds the views of a SettingActivity found in a source view tree. The constructor looks up each
 * required id, casts the view and stores it in the activity's field. It gives seven of those views
 * a debouncing click listener that forwards to the activity's single onClicks method. unbind
 * undoes this in reverse: it clears the activity's fields, detaches the listeners and drops the
 * target. After that, any second unbind call throws.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.SwitchButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null and uses that null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, so unbind can still remove its listener after the
   * activity's own fields have been nulled.
   */
  private View viewTvNewPush;

  private View viewTvHelp;

  private View viewTvAbout;

  private View viewTvInvitation;

  private View viewTvExitApp;

  private View viewTvClear;

  private View viewIvDelete;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names both the field
    // and the method, so the failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_new_push, "field 'tvNewPush' and method 'onClicks'");
    target.tvNewPush = Utils.castView(view, R.id.tv_new_push, "field 'tvNewPush'", TextView.class);
    viewTvNewPush = view;
    // castParam casts the clicked View to the parameter type of onClicks. All seven listeners call
    // that one method, so onClicks has to tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    // The two switch buttons are only looked up and cast. No listener is attached to them, so
    // unbind has only their fields to clear.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.mSwitchButtonWx = Utils.findRequiredViewAsType(source, R.id.switch_button_wx, "field 'mSwitchButtonWx'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClicks'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClicks'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onClicks'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    viewTvInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_app, "field 'exitApp' and method 'onClicks'");
    target.exitApp = Utils.castView(view, R.id.tv_exit_app, "field 'exitApp'", TextView.class);
    viewTvExitApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClicks'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClicks'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of touching view fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNewPush = null;
    target.switchButton = null;
    target.mSwitchButtonWx = null;
    target.tvHelp = null;
    target.tvAbout = null;
    target.tvInvitation = null;
    target.exitApp = null;
    target.tvClear = null;
    target.ivDelete = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    viewTvNewPush.setOnClickListener(null);
    viewTvNewPush = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewTvInvitation.setOnClickListener(null);
    viewTvInvitation = null;
    viewTvExitApp.setOnClickListener(null);
    viewTvExitApp = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;

    this.target = null;
  }
}

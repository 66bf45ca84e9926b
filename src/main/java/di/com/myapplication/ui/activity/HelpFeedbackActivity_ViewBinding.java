/*
 * Connects HelpFeedbackActivity to its layout. The constructor looks up the five entry views in
 * source, stores each one in the activity's matching field and gives it a click listener that
 * forwards to onClicks. unbind reverses this: it clears the activity's fields, removes the
 * listeners and drops the target, and it may run only once per instance. The private view fields
 * let unbind still reach the views after the activity's fields are cleared.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class HelpFeedbackActivity_ViewBinding<T extends HelpFeedbackActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks this binding as already released.
     */
    protected T target;

    private View recordRemindView;
    private View pregnantMotherRemindView;
    private View storeRemindView;
    private View integralRemindView;
    private View addRemindView;

    /**
     * Must run on the UI thread. If a view is absent from source, findRequiredView throws, and the
     * quoted field and method names appear in the message.
     */
    @UiThread
    public HelpFeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each view gets the same three steps: it is looked up and cast into the activity field,
        // remembered here, then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_record_remind, "field 'mTvRecordRemind' and method 'onClicks'");
        target.mTvRecordRemind = Utils.castView(view, R.id.tv_record_remind, "field 'mTvRecordRemind'", TextView.class);
        recordRemindView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap does not call onClicks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the TextView parameter of onClicks; the
                // string arguments only describe the call for an error message.
                target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pregnant_mother_remind, "field 'mTvPregnantMotherRemind' and method 'onClicks'");
        target.mTvPregnantMotherRemind = Utils.castView(view, R.id.tv_pregnant_mother_remind, "field 'mTvPregnantMotherRemind'", TextView.class);
        pregnantMotherRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_remind, "field 'mTvStoreRemind' and method 'onClicks'");
        target.mTvStoreRemind = Utils.castView(view, R.id.tv_store_remind, "field 'mTvStoreRemind'", TextView.class);
        storeRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_integral_remind, "field 'mTvIntegralRemind' and method 'onClicks'");
        target.mTvIntegralRemind = Utils.castView(view, R.id.tv_integral_remind, "field 'mTvIntegralRemind'", TextView.class);
        integralRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_remind, "field 'mTvAddRemind' and method 'onClicks'");
        target.mTvAddRemind = Utils.castView(view, R.id.tv_add_remind, "field 'mTvAddRemind'", TextView.class);
        addRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, since it does all the cleanup.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRecordRemind = null;
        target.mTvPregnantMotherRemind = null;
        target.mTvStoreRemind = null;
        target.mTvIntegralRemind = null;
        target.mTvAddRemind = null;

        // Listeners are removed through the saved views because the activity fields above are
        // already null.
        recordRemindView.setOnClickListener(null);
        recordRemindView = null;
        pregnantMotherRemindView.setOnClickListener(null);
        pregnantMotherRemindView = null;
        storeRemindView.setOnClickListener(null);
        storeRemindView = null;
        integralRemindView.setOnClickListener(null);
        integralRemindView = null;
        addRemindView.setOnClickListener(null);
        addRemindView = null;

        // Cleared last so the check above catches a repeat call.
        this.target = null;
    }
}

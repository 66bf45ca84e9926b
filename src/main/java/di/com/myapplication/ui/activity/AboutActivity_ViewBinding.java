/*
 * Connects AboutActivity's four TextView fields to the views in the given root, and sends clicks
 * on three of them to onClicks. Those three views are kept in fields so that unbind can detach
 * their listeners. unbind then nulls every field it set and rejects a second call.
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

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {


    protected T target;

    private View newFunctionView;
    private View userProtocolView;
    private View invitationView;

    @UiThread
    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'",
                TextView.class);


        // findRequiredView fails with an exception naming the field and method in this string when
        // the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_new_function,
                "field 'mTvFunction' and method 'onClicks'");
        target.mTvFunction = Utils.castView(view, R.id.tv_new_function, "field 'mTvFunction'",
                TextView.class);

        newFunctionView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the TextView parameter that onClicks
                // expects.
                target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_user_protocol,
                "field 'mTvUserProtocol' and method 'onClicks'");

        target.mTvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'",
                TextView.class);

        userProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_invitation,
                "field 'mTvInvitation' and method 'onClicks'");

        target.mTvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'mTvInvitation'",
                TextView.class);

        invitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });


    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mTvVersion = null;

        target.mTvFunction = null;
        target.mTvUserProtocol = null;
        target.mTvInvitation = null;

        // Clearing the listeners drops their references to target, so the views no longer keep the
        // activity reachable.
        newFunctionView.setOnClickListener(null);
        newFunctionView = null;

        userProtocolView.setOnClickListener(null);
        userProtocolView = null;

        invitationView.setOnClickListener(null);
        invitationView = null;

        this.target = null;
    }


}

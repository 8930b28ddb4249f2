/*
 * Binds the views of a MeFragment layout to the fragment's fields and sends taps on nine views to
 * the fragment's single onClick. unbind later undoes all of this. The constructor looks up fifteen
 * IDs in the given source view. Utils.findRequiredView and findRequiredViewAsType throw if a view
 * is missing or has the wrong type, so the layout must contain every one of them. Each clickable
 * view is kept in its own field so that unbind can detach its listener. unbind may run only once
 * after construction; a second call throws.
 */
package com.learning.hub.ui.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a null value means the bindings were already released.
     */
    private MeFragment target;

    /**
     * This field and the View fields below exist only so unbind can find each clickable view again
     * and remove its listener.
     */
    private View view7f09078b;

    private View view7f09042a;

    private View view7f090432;

    private View view7f090424;

    private View view7f090428;

    private View view7f090429;

    private View view7f09042d;

    private View view7f09042f;

    private View view7f090431;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // Plain field bindings. Each view must exist in source and match the class given, or
        // construction fails with the quoted field name in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        // The switch is both a field and a click source. It is found once as a View, cast for the
        // field, and then stored for listener removal.
        view = Utils.findRequiredView(source, R.id.switch_fingerprint, "field 'mSwitchFingerprint' and method 'onClick'");
        target.mSwitchFingerprint = Utils.castView(view, R.id.switch_fingerprint, "field 'mSwitchFingerprint'", Switch.class);
        view7f09078b = view;
        // Every listener here calls the same target.onClick, so that method must tell the views
        // apart by the ID of v. The debouncing listener drops repeated taps that come in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining eight layouts have no field in the fragment. They are looked up only to
        // attach the same click route.
        view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onClick'");
        view7f09042a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_learn, "method 'onClick'");
        view7f090432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
        view7f090424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
        view7f090428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_c, "method 'onClick'");
        view7f090429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_d, "method 'onClick'");
        view7f09042d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_f, "method 'onClick'");
        view7f09042f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_g, "method 'onClick'");
        view7f090431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is copied to a local and nulled before any other work. A second call
        // therefore hits the check and throws instead of touching views that were already
        // released.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the old view tree while the fragment object itself
        // lives on.
        target.mRefreshLayout = null;
        target.mHeader = null;
        target.mFooter = null;
        target.mTvName = null;
        target.mTvId = null;
        target.mTvUnit = null;
        target.mSwitchFingerprint = null;

        // Each listener is removed before its field is cleared. The anonymous listeners capture
        // target, so leaving them attached would keep the fragment reachable from its views.
        view7f09078b.setOnClickListener(null);
        view7f09078b = null;
        view7f09042a.setOnClickListener(null);
        view7f09042a = null;
        view7f090432.setOnClickListener(null);
        view7f090432 = null;
        view7f090424.setOnClickListener(null);
        view7f090424 = null;
        view7f090428.setOnClickListener(null);
        view7f090428 = null;
        view7f090429.setOnClickListener(null);
        view7f090429 = null;
        view7f09042d.setOnClickListener(null);
        view7f09042d = null;
        view7f09042f.setOnClickListener(null);
        view7f09042f = null;
        view7f090431.setOnClickListener(null);
        view7f090431 = null;
    }
}

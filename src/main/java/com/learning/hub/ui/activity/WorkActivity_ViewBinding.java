/*
 * Connects a WorkActivity's layout to the activity's view fields and routes clicks on two views to
 * its onClick. The one-argument constructor searches the whole window. The two-argument
 * constructor looks up each required id under the given root, checks its type and stores it in the
 * matching field. unbind reverses this: it clears every field, detaches both listeners and drops
 * its own reference. The object is single-use, so a second unbind throws.
 */
package com.learning.hub.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.hub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class WorkActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here is the marker that the bindings were already
     * cleared.
     */
    private WorkActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View tvRightView;
    private View ivBackView;

    public WorkActivity_ViewBinding(WorkActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WorkActivity_ViewBinding(final WorkActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_right is looked up once and then serves as both a field and a click source; castView
        // then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick,
        // which forwards the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
        // iv_back has no field in the activity; only its click listener is wired.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so a second unbind fails at the null
        // check above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mHeader = null;
        target.mFooter = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvNoData = null;
        target.mRvList = null;
        target.mTvLine = null;

        // Removing the listeners keeps the views from holding the activity through the anonymous
        // click handlers.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

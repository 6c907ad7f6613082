/*
 * Holds SelectItemActivity between binding and unbind. The one-argument constructor searches the
 * window's decor view, so it works only after the content view is set; the two-argument one
 * searches an explicit root.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

/**
 * Binds the back arrow and both item images by id; unbind nulls them. findRequiredView throws if
 * an id is missing from activity_select_item.
 */
public class SelectItemActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; any later unbind then throws.
     */
    private SelectItemActivity target;

    @UiThread
    public SelectItemActivity_ViewBinding(SelectItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectItemActivity_ViewBinding(final SelectItemActivity target, View source) {
        this.target = target;

        View view;
        // iv_left_button is stored as backIv, and all three views are cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = Utils.castView(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_yijian, "field 'ivYijian'");
        target.ivYijian = Utils.castView(view, R.id.iv_yijian, "field 'ivYijian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_erjian, "field 'ivErjian'");
        target.ivErjian = Utils.castView(view, R.id.iv_erjian, "field 'ivErjian'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means the fields below are cleared only on the first call.
        this.target = null;

        target.backIv = null;
        target.ivYijian = null;
        target.ivErjian = null;
    }
}

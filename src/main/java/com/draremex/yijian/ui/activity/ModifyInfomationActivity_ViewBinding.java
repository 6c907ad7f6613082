/*
 * Looks up the five views of ModifyInfomationActivity's layout by id, stores them in the
 * activity's fields, and clears those fields on unbind. Each id must be present and its view must
 * have the class it is cast to, or binding stops with an exception that names the field.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ModifyInfomationActivity_ViewBinding implements Unbinder {
    private ModifyInfomationActivity target;

    @UiThread
    public ModifyInfomationActivity_ViewBinding(ModifyInfomationActivity target) {
        // The decor view is the search root, so this works only after setContentView, as in
        // BaseCommonActivity's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyInfomationActivity_ViewBinding(final ModifyInfomationActivity target, View source) {
        this.target = target;

        View view;
        // The local view is reused for every lookup; it only carries the found view into castView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_info, "field 'etInfo'");
        target.etInfo = Utils.castView(view, R.id.et_info, "field 'etInfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyInfomationActivity target = this.target;
        // Unbinding can happen only once: target is cleared before the fields, so a second call
        // throws here instead of writing to a released activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvConfirm = null;
        target.tvTitle = null;
        target.etInfo = null;
        target.ivDelete = null;
    }
}

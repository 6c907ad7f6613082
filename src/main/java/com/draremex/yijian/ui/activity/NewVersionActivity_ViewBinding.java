/*
 * Fills the six view fields of NewVersionActivity from its layout, including the two version
 * panels, and clears them on unbind. Each lookup and its cast happen in one findRequiredViewAsType
 * call. That call throws when the id is absent or the view has another class.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class NewVersionActivity_ViewBinding implements Unbinder {
    private NewVersionActivity target;

    @UiThread
    public NewVersionActivity_ViewBinding(NewVersionActivity target) {
        // The decor view is the search root, so this constructor works only once the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewVersionActivity_ViewBinding(final NewVersionActivity target, View source) {
        this.target = target;

        // backIv takes the view under iv_left_button, the same id the other activity bindings here
        // use for their backIv field.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.tvNewQuestion = Utils.findRequiredViewAsType(source, R.id.tv_new_question, "field 'tvNewQuestion'", TextView.class);
        target.tvTeseFunction = Utils.findRequiredViewAsType(source, R.id.tv_tese_function, "field 'tvTeseFunction'", TextView.class);
        target.llVersionNew = Utils.findRequiredViewAsType(source, R.id.ll_version_new, "field 'llVersionNew'", LinearLayout.class);
        target.llVersionOld = Utils.findRequiredViewAsType(source, R.id.ll_version_old, "field 'llVersionOld'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVersionActivity target = this.target;
        // A second unbind throws here, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.tvUpdate = null;
        target.tvNewQuestion = null;
        target.tvTeseFunction = null;
        target.llVersionNew = null;
        target.llVersionOld = null;
    }
}

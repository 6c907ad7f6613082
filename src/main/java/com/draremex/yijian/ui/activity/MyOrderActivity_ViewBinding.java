/*
 * Attaches the nine views of MyOrderActivity to the activity's fields and detaches them on unbind:
 * the back button, the order list, the no-order and no-network panels, the loading views and the
 * reload button. Each is found by id under the given root and then cast. A missing id or a view of
 * the wrong class stops binding with an exception that names the field.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // The views are searched from the window's decor view, which holds them only after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = Utils.castView(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.listview, "field 'listView'");
        // The id listview is bound as a RecyclerView, so the layout element under that id must be
        // a RecyclerView or a subclass of it, or castView throws.
        target.listView = Utils.castView(view, R.id.listview, "field 'listView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_order, "field 'llNoOrder'");
        target.llNoOrder = Utils.castView(view, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
        // The no-network panel and its error text are separate ids, and both must be in the layout
        // even while the panel is hidden.
        view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
        target.llNoNetWork = Utils.castView(view, R.id.ll_no_network, "field 'llNoNetWork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_network_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = Utils.castView(view, R.id.tv_network_error, "field 'tvNetWorkError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
        target.dialogView = Utils.castView(view, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = Utils.castView(view, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = Utils.castView(view, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
        target.btnLoadToo = Utils.castView(view, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // target is cleared before any field is touched, so calling unbind twice throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once onDestroy has unbound them, every one of these fields is null, so the activity must
        // not touch them after that point.
        target.backIv = null;
        target.listView = null;
        target.llNoOrder = null;
        target.llNoNetWork = null;
        target.tvNetWorkError = null;
        target.dialogView = null;
        target.tvLoading = null;
        target.ivLoading = null;
        target.btnLoadToo = null;
    }
}

/*
 * Binds the back button and a ListView for the message screen and releases them on unbind.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

/**
 * Binds backIv and lvMessage by id, and both are required. unbind nulls them so the activity stops
 * referencing its views.
 */
public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind. A second unbind sees null and
     * throws IllegalStateException.
     */
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the decor view as the lookup root, so the activity must have set its content view
        // before creating this binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        // lv_message is cast to ListView. A RecyclerView or other widget under that id makes
        // binding throw.
        target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.lvMessage = null;
    }
}

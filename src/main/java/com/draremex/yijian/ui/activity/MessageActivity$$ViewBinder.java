package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Binds backIv and lvMessage by id, and both are required. unbind nulls them so the activity stops
 * referencing its views.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
        target.lvMessage = finder.castView((View) finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'"), R.id.lv_message, "field 'lvMessage'");
    }

    @Override public void unbind(T target) {
        target.backIv = null;
        target.lvMessage = null;
    }
}

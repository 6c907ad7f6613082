/*
 * Wires nineteen views of PersonInfoActivity's profile screen into its fields and clears them on
 * unbind. The constructor resolves each id in the source view, casts it and assigns it in order.
 * The screen's views come as value TextViews, such as nickname, phone, sex, birthday and city,
 * alongside LinearLayout rows with matching names, plus the avatar, title-bar parts and a
 * receive-address row. unbind clears the stored target first, so it works only once, and then
 * nulls all nineteen fields.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    /**
     * The one-argument form searches the activity's decor view. It therefore has to run after the
     * content view is set, or the lookups find nothing.
     */
    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error if the id is absent from the inflated layout. The
        // quoted field description is used in that error message, so every id here must exist in
        // that layout.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = Utils.castView(view, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        // rl_top_left_click_area is bound as well as backIv from iv_left_button, so both the
        // RelativeLayout area and the ImageView inside it must be present.
        view = Utils.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.rl_top_left_click_area = Utils.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
        target.tvNickName = Utils.castView(view, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        // The id tv_topic is stored in the field tvDescription. The failure message quotes the
        // field name, so an error about 'tvDescription' points to tv_topic in the layout.
        view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvDescription'");
        target.tvDescription = Utils.castView(view, R.id.tv_topic, "field 'tvDescription'", TextView.class);
        // The row views from here on are each cast to LinearLayout. For example, changing ll_sex
        // to a RelativeLayout in the layout would make the castView call for llSex throw.
        view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickName'");
        target.llNickName = Utils.castView(view, R.id.ll_nickname, "field 'llNickName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_phone_number, "field 'llPhoneNumber'");
        target.llPhoneNumber = Utils.castView(view, R.id.ll_phone_number, "field 'llPhoneNumber'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_description, "field 'llDescription'");
        target.llDescription = Utils.castView(view, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
        target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday'");
        target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_avarta, "field 'llAvarta'");
        target.llAvarta = Utils.castView(view, R.id.ll_avarta, "field 'llAvarta'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bangding, "field 'tvBangDing'");
        target.tvBangDing = Utils.castView(view, R.id.tv_bangding, "field 'tvBangDing'", TextView.class);
        // llReceiveAddress is the last lookup, so a missing ll_receive_address fails only after
        // the other eighteen fields are already assigned.
        view = Utils.findRequiredView(source, R.id.ll_receive_address, "field 'llReceiveAddress'");
        target.llReceiveAddress = Utils.castView(view, R.id.ll_receive_address, "field 'llReceiveAddress'", LinearLayout.class);
    }

    /**
     * After unbind every view field is null, so any click handler or result callback that runs
     * later would find no views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Reading the stored target and then setting it to null makes a second unbind throw here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.rl_top_left_click_area = null;
        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvPhoneNumber = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvCity = null;
        target.tvDescription = null;
        target.llNickName = null;
        target.llPhoneNumber = null;
        target.llDescription = null;
        target.llSex = null;
        target.llBirthday = null;
        target.llCity = null;
        target.llAvarta = null;
        target.tvBangDing = null;
        target.llReceiveAddress = null;
    }
}

package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is absent from the inflated layout. The
        // quoted field description is used in that error message, so every id here must exist in
        // that layout.
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        target.rl_top_left_click_area = finder.castView(view, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
        target.tvNickName = finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tv_topic, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.ll_nickname, "field 'llNickName'");
        target.llNickName = finder.castView(view, R.id.ll_nickname, "field 'llNickName'");
        view = finder.findRequiredView(source, R.id.ll_phone_number, "field 'llPhoneNumber'");
        target.llPhoneNumber = finder.castView(view, R.id.ll_phone_number, "field 'llPhoneNumber'");
        view = finder.findRequiredView(source, R.id.ll_description, "field 'llDescription'");
        target.llDescription = finder.castView(view, R.id.ll_description, "field 'llDescription'");
        view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
        target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
        view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday'");
        target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
        view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity'");
        target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
        view = finder.findRequiredView(source, R.id.ll_avarta, "field 'llAvarta'");
        target.llAvarta = finder.castView(view, R.id.ll_avarta, "field 'llAvarta'");
        view = finder.findRequiredView(source, R.id.tv_bangding, "field 'tvBangDing'");
        target.tvBangDing = finder.castView(view, R.id.tv_bangding, "field 'tvBangDing'");
        view = finder.findRequiredView(source, R.id.ll_receive_address, "field 'llReceiveAddress'");
        target.llReceiveAddress = finder.castView(view, R.id.ll_receive_address, "field 'llReceiveAddress'");
    }

    /**
     * After unbind every view field is null, so any click handler or result callback that runs
     * later would find no views.
     */
    @Override public void unbind(T target) {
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

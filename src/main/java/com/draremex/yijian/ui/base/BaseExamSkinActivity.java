/*
 * Exam screen base that applies a day or night skin to a shared title bar and exam body. initViews
 * looks up the shared views by id and reads the day and night colours into fields. initStyles and
 * setStyle each call it first, then choose the palette from SpUtil.isDefaultSkin, where the
 * default skin uses the non-night resources. The lifecycle hook overrides here do nothing.
 */
package com.draremex.yijian.ui.base;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.SpUtil;

public class BaseExamSkinActivity extends BaseNotifyColorActivity{
    LinearLayout rl_exam_root_box;
    TextView ll_header_cut_lin;
    RelativeLayout rlNavigationBar;
    TextView tvTitle;
    ImageView ivLeftButton;
    ImageView ivRightButton;
    ImageView ivCenterButton;
    ImageView ivClick;
    TextView tvTime;
    TextView ll_bottom_cut_lin;
    /**
     * These day and night colour pairs are filled only by initViews, so they hold 0 until one of
     * the style methods has run.
     */
    protected int title_bar_bg_skin;
    protected int title_text_color_skin;
    protected int title_bar_bg_skin_night;
    protected int title_text_color_skin_night;
    protected int common_bg_color_skin;
    protected int common_bg_color_skin_night;
    protected int cut_line_skin;
    protected int cut_line_skin_night;
    /**
     * An id missing from the layout leaves its field null without failing here. Failure only comes
     * when a later style call touches that view.
     */
    protected void initViews(){
        rl_exam_root_box = (LinearLayout) findViewById(R.id.rl_exam_root_box);
        ll_header_cut_lin = (TextView) findViewById(R.id.ll_header_cut_lin);
        rlNavigationBar =(RelativeLayout)findViewById(R.id.navigation_bar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivLeftButton =(ImageView)findViewById(R.id.iv_left_button);
        ivRightButton =(ImageView)findViewById(R.id.iv_right_button);
        ivCenterButton =(ImageView)findViewById(R.id.iv_center_button);
        ivClick = (ImageView) findViewById(R.id.iv_click);
        tvTime = (TextView)findViewById(R.id.tv_time);
        //定义颜色
        title_bar_bg_skin = getResources().getColor(R.color.title_bar_bg_skin);
        title_text_color_skin = getResources().getColor(R.color.title_text_color_skin);
        title_bar_bg_skin_night = getResources().getColor(R.color.title_bar_bg_skin_night);
        title_text_color_skin_night = getResources().getColor(R.color.title_text_color_skin_night);
        common_bg_color_skin = getResources().getColor(R.color.common_bg_color_skin);
        common_bg_color_skin_night = getResources().getColor(R.color.c1f1f1f);
        cut_line_skin = getResources().getColor(R.color.cut_line_skin);
        cut_line_skin_night = getResources().getColor(R.color.cut_line_skin_night_exam);
    }
    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    protected void initStyles(){
        initViews();
        // Needs every looked-up view to be present: title bar, title, the three buttons, root box,
        // header divider, clock image and time text. A layout missing any of them fails at the
        // first setter called on it.
        if(SpUtil.getInstance(this).isDefaultSkin()){
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin);
            tvTitle.setTextColor(title_text_color_skin);
            // Each icon has a night twin, and the close selector, more, sheet and clock images
            // swap together with the colours.
            ivLeftButton.setImageResource(R.drawable.imageview_close_black_selector);
            ivRightButton.setImageResource(R.drawable.more);
            ivCenterButton.setImageResource(R.drawable.exam_sheet);
            rl_exam_root_box.setBackgroundColor(common_bg_color_skin);
            ll_header_cut_lin.setBackgroundColor(cut_line_skin);
            ivClick.setImageResource(R.drawable.exam_time_click);
            // The time text colours come straight from c333333 and c999999 rather than from the
            // cached fields.
            tvTime.setTextColor(getResources().getColor(R.color.c333333));
        }else{
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin_night);
            tvTitle.setTextColor(title_text_color_skin_night);
            ivLeftButton.setImageResource(R.drawable.imageview_close_black_selector_night);
            ivRightButton.setImageResource(R.drawable.more_night);
            ivCenterButton.setImageResource(R.drawable.exam_sheet_night);
            rl_exam_root_box.setBackgroundColor(common_bg_color_skin_night);
            ll_header_cut_lin.setBackgroundColor(cut_line_skin_night);
            ivClick.setImageResource(R.drawable.exam_time_click_night);
            tvTime.setTextColor(getResources().getColor(R.color.c999999));
        }
    }

    /**标题栏不带夹层*/
    protected void setStyle(){
        initViews();
        if(SpUtil.getInstance(this).isDefaultSkin()){
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin);
            tvTitle.setTextColor(title_text_color_skin);
            ivLeftButton.setImageResource(R.drawable.imageview_close_black_selector);
        }else{
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin_night);
            tvTitle.setTextColor(title_text_color_skin_night);
            ivLeftButton.setImageResource(R.drawable.imageview_close_black_selector_night);
        }
    }
}

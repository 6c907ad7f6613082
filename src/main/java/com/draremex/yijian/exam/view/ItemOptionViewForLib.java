/*
 * One answer option of an exam question, shown as a row with a label, rich content, a background
 * and a right/wrong icon, which keeps the question's chosen and grayed-out option lists in step
 * with what it shows. A parent creates it, calls setData with the question and option, then drives
 * it through the status methods. Each status method stores a status code and sets the background,
 * and some also add or drop this option's name in the ExamLib. changeSkin replays the stored
 * status so the row is redrawn after a theme switch, then applies the text size.
 */
package com.draremex.yijian.exam.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class ItemOptionViewForLib extends LinearLayout {

    @BindView(R.id.tv_option_icon)
    TextView tvOptionIcon;
    @BindView(R.id.tv_option_content)
    TiikuDataView tvOptionContent;
    @BindView(R.id.ll_option_item_bg)
    RelativeLayout llOptionItemBg;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private Context mContext;

    SpUtil spUtils = SpUtil.getInstance(getContext());

    private String optionName; // 当前选项
    private ExamLib examLib; // 要处理的题
    /**
     * Set by the parent on long press or from the saved gray list; while true, a tap clears the
     * exclusion instead of selecting the option.
     */
    private boolean isExclude; // 是否是排除项
    /**
     * Set true by setSelectStatus and showChoiceStatus and false by normalStatus; the right, error
     * and long-press states leave it as it was, and changeStatus reads it to pick the toggle
     * direction.
     */
    private boolean isSelect; // 是否被选择了
    private int status; // 0 为初始化状态 1 为做卷处理后的状态 2 为正常初始化状态 3 为选中  4为正确  5为错误  6 为长按

    private boolean isSingle; //是否单选

    public ItemOptionViewForLib(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ItemOptionViewForLib(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemOptionViewForLib(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOptionViewForLib(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    /**
     * 初始化工作
     */
    private void init() {
        // Inflated without a parent and then added as the only child; ButterKnife fills the four
        // bound fields from this view, so they are set before any other method can run.
        View view = inflate(getContext(), R.layout.item_exam_option, null);
        ButterKnife.bind(this, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 给视图设置数据
     *
     * @param examLib       要处理的题
     * @param option        当前选项
     * @param isSingleExams 是否单选
     */
    public void setData(ExamLib examLib, ExamLib.ExamOptionVosEntity option, boolean isSingleExams) {
        this.examLib = examLib;
        this.isSingle = isSingleExams;
        // The option name is the key every ExamLib call uses, so status methods that touch examLib
        // need setData to have run first.
        this.optionName = option.optionName;

        tvOptionIcon.setText(option.optionName);
        // Inline images are capped at a third of the screen width.
        tvOptionContent.setMaxImageWidth(ScreenUtils.getScreenWidth(mContext) / 3);
        tvOptionContent.setImageClickable(true);
        tvOptionContent.setText(option.optionContent);
        tvOptionContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化正常状态
     */
    public void normalStatus() {
        // Only the look and the flag are reset; the option stays in the ExamLib lists and the
        // right/wrong icon keeps its visibility, so callers that clear a choice also call
        // removeChoice.
        status = 2;
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_normal_corner);
        isSelect = false;
    }

    /**
     * 排除移除对应的选择
     */
    public void removeChoice() {
        // Drops this option from both the chosen list and the gray list; before setData supplies a
        // question it does nothing.
        if (examLib != null) {
            examLib.removeUserChoice(getOptionName());
            examLib.removeGrayOption(getOptionName());
        }
    }

    /**
     * 是否被选择了
     *
     * @return
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 是否是排除项
     *
     * @return
     */
    public boolean isExclude() {
        return isExclude;
    }

    /**
     * 设置排除状态
     *
     * @param exclude
     */
    public void setIsExclude(boolean exclude) {
        isExclude = exclude;
    }

    /**
     * 改状态，被选择了变普通，普通变选择
     */
    public void changeStatus() {
        // Toggle: a first tap on option B adds B to the user's choices, a second tap resets the
        // row and removes B again.
        if (isSelect) {
            normalStatus();
            removeChoice();
        } else {
            selectStatus();
        }
    }

    /**
     * 选择了
     */
    private void selectStatus() {
        status = 3;
        setSelectStatus();
        if (examLib != null) {
            examLib.addUserChoice(getOptionName());
        }
    }

    /**
     * 选择了
     */
    private void selectStatusChangeSkin() {
        // Same look as selectStatus but without addUserChoice, so redrawing after a skin change
        // does not add the option to the answer again.
        status = 3;
        setSelectStatus();
    }

    private void setSelectStatus() {
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_select_corner);
        isSelect = true;
    }

    /**
     * 选择项错误了
     */
    public void showErrorStatus() {
        // Leaves isSelect and the ExamLib untouched; it only paints the result.
        status = 5;
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(R.drawable.exam_error);
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_error_corner);
    }


    /**
     * 显示正确的状态
     */
    public void showRightStatus() {
        status = 4;
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(R.drawable.exam_right);
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_right_corner);
    }

    /**
     * 显示用户选择的状态，并发送刷新事件
     */
    public void showChoiceStatus() {
        isSelect = true;
        status = 1;
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_select_corner);
        // Posted as a plain String on the default EventBus; it goes out every time this runs,
        // including replays from changeSkin.
        EventBus.getDefault().post("refresh_anayles");
    }

    /**
     * 显示长按状态
     */
    public void showLongClickStatus() {
        status = 6;
        llOptionItemBg.setBackgroundResource(R.drawable.exam_option_long_select_corner);
        if (examLib != null) {
            // The name is stored in the gray list so the parent can restore the excluded state
            // when it rebuilds the rows; a replay from changeSkin calls this again with the same
            // name.
            examLib.addGrayOption(getOptionName());
        }
    }

    /**
     * 换皮肤之后需要手动的重新设置外观
     *
     * @param isNight
     * @param textSize 字体大小（px）
     */
    public void changeSkin(boolean isNight, int textSize) {
        // A fresh row still has the int default 0, so it is drawn normal; other codes call the
        // matching method so the drawables resolve against the new skin.
        switch (status) {
            case 0: //  初始化状态直接设为正常
            case 2: // 正常初始化状态
                normalStatus();
                break;
            case 1://用户选择状态
                showChoiceStatus();
                break;
            case 3://选中状态
                selectStatusChangeSkin();
                break;
            case 4://正确
                showRightStatus();
                break;
            case 5://错误
                showErrorStatus();
                break;
            case 6://长按状态
                showLongClickStatus();
                break;
            default:
                break;
        }
        // Sizes are in pixels, not sp, so callers pass a px value.
        tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 返回当前选项
     *
     * @return
     */
    public String getOptionName() {
        return optionName;
    }

}

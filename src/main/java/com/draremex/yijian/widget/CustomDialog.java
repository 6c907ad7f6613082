/*
 * Shows a dialog whose texts, icons, colours, sizes and callbacks come from a nested Builder. The
 * caller chains Builder setters and calls build(), and the dialog holds on to that builder. In
 * onCreateView the dialog inflates custom_dialog, binds its views through ButterKnife and copies
 * the builder's settings onto them in initView. onStart then sizes the window to 85% of the screen
 * width with wrapped height. Taps on the four buttons and the quit icon all reach onViewClicked,
 * which drops rapid repeats, runs the matching listener and by default dismisses. The bindings
 * created in onCreateView are released in onDestroyView.
 */
package com.draremex.yijian.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;

/**
 * The lint check is silenced for the private Builder constructor. A fragment re-created by the
 * framework goes through the public no-argument constructor instead, leaves mBuilder null, and so
 * skips initView.
 */
@SuppressLint("ValidFragment")
public class CustomDialog extends DialogFragment {

    /**
     * 标题
     */
    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    /**
     * 内容
     */
    @BindView(R.id.tv_dialog_content)
    TextView mTvDialogContent;

    /**
     * 取消按钮
     */
    @BindView(R.id.tv_dialog_cancel)
    TextView mTvDialogCancel;

    /**
     * 确认按钮
     */
    @BindView(R.id.tv_dialog_confirm)
    TextView mTvDialogConfirm;

    /**
     * 第二个按钮
     */
    @BindView(R.id.tv_dialog_second_btn)
    TextView mTvDialogSecondBtn;

    /**
     * 第三个按钮
     */
    @BindView(R.id.tv_dialog_third_btn)
    TextView mTvDialogThirdBtn;

    /**
     * 顶部ICON
     */
    @BindView(R.id.iv_dialog_top_icon)
    CircleImageView mIvDialogTopICon;

    /**
     * 标题与内容的间隔
     */
    @BindView(R.id.view_dialog_first_transparent)
    View mViewFirstTransparent;
    /**
     * icon与标题和内容的间隔
     */
    @BindView(R.id.view_dialog_second_transparent)
    View mViewSecondTransparent;

    /**
     * dialog根布局
     */
    @BindView(R.id.rl_dialog_root)
    RelativeLayout mRlDialogRoot;

    /**
     * 顶部透明View
     */
    @BindView(R.id.rl_dialog_top_transparent)
    RelativeLayout mViewTopTransparent;

    /**
     * 退出图标
     */
    @BindView(R.id.iv_dialog_quit_icon)
    ImageView mIvDialogQuitIcon;

    /**
     * Copied from the builder in initView, and each may stay null. A tap on a button with no
     * listener still dismisses when auto-dismiss is on.
     */
    private ConfirmClickListener mConfirmClickListener;//确认回调
    private CancelClickListener mCancelClickListener;//取消回调
    private SecondBtnClickListener mSecondBtnClickListener;//第二个按钮确认回调
    private ThirdBtnClickListener mThirdBtnClickListener;//第三个按钮确认回调
    /**
     * Set only by the private constructor. It is null for a fragment made with the public
     * constructor, and onCreateView then shows the layout as inflated.
     */
    private Builder mBuilder;//构建者对象
    /**
     * The field itself starts false and takes the builder's value, true unless changed, only when
     * initView runs. A dialog without a builder therefore never auto-dismisses after a button tap.
     */
    private boolean mClickAutoDismiss;//按钮点击自动消失 默认为true

    /**
     * The framework uses this constructor to re-create the fragment, and it leaves mBuilder null.
     */
    public CustomDialog() {
    }

    /**
     * Keeps a reference to the builder, not a copy, so changes made to the builder before the view
     * is created still take effect.
     */
    private CustomDialog(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views. For each text slot
     * the resource id is applied first and the string second, so when both are set the string
     * wins: title(R.string.x) plus title("Hi") shows "Hi". A zero id or an empty string leaves
     * that view untouched.
     */
    private void initView(Builder builder) {
        //1.赋值回调
        mConfirmClickListener = builder.confirmClickListener;
        mCancelClickListener = builder.cancelClickListener;
        mSecondBtnClickListener = builder.secondBtnClickListener;
        mThirdBtnClickListener = builder.thirdBtnClickListener;
        //2.按钮点击自动消失
        mClickAutoDismiss = builder.clickAutoDismiss;
        //3.Dialog能否手动消失
        setCancelable(builder.cancelable);
        //3.1title内容
        if (builder.titleId != 0) {
            mTvDialogTitle.setText(getResources().getString(builder.titleId));
            mTvDialogTitle.setVisibility(View.VISIBLE);
            // The spacer between title and content is shown as soon as either a title or a content
            // is present.
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.title)) {
            mTvDialogTitle.setText(builder.title);
            mTvDialogTitle.setVisibility(View.VISIBLE);
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }
        //3.2设置内容
        if (builder.contentId != 0) {
            mTvDialogContent.setText(getResources().getString(builder.contentId));
            mTvDialogContent.setVisibility(View.VISIBLE);
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            mTvDialogContent.setText(builder.content);
            mTvDialogContent.setVisibility(View.VISIBLE);
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }
        //3.3设置取消按钮的内容
        if (builder.cancelContentId != 0) {
            // Buttons follow the same id-then-string order. Their visibility is only ever turned
            // on here, never off.
            mTvDialogCancel.setText(getResources().getString(builder.cancelContentId));
            mTvDialogCancel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.cancelContent)) {
            mTvDialogCancel.setText(builder.cancelContent);
            mTvDialogCancel.setVisibility(View.VISIBLE);
        }
        //3.4设置确定按钮的内容
        if (builder.confirmContentId != 0) {
            mTvDialogConfirm.setText(getResources().getString(builder.confirmContentId));
            mTvDialogConfirm.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.confirmContent)) {
            mTvDialogConfirm.setText(builder.confirmContent);
            mTvDialogConfirm.setVisibility(View.VISIBLE);
        }
        //3.5设置第二个位置的按钮内容
        if (builder.secondBtnContentId != 0) {
            mTvDialogSecondBtn.setText(getResources().getString(builder.secondBtnContentId));
            mTvDialogSecondBtn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.secondBtnContent)) {
            mTvDialogSecondBtn.setText(builder.secondBtnContent);
            mTvDialogSecondBtn.setVisibility(View.VISIBLE);
        }
        //3.5设置第三个位置的按钮内容
        if (builder.thirdBtnContentId != 0) {
            mTvDialogThirdBtn.setText(getResources().getString(builder.thirdBtnContentId));
            mTvDialogThirdBtn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.thirdBtnContent)) {
            mTvDialogThirdBtn.setText(builder.thirdBtnContent);
            mTvDialogThirdBtn.setVisibility(View.VISIBLE);
        }
        //3.6设置上方图标内容
        if (builder.imageSrcId != 0) {
            // With a top icon the quit icon is hidden here, but step 3.7 runs afterwards and
            // re-shows it when quitIconVisiable is true, so that flag has the last word.
            mIvDialogTopICon.setImageResource(builder.imageSrcId);
            mIvDialogTopICon.setVisibility(View.VISIBLE);
            mViewTopTransparent.setVisibility(View.VISIBLE);
            mViewSecondTransparent.setVisibility(View.VISIBLE);
            mIvDialogQuitIcon.setVisibility(View.GONE);
        } else {
            // Without a top icon, the icon, the top area and the icon spacer are all hidden.
            mIvDialogTopICon.setVisibility(View.GONE);
            mViewTopTransparent.setVisibility(View.GONE);
            mViewSecondTransparent.setVisibility(View.GONE);
        }
        //3.7设置退出图标是否可见
        if (builder.quitIconVisiable) {
            // Re-showing the top area lets the quit icon appear even when no top icon was given,
            // in which case the area was hidden just above.
            mViewTopTransparent.setVisibility(View.VISIBLE);
            mIvDialogQuitIcon.setVisibility(View.VISIBLE);
        } else {
            mIvDialogQuitIcon.setVisibility(View.GONE);
        }

        //4.文本颜色处理
        if (builder.titleTextColorId != 0) {
            // Colours are resolved from the resource id, and a zero id keeps the colour the layout
            // defines.
            mTvDialogTitle.setTextColor(getResources().getColor(builder.titleTextColorId));
        }
        if (builder.contentTextColorId != 0) {
            mTvDialogContent.setTextColor(getResources().getColor(builder.contentTextColorId));
        }

        if (builder.confirmTextColorId != 0) {
            mTvDialogConfirm.setTextColor(getResources().getColor(builder.confirmTextColorId));
        }

        if (builder.cancelTextColorId != 0) {
            mTvDialogCancel.setTextColor(getResources().getColor(builder.cancelTextColorId));
        }

        if (builder.secondBtnTextColorId != 0) {
            mTvDialogSecondBtn.setTextColor(getResources().getColor(builder.secondBtnTextColorId));
        }

        if (builder.thirdBtnTextColorId != 0) {
            mTvDialogThirdBtn.setTextColor(getResources().getColor(builder.thirdBtnTextColorId));
        }

        //5.文本尺寸处理
        if (builder.titleTextSizeId != 0) {
            // getDimension already returns pixels for the current density, so the size is passed
            // as COMPLEX_UNIT_PX, since the default SP unit would scale it a second time. For
            // example, 18sp on a 3x screen at normal font scale resolves to 54 px and is shown at
            // 54 px.
            mTvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.titleTextSizeId));
        }
        if (builder.contentTextSizeId != 0) {
            mTvDialogContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.contentTextSizeId));
        }
        if (builder.confirmTextSizeId != 0) {
            mTvDialogConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.confirmTextSizeId));
        }
        if (builder.cancelTextSizeId != 0) {
            mTvDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.cancelTextSizeId));
        }
        if (builder.secondBtnTextSizeId != 0) {
            mTvDialogSecondBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.secondBtnTextSizeId));
        }
        if (builder.thirdBtnTextSizeId != 0) {
            mTvDialogThirdBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.thirdBtnTextSizeId));
        }

        //6.dialog背景处理
        if (builder.dialogBgColorId != 0) {
            // When both a colour and a drawable are given, the drawable is applied second and
            // replaces the colour background.
            mRlDialogRoot.setBackgroundColor(getResources().getColor(builder.dialogBgColorId));
        }
        if (builder.dialogBgDrawableId != 0) {
            mRlDialogRoot.setBackground(getResources().getDrawable(builder.dialogBgDrawableId));
        }

        //7.确定按钮背景处理
        if (builder.confirmBtnBgColorId != 0) {
            // The confirm button uses the same rule: a drawable overrides a colour.
            mTvDialogConfirm.setBackgroundColor(getResources().getColor(builder.confirmBtnBgColorId));
        }
        if (builder.confirmBtnBgDrawableId != 0) {
            mTvDialogConfirm.setBackground(getResources().getDrawable(builder.confirmBtnBgDrawableId));
        }

        //8.取消按钮背景处理
        if (builder.cancelBtnBgColorId != 0) {
            // The cancel button uses the same rule: a drawable overrides a colour.
            mTvDialogCancel.setBackgroundColor(getResources().getColor(builder.cancelBtnBgColorId));
        }
        if (builder.cancelBtnBgDrawableId != 0) {
            mTvDialogCancel.setBackground(getResources().getDrawable(builder.cancelBtnBgDrawableId));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be dropped before the dialog's content is set, otherwise the
        // window keeps a title bar above the custom layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the root layout's own background show without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.custom_dialog, container);
        // Binding has to happen before initView, which dereferences the bound fields. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (mBuilder != null) {
            initView(mBuilder);
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the sizing is
        // then skipped.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置dialog的宽高
            int width = (int) (dm.widthPixels * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This runs after super.onStart has shown the dialog, so it replaces the window's
            // default size, while the height follows the content.
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Holds the binding created in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the click listeners. A second unbind on the same
        // binding throws, because the first call clears its target.
        unbinder.unbind();
    }


    /**
     * Dialog构建者对象
     */
    public static class Builder {

        /**
         * For every text slot a zero id or a null or empty string means "not set", since
         * TextUtils.isEmpty treats null as empty.
         */
        private String title;
        private int titleId;//标题

        private String content;//提示内容
        private int contentId;

        private String confirmContent;//确认按钮显示
        private int confirmContentId;
        /**
         * Passed to setCancelable in initView, and defaults to true.
         */
        private boolean cancelable = true;//DialogFragment 能否消失
        private String cancelContent;//取消按钮显示
        private int cancelContentId;
        private String secondBtnContent;//第二个按钮显示
        private int secondBtnContentId;
        private String thirdBtnContent;//第三个按钮
        private int thirdBtnContentId;

        /**
         * Zero hides the whole top icon area. Any other id shows the icon and hides the quit icon
         * unless quitIconVisiable is set.
         */
        private int imageSrcId;//图片


        private ConfirmClickListener confirmClickListener;//确认按钮点击
        private CancelClickListener cancelClickListener;//取消按钮,点击取消
        private SecondBtnClickListener secondBtnClickListener;//第二个按钮回调
        private ThirdBtnClickListener thirdBtnClickListener;//第三个按钮的回调

        /**
         * Read once in initView, and it only governs the four text buttons.
         */
        private boolean clickAutoDismiss = true;//点击按钮自动销毁,默认为true

        /**
         * Defaults to false, which keeps the quit icon hidden.
         */
        private boolean quitIconVisiable;//退出图标是否显示


        /**
         * Resource ids where zero means unset. Each drawable id overrides the matching colour id
         * when both are given.
         */
        private int dialogBgColorId;//Dialog背景颜色
        private int dialogBgDrawableId;//Dialog背景
        private int confirmBtnBgColorId;//确定按钮背景色
        private int confirmBtnBgDrawableId;//确定按钮的背景
        private int cancelBtnBgColorId;//取消按钮的背景色
        private int cancelBtnBgDrawableId;//取消按钮的背景

        private int titleTextColorId; //标题的文本颜色
        private int contentTextColorId;//提示内容的文本颜色
        private int confirmTextColorId;//确认按钮文本颜色
        private int cancelTextColorId;//取消按钮文本颜色
        private int secondBtnTextColorId;//第二个按钮文本颜色
        private int thirdBtnTextColorId;//第三个按钮文本颜色

        /**
         * Dimension ids are read with getDimension and applied in pixels.
         */
        private int titleTextSizeId; //标题的文本尺寸
        private int contentTextSizeId;//提示内容的文本尺寸
        private int confirmTextSizeId;//确认按钮文本尺寸
        private int cancelTextSizeId;//取消按钮的文本尺寸
        private int secondBtnTextSizeId;//第二个按钮的文本尺寸
        private int thirdBtnTextSizeId;//第三个按钮的文本尺寸


        //设置标题内容
        public Builder title(@StringRes int titleId) {
            // Both overloads of a text setter may be used together; the string is applied after
            // the id and replaces it.
            this.titleId = titleId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        //设置内容
        public Builder content(@StringRes int contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        //设置确定按钮内容
        public Builder confirmContent(@StringRes int confirmContentId) {
            this.confirmContentId = confirmContentId;
            return this;
        }

        public Builder confirmContent(String confirmContent) {
            this.confirmContent = confirmContent;
            return this;
        }

        //设置取消按钮内容
        public Builder cancelContent(@StringRes int cancelContentId) {
            this.cancelContentId = cancelContentId;
            return this;
        }

        public Builder cancelContent(String cancelContent) {
            this.cancelContent = cancelContent;
            return this;
        }

        //设置第二个按钮内容
        public Builder secondBtnContent(@StringRes int secondBtnContentId) {
            this.secondBtnContentId = secondBtnContentId;
            return this;
        }

        public Builder secondBtnContent(String secondBtnContent) {
            this.secondBtnContent = secondBtnContent;
            return this;
        }

        //设置第三个按钮内容
        public Builder thirdBtnContent(@StringRes int thirdBtnContentId) {
            this.thirdBtnContentId = thirdBtnContentId;
            return this;
        }

        public Builder thirdBtnContent(String thirdBtnContent) {
            this.thirdBtnContent = thirdBtnContent;
            return this;
        }

        //设置图片内容
        public Builder imageSrc(@DrawableRes int imageSrcId) {
            this.imageSrcId = imageSrcId;
            return this;
        }

        //设置Dialog可以手动点击消失,点击Dialog外部消失
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        //设置按钮取消,关闭Dialog
        public Builder clickAutoDismiss(boolean clickAutoDismiss) {
            // The quit icon dismisses the dialog whatever this flag says.
            this.clickAutoDismiss = clickAutoDismiss;
            return this;
        }

        //设置退出图标可见
        public Builder quitIconVisiablity(boolean quitIconVisiable) {
            this.quitIconVisiable = quitIconVisiable;
            return this;
        }

        //设置Dialog背景颜色
        public Builder dialogBgColor(@ColorRes int dialogBgColorId) {
            this.dialogBgColorId = dialogBgColorId;
            return this;
        }

        //设置确定按钮背景色
        public Builder confirmBtnBgColor(@ColorRes int confirmBtnBgColorId) {
            this.confirmBtnBgColorId = confirmBtnBgColorId;
            return this;
        }

        //设置取消按钮背景色
        public Builder cancelBtnBgColor(@ColorRes int cancelBtnBgColorId) {
            this.cancelBtnBgColorId = cancelBtnBgColorId;
            return this;
        }

        //设置DialogBg的Drawable
        public Builder dialogBgDrawable(@DrawableRes int dialogBgDrawableId) {
            this.dialogBgDrawableId = dialogBgDrawableId;
            return this;
        }

        //设置确定按钮背景Drawable
        public Builder confirmBtnBgDrawable(@DrawableRes int confirmBtnBgDrawableId) {
            this.confirmBtnBgDrawableId = confirmBtnBgDrawableId;
            return this;
        }

        //设置取消按钮的背景Drawable
        public Builder cancelBtnBgDrawable(@DrawableRes int cancelBtnBgDrawableId) {
            this.cancelBtnBgDrawableId = cancelBtnBgDrawableId;
            return this;
        }

        //设置标题文本颜色
        public Builder titleTextColor(@ColorRes int titleTextColorId) {
            this.titleTextColorId = titleTextColorId;
            return this;
        }

        public Builder contentTextColor(@ColorRes int contentTextColorId) {
            this.contentTextColorId = contentTextColorId;
            return this;
        }

        public Builder confirmTextColor(@ColorRes int confirmTextColorId) {
            this.confirmTextColorId = confirmTextColorId;
            return this;
        }

        public Builder cancelTextColor(@ColorRes int cancelTextColorId) {
            this.cancelTextColorId = cancelTextColorId;
            return this;
        }

        public Builder secondBtnTextColor(@ColorRes int secondBtnTextColorId) {
            this.secondBtnTextColorId = secondBtnTextColorId;
            return this;
        }

        public Builder thirdBtnTextColor(@ColorRes int thirdBtnTextColorId) {
            this.thirdBtnTextColorId = thirdBtnTextColorId;
            return this;
        }


        //设置标题文本尺寸
        public Builder titleTextSize(@DimenRes int titleTextSizeId) {
            this.titleTextSizeId = titleTextSizeId;
            return this;
        }

        public Builder contentTextSize(@DimenRes int contentTextSizeId) {
            this.contentTextSizeId = contentTextSizeId;
            return this;
        }

        public Builder confirmTextSize(@DimenRes int confirmTextSizeId) {
            this.confirmTextSizeId = confirmTextSizeId;
            return this;
        }

        public Builder cancelTextSize(@DimenRes int cancelTextSizeId) {
            this.cancelTextSizeId = cancelTextSizeId;
            return this;
        }

        public Builder secondBtnTextSize(@DimenRes int secondBtnTextSizeId) {
            this.secondBtnTextSizeId = secondBtnTextSizeId;
            return this;
        }

        public Builder thirdBtnTextSize(@DimenRes int thirdBtnTextSizeId) {
            this.thirdBtnTextSizeId = thirdBtnTextSizeId;
            return this;
        }


        //赋值确认按钮回调
        public Builder setOnConfirmListener(ConfirmClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        //赋值取消按钮
        public Builder setOnCancelListener(CancelClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        //赋值第二个按钮回调
        public Builder setOnSecondBtnClickListener(SecondBtnClickListener secondBtnClickListener) {
            this.secondBtnClickListener = secondBtnClickListener;
            return this;
        }

        //赋值第三个按钮回调
        public Builder setOnThridBtnListener(ThirdBtnClickListener thirdBtnClickListener) {
            this.thirdBtnClickListener = thirdBtnClickListener;
            return this;
        }

        /**
         * Hands the builder itself to the dialog, so dialogs built from one builder share its
         * later changes until their views are created.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

    /**
     * 确定按钮监听
     */
    public interface ConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * 取消按钮监听
     */
    public interface CancelClickListener {
        void onCancelClick();
    }


    /**
     * 第二个按钮的点击回调
     */
    public interface SecondBtnClickListener {
        void onSecondBtnClick();
    }

    /**
     * 第三个按钮的点击回调
     */
    public interface ThirdBtnClickListener {
        void onThirdBtnClick();
    }

    /**
     * Receives clicks from all five views wired by the binding. Listeners run before any
     * dismissal, while the fragment is still added.
     */
    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_confirm, R.id.tv_dialog_second_btn, R.id.tv_dialog_third_btn,
            R.id.iv_dialog_quit_icon})
    public void onViewClicked(View view) {
        //防止快速重复点击
        if (AvoidDoubleClickUtil.isFastDoubleClick(500L)) {
            // When isFastDoubleClick(500L) returns true the tap is dropped entirely: no listener
            // runs and the dialog is not dismissed.
            return;
        }
        switch (view.getId()) {
            case R.id.iv_dialog_quit_icon:
                // dismissAllowingStateLoss does not throw after the activity state has been saved.
                // The isAdded check skips a fragment that is no longer attached.
                if (this.isAdded()) {
                    this.dismissAllowingStateLoss();
                }
                // The quit icon closes the dialog even when clickAutoDismiss is false. When the
                // flag is true, the auto-dismiss check below also runs after this.
                break;
            case R.id.tv_dialog_cancel:
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick();
                }
                break;
            case R.id.tv_dialog_confirm:
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onConfirmClick();
                }
                break;
            case R.id.tv_dialog_second_btn:
                if (mSecondBtnClickListener != null) {
                    mSecondBtnClickListener.onSecondBtnClick();
                }
                break;
            case R.id.tv_dialog_third_btn:
                if (mThirdBtnClickListener != null) {
                    mThirdBtnClickListener.onThirdBtnClick();
                }
                break;
            default:
                break;
        }

        //按钮点击后自动消失
        if (mClickAutoDismiss) {
            //仅在已添加时消失
            if (this.isAdded()) {
                // Runs after every click that was not filtered, including clicks on buttons whose
                // listener is null.
                this.dismissAllowingStateLoss();
            }
        }
    }
}

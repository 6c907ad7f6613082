/*
 * Lets the user edit one profile text field and returns the trimmed result to the screen that
 * opened it. initData reads the "tag" extra to pick the title, the word used in the empty-input
 * toast and a length limit. It pre-fills the box from "user_data" unless that holds the
 * placeholder "未填写". A TextWatcher keeps info in step with the trimmed text, so the clear icon
 * shows only when there is something to clear. Confirm returns the text under "user_data" with
 * RESULT_OK, and cancel finishes without setting a result.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * 修改个人信息
 */
public class ModifyInfomationActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    private String tag;
    private String userData;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private String info;//输入的信息
    private String emptyTip;//控制修改的信息为空时的提示

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_infomation;
    }

    @Override
    protected void obtainParam(Intent data) {
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so text that is only spaces counts as empty and hides the clear icon.
                info = etInfo.getText().toString().trim();
                showeDelete();
            }
        });
    }

    /**
     * 显示删除按钮
     */
    private void showeDelete() {
        if (!TextUtils.isEmpty(info)) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        tag = getIntent().getStringExtra("tag");
        userData = getIntent().getStringExtra("user_data");
        // Each branch sets the title and the toast word, but only nickname and signature get a
        // LengthFilter, so phone numbers have no length cap here. A missing or unmatched tag
        // leaves the layout's title and sets no filter.
        if (StringUtils.isNotEmpty(tag) && tag.equals("nbick_name")) {
            initTitleData("昵称");
            emptyTip = "昵称";
            // Replacing the filter array caps input at 16 characters, and typing or pasting past
            // that is cut off.
            etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else if (StringUtils.isNotEmpty(tag) && tag.equals("phone_number")) {
            initTitleData("手机号");
            emptyTip = "手机号";
        } else if (StringUtils.isNotEmpty(tag) && tag.equals("description")) {
            initTitleData("个性签名");
            emptyTip = "个性签名";
            etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }

        // The placeholder "未填写" marks an unset field, so it is not put into the box as if it were
        // real text.
        if (StringUtils.isNotEmpty(userData) && !userData.equals("未填写")) {
            etInfo.setText(userData);
        } else {
            etInfo.setText("");
        }
    }

    private void initTitleData(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Checks the live text rather than info, so a box of only spaces is also rejected.
                // The toast joins emptyTip with the suffix, for example "昵称不能为空！".
                if (etInfo.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, emptyTip + "不能为空！");
                } else {
                    Intent intent = new Intent();
                    // The caller reads back the same "user_data" key it sent in.
                    intent.putExtra("user_data", etInfo.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_delete:
                // Clearing the box fires the TextWatcher, which then hides this icon.
                etInfo.setText("");
                break;
        }
    }

    /**
     * Resumes the analytics session each time the screen comes back, paired with the pause call in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows the stored user and collects the edits, which the presenter reads back through the View
 * getters when saving. The region is kept as ids in mProvinceId and mCityId, seeded from the
 * stored user and changed only by confirming the city picker. Nickname and gender are read from
 * the widgets at save time. A picked avatar is copied into mAvatarFile before the presenter
 * uploads it, and a successful save redraws the whole screen from the server's reply.
 */
package com.draremex.yijian.generalpart.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.other.activity.ManageReceivingAddressActivity;
import com.draremex.yijian.ui.view.CityPickerServer;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The user's profile: avatar, nickname, gender, the province and city applied in, the account
 * number and the delivery address. The title bar's menu saves nickname, gender and region; a new
 * avatar picked from the gallery is uploaded at once; the address row opens the address screen.
 */
public class UserInfoActivity extends BaseMVPActivity<UserInfoPresenter, IUserInfoContract.View, IUserInfoContract.Model>
        implements IUserInfoContract.View {

    /**
     * Request code that marks the gallery result in onActivityResult; results with any other code
     * are ignored there.
     */
    private static final int REQUEST_PICK_AVATAR = 1;

    @BindView(R.id.civ_userinfo_avatar)
    CircleImageView mCivUserinfoAvatar;
    @BindView(R.id.rl_userinfo_avatar_root)
    RelativeLayout mRlUserinfoAvatarRoot;
    @BindView(R.id.et_userinfo_nickname)
    EditText mEtUserinfoNickname;
    @BindView(R.id.rb_userinfo_gender_man)
    RadioButton mRbUserinfoGenderMan;
    @BindView(R.id.rb_userinfo_gender_woman)
    RadioButton mRbUserinfoGenderWoman;
    @BindView(R.id.rg_userinfo_gender_group)
    RadioGroup mRgUserinfoGenderGroup;
    @BindView(R.id.tv_userinfo_apply_location)
    TextView mTvUserinfoApplyLocation;
    @BindView(R.id.ll_userinfo_apply_location)
    LinearLayout mLlUserinfoApplyLocation;
    @BindView(R.id.tv_userinfo_account_number)
    TextView mTvUserinfoAccountNumber;
    @BindView(R.id.tv_userinfo_address)
    TextView mTvUserinfoAddress;
    @BindView(R.id.ll_userinfo_address_item)
    LinearLayout mIdAddressLayout;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.tv_titlebar_right_menu)
    TextView mTvTitlebarRightMenu;

    /**
     * Region ids sent on save. They keep the stored values unless the picker is confirmed, so
     * saving without opening the picker resends the current region.
     */
    private long mProvinceId;
    private long mCityId;
    /**
     * Null until a picked image has been copied; each later pick overwrites the same cache file.
     */
    private File mAvatarFile;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        mTvTitlebarTitle.setText(getResources().getString(R.string.userinfo_title));
        mTvTitlebarRightMenu.setVisibility(View.VISIBLE);
        mTvTitlebarRightMenu.setText(getResources().getString(R.string.userinfo_save));
    }

    @Override
    public void initData() {
        // When no user is stored, every field keeps its layout default.
        showUser(SpUtil.getInstance(this).getUser());
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            // Runs on every start, not only on create, so while the contract's stored provinces
            // and cities are still missing, a later return to the screen asks again.
            mPresenter.prepareStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address may have been changed on the address screen.
        showAddress(SpUtil.getInstance(this).getUser());
    }

    private void showUser(LoginResponse.DataBean user) {
        if (user == null) {
            return;
        }
        Glide.with(this)
                .load(user.headImageUrl)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(mCivUserinfoAvatar);
        mEtUserinfoNickname.setText(user.nickName);
        // Only "f" selects woman; "m", null or any other value shows man, matching getGender,
        // which writes back "f" or "m".
        if ("f".equals(user.gendar)) {
            mRbUserinfoGenderWoman.setChecked(true);
        } else {
            mRbUserinfoGenderMan.setChecked(true);
        }
        // The ids are replaced too, so after a save reply the picker starts from the region the
        // server returned.
        mProvinceId = user.provinceId;
        mCityId = user.cityId;
        showLocation(user.province, user.city);
        mTvUserinfoAccountNumber.setText(user.mobile);
        showAddress(user);
    }

    private void showLocation(String province, String city) {
        // For example, province "A" with city "A" shows "A", and province "A" with city "B" shows
        // "A B"; with no province nothing is shown, whatever the city.
        if (TextUtils.isEmpty(province)) {
            mTvUserinfoApplyLocation.setText("");
        } else if (TextUtils.isEmpty(city) || city.equals(province)) {
            mTvUserinfoApplyLocation.setText(province);
        } else {
            mTvUserinfoApplyLocation.setText(province + " " + city);
        }
    }

    private void showAddress(LoginResponse.DataBean user) {
        if (user == null || user.deliveryAddr == null || user.deliveryAddr.isEmpty()) {
            mTvUserinfoAddress.setText(getResources().getString(R.string.userinfo_no_address));
        } else {
            // Only the first delivery address is shown, with its province, city and street joined
            // without a separator.
            LoginResponse.DataBean.AddressInfo address = user.deliveryAddr.get(0);
            mTvUserinfoAddress.setText(address.province + address.city + address.addr);
        }
    }

    @Override
    public Loader<UserInfoPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<UserInfoPresenter>() {
            @Override
            public UserInfoPresenter create() {
                // Each presenter gets its own UserInfoModel; the loader decides when this runs.
                return new UserInfoPresenter(new UserInfoModel());
            }
        });
    }

    @OnClick({R.id.rl_userinfo_avatar_root, R.id.ll_userinfo_apply_location, R.id.ll_userinfo_address_item,
            R.id.tv_titlebar_right_menu, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_titlebar_right_menu:
                // The save sends the current widget values and region ids; the avatar is not part
                // of it, since it is uploaded separately when picked.
                if (mPresenter != null) {
                    mPresenter.uploadUserInfo();
                }
                break;
            case R.id.rl_userinfo_avatar_root:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_AVATAR);
                break;
            case R.id.ll_userinfo_apply_location:
                if (mPresenter != null) {
                    mPresenter.showCityPicker();
                }
                break;
            case R.id.ll_userinfo_address_item:
                startActivity(new Intent(this, ManageReceivingAddressActivity.class));
                break;
        }
    }

    /**
     * The picked picture is copied into the cache folder, shown, and uploaded as the new avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri all end here, with
        // nothing changed.
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(getCacheDir(), "avatar.jpg");
        // When the copy fails, mAvatarFile keeps its previous value and nothing is uploaded.
        if (!copy(data.getData(), file)) {
            showToast(getResources().getString(R.string.userinfo_avatar_failed));
            return;
        }
        // mAvatarFile must be set before uploadUserAvatar, because the presenter reads the file
        // back through getUserAvatarFile.
        mAvatarFile = file;
        Glide.with(this).load(file).placeholder(R.drawable.default_avatar).into(mCivUserinfoAvatar);
        if (mPresenter != null) {
            mPresenter.uploadUserAvatar();
        }
    }

    private boolean copy(Uri uri, File target) {
        // try-with-resources closes both streams on every path, including the early return and an
        // IOException.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8192-byte chunks until read returns -1. The last chunk writes only the
            // count read: a 16484-byte picture ends with a 100-byte write.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onRequestSuccess(LoginResponse response) {
        // The reply's user replaces every field and both region ids; a reply with null data leaves
        // the screen as it is.
        showUser(response.data);
    }

    @Override
    public void onRequestError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public String getNickName() {
        // The name is trimmed, so "  Tom " is sent as "Tom", and a name of only spaces is sent as
        // empty.
        return mEtUserinfoNickname.getText().toString().trim();
    }

    @Override
    public String getGender() {
        return mRbUserinfoGenderWoman.isChecked() ? "f" : "m";
    }

    @Override
    public long getProvinceId() {
        return mProvinceId;
    }

    @Override
    public long getCityId() {
        return mCityId;
    }

    @Override
    public File getUserAvatarFile() {
        return mAvatarFile;
    }

    /**
     * A bottom sheet with the province and city wheels; confirming takes the region for the next
     * save.
     */
    @Override
    public void showCityPicker() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.dialog_delivery_address, null);
        final CityPickerServer cityPicker = (CityPickerServer) view.findViewById(R.id.citypicker);
        // The ids are narrowed to int for the picker, which opens on the current region.
        cityPicker.setProvince((int) mProvinceId, (int) mCityId);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm updates only the ids and the label, and nothing is sent until the save
                // menu is tapped; cancel changes nothing.
                dialog.dismiss();
                mProvinceId = cityPicker.getProvineCode();
                mCityId = cityPicker.getCityCode();
                showLocation(cityPicker.getProvineName(), cityPicker.getCityName());
            }
        });
        // Full width, wrap-content height and bottom gravity make the dialog sit as a sheet along
        // the bottom edge of the screen.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }
}

/*
 * Shows the user's cached profile and lets the user edit the nickname, description, gender,
 * birthday, city, avatar and phone binding, saving the changes when the screen is left. initData
 * fills the rows from the login data stored under the current uid. Tapping a row either opens a
 * bottom dialog that writes straight into the row text, or starts a child activity whose result
 * comes back through onActivityResult. The avatar goes from camera or gallery, through the system
 * crop intent, to a multipart upload; the returned URL is written into GlobalVariable.userInfo and
 * the stored login data. The back key, back arrow and top-left area all call doUpdate, which reads
 * the row texts back, compares them with the cached data, and either finishes or posts the changes
 * to the server first.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.bean.UpdateAvartaResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.other.activity.ManageReceivingAddressActivity;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.ui.view.CityPicker;
import com.draremex.yijian.widget.GlideCircleTransform;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.ImageUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.PhotoUtil;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *修改资料
 */
public class PersonInfoActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these views from activity_personinfo, and they stay null until binding has
     * run, so initListener, initData and initView all depend on binding happening first.
     */
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Bound to the tv_topic view, but in this class it holds only the description text, read and
     * written by the description row and by doUpdate.
     */
    @BindView(R.id.tv_topic)
    TextView tvDescription;

    @BindView(R.id.ll_nickname)
    LinearLayout llNickName;
    @BindView(R.id.ll_phone_number)
    LinearLayout llPhoneNumber;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_avarta)
    LinearLayout llAvarta;
    /**
     * Its text doubles as state: doBangDing chooses the binding action by comparing this label
     * with the cancel_bund and no_bund strings, so changing those resources changes the routing.
     */
    @BindView(R.id.tv_bangding)
    TextView tvBangDing;
    @BindView(R.id.ll_receive_address)
    LinearLayout llReceiveAddress;



    /**
     * doUpdate fills these from the rows. They start empty, so a row still showing the placeholder
     * contributes "" (or an earlier value). avartaUrl is never reassigned in this class, so
     * profile updates send it empty, and the avatar goes through updoadImg instead.
     */
    private String nickName = "", gendar = "", avartaUrl = "", birthday = "", description = "";
    private SpUtil spUtil;
    /**
     * Baseline loaded once in initData. doUpdate compares every edited field against it to decide
     * whether a server update is needed, and a phone result rewrites its mobile.
     */
    private LoginResponse.DataBean userinfoData;


    /**
     * The camera and crop steps share one folder under external storage. The camera writes
     * IMAGE_FILE_PHOTO, and the crop writes IMAGE_FILE_LOCATION.
     */
    private static final String IMAGE_FILE = Environment.getExternalStorageDirectory() + "/profileapp/Images";
    private static final String IMAGE_FILE_PHOTO = Environment.getExternalStorageDirectory() + "/profileapp/Images/avatar_test";
    private static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/profileapp/Images/avatar_crop";//temp file

    /**
     * Set by startPhotoZoom to the crop output file. The PHOTO_CROP_RESOULT branch reads it back,
     * so a crop result is only meaningful after startPhotoZoom has run in this instance.
     */
    private Uri imageUri;
    private File mCurrentPhotoFile;
    private Uri mAvatarUri;
    /**
     * Each request code is distinct so onActivityResult can route each result, and ICON_SIZE is
     * the width and height in pixels asked of the 1:1 crop.
     */
    private static final int CAMERA_WITH_DATA = 1882;
    private static final int PHOTO_PICKED_WITH_DATA = 1881;
    private static final int PHOTO_CROP_RESOULT = 1883;
    private static final int ICON_SIZE = 400;
    private static final int REQUEST_FOR_NICK_NAME = 200;
    private static final int REQUEST_FOR_PHONE = 201;
    private static final int REQUEST_FOR_DESCRIPTION = 202;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personinfo;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    /**
     * The activity is the one listener for every row, and onClick dispatches on view id; the photo
     * dialog's buttons join the same switch through showDialog.
     */
    @Override
    protected void initListener() {
        llNickName.setOnClickListener(this);
        llDescription.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
        llCity.setOnClickListener(this);
        llAvarta.setOnClickListener(this);
        backIv.setOnClickListener(this);
        rl_top_left_click_area.setOnClickListener(this);
        tvBangDing.setOnClickListener(this);
        llReceiveAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // spUtil must be set here before setPhoneNumberData, doUpdate or any result handler uses
        // it.
        spUtil = SpUtil.getInstance(this);
        // Cached user info is keyed by the uid as a string. When nothing is stored, userinfoData
        // stays null, the rows keep their layout text, and doUpdate later just finishes.
        LoginResponse.DataBean temp = spUtil.getLoginData(spUtil.getUid() + "");
        if (temp != null) {
            GlobalVariable.userInfo = temp;
            userinfoData = temp;
        }
        if (userinfoData != null) {
            if (StringUtils.isNotEmpty(userinfoData.headImageUrl)) {
                // The avatar is drawn circular over a default placeholder. An empty URL leaves
                // whatever image the layout gives ivAvatar.
                Glide.with(this).load(userinfoData.headImageUrl).placeholder(R.drawable.avarta_default)
                        .transform(new GlideCircleTransform(this)).into(ivAvatar);
            }
            if (StringUtils.isNotEmpty(userinfoData.nickName)) {
                tvNickName.setText(userinfoData.nickName);
            }
            setPhoneNumberData(userinfoData.mobile);
            if (StringUtils.isNotEmpty(userinfoData.gendar)) {
                // Only "m" shows as 男; any other non-empty code shows as 女. doUpdate maps the text
                // back the same way, so the two mappings must stay in step.
                if (userinfoData.gendar.equals("m")) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("女");
                }
            }
            if (StringUtils.isNotEmpty(userinfoData.birthday)) {
                // The stored birthday is a numeric string handed to TimeUtils.getFormatDate as a
                // long. A non-numeric value makes Long.valueOf throw NumberFormatException.
                String formatTime = TimeUtils.getFormatDate(Long.valueOf(userinfoData.birthday));
                tvBirthday.setText(formatTime);
            }
            if (StringUtils.isNotEmpty(userinfoData.description)) {
                tvDescription.setText(userinfoData.description);
            }
            // The province and city names are shown only when both are present, and they replace
            // the field defaults; the ids below are handled separately.
            if (StringUtils.isNotEmpty(userinfoData.province) && StringUtils.isNotEmpty(userinfoData.city)) {
                province = userinfoData.province;
                city = userinfoData.city;
                tvCity.setText(userinfoData.province + "  " + userinfoData.city);
            }
            // Appending "" makes the id non-empty text, so the != 0 check decides. A zero id keeps
            // the default currentPosId of 2, and below, currentCityId of 33.
            if (StringUtils.isNotEmpty(userinfoData.provinceId + "")) {
                if (userinfoData.provinceId != 0) {
                    currentPosId = userinfoData.provinceId;
                }
            }
            if (StringUtils.isNotEmpty(userinfoData.cityId + "")) {
                if (userinfoData.cityId != 0) {
                    currentCityId = userinfoData.cityId;
                }
            }
        }
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        tvTitle.setText(getResources().getString(R.string.change_userinfo));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back controls go through doUpdate, as the hardware back key does in onKeyDown,
            // so edits are saved or discarded before the screen closes.
            case R.id.iv_left_button:
            case R.id.rl_top_left_click_area:
                doUpdate();
                break;
            case R.id.ll_avarta:
                showDialog();
                break;
            case R.id.ll_nickname:
                // Passes the row text as it stands, which may be the placeholder, and the edited
                // value returns under REQUEST_FOR_NICK_NAME.
                Intent intent1 = new Intent(PersonInfoActivity.this, ModifyInfomationActivity.class);
                intent1.putExtra("tag", "nbick_name");
                intent1.putExtra("user_data", tvNickName.getText());
                startActivityForResult(intent1, REQUEST_FOR_NICK_NAME);
                break;
            case R.id.tv_bangding:
                doBangDing();
                break;
            case R.id.ll_receive_address:
                startActivity(new Intent(this,ManageReceivingAddressActivity.class));
                break;
            case R.id.ll_sex:
                doSelectSex();
                break;
            case R.id.ll_birthday:
                // The row holds either "year-month-day" text written by showBirthDate or the
                // placeholder. The placeholder becomes "" so the picker is not preset.
                String currentDate = tvBirthday.getText().toString();
                if (currentDate.equals("未填写")){
                    doSelectBirthday("");
                }else {
                    doSelectBirthday(currentDate);
                }
                break;
            case R.id.ll_city:
                doSelectCity();
                break;

            case R.id.ll_description:
                Intent intent3 = new Intent(PersonInfoActivity.this, ModifyInfomationActivity.class);
                intent3.putExtra("tag", "description");
                intent3.putExtra("user_data", tvDescription.getText());
                startActivityForResult(intent3, REQUEST_FOR_DESCRIPTION);
                break;
            case R.id.ll_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // The photo-source dialog is dismissed after the capture or pick intent starts. The
            // same Dialog instance is kept and shown again on the next avatar tap.
            case R.id.take_pic:
                doTakePhoto();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.chose_album:
                doPickPhotoFromGallery();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.cancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Login type 2 decides whether the bind label is touched. With a number, the number is shown,
     * and type 2 gets the cancel_bund label. Without one, type 2 hides the number and shows
     * no_bund; any other type leaves the views as they were. For example, type 2 with "" gives a
     * hidden number and the no_bund label.
     */
    private void setPhoneNumberData(String phoneNumber) {
        int login = spUtil.getLoginAPPType();
        if (StringUtils.isNotEmpty(phoneNumber)) {
            tvPhoneNumber.setVisibility(View.VISIBLE);
            tvPhoneNumber.setText(phoneNumber);
            if (login == 2){
                tvBangDing.setVisibility(View.VISIBLE);
                tvBangDing.setText(R.string.cancel_bund);
            }
        } else {
            if (login == 2){
                tvPhoneNumber.setVisibility(View.GONE);
                tvBangDing.setVisibility(View.VISIBLE);
                tvBangDing.setText(R.string.no_bund);
            }
        }

    }

    private void doBangDing() {
        // A label matching neither string does nothing. The unbind path passes the shown number,
        // and the bind path passes "".
        if (tvBangDing.getText().equals(getResources().getString(R.string.cancel_bund))){
            toBoundActivity("cancal_bound",tvPhoneNumber.getText().toString());
        } else if (tvBangDing.getText().equals(getResources().getString(R.string.no_bund))){
            toBoundActivity("no_bound","");
        }
    }

    /**
     * The number chosen on the bound screen comes back as the user_data extra under
     * REQUEST_FOR_PHONE.
     */
    private void toBoundActivity(String bound,String mobile) {
        Intent intent = new Intent(this, MineBoundActivity.class);
        intent.putExtra("bound", bound);
        intent.putExtra("mobile",mobile);
        startActivityForResult(intent, REQUEST_FOR_PHONE);
    }

    /**
     * A row is read only when it is not the placeholder; otherwise the field keeps its previous
     * value, initially "". Any gender text other than 男 becomes "f".
     */
    private void doUpdate() {
        if (!tvNickName.getText().toString().equals("未填写")) {
            nickName = tvNickName.getText().toString();
        }
        if (!tvSex.getText().toString().equals("未填写")) {
            gendar = tvSex.getText().toString();
            if (gendar.equals("男")) {
                gendar = "m";
            } else {
                gendar = "f";
            }
        }
        if (!tvBirthday.getText().toString().equals("未填写")) {
            birthday = tvBirthday.getText().toString();
        }
        if (!tvDescription.getText().toString().equals("未填写")) {
            description = tvDescription.getText().toString();
        }

        // Turns the "year-month-day" text back into the stored numeric form through
        // TimeUtils.formatStringDate, so it can be compared with the cached birthday.
        if (StringUtils.isNotEmpty(birthday)){
            birthdayGetTime = TimeUtils.formatStringDate(birthday)+"";
        }
        if (userinfoData != null) {
            // Finishes without a request only when the nickname, gender, description, province id
            // and city id all equal the cache, and the converted birthday matches any cached one,
            // and no birthday was newly set where none was cached. For example, with no cached
            // birthday and 1990-1-1 picked, the last clause fails and an update is sent. A null
            // cached nickname never equals, so it always triggers an update.
            if (nickName.equals(userinfoData.nickName)
                    && gendar.equals(userinfoData.gendar)&&
                    description.equals(userinfoData.description)
                    && currentPosId == userinfoData.provinceId &&
                    currentCityId == userinfoData.cityId &&
                    (!StringUtils.isNotEmpty(userinfoData.birthday) || birthdayGetTime.equals(userinfoData.birthday)) &&
                    (birthday.equals("") || StringUtils.isNotEmpty(userinfoData.birthday))) {
                finish();
            } else {
                // The birthday is sent as the displayed "year-month-day" text, and the ids are
                // sent as chosen in the city picker or kept from the cache.
                updateUserInfoForServer(nickName, gendar, avartaUrl, birthday, currentPosId, currentCityId, description);
            }
        } else {
            // With no cached profile there is no baseline to compare against, so the screen closes
            // without sending anything.
            finish();
        }


    }

    /**
     * Lazily built photo-source dialog, shared with onClick, which dismisses it; the city, date
     * and gender dialogs use their own local instances.
     */
    private Dialog dialog;

    void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.public_dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
            view.findViewById(R.id.take_pic).setOnClickListener(this);
            view.findViewById(R.id.chose_album).setOnClickListener(this);
            view.findViewById(R.id.cancel).setOnClickListener(this);
            view.findViewById(R.id.ll_cancel).setOnClickListener(this);
            // Full width, content height and bottom gravity make the dialog sit as a sheet along
            // the bottom edge, and a touch outside cancels it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * The folder is created first because the camera app writes straight to the EXTRA_OUTPUT file.
     * mAvatarUri names the same file as IMAGE_FILE_PHOTO, which the CAMERA_WITH_DATA branch
     * decodes.
     */
    protected void doTakePhoto() {
        try {
            File tempFile = new File(IMAGE_FILE);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            mAvatarUri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), "/profileapp/Images/avatar_test"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    mAvatarUri);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {

            // Thrown when no app can handle the capture intent; the user sees the picker-not-found
            // toast and no result arrives.
            ToastUtil.show(this,
                    getResources().getString(R.string.photoPickerNotFoundText));
        }
    }

    protected void doPickPhotoFromGallery() {
        try {
            final Intent intent = getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {

            ToastUtil.show(this,
                    getResources().getString(R.string.photoPickerNotFoundText));
        }
    }

    /**
     * Static and stateless. ACTION_PICK on external images returns the chosen image's URI in
     * data.getData(), which PHOTO_PICKED_WITH_DATA sends to the crop.
     */
    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * Written by the birthday dialog's confirm button and read by showBirthDate. The month is
     * zero-based, as DatePicker returns it.
     */
    private int currentDay, currentMonth, currentYear;

    private void doSelectCity() {
        final Dialog dialog = new Dialog(this, R.style.public_dialog_style);
        View dialogView_topic = View.inflate(this, R.layout.dialog_change_gender, null);
        final CityPicker cityPicker = (CityPicker) dialogView_topic.findViewById(R.id.citypicker);
        // The picker is preset from the current ids, which are the cached ones or the defaults 2
        // and 33.
        cityPicker.setProvince(currentPosId,currentCityId);
        TextView tcancel = (TextView) dialogView_topic.findViewById(R.id.tv_cancel);
        TextView tconfrim = (TextView) dialogView_topic.findViewById(R.id.tv_confirm);
        tcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tconfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores the picked codes into currentPosId and currentCityId, which
                // doUpdate compares and sends, and updates the displayed names at once.
                dialog.dismiss();
                String provineCode = cityPicker.getCity_code_string();
                String currentCity = cityPicker.getCity_string();
                currentPosId = cityPicker.getProvineCode();
                currentCityId = cityPicker.getCityCode();
                showCity(cityPicker.getProvineName(),cityPicker.getCityName());
                city = cityPicker.getCityName();
                province = cityPicker.getProvineName();
            }
        });
        // The content is sized to the screen width, and bottom gravity with zero offsets pins the
        // dialog to the bottom edge.
        dialog.setContentView(dialogView_topic,
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        dialog.show();

    }

    private void doSelectBirthday(String currentDate) {
        final Dialog dialog = new Dialog(this, R.style.public_dialog_style);
        View dialogView_topic = View.inflate(this, R.layout.dialog_change_date, null);
        final DatePicker datePicker = (DatePicker) dialogView_topic.findViewById(R.id.dp_date);
        TextView tcancel = (TextView) dialogView_topic.findViewById(R.id.tv_cancel);
        TextView tconfrim = (TextView) dialogView_topic.findViewById(R.id.tv_confirm);
        if (!currentDate.equals("")){
            // Expects three numeric parts; the month is decremented for DatePicker's zero-based
            // months. For example, "1990-5-20" becomes updateDate(1990, 4, 20). Non-numeric parts
            // throw NumberFormatException.
            String[] split = currentDate.split("-");
            datePicker.updateDate(Integer.valueOf(split[0]),Integer.valueOf(split[1])-1,Integer.valueOf(split[2]));
        }
        tcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tconfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentYear = datePicker.getYear();
                currentMonth = datePicker.getMonth();
                currentDay = datePicker.getDayOfMonth();
                Calendar calendar = Calendar.getInstance();
                int currentFullYear = calendar.get(Calendar.YEAR);
                int currentFullMouth = calendar.get(Calendar.MONTH);
                int currentFullDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Accepts only dates strictly before today; picking today itself fails the day
                // comparison and shows the toast while the dialog stays open.
                if (currentYear < currentFullYear ||
                        (currentYear == currentFullYear && currentMonth < currentFullMouth)||
                        (currentYear == currentFullYear && currentMonth == currentFullMouth && currentDay < currentFullDay)){
                    dialog.dismiss();
                    showBirthDate();
                }else {
                    ToastUtil.show(PersonInfoActivity.this,"您的选择不正确，出生日期不能大于当前日期");
                }
            }
        });
        dialog.setContentView(dialogView_topic,
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        dialog.show();
    }


    private void doSelectSex() {
        final Dialog dialog = new Dialog(this, R.style.public_dialog_style);
        View dialogView_topic = View.inflate(this, R.layout.dialog_change_city, null);
        TextView trademark1 = (TextView) dialogView_topic.findViewById(R.id.tv_male);
        TextView trademark2 = (TextView) dialogView_topic.findViewById(R.id.tv_female);
        trademark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // currentGender holds display text, which showGender copies to the row and
                // doUpdate later maps to "m" or "f".
                currentGender = "女";
                showGender();
            }
        });
        trademark1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentGender = "男";
                showGender();
            }
        });
        dialog.setContentView(dialogView_topic,
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y =0;
        window.setAttributes(lp);
        dialog.show();
    }


    private String currentGender;


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        Bitmap photo;
        // Only RESULT_OK results are handled, so a cancelled camera, crop or edit screen leaves
        // every row unchanged.
        if (resultCode == RESULT_OK) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA: {
                    // 调用Gallery返回的
                    startPhotoZoom(data.getData());
                    break;
                }
                case CAMERA_WITH_DATA: {
                    // rotate the photo first if the camera saved it rotated
                    Bitmap bp = PhotoUtil.decodeBitmap(this, IMAGE_FILE_PHOTO);
                    int degree = PhotoUtil.readPictureDegree(IMAGE_FILE_PHOTO);

                    if (degree != 0) {
                        Bitmap rotated = PhotoUtil.rotateBitmap(bp, degree);
                        if (mCurrentPhotoFile == null) {
                            mCurrentPhotoFile = new File(IMAGE_FILE_LOCATION);
                        }
                        mCurrentPhotoFile = PhotoUtil.saveBitmap(rotated, this, "/profileapp/images");
                        startPhotoZoom(mCurrentPhotoFile != null ? Uri.fromFile(mCurrentPhotoFile) : mAvatarUri);
                    } else {
                        startPhotoZoom(mAvatarUri);
                    }

                    break;
                }
                case REQUEST_FOR_PHONE:
                    // Unlike the other rows, the phone result is written into the cache
                    // immediately, not through doUpdate.
                    String phoneNumber = data.getStringExtra("user_data");
                    setPhoneNumberData(phoneNumber);
                    if (userinfoData != null){
                        userinfoData.mobile = phoneNumber;
                        try {
                            spUtil.saveLoginData(spUtil.getUid() + "", userinfoData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_FOR_DESCRIPTION:
                    String description = data.getStringExtra("user_data");
                    // Expects a non-null user_data extra. An empty string puts the no_finish text
                    // back, which doUpdate treats as unfilled only if it equals the placeholder.
                    if (!description.equals("")) {
                        tvDescription.setText(data.getStringExtra("user_data"));
                    }else {
                        tvDescription.setText(R.string.no_finish);
                    }
                    break;
                case REQUEST_FOR_NICK_NAME:
                    String nickName = data.getStringExtra("user_data");
                    if (!nickName.equals("")) {
                        tvNickName.setText(data.getStringExtra("user_data"));
                    }else {
                        tvNickName.setText(R.string.no_finish);
                    }
                    break;
                case PHOTO_CROP_RESOULT: {
                    try {
                        // Reads the crop output named by imageUri. Until the upload replies, the
                        // global headImageUrl holds the local file path. Any failure here,
                        // including a decode error, ends in the retry toast.
                        File file = new File(new URI(imageUri.toString()));
                        photo = getBitmapFromUri(imageUri, this);
                        ivAvatar.setImageBitmap(ImageUtil.toRoundBitmap(photo));
                        if (GlobalVariable.userInfo != null) {
                            GlobalVariable.userInfo.headImageUrl = imageUri.getPath();
                        }
                        updoadImg(file);
                    } catch (Exception e) {
                        ToastUtil.show(this, "失败，请重新设置");
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Every result, handled or not, is also passed to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends the whole cropped file as a multipart/form-data body. The user id is read from spUtil
     * under the uid key when logged in. The reply is observed on the main thread so toasts and
     * cache writes happen there.
     */
    private void updoadImg(File file) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBody uploadFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            int userId;
            if (spUtil.isLogin()) {
                userId = spUtil.getInt(spUtil.getUid() + "");
            } else {
                userId = spUtil.getInt("");
            }
            ApiService.getInstance().uploadAvatar(uploadFile, userId).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UpdateAvartaResponse>() {
                @Override
                public void call(UpdateAvartaResponse updateAvartaResponse) {
                    // s == 1 marks success. The server's data replaces the temporary local path
                    // and is persisted under the uid; any other reply, or an error, shows
                    // upload_fail.
                    if (updateAvartaResponse != null && updateAvartaResponse.s == 1) {
                        if (GlobalVariable.userInfo != null) {
                            GlobalVariable.userInfo.headImageUrl = updateAvartaResponse.data;
                            try {
                                spUtil.saveLoginData(spUtil.getUid() + "", GlobalVariable.userInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //上传失败
                        ToastUtil.show(PersonInfoActivity.this, getResources().getString(R.string.upload_fail));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.show(PersonInfoActivity.this, getResources().getString(R.string.upload_fail));
                }
            });
        } else {
            ToastUtil.show(PersonInfoActivity.this, getResources().getString(R.string.network_error));
        }

    }

    private void showGender() {
        tvSex.setText(currentGender);
    }

    private void showBirthDate() {
        // The month is shifted back to one-based, giving unpadded text such as "1990-5-20".
        // doSelectBirthday and TimeUtils.formatStringDate both read this format back.
        tvBirthday.setText(currentYear + "-" + (currentMonth + 1) + "-" + currentDay);
    }

    /**
     * Display-only defaults until initData or the city picker replaces them; doUpdate sends the
     * ids, never these names.
     */
    private String province = "北京";
    private String city = "北京";

    private void showCity(String currentProvince,String currentCity){
        tvCity.setText(currentProvince + " " + currentCity);
    }

    /**
     * Asks the system crop activity for a square 400x400 JPEG written to IMAGE_FILE_LOCATION. With
     * return-data false, the image comes back only through that file, which is why imageUri is
     * stored.
     */
    public void startPhotoZoom(Uri uri) {
        File tempFile = new File(IMAGE_FILE);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("circleCrop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ICON_SIZE);
        intent.putExtra("outputY", ICON_SIZE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_CROP_RESOULT);
    }

    /**
     * Returns null when the URI cannot be opened, and closes the stream in every case. The crop
     * branch then fails inside toRoundBitmap and shows its toast.
     */
    private Bitmap getBitmapFromUri(Uri uri, Context ctx) {
        // 读取uri所在的图片
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(in);
        }
        return bitmap;
    }

    /**
     * Every path finishes the activity: success, a non-success reply, an error, or no network. On
     * success the server's profile becomes the global one, keeping the cached delivery addresses
     * when non-empty, and is saved under the uid.
     */
    private void updateUserInfoForServer(String nickName,String gender,String headImg,String birthday,Long province,Long cityId,String description) {
        if (NetworkUtils.isNetworkAvailable(this)){
            ApiService.getInstance().updateUserInfo(nickName,gender,headImg,birthday,province,cityId,description).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LoginResponse>() {
                @Override
                public void call(LoginResponse loginResponse) {
                    if (loginResponse != null && loginResponse.s == 1){
                        if (loginResponse.data != null){
                            LoginResponse.DataBean data = loginResponse.data;
                            GlobalVariable.userInfo = data;
                            if (userinfoData != null && userinfoData.deliveryAddr != null && userinfoData.deliveryAddr.size() > 0){
                                GlobalVariable.userInfo.deliveryAddr = userinfoData.deliveryAddr;
                            }
                            try {
                                spUtil.saveLoginData(SpUtil.getInstance(PersonInfoActivity.this).getUid() + "", GlobalVariable.userInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reached for any reply, so a reply with s other than 1 closes the screen
                    // without a message or any cache change.
                    finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.show(PersonInfoActivity.this,getResources().getString(R.string.update_fail));
                    finish();
                }
            });
        }else {
            ToastUtil.show(this,getResources().getString(R.string.update_fail));
            finish();
        }
    }

    /**
     * Defaults used when the cache has zero ids. They seed the city picker and are sent by
     * doUpdate, so a profile with no city still sends 2 and 33.
     */
    private long currentPosId = 2,currentCityId = 33;
    /**
     * Converted birthday from doUpdate. It stays "" until a birthday row is filled, and keeps its
     * last value otherwise.
     */
    private String birthdayGetTime = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed and routed to doUpdate, so the activity closes only through one
        // of doUpdate's finish paths; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doUpdate();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session timing is paired with the onPause call below, and the Zhuge SDK is
        // initialised on every resume.
        MobclickAgent.onResume(this);          //统计时长
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

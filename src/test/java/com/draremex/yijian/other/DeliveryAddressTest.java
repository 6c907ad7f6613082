/*
 * Logs in, goes from the home's me tab through the profile to the address manager, then adds and
 * edits a delivery address. Both the screens and the user stored on the server are checked along
 * the way. Validation is checked in order: first an empty form is refused, then a short phone
 * number once the other fields and the region picker are filled. After each save the manager
 * screen is read again to see the new or edited address.
 */
package com.draremex.yijian.other;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.userinfo.UserInfoActivity;
import com.draremex.yijian.login.AccountTest;
import com.draremex.yijian.other.activity.ManageReceivingAddressActivity;
import com.draremex.yijian.other.activity.UpdateReceivingAddressActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The delivery address, from the profile's address row. */
public class DeliveryAddressTest extends AccountTest {

    /**
     * Reads a view's text by id. The cast throws ClassCastException if the view is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEmptyFormAndABadPhoneAreRefusedAndAnAddressIsAddedAndEdited() {
        // Logs in from one home instance, then builds a second home whose me tab is used for the
        // navigation below.
        logInByPassword(startHome(), PHONE, PASSWORD);
        HomeActivity home = startHome();
        tap(meTab(home).findViewById(R.id.ll_me_fg_user_info_root));
        UserInfoActivity profile = open(UserInfoActivity.class, next(home));
        // A new account has no address yet. The profile shows its unset text and the manager shows
        // its empty-address view.
        assertEquals("未设置", text(profile, R.id.tv_userinfo_address));
        tap(profile.findViewById(R.id.ll_userinfo_address_item));
        ManageReceivingAddressActivity manage = open(ManageReceivingAddressActivity.class, next(profile));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.ll_no_address).getVisibility());

        tap(manage.findViewById(R.id.btn_add_address));
        UpdateReceivingAddressActivity add = open(UpdateReceivingAddressActivity.class, next(manage));
        // The add screen fills the SigAdds preference asynchronously. The test waits until it is
        // non-empty before it taps save or opens the picker.
        idleUntil(() -> !SpUtil.getInstance().getString("SigAdds").isEmpty());
        tap(add.findViewById(R.id.btn_save_address));
        // With every field empty, save is refused with the incomplete-address toast.
        assertEquals("请填写完整收货地址", toast());

        type(add, R.id.et_consignee, "张三");
        type(add, R.id.et_phone_number, "1380000");
        type(add, R.id.et_delivery_details_address, "长安街1号");
        // Opens the region picker and confirms its default choice. After this the region is filled
        // and the phone is the only invalid field.
        tap(add.findViewById(R.id.tv_delivery_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_confirm).performClick();
        tap(add.findViewById(R.id.btn_save_address));
        // 1380000 has seven digits, so the phone check refuses it even though the rest of the form
        // is complete.
        assertEquals("请输入正确的手机号码", toast());

        type(add, R.id.et_phone_number, "13912345678");
        tap(add.findViewById(R.id.btn_save_address));
        idleUntil(add::isFinishing);
        // An 11-digit phone is accepted. The screen finishes, the server holds exactly one address
        // for PHONE, and the manager switches from the empty view to the address row.
        assertEquals(1, server.state().userByMobile(PHONE).deliveryAddr.size());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.rl_address).getVisibility());
        assertEquals("张三", text(manage, R.id.tv_get_people));
        // Keeps the full shown address. The edit check below expects the same text with only the
        // street swapped.
        String shown = text(manage, R.id.tv_address);

        tap(manage.findViewById(R.id.tv_edit_address));
        UpdateReceivingAddressActivity edit = open(UpdateReceivingAddressActivity.class, next(manage));
        // The edit screen opens prefilled with the saved consignee.
        assertEquals("张三", text(edit, R.id.et_consignee));
        type(edit, R.id.et_delivery_details_address, "长安街2号");
        tap(edit.findViewById(R.id.btn_save_address));
        idleUntil(edit::isFinishing);
        // The edit replaces the first entry in place. The manager's text differs only in the
        // street, and the addr of the server's first address holds the new street.
        assertEquals(shown.replace("长安街1号", "长安街2号"), text(manage, R.id.tv_address));
        assertEquals("长安街2号", server.state().userByMobile(PHONE).deliveryAddr.get(0).get("addr").getAsString());
    }
}

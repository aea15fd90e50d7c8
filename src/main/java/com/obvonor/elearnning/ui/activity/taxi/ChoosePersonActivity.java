/*
 * Lets the user enter a passenger name and phone number, either by typing or by picking one phone
 * entry from the system contacts. Tapping tongxunlu opens the contact picker, or first asks for
 * READ_CONTACTS when needed. The picked row comes back in onActivityResult, where it is normalised
 * and copied into the two edit fields. sure_btn checks that both fields are filled, returns them
 * as "userName" and "userPhone" with result code 1, and closes the screen.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

/**
 * 乘车人
 *
 */

public class ChoosePersonActivity extends BaseActivity{

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.tongxunlu)
    TextView tongxunlu;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.sure_btn)
    Button sure_btn;

    /**
     * Shared by the permission request and the contact picker request, so one constant identifies
     * both the grant callback and the picker result.
     */
    public static final int CONTACTS_CODE = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_person;
    }

    @OnClick({R.id.back_img,R.id.tongxunlu,R.id.sure_btn})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.tongxunlu:
                // On pre-Marshmallow devices the picker opens directly. Otherwise it opens only if
                // checkPermission reports the permission as already held. A later grant reaches
                // onPermissionSuccess, which opens the picker.
                if(!isMarshmallow()||checkPermission(Manifest.permission.READ_CONTACTS,CONTACTS_CODE)){
                    intentContacts();
                }
                break;
            case R.id.sure_btn:
                // Checks only for empty text. A name or number made of spaces passes.
                if (name_edt.length()==0){
                    showToast("请输入乘车人姓名");
                    return;
                }
                if (phone_edt.length()==0){
                    showToast("请输入乘车人联系方式");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("userName",name_edt.getText().toString());
                intent.putExtra("userPhone",phone_edt.getText().toString());
                // Uses result code 1 rather than RESULT_OK, so the caller must test for 1 to
                // accept the passenger.
                setResult(1,intent);
                finish();
                break;
        }
    }

    public void  intentContacts(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.addCategory("android.intent.category.DEFAULT");
        // This MIME type lists individual phone rows, so the returned URI points to one number
        // rather than to a whole contact.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, CONTACTS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 选择联系人的code
            if (requestCode == CONTACTS_CODE) {
                if (data == null) {
                    return;
                }
                // Any failure while reading the picked row, including a null cursor, is swallowed
                // by the empty catch, and the fields are left as they were.
                try {
                    // 获取返回联系人的信息
                    Uri uri = data.getData();
                    //ContentResolver 是在ContentProvider基础上的访问通道。
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = null;
                    String name = null;
                    String phone = null;
                    if(uri!=null) {
                        // Asks only for the contact's display name and the phone number column of
                        // the picked data row.
                        cursor = cr.query(uri, new String[] { "display_name", "data1" },null, null, null);
                    }
                    // If several rows came back, the values from the last row win.
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex("display_name"));
                        phone = cursor.getString(cursor.getColumnIndex("data1"));
                    }
                    cursor.close();
                    if (phone != null){
                        // Dashes become spaces and then all spaces are removed. For example, "+86
                        // 138-0000-0000" becomes "+8613800000000".
                        phone= phone.replaceAll("-", " ").replaceAll(" ", "");
                    }
                    // Removes every "+86" from the number, so the example above becomes
                    // "13800000000".
                    if (phone != null && phone.contains("+86")){
                        phone=phone.replace("+86", "");
                    }
                    name_edt.setText(name);
                    phone_edt.setText(phone);
                    // Puts the cursor after the last digit so the user can edit the end of the
                    // number.
                    phone_edt.setSelection(phone_edt.length());
                } catch (Exception e) {
                }
            }

    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if(requestCode==CONTACTS_CODE){
            intentContacts();
        }

    }
}

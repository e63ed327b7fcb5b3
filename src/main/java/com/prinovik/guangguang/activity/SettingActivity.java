/*
 * Settings. afterCreate shows the signed-in user's phone. Bind passes the typed phone to
 * MsgLoginActivity with type 2. Sign-out clears the cached user, logs out of RongIM, deletes the
 * JPush alias with sequence number 1, and returns to MainActivity.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.release.rongim.RongIMSetters;
import com.prinovik.guangguang.utils.ToastUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * Settings: bind a phone (MsgLoginActivity type 2) and sign out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        phoneEt = findViewById(R.id.setting_phone);
        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_bind).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        // Without a signed-in user the phone field starts empty.
        if (AppData.isLogin()) {
            phoneEt.setText(AppData.getInstance().getUser().getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_bind:
                String phone = phoneEt.getText().toString().trim();
                // The phone is only checked for being non-empty; MsgLoginActivity handles the
                // rest.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号!");
                    return;
                }
                Intent intent = new Intent(this, MsgLoginActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.setting_logout:
                // The cached user is cleared first, before the chat and push sessions are ended.
                AppData.getInstance().setUser(null);
                RongIMSetters.getInstance().logout();
                JPushInterface.deleteAlias(this, 1);
                ToastUtil.showToast("已退出登录");
                // Back to the home screen, closing the profile screens above it.
                Intent main = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes the screens above an existing MainActivity, and SINGLE_TOP
                // reuses that instance instead of making a new one.
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(main);
                finish();
                break;
        }
    }
}

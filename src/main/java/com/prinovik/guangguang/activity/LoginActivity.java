/*
 * Sign-in screen. afterCreate registers a local receiver for "login_success", and onDestroy
 * unregisters it. A password sign-in that succeeds broadcasts that action and finishes. Sign-up
 * and forgotten password check the phone and pass it on. The Douyin button starts authorization
 * through OtherLoginUtils, and its result reaches this screen only through the same broadcast.
 */
package com.prinovik.guangguang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.login.OtherLoginUtils;
import com.prinovik.guangguang.utils.ToastUtil;

/**
 * Phone and password sign-in. Sign-up (type 0) and a forgotten password (type 1) go on to
 * MsgLoginActivity with the typed phone. It closes on "login_success", whether this screen or
 * MsgLoginActivity signed in.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEt;
    private EditText passwordEt;

    /**
     * Any "login_success" broadcast closes the screen, including the one this screen sends itself.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        phoneEt = findViewById(R.id.login_phone);
        passwordEt = findViewById(R.id.login_password);
        findViewById(R.id.login_back).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
        findViewById(R.id.login_douyin).setOnClickListener(this);
        // LocalBroadcastManager delivers only within the app's own process.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("login_success"));
    }

    @Override
    public void onClick(View v) {
        // Read once for every button, because both the password sign-in and the sign-up/forgotten
        // cases need the phone.
        String phone = phoneEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_btn:
                String pass = passwordEt.getText().toString().trim();
                // Both phone and password must be non-empty after trimming, or no request is sent.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pass)) {
                    ToastUtil.showToast("请输入手机号和密码!");
                    return;
                }
                // passLogin keeps the returned user itself.
                HttpRequest.passLogin(phone, pass, new HttpCallback() {
                    @Override
                    public void onNetSucceed(String api, Object result) {
                        // Broadcast first, so other listeners learn of the sign-in. loginReceiver
                        // also gets it.
                        LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("login_success"));
                        finish();
                    }

                    @Override
                    public void onNetFailed(String api, Object result) {
                        ToastUtil.showToast((String) result);
                    }
                });
                break;
            case R.id.login_register:
            case R.id.login_forget:
                // Only the phone is checked here; the password field is ignored for these two
                // buttons.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号!");
                    return;
                }
                Intent intent = new Intent(this, MsgLoginActivity.class);
                intent.putExtra("type", v.getId() == R.id.login_register ? 0 : 1);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.login_douyin:
                // A false return from douyinLogin shows a failure toast and the screen stays open.
                if (!OtherLoginUtils.douyinLogin(this, 0, false)) {
                    ToastUtil.showToast("抖音授权失败!");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in afterCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }
}

/*
 * SMS-code screen for three flows selected by the "type" intent extra: 0 sets a password at
 * registration (privacy row shown), 1 resets a password, and 2 binds a phone. Tapping the get-code
 * text sends a code request for the intent's phone and starts a one-second countdown driven by a
 * Handler; a successful request stores the returned key. Tapping next checks the password, the
 * privacy box and the key, then sends the flow's request with phone, key, code and password. On
 * success, reLogin logs in with the same phone and password, broadcasts "login_success" locally
 * and finishes. onDestroy cancels the countdown.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.utils.FastDoubleClickTools;
import com.prinovik.guangguang.utils.StringUtils;
import com.prinovik.guangguang.utils.ToastUtil;

public class MsgLoginActivity extends BaseActivity {

    @BindView(R.id.phone_msg)
    EditText phone_msg;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.getMsg_tv)
    TextView getMsgTv;
    @BindView(R.id.re_passwd)
    RelativeLayout rePasswd;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.cb_yinsi)
    CheckBox cbYinsi;
    /**
     * Flow selected from the intent: 0, 1 or 2.
     */
    private int type;
    /**
     * Key returned by the code request. It stays null until a request succeeds, and while it is
     * null the next button sends nothing.
     */
    private String key;
    /**
     * Seconds left on the resend countdown; it starts at 60.
     */
    private int recLen = 60;
    private String phone_str = "";

    private Handler handler = new Handler();

    /**
     * Each run takes one second off and posts itself again after 1000 ms, with the text
     * non-clickable and showing the seconds left. The first tap posts it after 1 s and shows 59.
     * After 60 runs recLen is 0, and the next run makes the text clickable again and stops
     * reposting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.w("runnable");
            if (recLen > 0) {
                recLen--;
                LogUtil.w(recLen + "");
                if (getMsgTv != null) {
                    getMsgTv.setClickable(false);
                    getMsgTv.setText("(" + recLen + "s)重新发送");
                }
                handler.postDelayed(this, 1000);
            } else {
                if (getMsgTv != null) {
                    getMsgTv.setClickable(true);
                    getMsgTv.setText("获取验证码");
                    recLen = 60;
                }
                handler.removeCallbacks(runnable);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown step so it does not run after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_login;
    }
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        // Without the extra, type is 0; a value outside 0 to 2 leaves the title and privacy row as
        // the layout sets them.
        type = getIntent().getIntExtra("type", 0);
        // This replaces the "" initial value and is null when the extra is absent.
        phone_str = getIntent().getStringExtra("phone");
        switch (type) {
            case 0:
                msgTv.setText("设置密码");
                llYinsi.setVisibility(View.VISIBLE);
                break;
            case 1:
                msgTv.setText("重置密码");
                llYinsi.setVisibility(View.GONE);
                break;
            case 2:
                msgTv.setText("短信验证");
                llYinsi.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick({R.id.back_img, R.id.msg_tv, R.id.next_btn, R.id.getMsg_tv, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.getMsg_tv:
                //判断是否连续点击两次
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    LogUtil.w("点击获取验证码");
                    getMessage();
                    handler.postDelayed(runnable, 1000);
                }
                break;

            case R.id.next_btn:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    final String psd = password.getText().toString().trim();
                    // The code is read from the phone_msg field.
                    final String code = phone_msg.getText().toString().trim();
                    // Nothing is sent unless all three pass; checkYinsi shows its own toast when
                    // the box is unchecked.
                    if (StringUtils.checkpass(psd) && checkYinsi() && key != null) {
                        switch (type) {
                            case 0:
                                HttpRequest.setPassRegister(phone_str, key, code, psd, new HttpCallback() {
                                    @Override
                                    public void onNetSucceed(String msg, Object result) {
                                        User user = (User) result;
                                        // For registration, the returned user is stored in AppData
                                        // before logging in.
                                        AppData.getInstance().setUser(user);
                                        reLogin(phone_str, psd);
                                    }

                                    @Override
                                    public void onNetFailed(String msg, Object result) {
                                        // On failure, the result is cast to String and shown as
                                        // the toast text.
                                        ToastUtil.showToast((String) result);
                                    }
                                });
                                break;
                            case 1:
                                HttpRequest.resetPass(phone_str, key, code, psd, new HttpCallback() {
                                    @Override
                                    public void onNetSucceed(String msg, Object result) {
                                        reLogin(phone_str, psd);
                                    }

                                    @Override
                                    public void onNetFailed(String msg, Object result) {
                                        ToastUtil.showToast((String) result);
                                    }
                                });
                                break;
                            case 2:
                                HttpRequest.bindingPhone(phone_str, key, code, psd, new HttpCallback() {
                                    @Override
                                    public void onNetSucceed(String msg, Object result) {
                                        reLogin(phone_str, psd);
                                    }

                                    @Override
                                    public void onNetFailed(String msg, Object result) {
                                        ToastUtil.showToast((String) result);
                                    }
                                });
                                break;
                        }

                    }
                }
                break;
            case R.id.tv_yinsi:
                // Opens StatementActivity on the privacy page bundled in the app's assets.
                Intent intent = new Intent(this, StatementActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns whether the privacy box is checked, showing a toast asking the user to check it when
     * it is not.
     */
    public boolean checkYinsi() {
        if (cbYinsi.isChecked()) {
            return true;
        }
        ToastUtil.showToast("请先勾选同意逛逛隐私声明!");
        return false;
    }

    public boolean check(String phone, String pass) {
        return true;
    }

    /**
     * Logs in with the phone and password just used; on success it notifies listeners inside the
     * app and closes, and on failure it only shows the error.
     */
    public void reLogin(String phone, String pass) {
        HttpRequest.passLogin(phone, pass, new HttpCallback() {
            @Override
            public void onNetSucceed(String msg, Object result) {
                //提醒登陆
                LocalBroadcastManager.getInstance(MsgLoginActivity.this).sendBroadcast(new Intent("login_success"));
                finish();
            }

            @Override
            public void onNetFailed(String msg, Object result) {
                ToastUtil.showToast((String) result);
            }
        });
    }

    public void getMessage() {
        HttpRequest.sendMsg(phone_str, new HttpCallback() {
            @Override
            public void onNetSucceed(String msg, Object result) {
                // Stores the key used by the next-button requests; a later successful request
                // replaces it.
                key = (String) result;
            }

            @Override
            public void onNetFailed(String msg, Object result) {
                ToastUtil.showToast((String) result);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for this activity.
        ButterKnife.bind(this);
    }
}

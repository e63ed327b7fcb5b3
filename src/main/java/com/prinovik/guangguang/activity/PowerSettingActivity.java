/*
 * Lets the user set a video's visibility to either public or private and sends the choice to the
 * server. On start, the video id and current setting arrive as intent extras and tick one of two
 * check boxes. A shared change listener keeps the boxes from both being ticked. The confirm button
 * sends auth 0 (public) or 1 (private) through HttpRequest.videoAuth. The screen closes only when
 * the request succeeds.
 */
package com.prinovik.guangguang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.ToastUtil;

public class PowerSettingActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.cb_open)
    CheckBox cbOpen;
    @BindView(R.id.cb_private)
    CheckBox cbPrivate;
    /**
     * Visibility code shared by setup, setAuth and the request callback: 0 means public and 1
     * means private.
     */
    private int auth;
    private int video_id;

    /**
     * One listener serves both boxes. Ticking one unticks the other, and unticking the only ticked
     * box leaves both clear, which the confirm handler rejects.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == cbOpen) {
                // Unticking the other box re-enters this listener for that box. That nested call
                // sees the clicked box already ticked and unticks it too.
                if (cbPrivate.isChecked()) {
                    cbPrivate.setChecked(false);
                }
                // Reapplying isChecked restores the clicked box after that nested call. Trace:
                // with private ticked, the user ticks open. Private is cleared, the nested call
                // clears open, then this line ticks open again, ending with open on and private
                // off.
                if (isChecked) {
                    cbOpen.setChecked(true);
                } else {
                    cbOpen.setChecked(false);
                }
            } else if (buttonView == cbPrivate) {
                if (cbOpen.isChecked()) {
                    cbOpen.setChecked(false);
                }
                if (isChecked) {
                    cbPrivate.setChecked(true);
                } else {
                    cbPrivate.setChecked(false);
                }
            }
        }
    };

    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        // The listener is attached before the initial setChecked calls, so the mutual exclusion
        // already holds for the preset state.
        cbOpen.setOnCheckedChangeListener(listener);
        cbPrivate.setOnCheckedChangeListener(listener);
        // A missing "auth" extra defaults to 0, so the video shows as public. Values other than 0
        // or 1 preset neither box and keep the layout's checked state.
        auth = getIntent().getIntExtra("auth", 0);
        video_id = getIntent().getIntExtra("video_id", 0);
        if (auth == 0) {
            cbOpen.setChecked(true);
            cbPrivate.setChecked(false);
        } else if (auth == 1) {
            cbOpen.setChecked(false);
            cbPrivate.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_setting;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // With neither box ticked no request is sent and the screen stays open.
                if (!cbOpen.isChecked() && !cbPrivate.isChecked()) {
                    ToastUtil.showToast("请选择权限!");
                } else {
                    setAuth();
                }
                break;
        }
    }

    private void setAuth() {
        // Private takes precedence if both were somehow ticked; otherwise the code is 0.
        if (cbPrivate.isChecked()) {
            auth = 1;
        } else {
            auth = 0;
        }
        HttpRequest.videoAuth(video_id, auth, new HttpCallback() {
            @Override
            public void onNetSucceed(String url, Object result) {
                // The callback reads the field set just above, so the toast matches the value that
                // was sent.
                if (auth==0) {
                    ToastUtil.showToast("所有人可见!");
                } else {
                    ToastUtil.showToast("设为隐私!");
                }
                finish();
            }

            @Override
            public void onNetFailed(String url, Object cause) {
                // On failure the screen stays open with the current boxes, so the user can retry.
                ToastUtil.showToast((String) cause);
            }
        });

    }
}

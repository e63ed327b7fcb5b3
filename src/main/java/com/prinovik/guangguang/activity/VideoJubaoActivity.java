/*
 * Report form. afterCreate shows the reason extra. Submit sends the video id and type extras, the
 * trimmed description and an empty fourth argument through HttpRequest.report_video. Success shows
 * a toast and closes the screen; failure shows the server message.
 */
package com.prinovik.guangguang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.ToastUtil;

/**
 * Sends the report chosen in JubaoListActivity ("video_id", "type", "reason") with an optional
 * description.
 */
public class VideoJubaoActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_jubao;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        contentEt = findViewById(R.id.jubao_content);
        ((TextView) findViewById(R.id.jubao_reason)).setText(getIntent().getStringExtra("reason"));
        findViewById(R.id.jubao_back).setOnClickListener(this);
        findViewById(R.id.jubao_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jubao_back:
                finish();
                break;
            case R.id.jubao_submit:
                // Missing "video_id" or "type" extras become 0. The description may be empty,
                // since it is sent without a check.
                HttpRequest.report_video(getIntent().getIntExtra("video_id", 0), getIntent().getIntExtra("type", 0),
                        contentEt.getText().toString().trim(), "", new HttpCallback() {
                            @Override
                            public void onNetSucceed(String api, Object result) {
                                ToastUtil.showToast("举报成功!");
                                finish();
                            }

                            @Override
                            public void onNetFailed(String api, Object result) {
                                // The failure result is shown as the toast text, and the screen
                                // stays open for another try.
                                ToastUtil.showToast((String) result);
                            }
                        });
                break;
        }
    }
}

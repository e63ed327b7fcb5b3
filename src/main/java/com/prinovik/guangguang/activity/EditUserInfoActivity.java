/*
 * Profile editing. afterCreate fills the fields from the User cached in AppData. Save checks the
 * nickname and sends every field except the head image in one updateUser call that closes the
 * screen on success. Tapping the head opens EditHeadDialog. Its picked image arrives in
 * onActivityResult, which dismisses the dialog, copies the image to the cache directory, shows it,
 * uploads it and saves only the returned URL without closing. The headDialog field is what links
 * the tap to that later result.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.bean.entity.UploadData;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.EditHeadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits the signed-in user's nickname, signature, sex, birthday, area and head image. The head
 * image is picked through EditHeadDialog and uploaded at once; the rest is saved together.
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView headImg;
    private EditText nicknameEt;
    private EditText signatureEt;
    private EditText birthdayEt;
    private EditText areaEt;
    private RadioGroup sexGroup;
    /**
     * Null until the head is first tapped; onActivityResult uses it to close the dialog once an
     * image comes back.
     */
    private EditHeadDialog headDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        headImg = findViewById(R.id.edit_head);
        nicknameEt = findViewById(R.id.edit_nickname);
        signatureEt = findViewById(R.id.edit_signature);
        birthdayEt = findViewById(R.id.edit_birthday);
        areaEt = findViewById(R.id.edit_area);
        sexGroup = findViewById(R.id.edit_sex);
        findViewById(R.id.edit_back).setOnClickListener(this);
        findViewById(R.id.edit_save).setOnClickListener(this);
        headImg.setOnClickListener(this);

        // The fields start from the user cached in AppData, so the screen expects one to be there.
        User user = AppData.getInstance().getUser();
        nicknameEt.setText(user.getNickname());
        signatureEt.setText(user.getSignature());
        birthdayEt.setText(user.getBirthday());
        areaEt.setText(user.getArea());
        // 0 is male and 1 female; anything else leaves both unchecked.
        if (user.getSex() != null && user.getSex() == 0) {
            sexGroup.check(R.id.edit_male);
        } else if (user.getSex() != null && user.getSex() == 1) {
            sexGroup.check(R.id.edit_female);
        }
        // If the stored head URL fails to load, the default avatar is shown in its place.
        Glide.with(this).load(user.getHeadImgUrl()).error(R.mipmap.default_avart).transform(new CircleCrop()).into(headImg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_back:
                finish();
                break;
            case R.id.edit_head:
                headDialog = new EditHeadDialog();
                headDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.edit_save:
                // The nickname is the only required field. If it is blank after trimming, a toast
                // is shown and nothing is sent.
                if (nicknameEt.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("昵称不能为空!");
                    break;
                }
                // Stays null when neither button is checked, which updateUser treats as leaving
                // sex unchanged.
                Integer sex = null;
                if (sexGroup.getCheckedRadioButtonId() == R.id.edit_male) {
                    sex = 0;
                } else if (sexGroup.getCheckedRadioButtonId() == R.id.edit_female) {
                    sex = 1;
                }
                // The head URL is passed as null so the uploaded head is not touched. Empty
                // birthday, area or signature strings are not null, so they are sent and also
                // written to the cached user. close is true, so the screen finishes on success.
                updateUser(nicknameEt.getText().toString().trim(), null, birthdayEt.getText().toString().trim(),
                        areaEt.getText().toString().trim(), signatureEt.getText().toString().trim(), sex, true);
                break;
        }
    }

    /**
     * The image that EditHeadDialog's picker returns (its request is started by the dialog, so
     * the code carries the fragment's index); it is copied to a file, uploaded and set as the head.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no URI returns at once and leaves the dialog open.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (headDialog != null) {
            headDialog.dismiss();
        }
        // A timestamped name gives each pick its own file in the cache directory instead of
        // overwriting the last one.
        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            // Copies the picked content in 8 KB chunks until read reports the end of the stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            ToastUtil.showToast("读取图片失败!");
            return;
        }
        // The local copy is shown at once, before the upload has finished.
        Glide.with(this).load(file).transform(new CircleCrop()).into(headImg);
        HttpRequest.uploadFile(file.getPath(), new HttpCallback() {
            @Override
            public void onNetSucceed(String api, Object result) {
                // A null URL in the upload result skips the profile update, so the server keeps
                // the old head.
                String url = ((UploadData) result).getUrl();
                if (url != null) {
                    // Only headImgUrl is non-null, so only the head changes. close is false, so
                    // the screen stays open for further edits.
                    updateUser(null, url, null, null, null, null, false);
                }
            }

            @Override
            public void onNetFailed(String api, Object result) {
                ToastUtil.showToast((String) result);
            }
        });
    }

    /**
     * A null argument leaves that field unchanged. On success the cached user takes the new
     * values and is kept again.
     */
    private void updateUser(final String nickname, final String headImgUrl, final String birthday, final String area,
                            final String signature, final Integer sex, final boolean close) {
        // The server is sent the same null or non-null arguments. The callback then mirrors them
        // onto the cached user.
        HttpRequest.updateUserInfo(nickname, headImgUrl, birthday, area, signature, sex, null, new HttpCallback() {
            @Override
            public void onNetSucceed(String api, Object result) {
                // Each non-null argument overwrites its field on the cached user. For example, a
                // head upload changes only headImgUrl, and a save with no sex checked keeps the
                // cached sex.
                User user = AppData.getInstance().getUser();
                if (nickname != null) {
                    user.setNickname(nickname);
                }
                if (headImgUrl != null) {
                    user.setHeadImgUrl(headImgUrl);
                }
                if (birthday != null) {
                    user.setBirthday(birthday);
                }
                if (area != null) {
                    user.setArea(area);
                }
                if (signature != null) {
                    user.setSignature(signature);
                }
                if (sex != null) {
                    user.setSex(sex);
                }
                // Stored back so that later reads of AppData see the edited user.
                AppData.getInstance().setUser(user);
                ToastUtil.showToast("修改成功!");
                if (close) {
                    finish();
                }
            }

            @Override
            public void onNetFailed(String api, Object result) {
                // The failure result is shown as the toast text; the cached user is left as it
                // was.
                ToastUtil.showToast((String) result);
            }
        });
    }
}

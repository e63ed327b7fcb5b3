/*
 * Inflates two checkboxes and a confirm button, and nothing is read until confirm is tapped. The
 * click then reads the current user from AppData, copies the avatar URL and nickname for whichever
 * boxes are checked into a new WaterMakerInfo, and passes it to the listener.
 * setWaterMakerListener has to be called before the dialog can be confirmed, because the click
 * calls the listener directly.
 */
package com.prinovik.guangguang.aliyunvideo.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.WaterMakerInfo;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;

/**
 * Chooses what the watermark shows: the signed-in user's avatar, nickname, both or nothing. 确定
 * hands the choice to the listener, each part left off as null; the listener closes the dialog.
 */
public class WaterMakerChooseDialog extends DialogFragment {

    /**
     * Receives the finished choice; closing the dialog is left to the implementer.
     */
    public interface ChooseWaterMakerListener {
        void refreshUI(WaterMakerInfo wmi);
    }

    private ChooseWaterMakerListener listener;

    public void setWaterMakerListener(ChooseWaterMakerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_water_maker_choose, container, false);
        // Declared final so the anonymous click listener can read the boxes' state when it fires.
        final CheckBox cbAvatar = view.findViewById(R.id.cb_water_avatar);
        final CheckBox cbName = view.findViewById(R.id.cb_water_name);
        view.findViewById(R.id.water_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read when confirm is tapped, not when the dialog is built, and a
                // signed-in user is expected.
                User user = AppData.getInstance().getUser();
                // A new object is made on every tap, and any part whose box is unchecked stays
                // null, which means off.
                WaterMakerInfo wmi = new WaterMakerInfo();
                if (cbAvatar.isChecked()) {
                    wmi.setAvatar(user.getHeadImgUrl());
                }
                if (cbName.isChecked()) {
                    wmi.setUsername(user.getNickname());
                }
                listener.refreshUI(wmi);
            }
        });
        return view;
    }
}

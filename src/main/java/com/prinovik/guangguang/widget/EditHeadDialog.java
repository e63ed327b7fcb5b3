/*
 * Bottom-sheet fragment for changing the avatar, offering picture, camera and cancel options.
 * onCreate sets a frameless style, onCreateDialog adjusts the dialog window, and onCreateView
 * inflates the options. onCreateView wires cancel to dismiss and the picture option to a system
 * content picker for images under request code 1.
 */
package com.prinovik.guangguang.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinovik.guangguang.R;

/**
 * 修改头像
 */
public class EditHeadDialog extends BottomSheetDialogFragment {

    private TextView pop_pic;
    private TextView pop_camera;
    private TextView pop_cancel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built in onCreateDialog, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet cancels it.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        Window window = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is neither resized nor panned when a soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Animation style applied to the window for showing and hiding the sheet.
        window.setWindowAnimations(R.style.DialogBottomAnim);     //弹出和消失动画效果
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_head_dialog, container, false);
        // Full width, and only as tall as the three options need.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pop_pic = view.findViewById(R.id.pop_pic);
        pop_camera = view.findViewById(R.id.pop_camera);
        pop_cancel = view.findViewById(R.id.pop_cancel);

        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pop_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The result for request code 1 is handled by the host, EditUserInfoActivity, in its
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        return view;
    }
}

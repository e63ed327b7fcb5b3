/*
 * Bottom-anchored, full-width text input dialog. init inflates the layout, binds the three views
 * and sets up the window. Tapping send broadcasts the trimmed text and closes the dialog, so
 * callers receive the text by listening for the INPUT_DATA action, not as a return value.
 */
package com.prinovik.guangguang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;

public class InputDialog extends Dialog {
    /**
     * Broadcast action name; receivers filter on this string and read the text from the "data"
     * extra.
     */
    public static String INPUT_DATA = "input_data";
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.bot_rl)
    RelativeLayout botRl;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    /**
     * 上下文对象
     */
    public Context mContext;

    /**
     * 根布局对象
     */
    public View mRootView;

    public InputDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        // Binding against mRootView, not the window, so the fields are ready before
        // setContentView.
        ButterKnife.bind(this, mRootView);
        setContentView(mRootView);

        /* 获取Window的LayoutParams */
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        /* 使用ViewGroup.LayoutParams，以便Dialog 能够填满屏幕 */
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        /* 将属性设置给窗体 */
        window.setAttributes(layoutParams);
        // Together with the MATCH_PARENT width, this pins the dialog as a strip along the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                // start and count describe the text just inserted: typing "a" at position 3 gives
                // start 3, count 1 and seq "a". A pure deletion gives count 0 and an empty seq.
                String seq = s.toString().substring(start, count + start);
                if (seq.equals("\n")) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or blank input is still sent, as "".
                String text = et.getText().toString().trim();
                Intent intent = new Intent(INPUT_DATA);
                intent.putExtra("data", text);
                // Delivered to every receiver registered for INPUT_DATA; the dialog closes right
                // after, without waiting for any of them.
                mContext.sendBroadcast(intent);
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}

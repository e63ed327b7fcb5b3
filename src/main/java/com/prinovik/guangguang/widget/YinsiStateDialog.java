/*
 * Modal dialog with three tappable views. Because setCancelable(false) blocks back and outside
 * touches, only dismiss calls from onClick close it. The link opens StatementActivity with the
 * privacy asset and leaves the dialog up, so the user returns to it. Agreeing stores the flag
 * through SharePerferenceUtils before closing. Disagreeing also finishes the activity that was
 * passed to the constructor.
 */
package com.prinovik.guangguang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.StatementActivity;
import com.prinovik.guangguang.utils.SharePerferenceUtils;

/**
 * Privacy statement shown on the first start. The link opens the statement page; agreeing records
 * that the first start is over, so the dialog does not come back; disagreeing closes the screen.
 */
public class YinsiStateDialog extends Dialog implements View.OnClickListener {

    public YinsiStateDialog(Activity activity) {
        super(activity);
        // The activity is kept as owner so the disagree branch can reach it with getOwnerActivity.
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_yinsi_state);
        setCancelable(false);
        findViewById(R.id.yinsi_link_tv).setOnClickListener(this);
        findViewById(R.id.yinsi_agree_tv).setOnClickListener(this);
        findViewById(R.id.yinsi_disagree_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yinsi_link_tv:
                Intent intent = new Intent(getContext(), StatementActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                getContext().startActivity(intent);
                break;
            case R.id.yinsi_agree_tv:
                SharePerferenceUtils.setFirst(getContext(), true);
                dismiss();
                break;
            case R.id.yinsi_disagree_tv:
                // The dialog is dismissed before its owner finishes, so it is not left attached to
                // a finishing activity's window.
                dismiss();
                getOwnerActivity().finish();
                break;
        }
    }
}

package com.prinovik.guangguang.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * A password of 6 to 16 characters holding both letters and digits. Otherwise shows why and
     * returns false.
     */
    public static boolean checkpass(String pass) {
        if (pass != null && pass.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}")) {
            return true;
        }
        ToastUtil.showToast("密码须为6-16位字母和数字组合!");
        return false;
    }

    /**
     * Shows text in the view with every occurrence of words highlighted.
     */
    public static void pickSameWords(TextView view, String words, String text) {
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(words)) {
            for (int i = text.indexOf(words); i >= 0; i = text.indexOf(words, i + words.length())) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FE2C55")), i, i + words.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
    }
}

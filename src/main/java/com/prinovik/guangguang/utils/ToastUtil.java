package com.prinovik.guangguang.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prinovik.guangguang.core.App;

/** Short toasts; a call from a worker thread is shown from the main thread. */
public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getApplication(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text);
            }
        });
    }
}

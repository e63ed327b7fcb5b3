/*
 * Receives push-notification launches and logs their contents. Both a fresh start and a relaunch
 * via onNewIntent pass the intent to getPushMessage. That method looks only at data URIs with the
 * "rong" scheme and logs three query parameters from them.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.prinovik.guangguang.utils.LogUtils;

public class RongPushActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("rongyun:", "RongPushActivity--onCreate");
        // Runs on first launch; later intents for an existing instance arrive through onNewIntent
        // instead.
        getPushMessage(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getPushMessage(intent);

    }

    /**
     * Intents without data are ignored, and so are URIs with any scheme other than "rong".
     */
    private void getPushMessage(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null) {
                if (!intent.getData().getScheme().equals("rong")) {
                    return;
                }
                // getQueryParameter yields null for an absent parameter, so the log line can show
                // "null" for any of the three values.
                String id = intent.getData().getQueryParameter("pushId");
                String content = intent.getData().getQueryParameter("pushContent");
                String extra = intent.getData().getQueryParameter("extra");
                Log.d("rongyun", "--content:" + content + "--id:" + id + "---extra:" + extra);

            }

        }
    }
}

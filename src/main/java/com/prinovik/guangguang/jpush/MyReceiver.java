/*
 * Handles push-service broadcasts by comparing the intent action against fixed action strings. The
 * notification-opened branch is the one that leads elsewhere. It reads the notification's EXTRA
 * JSON, parses its "videoId" field and passes it to jumpVideo. jumpVideo requests that video's
 * details asynchronously and, on success, opens VideoPlayActivity with the result. Any exception
 * thrown while handling a broadcast is caught and ignored, so a malformed push simply does
 * nothing.
 */
package com.prinovik.guangguang.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收器，点击通知时打开对应视频
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Every branch runs inside this try. A missing extras bundle, invalid EXTRA JSON or a
        // non-numeric videoId ends the broadcast silently.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // Logs every extra through getString, so extras that are not strings are logged as
                // null rather than their value.
                for (String key : bundle.keySet()) {
                    Log.i("jiguangpush", "Key=" + key + ", content=" + bundle.getString(key));
                }
                // EXTRA must be a JSON object with a "videoId" field, e.g. {"videoId":"42"} gives
                // 42. Without the field, getString throws and the catch below swallows it.
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                JSONObject json = new JSONObject(extra);
                int videoId = Integer.parseInt(json.getString("videoId"));

                jumpVideo(videoId, context);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the success callback acts: it wraps the single returned item in a one-element list
     * inside OriginListDataInfo and passes it to the player as a JSON string under "data". A
     * failed request opens nothing.
     */
    public void jumpVideo(int videoId, final Context context) {
        HttpRequest.info(videoId, new HttpCallback() {
            @Override
            public void onNetSucceed(String requestTag, Object responseObj) {
                // Assumes the info request delivers an OriginData; any other type throws
                // ClassCastException inside the callback.
                OriginData data = (OriginData) responseObj;
                List<OriginData> datas = new ArrayList<>();
                datas.add(data);
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("data", new Gson().toJson(new OriginListDataInfo(0, datas, 0, "")));
                // NEW_TASK is required because the context may be a non-Activity context such as
                // the receiver's. CLEAR_TOP removes activities stacked above an existing
                // VideoPlayActivity in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onNetFailed(String requestTag, Object responseObj) {

            }
        });
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Formats each extra on its own line, reading the notification id as an int and the
        // connection flag as a boolean.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no lines at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                try {
                    // Emits one line per JSON field, each prefixed with the EXTRA key. If the JSON
                    // fails to parse, nothing is added for EXTRA.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {

                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}

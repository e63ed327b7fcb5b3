package com.prinovik.guangguang.jpush;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.InfoActivity;
import com.prinovik.guangguang.activity.RongPushActivity;
import com.prinovik.guangguang.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: a tapped video push plays that video; a tapped chat push opens the message centre; the rong:// link opens RongPushActivity. */
public class MyReceiverTest extends AppTestCase {

    @Test
    public void tappedPushesOpenTheirScreens() throws Exception {
        signUp("13800001701");
        int video = postVideo("推送的店", 39.9, 116.4);
        Application app = RuntimeEnvironment.getApplication();

        // The extras JSON carries the new video's id as a string. The player later loads that
        // video, so its title must match the one posted above.
        JPushInterface.openNotification(app, "新视频", "{\"videoId\":\"" + video + "\"}");
        // Peeking waits without removing the intent, and the get below then removes it, so the
        // chat push finds an empty queue.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // The title view only appears once the player has loaded the video from its id.
        waitFor(() -> player.findViewById(R.id.title_tv) != null);
        assertEquals("推送的店", ((TextView) player.findViewById(R.id.title_tv)).getText().toString());

        RongPushClient.notificationClicked(app, new PushNotificationMessage("1", "用户1702:你好", ""));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(InfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The link's host is the app's package name. The manifest must map this scheme and path to
        // RongPushActivity, and building it with setup checks that it starts on this intent
        // without throwing.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + app.getPackageName() + "/push_message?pushId=1&pushContent=hi"));
        assertEquals(RongPushActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(RongPushActivity.class, link).setup();
    }
}

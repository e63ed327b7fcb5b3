/*
 * Drives a signed-up user from the main screen through the profile screen to settings, taps sign
 * out, and checks the state before and after. It first asserts that the push alias equals the
 * user's id and that the chat accepts a message. Each next screen is then built from the intent
 * the previous one started, so the screens have to be reached in this order. After sign out it
 * checks that settings finishes and starts the main screen, that no user is logged in or stored
 * locally, and that the alias and chat connection are gone.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.greendao.gen.UserDaoSqlUtils;
import com.prinovik.guangguang.release.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: settings, reached from my profile, sign out: the user, chat and push alias cleared. */
public class SettingActivityTest extends AppTestCase {

    @Test
    public void signsOutFromMyProfile() {
        User me = signUp("13800000501");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The alias is the decimal string of the user id, so a user with id 7 expects "7".
        assertEquals(String.valueOf(me.getId()), JPushInterface.getStoredAlias(main));
        assertTrue(chatConnected());

        main.findViewById(R.id.user_button).performClick();
        // getNextStartedActivity takes the queued intent off, so the profile is built from exactly
        // what the user button started.
        Intent next = shadowOf(main).getNextStartedActivity();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        profile.findViewById(R.id.iv_setting_topic).performClick();
        next = shadowOf(profile).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        setting.findViewById(R.id.setting_logout).performClick();

        assertTrue(setting.isFinishing());
        // Sign out leads back to the main screen, checked by the class name of the started intent.
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppData.isLogin());
        assertNull(UserDaoSqlUtils.getInstance().getNewUser());
        assertNull(JPushInterface.getStoredAlias(main));
        assertFalse(chatConnected());
    }

    /** Whether the chat takes a message from the signed-in user. */
    private static boolean chatConnected() {
        // A one-element array lets the anonymous callback set a flag the method can read, since
        // captured locals must be effectively final.
        boolean[] ok = new boolean[1];
        // Inserting an outgoing private message to conversation "1" works as a probe: only an
        // onSuccess that runs before this method returns sets the flag, so a later callback reads
        // as not connected.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, "1", Message.SentStatus.SENT,
                new TextMessage("hi"), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        ok[0] = true;
                    }

                    // An error leaves the flag false, so any failure counts as disconnected.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        return ok[0];
    }
}

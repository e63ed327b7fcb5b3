/*
 * Checks another user's profile: the counts on both tabs, following and unfollowing, messaging,
 * blocking, and a second profile asked for through a new intent. The other user posts one video
 * and likes it, so the works tab, the likes tab and the like count each show one. Follow state is
 * checked on screen and on the server, and a second instance opened from the same intent shows the
 * stored state. The menu's first row blocks the user and hides their videos from the server list.
 * A new intent for a different user makes this screen start a fresh profile and finish itself.
 */
package com.prinovik.guangguang.release.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.prinovik.guangguang.release.activity.UserInfoActivityTest.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: another user's profile: works and likes, follow and unfollow, block, message. */
public class OtherUserInfoActivityTest extends AppTestCase {

    @Test
    public void showsTheirProfileFollowsBlocksAndMessages() throws Exception {
        User other = signUp("13800000301");
        int work = postVideo("their work", 30, 120);
        call(cb -> HttpRequest.digg(work, cb));
        // Signing up me last leaves me signed in while viewing the other user.
        User me = signUp("13800000302");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("user_id", other.getId());
        ActivityController<OtherUserInfoActivity> shown = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup();
        OtherUserInfoActivity a = shown.get();
        TextView follow = a.findViewById(R.id.tv_guanzhu);
        // items gives -1 until a tab's view exists, so the wait also covers the tabs being
        // created.
        waitFor(() -> other.getNickname().equals(text(a, R.id.name_tv)) && items(a, 0) == 1 && items(a, 1) == 1);
        assertEquals("1", text(a, R.id.tv_zan_num));
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(call(cb -> HttpRequest.checkFollow(other.getId(), cb)));
        // A second instance from the same intent gets its follow state from the server, not from
        // the first screen.
        OtherUserInfoActivity again = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
        TextView followAgain = again.findViewById(R.id.tv_guanzhu);
        waitFor(() -> "已关注".equals(followAgain.getText().toString())); // checkFollow shows the state
        followAgain.performClick();
        waitFor(() -> "+关注".equals(followAgain.getText().toString()));
        assertFalse(call(cb -> HttpRequest.checkFollow(other.getId(), cb)));

        a.findViewById(R.id.ll_send_msg).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(MyConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(other.getId()), chat.getStringExtra("targetId"));

        waitFor(() -> true); // the next tap comes in a later frame
        a.findViewById(R.id.iv_setting_topic).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView rows = (ListView) menu.getContentView();
        // The first row of the settings menu is block; the menu closes once the server answers.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        waitFor(() -> "拉黑成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(menu.isShowing());
        List<?> works = call(cb -> HttpRequest.getVideoProducts(other.getId(), 0, 10, cb));
        assertEquals(0, works.size()); // a blocked user's videos are hidden

        // Another user's profile, asked for while this one is in the back stack, opens in its place.
        shown.newIntent(new Intent(intent).putExtra("user_id", me.getId()));
        // Instead of reloading in place, the screen starts a new profile for the requested id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.getId(), next.getIntExtra("user_id", 0));
        assertTrue(a.isFinishing());
    }

    /**
     * Returns the text of a TextView on the profile by view id.
     */
    private static String text(OtherUserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

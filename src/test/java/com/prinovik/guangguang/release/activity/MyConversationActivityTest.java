/*
 * Checks chat through the real chat screen, the friends list and the chat list, and the limit on
 * texts to a stranger. Two users take turns with signIn. What one sends reaches the other after
 * they sign in, and shows up as notification text, as a chat-list row and as message rows. Every
 * chat is torn down before the session switches. The helpers open a chat and wait for its title
 * and permission, find the message list inside the conversation fragment, and send a text through
 * the input bar. send and open are public for use elsewhere.
 */
package com.prinovik.guangguang.release.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.InfoActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.bean.MsgData;
import com.prinovik.guangguang.release.rongim.MyShareContent;
import com.prinovik.guangguang.release.rongim.ShareMessageContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: chat (a shared-video card and texts sent, received, listed) and the limit on a stranger's texts. */
public class MyConversationActivityTest extends AppTestCase {

    @Test
    public void friendsChatWithTextAndSharedVideo() {
        // b signs up first, then a, so a is the one signed in when following b.
        User b = signUp("13800001502");
        User a = signUp("13800001501");
        call(cb -> HttpRequest.follow(b.getId(), cb));
        signIn("13800001502");
        // b follows a back, so the two are friends.
        call(cb -> HttpRequest.follow(a.getId(), cb));
        signIn("13800001501"); // the chat connects at sign-in

        // a shared-video card to a friend, then a text
        MyShareContent share = new MyShareContent();
        share.setVideoId("7");
        share.setTitle("好吃的店");
        Context app = RuntimeEnvironment.getApplication();
        // Type 1 with a share payload opens the friends list in sharing mode: tapping a friend
        // opens the chat with them and sends the card.
        FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class,
                new Intent(app, FriendsListActivity.class).putExtra("type", 1).putExtra("data", share)).setup().get();
        ListView friendList = friends.findViewById(R.id.list_view);
        waitFor(() -> friendList.getCount() > 0);
        shadowOf(friendList).performItemClick(0);
        ActivityController<MyConversationActivity> chat = open(shadowOf(friends).getNextStartedActivity(), b);
        send(chat.get(), "你好");
        ListView rows = rows(chat.get());
        // Two rows, the card first and then the text, which is at index 1.
        assertEquals(2, rows.getCount());
        assertEquals(Message.MessageDirection.SEND, ((Message) rows.getItemAtPosition(1)).getMessageDirection());
        // Closing the chat before switching users keeps the session switch from reaching an open
        // screen.
        chat.pause().stop().destroy();

        // the friend signs in: a notification, the chat list row, the chat itself
        signIn("13800001502");
        // The notification text is the sender's nickname, a colon, then the message.
        assertTrue(notified().startsWith(a.getNickname() + ":"));

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        ListView chats = info.findViewById(R.id.rc_list);
        // One header plus one conversation row; that row's text starts with a's nickname and a
        // newline.
        waitFor(() -> chats.getHeaderViewsCount() == 1 && chats.getCount() == 2
                && ((TextView) chats.getAdapter().getView(1, null, chats)).getText().toString().startsWith(a.getNickname() + "\n"));
        shadowOf(chats).performItemClick(1);
        chat = open(shadowOf(info).getNextStartedActivity(), a);
        rows = rows(chat.get());
        // b sees the card and the text a sent, in that order.
        assertEquals(2, rows.getCount());
        Message card = (Message) rows.getItemAtPosition(0);
        assertEquals(Message.MessageDirection.RECEIVE, card.getMessageDirection());
        assertTrue(((ShareMessageContent) card.getContent()).getContent().contains("好吃的店"));
        send(chat.get(), "在的,你好");
        // b's reply adds a third row.
        assertEquals(3, rows.getCount());
        chat.pause().stop().destroy();

        // the reply, comma and all, in the notification
        signIn("13800001501");
        String reply = b.getNickname() + ":在的,你好";
        waitFor(() -> reply.equals(notified()));
    }

    @Test
    public void strangerMaySendThreeTextsUntilAReply() {
        // Neither user follows the other, so a is a stranger to b.
        User b = signUp("13800001504");
        User a = signUp("13800001503");
        Context app = RuntimeEnvironment.getApplication();
        Intent toB = new Intent(app, MyConversationActivity.class).putExtra("targetId", "" + b.getId());
        ActivityController<MyConversationActivity> chat = open(toB, b);
        for (String text : new String[]{"一", "二", "三", "四"}) {
            send(chat.get(), text);
        }
        ListView rows = rows(chat.get());
        // All four texts are listed, but only the first three went through: the fourth is marked
        // failed.
        assertEquals(4, rows.getCount());
        assertEquals(Message.SentStatus.SENT, ((Message) rows.getItemAtPosition(2)).getSentStatus());
        assertEquals(Message.SentStatus.FAILED, ((Message) rows.getItemAtPosition(3)).getSentStatus());
        // The server counts three texts to b and reports that a may not talk on.
        MsgData permission = call(cb -> HttpRequest.messageGet(b.getId(), cb));
        assertEquals(3, permission.getNum());
        assertFalse(permission.isTalk());
        chat.pause().stop().destroy();

        signIn("13800001504");
        chat = open(new Intent(app, MyConversationActivity.class).putExtra("targetId", "" + a.getId()), a);
        // b sees only the three that were sent; the failed fourth never reached b.
        assertEquals(3, rows(chat.get()).getCount());
        send(chat.get(), "你好");
        chat.pause().stop().destroy();

        // the reply arrives while the chat is closed; opened later, the chat lets the stranger write on
        signIn("13800001503");
        // Waits for b's reply to reach a before the chat opens, so the chat starts with the reply
        // already in.
        notified();
        chat = open(toB, b);
        send(chat.get(), "五");
        rows = rows(chat.get());
        // Four of a's texts, b's reply and 五 make six rows, and 五 at index 5 went through.
        assertEquals(6, rows.getCount());
        assertEquals(Message.SentStatus.SENT, ((Message) rows.getItemAtPosition(5)).getSentStatus());
    }

    /** Waits for the notification of a received message and returns its text. */
    private static String notified() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        // Reads the first notification once there is any, so it holds the earliest message
        // received since the wait began.
        return shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Opens the chat and waits for its title and its message permission (asked first). */
    public static ActivityController<MyConversationActivity> open(Intent intent, User peer) {
        ActivityController<MyConversationActivity> c = Robolectric.buildActivity(MyConversationActivity.class, intent).setup();
        // The title shows the peer's nickname only after the chat has loaded that user.
        waitFor(() -> peer.getNickname().equals(((TextView) c.get().findViewById(R.id.title)).getText().toString()));
        // Blocks on the same permission request the screen sent first, so texts sent afterwards
        // meet the permission already in place.
        call(cb -> HttpRequest.messageGet(peer.getId(), cb));
        return c;
    }

    private static ListView rows(MyConversationActivity activity) {
        ViewGroup root = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // The message list is the second child (index 1) of the conversation fragment's root view.
        return (ListView) root.getChildAt(1);
    }

    public static void send(MyConversationActivity activity, String text) {
        RongExtension bar = activity.findViewById(R.id.rc_extension);
        bar.getInputEditText().setText(text);
        // The extension bar's second child is the send button; one main-loop turn afterwards lets
        // the send go through.
        bar.getChildAt(1).performClick();
        waitFor(() -> true);
    }
}

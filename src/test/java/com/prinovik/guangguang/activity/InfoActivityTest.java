package com.prinovik.guangguang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.CommentActivity;
import com.prinovik.guangguang.comment.CommentDetailActivity;
import com.prinovik.guangguang.comment.LikeActivity;
import com.prinovik.guangguang.comment.SysinfoActivity;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.MyConversationActivity;
import com.prinovik.guangguang.release.activity.MyConversationActivityTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the message centre's counts, its lists of comments, likes and official messages, and the chat list, its header and its rows. */
public class InfoActivityTest extends AppTestCase {

    @Test
    public void listsWhatCameInAndMarksItRead() throws Exception {
        // Signing up the author last leaves the author signed in for postVideo.
        User fan = signUp("13800001402");
        User me = signUp("13800001401");
        int video = postVideo("小店", 39.9, 116.4);
        signIn("13800001402");
        // As the fan: a comment addressed to the author and a like on the video.
        call(cb -> HttpRequest.go_comment(video, "真好吃", 0, "", fan.getNickname(), me.getId(), cb));
        call(cb -> HttpRequest.digg(video, cb));
        signUp("13800001403");
        call(cb -> HttpRequest.go_comment(video, "同感", 1, "", "", 0, cb)); // a reply to the fan's comment, the first
        signIn("13800001401");

        // Back as the author, InfoActivity should show 1 comment, 1 like and 2 official messages.
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        InfoActivity info = controller.get();
        // Counts arrive over HTTP on other threads, so the test waits for one and then reads the
        // other two at once.
        waitFor(() -> "1".equals(text(info, R.id.info_comment_num)));
        assertEquals("1", text(info, R.id.info_digg_num));
        assertEquals("2", text(info, R.id.info_system_num));
        ListView chats = info.findViewById(R.id.rc_list);
        // The official messages come in as the chat list's single header, whose content starts
        // with the expected notice text.
        waitFor(() -> chats.getHeaderViewsCount() == 1);
        assertTrue(((TextView) chats.findViewById(R.id.rc_conversation_content)).getText().toString().startsWith("逛逛隐私声明"));

        // comments received, then the reply screen: opening it marks the comment read, the box posts a reply
        CommentActivity comments = next(info, R.id.info_comment, CommentActivity.class);
        // tapRow only records the start of the detail screen, which is then built from the Intent
        // that the comment screen recorded.
        tapRow(comments, "真好吃");
        CommentDetailActivity detail = (CommentDetailActivity) Robolectric.buildActivity(CommentDetailActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        RecyclerView replies = detail.findViewById(R.id.recyclerview);
        // Waits for two items; the one at position 1, bound with view type 1, must name the fan as
        // the person replied to.
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder reply = replies.getAdapter().createViewHolder(replies, 1);
        replies.getAdapter().bindViewHolder(reply, 1);
        assertEquals(fan.getNickname(), ((TextView) reply.itemView.findViewById(R.id.towho)).getText().toString());
        detail.findViewById(R.id.bot_rl).performClick();
        // The first send goes with an empty box and must raise the empty-comment toast; the box is
        // then opened again, filled and sent, which grows the list to 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_send).performClick();
        waitFor(() -> "评论不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.bot_rl).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et)).setText("谢谢");
        box.findViewById(R.id.iv_send).performClick();
        waitFor(() -> replies.getAdapter().getItemCount() == 3);
        // The fan's unread count is read from the server as the fan, and the test then switches
        // back to the author.
        signIn("13800001402");
        assertEquals(2, counts().getComment()); // the third user's reply and this one
        signIn("13800001401");

        // likes received: listing them marks them read
        LikeActivity likes = next(info, R.id.info_digg, LikeActivity.class);
        RecyclerView likeRows = likes.findViewById(R.id.recyclerview);
        waitFor(() -> likeRows.getAdapter().getItemCount() == 1);

        // official messages, from the chat list's header: opening one shows its page and marks it read
        chats.getAdapter().getView(0, null, chats).performClick();
        SysinfoActivity sys = (SysinfoActivity) Robolectric.buildActivity(SysinfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        tapRow(sys, "逛逛隐私声明已更新，请查看。");
        assertEquals("file:///android_asset/privacy.html", shadowOf(sys).getNextStartedActivity().getStringExtra("url"));

        // Of the two official messages only the opened one is marked read, so one stays unread
        // while comments and likes drop to 0.
        waitFor(() -> {  // the read marks go to the server as the screens open
            InfoCount.DataBean left = counts();
            return left.getComment() + left.getDigg() == 0 && left.getSystem() == 1;
        });
        // Pausing and resuming makes InfoActivity reload its counts; zero counts hide their badges
        // while the system badge still shows 1.
        controller.pause().resume();
        waitFor(() -> info.findViewById(R.id.info_comment_num).getVisibility() == View.GONE);
        assertEquals(View.GONE, info.findViewById(R.id.info_digg_num).getVisibility());
        assertEquals("1", text(info, R.id.info_system_num));

        // A pull to refresh whose answer fails keeps no row that the lists no longer hold.
        server.stop();
        for (Activity screen : new Activity[]{comments, likes, sys}) {
            RecyclerView rows = screen.findViewById(R.id.recyclerview);
            waitFor(() -> shown(rows) > 0);
            ((SmartRefreshLayout) screen.findViewById(R.id.smartrefresh)).autoRefresh();
            waitFor(() -> shown(rows) == 0);
        }
    }

    @Test
    public void chatRowOpensThePersonItShowsAfterTheRowsMove() {
        // The user signed up last does the chatting; chatting with Bo and then Cy makes Cy's chat
        // the newer one.
        User bo = signUp("13800001405");
        User cy = signUp("13800001406");
        signUp("13800001404");
        for (User peer : new User[]{bo, cy}) {
            chat(new Intent(RuntimeEnvironment.getApplication(), MyConversationActivity.class).putExtra("targetId", "" + peer.getId()), peer, "你好");
        }
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        ListView chats = controller.get().findViewById(R.id.rc_list);
        // A count of 3 is the header plus the two chat rows, and Bo's older chat sits at position
        // 2.
        waitFor(() -> chats.getHeaderViewsCount() == 1 && chats.getCount() == 3);
        shadowOf(chats).performItemClick(2); // Bo's, the older chat
        // Writing to Bo moves that chat to the top, so position 2 now shows Cy's row, whose text
        // begins with the nickname and a newline.
        chat(shadowOf(controller.get()).getNextStartedActivity(), bo, "马上到");
        controller.pause().resume(); // back on the list, Bo's chat now first
        assertTrue(((TextView) chats.getAdapter().getView(2, null, chats)).getText().toString().startsWith(cy.getNickname() + "\n"));
        // The click must follow the rows as they now stand, so it has to open Cy and not Bo.
        shadowOf(chats).performItemClick(2);
        assertEquals("" + cy.getId(), shadowOf(controller.get()).getNextStartedActivity().getStringExtra("targetId"));
    }

    /**
     * Opens the chat screen with the helper from MyConversationActivityTest, sends one message,
     * then takes the screen through pause, stop and destroy as leaving it would.
     */
    private static void chat(Intent intent, User peer, String text) {
        ActivityController<MyConversationActivity> chat = MyConversationActivityTest.open(intent, peer);
        MyConversationActivityTest.send(chat.get(), text);
        chat.pause().stop().destroy();
    }

    private static int shown(RecyclerView rows) {
        // Each poll advances 20ms so pending layout runs; getChildCount counts rows laid out, not
        // items in the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return rows.getChildCount();
    }

    private static InfoCount.DataBean counts() {
        // The method reference fits Consumer<HttpCallback>, so call waits for its answer.
        return ((InfoCount) call(HttpRequest::getMyInfonum)).getData();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, int button, Class<T> type) {
        // The click only records the Intent; the target screen is built from it and set up.
        from.findViewById(button).performClick();
        return (T) Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Waits for the row showing text, then taps it as a finger does (the adapter reads taps from touches). */
    private static void tapRow(Activity a, String text) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        View[] row = new View[1];
        // Each poll lays out again and scans the visible rows by their introduction text; if
        // several match, the last one is kept.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (text.equals(((TextView) rv.getChildAt(i).findViewById(R.id.introduction)).getText().toString())) {
                    row[0] = rv.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // Touches 5px inside the row's top-left corner, so the point falls inside the row whatever
        // its size.
        float x = row[0].getLeft() + 5, y = row[0].getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50ms apart count as a tap; the 400ms that follow let the click and the start
        // of the next screen run.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}

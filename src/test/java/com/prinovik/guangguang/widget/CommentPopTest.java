/*
 * Tests the comment popup on a video from two places: the single-video activity and the
 * RecyclerView feed. Each test has one user post a video, switches to a second user, opens the
 * popup with the comment button, and drives the popup's ListView adapter and the InputDialog by
 * hand. Screen checks run at once. The server's stored comments are polled through
 * HttpRequest.comments until they match. send opens the input when given an opener, types the text
 * and taps send.
 */
package com.prinovik.guangguang.widget;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.VideoPlaySingleActivity;
import com.prinovik.guangguang.bean.data.Comment;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.resp.CommentResp;
import com.prinovik.guangguang.fragment.newfindfragment.FindFragment2;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a video's comments from its comment button: an empty one refused, post, reply, like. */
public class CommentPopTest extends AppTestCase {

    @Test
    public void listPostReplyAndLike() throws Exception {
        signUp("13900000501");
        int video = postVideo("comments", 30, 120);
        signUp("13900000502");
        // The video is read back from the server as the second user, and the activity starts from
        // that OriginData passed as JSON in the "data" extra.
        OriginData data = call(cb -> HttpRequest.info(video, cb));
        VideoPlaySingleActivity activity = Robolectric.buildActivity(VideoPlaySingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlaySingleActivity.class)
                        .putExtra("data", new Gson().toJson(data))).setup().get();
        activity.findViewById(R.id.comment_img).performClick();
        // The popup opened by the tap is taken as the latest PopupWindow recorded by the
        // application shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.rv);
        waitFor(() -> true);

        // Text of only spaces counts as empty: the send is refused with the toast checked below,
        // and nothing is posted.
        send(pop.getContentView().findViewById(R.id.bot_ll), "  ");
        assertEquals("评论不能为空!", ShadowToast.getTextOfLatestToast());
        send(pop.getContentView().findViewById(R.id.bot_ll), "first!");
        waitFor(() -> list.getAdapter().getCount() == 1);
        // After the first successful post, the activity's own comment count reads 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.comment_tv)).getText().toString());

        // An item click on row 0 makes that comment the reply target.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        // send gets null because the item click is expected to have opened the input already.
        send(null, "a reply");
        // totalSecond counts the replies under a comment, so a value of 1 means the reply has
        // reached the adapter's data.
        waitFor(() -> ((Comment) list.getAdapter().getItem(0)).getTotalSecond() == 1);
        row = list.getAdapter().getView(0, null, list);
        // The reply is the first CommentItem inside the comment's comment_ll.
        CommentItem reply = (CommentItem) ((ViewGroup) row.findViewById(R.id.comment_ll)).getChildAt(0);
        reply.findViewById(R.id.heart_img).performClick();
        // The comment's own heart, beside its text (the reply's heart has the same id).
        ((ViewGroup) ((ViewGroup) row).getChildAt(2)).getChildAt(0).performClick();
        // The reply's like count reads 1 right after its own heart is tapped.
        assertEquals("1", ((TextView) reply.findViewById(R.id.like_tv)).getText().toString());

        // The likes reach the server on their own threads: read until both have landed.
        Comment[] read = new Comment[1];
        // Each poll fetches from the server again. The two like counts adding up to 2 means that
        // both likes were stored.
        waitFor(() -> {
            read[0] = ((CommentResp) call(cb -> HttpRequest.comments(video, 10, 0, 1, 0, cb))).getComments().get(0);
            return read[0].getComment().getCommentDigg() + read[0].getSecondComments().get(0).getCommentDigg() == 2;
        });
        assertEquals("first!", read[0].getComment().getContent());
        assertEquals("a reply", read[0].getSecondComments().get(0).getContent());

        // A newer comment shown in the row that held the replied one: its heart and count are its own.
        send(pop.getContentView().findViewById(R.id.bot_ll), "second!");
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView(1) builds a view, and getView(0, thatView) binds it again to position 0, the
        // newer comment, as a recycled row would be.
        row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        ((ViewGroup) ((ViewGroup) row).getChildAt(2)).getChildAt(0).performClick();
        // Binding once more refreshes the count. It must be 1, the new comment's own like, not
        // carried over from the older comment.
        row = list.getAdapter().getView(0, row, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.like_tv)).getText().toString());
        // On the server, each of the two top-level comments must end up with exactly one like.
        waitFor(() -> {
            List<Comment> all = ((CommentResp) call(cb -> HttpRequest.comments(video, 10, 0, 1, 0, cb))).getComments();
            return all.get(0).getComment().getCommentDigg() == 1 && all.get(1).getComment().getCommentDigg() == 1;
        });
    }

    /** The same in the RecyclerView feed's popup (FindFragment2, CommentPop2). */
    @Test
    public void feedPopupLikesPostsAndReplies() throws Exception {
        signUp("13900000511");
        int video = postVideo("feed", 30, 120);
        // A comment by the first user exists before the second user opens the feed, so the popup
        // opens with one row.
        call(cb -> HttpRequest.go_comment(video, "old", 0, "", "ann", 0, cb));
        signUp("13900000512");
        FindFragment2 feed = new FindFragment2();
        host(feed);
        // The feed's RecyclerView. The comment button is taken from its first child row.
        RecyclerView rows = feed.getView().findViewById(R.id.vvp_back_play);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.comment_img).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.rv);
        // Waits until the existing comment has loaded into the popup's list.
        waitFor(() -> list.getCount() == 1);

        View row = list.getAdapter().getView(0, null, list);
        // The like shows on the row at once, before any server check.
        row.findViewById(R.id.heart_img).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.like_tv)).getText().toString());
        // The item click picks the old comment as the reply target. The next send replies to it,
        // and the one after posts a new top-level comment.
        list.performItemClick(row, 0, 0);
        send(null, "re");
        send(pop.getContentView().findViewById(R.id.bot_ll), "new");
        // A count of 2 means the reply does not add a row of its own; only the two top-level
        // comments are listed.
        waitFor(() -> list.getCount() == 2);
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.comment_tv)).getText().toString());

        Comment[] old = new Comment[1];
        waitFor(() -> {
            List<Comment> all = ((CommentResp) call(cb -> HttpRequest.comments(video, 10, 0, 1, 0, cb))).getComments();
            // The old comment is taken as the last entry of the list the server returns. The wait
            // passes once there are two entries and that one carries the like.
            old[0] = all.get(all.size() - 1);
            return all.size() == 2 && old[0].getComment().getCommentDigg() == 1;
        });
        assertEquals("re", old[0].getSecondComments().get(0).getContent());
    }

    /** Opens the input (when a view is given), types the text and sends it. */
    private static void send(View opener, String text) {
        // Without an opener, the dialog that is already open is used.
        if (opener != null) {
            opener.performClick();
        }
        // The latest dialog shown is taken to be the InputDialog.
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et)).setText(text);
        input.findViewById(R.id.iv_send).performClick();
        waitFor(() -> true);
    }
}

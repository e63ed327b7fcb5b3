package com.prinovik.guangguang.fragment.newfindfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.aliyunvideo.adapter.ViewHolder;
import com.prinovik.guangguang.aliyunvideo.bean.UploadBean;
import com.prinovik.guangguang.bean.data.Comment;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.resp.CommentResp;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.widget.InputDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: FindFragment2, the RecyclerView feed, with its rows (FindFragmentAdapter), like button
 * (DianzanView2) and comment popup (CommentPop2).
 */
public class FindFragment2Test extends AppTestCase {

    @Test
    public void feedPlaysLikesAndOpensCommentsAfterSignIn() throws Exception {
        signUp("13300000001");
        int video = postVideo("lake", 30.25, 120.16);
        call(cb -> HttpRequest.go_comment(video, "nice view", 0, "", "ann", 0, cb));
        AppData.getInstance().setUser(null);

        FindFragment2 feed = new FindFragment2();
        Activity host = host(feed);
        RecyclerView list = feed.getView().findViewById(R.id.vvp_back_play);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("lake", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.start_layout).getVisibility());

        // Signed out, the comment button opens sign-in; once signed in there, the comments open.
        row.findViewById(R.id.comment_img).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.login_phone)).setText("13300000001");
        ((EditText) loginScreen.findViewById(R.id.login_password)).setText(PASSWORD);
        loginScreen.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof CommentPop2 && pop.isShowing());
        ListView comments = pop.getContentView().findViewById(R.id.rv);
        waitFor(() -> comments.getCount() == 1);
        assertTrue(((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.comment_tv))
                .getText().toString().startsWith("nice view"));
        pop.dismiss();

        // The heart likes the video on the server, and the count follows.
        View row2 = list.getChildAt(0);
        row2.findViewById(R.id.white_heart).performClick();
        waitFor(() -> ((OriginData) call(cb -> HttpRequest.info(video, cb))).isDigg());
        assertEquals("1", ((TextView) row2.findViewById(R.id.dianzan_tv)).getText().toString());
        assertEquals(View.VISIBLE, row2.findViewById(R.id.red_heart).getVisibility());
    }

    /**
     * CommentPop2: each comment's replies open and close on their own, a like counts that
     * comment's own likes after a new comment moves the rows, a reply stays with its comment, and a
     * reply that fails says so.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void commentRepliesOpenPerCommentLikesCountTheirOwnAndFailedReplySays() throws Exception {
        signUp("13300000011");
        int video = postVideo("talk", 30.25, 120.16);
        call(cb -> HttpRequest.go_comment(video, "a", 0, "", "ann", 0, cb));
        call(cb -> HttpRequest.go_comment(video, "b", 0, "", "ann", 0, cb));
        List<Comment> top = ((CommentResp) call(cb -> HttpRequest.comments(video, 10, 0, 1, 0, cb))).getComments();
        int b = top.get(0).getComment().getId(), a = top.get(1).getComment().getId();
        for (String r : new String[]{"a1", "a2", "a3"}) {
            call(cb -> HttpRequest.go_comment(video, r, a, "", "ann", 0, cb));
        }
        for (String r : new String[]{"b1", "b2"}) {
            call(cb -> HttpRequest.go_comment(video, r, b, "", "ann", 0, cb));
        }
        call(cb -> HttpRequest.comment_digg(b, cb));
        signUp("13300000012");

        FindFragment2 feed = new FindFragment2();
        host(feed);
        RecyclerView rows = feed.getView().findViewById(R.id.vvp_back_play);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.comment_img).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() == 2);
        ViewGroup repliesB = list.getChildAt(0).findViewById(R.id.comment_ll);
        ViewGroup repliesA = list.getChildAt(1).findViewById(R.id.comment_ll);

        // A's footer opens its other replies, in order, then offers to close them.
        repliesA.getChildAt(1).performClick();
        waitFor(() -> repliesA.getChildCount() == 4);
        assertEquals("a1a2a3点击收起", texts(repliesA));
        // B's footer then opens B's own replies.
        repliesB.getChildAt(1).performClick();
        waitFor(() -> repliesB.getChildCount() == 3);
        assertEquals("b1b2点击收起", texts(repliesB));
        repliesA.getChildAt(3).performClick();
        assertEquals("a1展开剩余2条回复", texts(repliesA));

        // A new comment takes the first row; each heart counts its own comment's likes.
        send(pop.getContentView().findViewById(R.id.bot_ll), "c");
        waitFor(() -> list.getCount() == 3 && list.getChildCount() == 3);
        for (int i = 0; i < 2; i++) {
            // The comment's own heart and count, beside its text (its replies' have the same ids).
            ViewGroup like = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(2);
            like.getChildAt(0).performClick();
            assertEquals("" + (i + 1), ((TextView) like.getChildAt(1)).getText().toString());
        }

        // A reply to A is kept with A: bound again, the row counts it among A's replies.
        list.performItemClick(list.getChildAt(2), 2, 0);
        send(null, "a4");
        waitFor(() -> texts(list.getChildAt(2).findViewById(R.id.comment_ll)).startsWith("a4"));
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        shadowOf(list).populateItems();
        assertEquals("a1展开剩余3条回复", texts(list.getChildAt(2).findViewById(R.id.comment_ll)));

        // With the server gone, a reply says it failed.
        server.stop();
        list.performItemClick(list.getChildAt(1), 1, 0);
        send(null, "lost");
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A like asked for while signed out is sent once signed in; a video already liked shows so, and
     * a double tap does not like it again.
     */
    @Test
    public void likeAskedSignedOutIsSentAfterSignInAndLikedVideoIsNotLikedTwice() throws Exception {
        signUp("13300000021");
        int video = postVideo("sun", 30.25, 120.16);
        signUp("13300000022");
        AppData.getInstance().setUser(null);

        FindFragment2 feed = new FindFragment2();
        Activity host = host(feed);
        RecyclerView list = feed.getView().findViewById(R.id.vvp_back_play);
        waitFor(() -> list.getChildCount() > 0);
        doubleTap(list.getChildAt(0).findViewById(R.id.anim_love));
        Intent login = shadowOf(host).getNextStartedActivity();
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.login_phone)).setText("13300000022");
        ((EditText) loginScreen.findViewById(R.id.login_password)).setText(PASSWORD);
        loginScreen.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ((OriginData) call(cb -> HttpRequest.info(video, cb))).isDigg());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.dianzan_tv)).getText().toString());

        // A feed loaded signed in shows the like, and a double tap adds none.
        FindFragment2 again = new FindFragment2();
        host(again);
        RecyclerView list2 = again.getView().findViewById(R.id.vvp_back_play);
        waitFor(() -> list2.getChildCount() > 0);
        View row = list2.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_heart).getVisibility());
        doubleTap(row.findViewById(R.id.anim_love));
        waitFor(() -> true);
        assertEquals("1", ((TextView) row.findViewById(R.id.dianzan_tv)).getText().toString());
        assertTrue(((OriginData) call(cb -> HttpRequest.info(video, cb))).isDigg());
    }

    /**
     * A row bound anew shows its own video's place and watermark and runs its own player only; a
     * pull to refresh empties the rows at once, so a scroll before the answer meets no row of the
     * old list.
     */
    @Test
    public void reboundRowKeepsNothingOfItsLastVideoAndRefreshReplacesTheList() throws Exception {
        signUp("13300000031");
        // One video with no place and no watermark, one with both.
        byte[] clip = Files.readAllBytes(sampleVideo().toPath());
        for (String[] v : new String[][]{{"bare", null, null}, {"marked", "lake", "{\"username\":\"ann\"}"}}) {
            UploadBean bean = call(cb -> HttpRequest.uploadVideoandImage(v[0], "v.mp4", "1", "jpg", 30.25, 120.16,
                    v[1], null, "city", v[2], 0, "", "", null, 1, cb));
            upload(bean.getVideo().getUploadAddress(), bean.getVideo().getUploadAuth(), clip);
        }
        FindFragment2 feed = new FindFragment2();
        host(feed);
        RecyclerView list = feed.getView().findViewById(R.id.vvp_back_play);
        waitFor(() -> list.getChildCount() > 0);
        // A row from the pool, bound to one video and then to the other (newest first), as a
        // scroll rebinds it.
        ViewHolder holder = feed.adapter.createViewHolder(list, 0);
        View place = holder.getView(R.id.poi_name_tv), mark = holder.getView(R.id.water_maker).findViewById(R.id.nickname);
        feed.adapter.onBindViewHolder(holder, 1);
        feed.adapter.onBindViewHolder(holder, 0);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, place.getVisibility());
        assertEquals(View.VISIBLE, mark.getVisibility());
        feed.adapter.onBindViewHolder(holder, 1);
        waitFor(() -> true);
        assertEquals(View.GONE, place.getVisibility());
        assertTrue(mark.getVisibility() != View.VISIBLE);
        // The row's earlier players are stopped: nothing plays behind its paused video's cover.
        holder.getView(R.id.loading_bg_ll).setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, holder.getView(R.id.loading_bg_ll).getVisibility());

        // Pulled down, then scrolled before the first page comes back.
        pull(feed.smartRefresh);
        list.scrollBy(0, 50);
        waitFor(() -> feed.adapter.getItemCount() == 2 && list.getChildCount() > 0);
    }

    /** Drags the refresh layout down from its top, as a pull to refresh. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    /** Two taps 100 ms apart, as a user's double tap. */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    /** The replies' comment texts and the footer's text, joined. */
    private static String texts(ViewGroup replies) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < replies.getChildCount(); i++) {
            View child = replies.getChildAt(i);
            all.append(child instanceof TextView ? ((TextView) child).getText()
                    : ((TextView) child.findViewById(R.id.comment_tv)).getText().toString().split("\\s")[0]);
        }
        return all.toString();
    }

    /** Opens the input (when a view is given), types the text and sends it. */
    private static void send(View opener, String text) {
        if (opener != null) {
            opener.performClick();
        }
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et)).setText(text);
        input.findViewById(R.id.iv_send).performClick();
        waitFor(() -> true);
    }
}

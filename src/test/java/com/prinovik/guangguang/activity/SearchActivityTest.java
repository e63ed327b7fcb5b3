/*
 * Covers SearchActivity's category grid and SearchWordActivity's three result pages (all, videos
 * and users), each reached by fragment class through list. The first test posts two videos and
 * follows the grid to its play Intent. It then checks an empty keyword, a keyword with no hits and
 * a video hit played in its row by the shared VsSuperPlay player. Last, it follows a user found by
 * nickname. The second test holds the server's lock while it scrolls each page to its end and then
 * pulls to refresh. After both requests are answered, each page must still hold only the first ten
 * hits.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.fragment.SearchResultFragment;
import com.prinovik.guangguang.release.fragment.SearchResultUserFragment;
import com.prinovik.guangguang.release.fragment.SearchResultVideoFragment;
import com.prinovik.guangguang.release.widget.VsSuperPlay;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the discovery grid, then keyword search of all, videos and users. */
public class SearchActivityTest extends AppTestCase {

    @Test
    public void discoveryGridAndKeywordSearch() throws Exception {
        User author = signUp("13900000901");
        // Both videos are posted at the same point, and both later show under the first tab.
        postVideo("sunset beach", 30, 120);
        postVideo("noodle shop", 30, 120);
        signUp("13900000902");

        // The grid opens on its default category (no such videos), then the user picks 美食.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView grid = search.findViewById(R.id.recyclerview);
        waitFor(() -> true);
        // The default category holds none of these videos, so the grid stays empty until a tab is
        // picked.
        assertEquals(0, grid.getAdapter().getItemCount());
        pause();
        ((TabLayout) search.findViewById(R.id.search_tab)).getTabAt(0).select();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The second card, at position 1, is the one tapped.
        RecyclerView.ViewHolder card = grid.findViewHolderForAdapterPosition(1);
        card.itemView.findViewById(R.id.main_img).performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        OriginListDataInfo info = new Gson().fromJson(play.getStringExtra("data"), OriginListDataInfo.class);
        // The play Intent carries the tapped card's position.
        assertEquals(1, info.getPosition());
        assertEquals(1, info.getType());

        // An empty keyword is refused; a keyword with no hit shows each page's empty view.
        search.findViewById(R.id.search_ll).performClick();
        SearchWordActivity word = Robolectric.buildActivity(SearchWordActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // A keyword of spaces counts as empty: the toast shows and no result page is added.
        find(word, "  ");
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        assertTrue(word.getSupportFragmentManager().getFragments().isEmpty());
        find(word, "nothing");
        ListView[] none = {list(word, SearchResultFragment.class, R.id.list_view), list(word, SearchResultVideoFragment.class, R.id.videoList),
                list(word, SearchResultUserFragment.class, R.id.list_view)};
        // The header appearing on the all page is used as the sign that results arrived; then each
        // of the three lists must show its empty view.
        waitFor(() -> none[0].getHeaderViewsCount() == 1);
        for (ListView l : none) {
            assertTrue(l.getEmptyView().isShown());
        }

        find(word, "beach");
        ListView all = list(word, SearchResultFragment.class, R.id.list_view);
        ListView videos = list(word, SearchResultVideoFragment.class, R.id.videoList);
        // The all page has a header row, so its count is taken net of headers; the video page is
        // compared raw.
        waitFor(() -> all.getAdapter().getCount() - all.getHeaderViewsCount() == 1 && videos.getAdapter().getCount() == 1);
        assertTrue(!all.getEmptyView().isShown() && !videos.getEmptyView().isShown());

        // A video hit plays in its row when tapped, and a second tap pauses it.
        View row = all.getAdapter().getView(1, null, all);
        assertEquals("sunset beach", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.linear_play).performClick();
        // The row is taken from the adapter again after the tap, and the single shared player must
        // now sit inside its play area.
        row = all.getAdapter().getView(1, null, all);
        SuperPlayerView player = VsSuperPlay.getInstance(word).getSuperPlayerView();
        assertTrue(player.getParent() == row.findViewById(R.id.linear_play));
        assertEquals(SuperPlayerView.PLAYSTATE_PLAY, player.getPlayState());
        row.findViewById(R.id.linear_play).performClick();
        // A second tap on the same area pauses the player instead of starting it again.
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, player.getPlayState());

        // A user hit: the users tab lists the author, and its button follows them.
        find(word, author.getNickname());
        ListView users = list(word, SearchResultUserFragment.class, R.id.list_view);
        waitFor(() -> users.getAdapter().getCount() == 1);
        View user = users.getAdapter().getView(0, null, users);
        assertEquals(author.getNickname(), ((TextView) user.findViewById(R.id.tv_name)).getText().toString());
        user.findViewById(R.id.tv_state).performClick();
        // The follow button's text changes once the follow is done, and checkFollow confirms it
        // with the server.
        waitFor(() -> "已关注".equals(((TextView) user.findViewById(R.id.tv_state)).getText().toString()));
        assertTrue(call(cb -> HttpRequest.checkFollow(author.getId(), cb)));
    }

    @Test
    public void aRefreshDropsThePageStillOnItsWay() throws Exception {
        // Eleven users and videos, 0 to 10, so the hits run past one page of ten.
        for (int i = 0; i <= 10; i++) {
            // The extra "0" keeps each phone number at eleven digits, from …9100 to …9110.
            signUp("139000091" + (i < 10 ? "0" : "") + i); // 用户9100 .. 用户9110
            postVideo("用户91的店" + i, 30, 120);
        }
        SearchWordActivity word = Robolectric.buildActivity(SearchWordActivity.class).setup().get();
        find(word, "用户91");
        ListView[] pages = {list(word, SearchResultFragment.class, R.id.list_view), list(word, SearchResultVideoFragment.class, R.id.videoList),
                list(word, SearchResultUserFragment.class, R.id.list_view)};
        for (ListView l : pages) {
            // Each page first shows ten hits, net of header rows.
            waitFor(() -> l.getAdapter().getCount() - l.getHeaderViewsCount() == 10);
            // The server, held, answers nothing (a slow network): the list's end loads more, then a
            // pull from the top refreshes before that page came.
            synchronized (server) {
                // At most 50 scrolls of one list height, stopping once the list cannot scroll
                // further, to reach the end that loads more.
                for (int i = 0; i < 50 && l.canScrollVertically(1); i++) {
                    l.scrollListBy(l.getHeight());
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                l.setSelection(0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The pull from the top goes to the view two levels above the list.
                drag((View) l.getParent().getParent(), 10, 300);
            }
            // Leaving the lock lets the server answer; this request is answered after the two held
            // ones, so when it returns both have been handled.
            call(cb -> HttpRequest.search(2, "用户91", 0, 10, cb)); // answered in turn, after those two
            // The refresh restarted the page at ten hits, and the late load-more page must not
            // have added to them.
            assertEquals(10, l.getAdapter().getCount() - l.getHeaderViewsCount());
        }
    }

    /** Types the keyword and presses search. */
    private static void find(SearchWordActivity word, String keyword) {
        ((EditText) word.findViewById(R.id.search_word_input)).setText(keyword);
        word.findViewById(R.id.search_word_btn).performClick();
    }

    private static ListView list(SearchWordActivity word, Class<? extends Fragment> page, int id) {
        // Returns the view from the first fragment of the given class; if no such page exists, the
        // test fails.
        for (Fragment f : word.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** Lets a second pass on the main loop, as a user waits before the next touch. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> true);
    }
}

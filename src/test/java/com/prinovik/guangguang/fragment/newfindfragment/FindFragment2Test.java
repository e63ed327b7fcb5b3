package com.prinovik.guangguang.fragment.newfindfragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
}

/*
 * Hosts the three older home pages side by side in one activity and checks that they work
 * together. The main page's feed yields the current author's id, and the right page loads that
 * author's profile and works from it. The buttons on the main page and the search on the left page
 * open the expected activities. Users, the video and a like are set up first through the API,
 * switching sign-ins so that one user likes the other's video. The second test checks that a
 * denied location request is not asked again on resume and that an empty feed still lets the tab
 * switch.
 */
package com.prinovik.guangguang.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.OtherUserHomeActivity;
import com.prinovik.guangguang.activity.SearchActivity;
import com.prinovik.guangguang.activity.SearchWordActivity;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: the three pages of the older home (HomeLeftFragment, HomeMainFragment,
 * HomeRightFragment), held side by side as their code expects: the feed's author goes to the right
 * page (getUserID to changeUserInfo).
 */
public class HomeMainFragmentTest extends AppTestCase {

    @Test
    public void homePagesShowFeedAuthorAndSearch() throws Exception {
        // Two users are created; the second names itself ann and posts a video, the first likes
        // it, and then ann signs back in.
        User fan = signUp("13400000002");
        signUp("13400000001");
        call(cb -> HttpRequest.updateUserInfo("ann", null, null, "Hangzhou", "hello", 1, null, cb));
        int video = postVideo("lake", 30.25, 120.16);
        signIn("13400000002");
        call(cb -> HttpRequest.digg(video, cb));
        signIn("13400000001");

        // Location is granted up front, so the main page does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        HomeLeftFragment left = new HomeLeftFragment();
        HomeMainFragment main = new HomeMainFragment();
        HomeRightFragment right = new HomeRightFragment();
        AppCompatActivity host = host(left, main, right);
        // Waits until the main page's feed exists and has a current page.
        waitFor(() -> feed(main) != null && feed(main).getCurFragment() != null);
        assertEquals(View.VISIBLE, main.getView().findViewById(R.id.iv_msg).getVisibility());
        ((TabLayout) main.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) main.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, main.getView().findViewById(R.id.takeVideo).getVisibility());

        // getUserID gives the author of the current feed video, ann, so the right page shows her
        // name, her city and the text for sex 1 set above.
        right.changeUserInfo(main.getUserID());
        TextView name = right.getView().findViewById(R.id.name_tv);
        waitFor(() -> name.getText().toString().equals("ann"));
        assertEquals("Hangzhou", ((TextView) right.getView().findViewById(R.id.city_tv)).getText().toString());
        assertEquals("女", ((TextView) right.getView().findViewById(R.id.sex_tv)).getText().toString());
        RecyclerView works = right.getView().findViewById(R.id.recyclerview);
        waitFor(() -> works.getAdapter().getItemCount() == 1);
        // the right page made anew (as a host pager does) has its own works page
        host.getSupportFragmentManager().beginTransaction().remove(right).commitNow();
        HomeRightFragment again = new HomeRightFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        shadowOf(host.getMainLooper()).idleFor(Duration.ofSeconds(2)); // its first load ends
        again.changeUserInfo(main.getUserID());
        RecyclerView works2 = again.getView().findViewById(R.id.recyclerview);
        waitFor(() -> works2.getAdapter().getItemCount() == 1);

        // startToOtherUser carries the user id in the user_id extra.
        HomeRightFragment.startToOtherUser(host, fan.getId());
        Intent other = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherUserHomeActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(fan.getId(), other.getIntExtra("user_id", 0));
        click(main.getView().findViewById(R.id.user_button));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(main.getView().findViewById(R.id.search_button));
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(left.getView().findViewById(R.id.search_ll));
        assertEquals(SearchWordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The left page's grid takes back the list that the player hands on when it closes.
        List<OriginData> videos = call(cb -> HttpRequest.getVideoList(0, 10, cb));
        Intent play = new Intent(host, VideoPlayActivity.class).putExtra("data",
                new Gson().toJson(new OriginListDataInfo(0, videos, 1, "/api-video/video-anon/storeinfos")));
        // Finishing the player straight after setup is enough for it to hand its list back, and
        // the left grid then holds the one posted video.
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get().finish();
        RecyclerView grid = left.getView().findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deniedLocationIsNotAskedAgainOnResumeAndEmptyFeedSwitchesTab() {
        // A bare AppCompatActivity hosts the main page alone, with no user or video set up.
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HomeMainFragment main = new HomeMainFragment();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        // Coarse location comes first in the request; both requested entries are answered as
        // denied.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        c.pause().resume(); // the dialog closes
        // assertSame shows the last request is still the same object, so resuming asked nothing
        // new.
        assertSame(asked, shadowOf(c.get()).getLastRequestedPermission());
        // no video on the server yet: the empty first page, then the user goes to the Near tab
        waitFor(() -> feed(main) != null && (int) ReflectionHelpers.getField(feed(main), "start") == 10);
        ((TabLayout) main.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) main.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** A tap, then the frame it ends (ButterKnife takes one click a frame). */
    private static void click(View view) {
        // performClick alone is not enough here, so each tap is followed by a waitFor.
        view.performClick();
        waitFor(() -> true);
    }

    private static FindFragment feed(HomeMainFragment main) {
        // Returns the first FindFragment among the main page's child fragments, or null until it
        // is added, which the waits above allow for.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return (FindFragment) f;
            }
        }
        return null;
    }
}

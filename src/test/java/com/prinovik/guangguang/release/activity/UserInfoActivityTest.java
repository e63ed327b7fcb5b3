/*
 * Checks my own profile screen: its counts, tab rows and badge, new cover and head images taken
 * through the picker, and edited info. Me and a fan each post, then follow and like each other's
 * work. That gives one follow, one fan, one like, one row on each tab, and a badge of three. A
 * content provider registered under the MediaStore authority returns a single picture for the
 * picker to offer. The items and field helpers are package-visible and are also used by the other
 * user's profile test.
 */
package com.prinovik.guangguang.release.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.EditUserInfoActivity;
import com.prinovik.guangguang.activity.MyBoxingActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: my profile with its counts, badge and tabs; a new cover and head image; edited info. */
public class UserInfoActivityTest extends AppTestCase {

    @Test
    public void showsMyProfileAndChangesImagesAndInfo() throws Exception {
        User me = signUp("13800000201");
        int mine = postVideo("my work", 30, 120);
        // The fan's signUp leaves the fan signed in for the follow and like that follow it.
        User fan = signUp("13800000202");
        int theirs = postVideo("their work", 30, 120);
        call(cb -> HttpRequest.follow(me.getId(), cb));
        call(cb -> HttpRequest.digg(mine, cb));
        signIn("13800000201");
        call(cb -> HttpRequest.follow(fan.getId(), cb));
        call(cb -> HttpRequest.digg(theirs, cb));

        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The badge count is read through reflection from the mark view's number field; it must be
        // 3 before the other checks run.
        waitFor(() -> "1".equals(text(a, R.id.tv_zan_num)) && items(a, 0) == 1 && items(a, 1) == 1 // badge: 1 like, 2 system messages
                && Integer.valueOf(3).equals(field(a.findViewById(R.id.markview_mine), "number")));
        assertEquals(me.getNickname(), text(a, R.id.name_tv));
        assertEquals("1", text(a, R.id.tv_guanzhu_num));
        assertEquals("1", text(a, R.id.tv_fensi_num));
        // A hideMark value of false means the badge is shown.
        assertEquals(false, field(a.findViewById(R.id.markview_mine), "hideMark"));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Images for MediaStore's authority and points it at the PNG, so every image
        // query from the picker returns this one file.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY).path = picture.getPath();
        pick(a, R.id.ll_cover);
        // Each change ends with a toast, and waiting for one and then two keeps the cover upload
        // finished before the head image is picked.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        pick(a, R.id.head_img);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        User saved = call(cb -> HttpRequest.getUserInfo(me.getId(), cb));
        assertTrue(saved.getCoverPhoto().endsWith(".png"));
        assertTrue(saved.getHeadImgUrl().endsWith(".png"));
        // The cover and head image are saved as separate uploads, and the head image is also
        // copied into the signed-in user held by AppData.
        assertFalse(saved.getHeadImgUrl().equals(saved.getCoverPhoto()));
        assertEquals(saved.getHeadImgUrl(), AppData.getInstance().getUser().getHeadImgUrl());

        a.findViewById(R.id.ll_edit).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText(" ");
        edit.findViewById(R.id.edit_save).performClick();
        assertEquals("昵称不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("Walker");
        ((EditText) edit.findViewById(R.id.edit_signature)).setText("out and about");
        // Choosing female is saved as sex 1, as the joined string below shows.
        edit.findViewById(R.id.edit_female).performClick();
        ((EditText) edit.findViewById(R.id.edit_birthday)).setText("1999-09-09");
        ((EditText) edit.findViewById(R.id.edit_area)).setText("Hangzhou");
        edit.findViewById(R.id.edit_save).performClick();
        waitFor(edit::isFinishing);
        saved = call(cb -> HttpRequest.getUserInfo(me.getId(), cb));
        // Joins the five saved fields with spaces so one assertion checks them all.
        assertEquals("Walker out and about 1 1999-09-09 Hangzhou", saved.getNickname() + " " + saved.getSignature() + " "
                + saved.getSex() + " " + saved.getBirthday() + " " + saved.getArea());
        assertEquals("Walker", AppData.getInstance().getUser().getNickname());
    }

    /** Taps the view, picks the first image in the picker and hands its result back to the profile. */
    private static void pick(UserInfoActivity a, int viewId) {
        a.findViewById(viewId).performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        MyBoxingActivity boxing = Robolectric.buildActivity(MyBoxingActivity.class, request).setup().get();
        // The picker's image grid is the first child of its content layout.
        GridView grid = (GridView) ((ViewGroup) boxing.findViewById(R.id.content_layout)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(boxing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(boxing).getResultCode());
        // Hands the picker's result intent back to the profile as the result for the original
        // request.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(boxing).getResultIntent());
    }

    /** The device's image store, holding one picture. */
    public static class Images extends ContentProvider {
        /**
         * Set after the provider is registered; query reads it at call time.
         */
        String path;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Whatever is asked, the provider answers one row whose single value is the picture's
            // path.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{path});
            return c;
        }

        /**
         * Type lookups and writes are not served here: they return null or zero.
         */
        public String getType(Uri uri) { return null; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String where, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Rows shown on a tab of the pager (0 my works, 1 my likes). */
    static int items(Activity a, int tab) {
        View page = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getItem(tab).getView();
        // Before the tab's fragment has a view this returns -1, so callers can wait until it
        // equals a real count.
        return page == null ? -1 : ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField finds only fields declared on the object's own class, not on its
            // superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test through an AssertionError rather than
            // a checked exception.
            throw new AssertionError(e);
        }
    }
}

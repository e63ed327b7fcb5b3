/*
 * Follows a head image change in the profile editor: opening the source sheet, choosing the album,
 * returning an image, and checking the head URL both on the app's current user and on the server.
 */
package com.prinovik.guangguang.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.EditUserInfoActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: EditHeadDialog, the head image source sheet that the profile editor opens. */
public class EditHeadDialogTest extends AppTestCase {

    @Test
    public void imagePickedFromTheAlbumBecomesTheHead() throws Exception {
        User me = signUp("13700000001");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.edit_head).performClick();
        waitFor(() -> true);
        EditHeadDialog sheet = (EditHeadDialog) edit.getSupportFragmentManager().findFragmentByTag("");
        sheet.getView().findViewById(R.id.pop_pic).performClick();
        // The album choice must start an activity for a result, with a get-content intent for
        // images.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A real 40 by 30 PNG is written to the cache, so the returned URI points at a readable
        // image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file back to the editor as a RESULT_OK answer to the same pick intent.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Polls until the upload and the profile update have set a head URL on the current user.
        waitFor(() -> AppData.getInstance().getUser().getHeadImgUrl() != null);
        // By then the sheet has been dismissed.
        assertFalse(sheet.isAdded());
        // The user read back from the server must hold the same head URL.
        User saved = call(cb -> HttpRequest.getUserInfo(me.getId(), cb));
        assertEquals(AppData.getInstance().getUser().getHeadImgUrl(), saved.getHeadImgUrl());
    }
}

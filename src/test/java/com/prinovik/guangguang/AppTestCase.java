package com.prinovik.guangguang;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.prinovik.guangguang.aliyunvideo.bean.UploadBean;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.ActivityUtils;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.core.AppManager;
import com.prinovik.guangguang.greendao.gen.UserDaoSqlUtils;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.rongim.RongIMSetters;
import com.prinovik.guangguang.release.widget.VsSuperPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh backend stand-in for each test. The app's
 * singletons outlive a test in Robolectric's class loader, so they are cleared before each one, as a
 * new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String PASSWORD = "abc12345";
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        for (Class<?> c : new Class<?>[]{AppData.class, AppManager.class, UserDaoSqlUtils.class, RongIMSetters.class, VsSuperPlay.class, RongIM.class, RongIMClient.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field activities = ActivityUtils.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        // ButterKnife takes one click a frame: a click whose frame a test never ran left it shut.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // App.onCreate ran before this reset; run it again so chat and push are set up afresh.
        org.robolectric.RuntimeEnvironment.getApplication().onCreate();
        server = BackendServer.start(Files.createTempDirectory("backend").toFile(), 0);
        System.setProperty("guangguang.api", server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds (HTTP answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn from y0 to y1 across the view, held there a moment, then lifted (no fling). */
    protected static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes one request through the app's HttpRequest and returns what its callback got. */
    @SuppressWarnings("unchecked")
    protected static <T> T call(Consumer<HttpCallback> request) {
        Object[] result = new Object[2];
        request.accept(new HttpCallback() {
            @Override
            public void onNetSucceed(String api, Object data) {
                result[0] = data;
                result[1] = true;
            }

            @Override
            public void onNetFailed(String api, Object msg) {
                result[0] = msg;
                result[1] = false;
            }
        });
        waitFor(() -> result[1] != null);
        if (!(Boolean) result[1]) {
            fail("request failed: " + result[0]);
        }
        return (T) result[0];
    }

    /** Signs up through the app's own calls (SMS code, then password); the app keeps the user. */
    protected User signUp(String phone) {
        String key = call(cb -> HttpRequest.sendMsg(phone, cb));
        User user = call(cb -> HttpRequest.setPassRegister(phone, key, server.lastSmsCode(phone), PASSWORD, cb));
        assertEquals(user.getId(), AppData.getInstance().getUser().getId());
        return user;
    }

    protected static User signIn(String phone) {
        return call(cb -> HttpRequest.passLogin(phone, PASSWORD, cb));
    }

    /** Publishes a video as the signed-in user: the record, then the sample video and its cover. */
    protected static int postVideo(String title, double lat, double lon) throws Exception {
        return postVideo(title, lat, lon, 1);
    }

    /** The same; download 0 lets others save the video (the publish screen's default), 1 does not. */
    protected static int postVideo(String title, double lat, double lon, int download) throws Exception {
        UploadBean bean = call(cb -> HttpRequest.uploadVideoandImage(title, "v.mp4", "1", "jpg", lat, lon,
                "place " + title, "street " + title, "city", "", 0, "", "", null, download, cb));
        upload(bean.getImage().getUploadAddress(), bean.getImage().getUploadAuth(), new byte[]{1, 2, 3});
        try (InputStream in = AppTestCase.class.getResourceAsStream("/com/aliyun/sample.mp4")) {
            upload(bean.getVideo().getUploadAddress(), bean.getVideo().getUploadAuth(), in.readAllBytes());
        }
        return Integer.parseInt(bean.getVideo().getVideoId());
    }

    protected static void upload(String address, String auth, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-Upload-Auth", auth);
        c.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Opens a plain screen holding these fragments, as a screen that hosts them would. */
    protected static AppCompatActivity host(Fragment... fragments) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(android.R.id.content, fragment);
        }
        transaction.commitNow();
        return activity;
    }

    protected static File sampleVideo() {
        return new File("stubs/src/com/aliyun/sample.mp4");
    }
}

/*
 * Follows a video's place label from the single-video player into PostionInfoActivity. It checks
 * the place marker and the distance from a faked GPS fix. It also checks the list of videos at
 * that place, and that a tapped row opens the player at that row. Three videos share one point,
 * two named cafe and one park, and the place list must hold only the two cafe ones. A
 * DriveRouteResult is built by hand and passed to onDriveRouteSearched as the route service's
 * callback would pass it. A second screen built from the same Intent then checks the camera for a
 * user position set in AppData.
 */
package com.prinovik.guangguang.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.google.gson.Gson;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.FindFragment;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: a video's place from its place label: the marker, the distance, the route, the videos there. */
public class PostionInfoActivityTest extends AppTestCase {

    @Test
    public void placeMarkerRouteAndVideosThere() throws Exception {
        signUp("13900000701");
        postVideo("cafe", 39.9, 116.4);
        // The second cafe video is the one opened; its info is fetched and passed to the player as
        // JSON in the "data" extra.
        int video = postVideo("cafe", 39.9, 116.4);
        postVideo("park", 39.9, 116.4);
        OriginData data = call(cb -> HttpRequest.info(video, cb));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.8);
        here.setLongitude(116.3);
        // The last known GPS fix is 39.8, 116.3, a tenth of a degree south and west of the place.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        VideoPlaySingleActivity player = Robolectric.buildActivity(VideoPlaySingleActivity.class,
                new Intent(app, VideoPlaySingleActivity.class).putExtra("data", new Gson().toJson(data))).setup().get();
        player.findViewById(R.id.ll_pos).performClick();

        Intent placeScreen = shadowOf(player).getNextStartedActivity();
        PostionInfoActivity a = Robolectric.buildActivity(PostionInfoActivity.class, placeScreen).setup().get();
        assertEquals("place cafe", ((TextView) a.findViewById(R.id.tv_poi_name)).getText().toString());
        // 0.1° of latitude is about 11.1 km, and 0.1° of longitude at 39.9° is about 8.5 km,
        // giving the roughly 14 km shown with two decimals.
        assertEquals("14.02 km", ((TextView) a.findViewById(R.id.tv_dis)).getText().toString());
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        Marker place = map.getMapScreenMarkers().get(0);
        assertEquals("place cafe", place.getTitle());
        // Matched to 1e-9: the first marker sits on the place, not on the user.
        assertEquals(39.9, place.getPosition().latitude, 1e-9);

        // The other videos at this place (not the one elsewhere); a tap plays them from that row.
        RecyclerView list = a.findViewById(R.id.rv_gold_mine_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The row is created and bound at position 1, the last of the two, by hand, without
        // scrolling the list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.main_img).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        OriginListDataInfo info = new Gson().fromJson(play.getStringExtra("data"), OriginListDataInfo.class);
        // The play Intent carries the tapped row and the place id of the list it came from.
        assertEquals(1, info.getPosition());
        assertEquals(data.getStoreInfo().getPoiId(), info.getPoi_id());
        // The last row opened: the player asks for the page after these two, not for them again.
        VideoPlayActivity videos = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        FindFragment feed = (FindFragment) videos.getSupportFragmentManager().getFragments().get(0);
        // The fragment's private start field is read by reflection, and the pager still holds only
        // the two videos passed in.
        waitFor(() -> (int) ReflectionHelpers.getField(feed, "start") == 20);
        assertEquals(2, ((ViewPager) feed.getView().findViewById(R.id.vvp_back_play)).getAdapter().getCount());

        // The route button asks AMap's route service (unreachable here: its host does not resolve),
        // so the route it would answer is handed to the screen as the service's callback does.
        a.findViewById(R.id.open_route).performClick();
        // The route panel must be showing before a result is fed in.
        waitFor(() -> a.findViewById(R.id.ll_down_more).isShown());
        DriveStep step = new DriveStep();
        // Three points from the user's fix to the place, the middle one halfway between them.
        step.setPolyline(Arrays.asList(new LatLonPoint(39.8, 116.3), new LatLonPoint(39.85, 116.35), new LatLonPoint(39.9, 116.4)));
        DrivePath path = new DrivePath();
        path.setSteps(Collections.singletonList(step));
        DriveRouteResult route = new DriveRouteResult();
        route.setPaths(Collections.singletonList(path));
        route.setStartPos(new LatLonPoint(39.8, 116.3));
        route.setTargetPos(new LatLonPoint(39.9, 116.4));
        // 1000 is AMap's success code for a search result.
        a.onDriveRouteSearched(route, 1000);
        map.moveCamera(CameraUpdateFactory.zoomTo(8)); // zoomed out so that both ends are on the screen
        waitFor(() -> true);
        // After the route there are two markers, the place second, with its info window open.
        assertEquals(2, map.getMapScreenMarkers().size());
        Marker end = map.getMapScreenMarkers().get(1);
        assertEquals("place cafe", end.getTitle());
        assertTrue(end.isInfoWindowShown());

        // From a user north-east of the place the camera too frames both, centred between them.
        AppData.getInstance().setLoc("116.5,40.0");
        // The same Intent builds a fresh screen, with the user now at 40.0, 116.5, north-east of
        // the place.
        PostionInfoActivity ne = Robolectric.buildActivity(PostionInfoActivity.class, placeScreen).setup().get();
        ne.onDriveRouteSearched(route, 1000);
        // A second on the main loop lets the camera move complete before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LatLng centre = ((MapView) ne.findViewById(R.id.map)).getMap().getCameraPosition().target;
        // The centre is the midpoint of user and place: (40.0 + 39.9) / 2 = 39.95 and (116.5 +
        // 116.4) / 2 = 116.45.
        assertEquals(39.95, centre.latitude, 1e-3);
        assertEquals(116.45, centre.longitude, 1e-3);
    }
}

/*
 * Hosts a search screen that slides in and out with custom animations. Its SearchFindLayout
 * updates from a local broadcast. initViews registers a receiver for the "return_data" action,
 * which passes the broadcast's "data" string to search_find.resetUi. onDestroy unregisters that
 * receiver. Tapping the search bar opens SearchWordActivity. The back views and the back key close
 * the screen with a reverse animation.
 */
package com.prinovik.guangguang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.widget.SearchFindLayout;

import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.back_right)
    ImageView backRight;
    @BindView(R.id.back_frame)
    FrameLayout backFrame;
    @BindView(R.id.search_find)
    SearchFindLayout search_find;
    /**
     * Read from the shared AppData singleton when the views are set up.
     */
    List<OriginData> originDataList;
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setTranslucentStatus2();
        initViews();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private void initViews() {
        // The enter animation is applied right after the activity starts, replacing the default
        // transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_center);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinovik.guangguang.activity.return_data");
        // The receiver is registered here and unregistered in onDestroy, so broadcasts reach
        // search_find only while this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                broadcastReceiver, intentFilter);

        originDataList = AppData.getInstance().getOriginDataList();

    }


    /**
     * Created with the activity, so it is non-null when initViews registers it.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, so the check always passes for registered
            // deliveries.
            if (action.equals("com.prinovik.guangguang.activity.return_data")) {
                String data = intent.getStringExtra("data");
                // A broadcast without a "data" extra passes null to resetUi.
                search_find.resetUi(data);
            }

        }


    };



    /**
     * Both back views finish with the same exit animation. The search bar opens the word-entry
     * screen and leaves this one in place.
     */
    @OnClick({R.id.back_frame, R.id.back_right, R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frame:
            case R.id.back_right:
                finish();
                // overridePendingTransition is called after finish() so the closing uses these
                // animations instead of the default.
                overridePendingTransition(R.anim.out_to_center, R.anim.out_to_left);
                break;
            case R.id.search_ll:
                startActivity(new Intent(this, SearchWordActivity.class));
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Menu and app-switch keys get no handling of their own and fall through to the superclass
        // like other keys.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_APP_SWITCH:
                break;
            // Back finishes with the custom exit animation before the event is still passed to the
            // superclass below.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.out_to_center, R.anim.out_to_left);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops resetUi from being called on a destroyed
        // screen's view.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                broadcastReceiver);
    }
}

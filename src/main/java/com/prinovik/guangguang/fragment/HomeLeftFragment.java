/*
 * Left home page with a search row. It listens for the local broadcast
 * "com.prinovik.guangguang.activity.return_data" and passes that intent's "data" string to
 * SearchFindLayout.resetUi. The receiver is registered in initView and unregistered in onDestroy.
 * Tapping the search row opens SearchWordActivity, and at view setup the fragment keeps a
 * reference to the list FindFragment publishes in AppData.
 */
package com.prinovik.guangguang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.SearchWordActivity;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.widget.SearchFindLayout;

import java.util.List;

public class HomeLeftFragment extends BaseFragment {
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.back_right)
    ImageView backRight;
    @BindView(R.id.back_frame)
    FrameLayout backFrame;
    @BindView(R.id.search_find)
    SearchFindLayout search_find;
    List<OriginData> originDataList;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check matches every delivery.
            if (intent.getAction().equals("com.prinovik.guangguang.activity.return_data")) {
                String data = intent.getStringExtra("data");
                search_find.resetUi(data);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_left;
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void loadData() {

    }


    private void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinovik.guangguang.activity.return_data");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, filter);
        // Takes whatever list AppData holds at view setup; later loads by FindFragment are not
        // picked up here.
        originDataList = AppData.getInstance().getOriginDataList();
    }

    @OnClick({R.id.search_ll, R.id.back_right, R.id.back_frame})
    public void onViewClicked(View view) {
        // Only the search row is handled, so taps on back_right and back_frame do nothing.
        switch (view.getId()) {
            case R.id.search_ll:
                Intent intent = new Intent(getActivity(), SearchWordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }
}

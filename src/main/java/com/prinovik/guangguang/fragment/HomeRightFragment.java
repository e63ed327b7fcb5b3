/*
 * Shows another user's profile inside a fragment: a collapsing header with avatar, name, area,
 * signature and sex, and below it a pager whose single page is an OtherUserFragment listing that
 * user's works (type 0). initView hands off to initviews, which builds the pager, hooks the
 * app-bar collapse listener, requests the profile through HttpRequest.getUserInfo and builds the
 * settings popup menu. The downloaded User is kept in a field and painted by initUserInfo, which
 * onResume also calls, so the header is redrawn from whatever profile is held at that time.
 * changeUserInfo moves the page to another user id and reloads both the list and the header; it
 * needs initviews to have created workFragment first.
 */
package com.prinovik.guangguang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.OtherUserHomeActivity;
import com.prinovik.guangguang.adapter.ViewPagerAdapter;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.UserMenuPopwindow;
import com.prinovik.guangguang.widget.tablayout.AppBarStateChangeListener;
import com.prinovik.guangguang.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeRightFragment extends BaseFragment {

    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.word_tv)
    TextView wordTv;
    @BindView(R.id.iv_back_topic)
    ImageView iv_back_topic;
    @BindView(R.id.tv_center_topic)
    TextView tv_center_topic;
    @BindView(R.id.iv_setting_topic)
    ImageView iv_setting_topic;
    @BindView(R.id.toolbar_topic)
    Toolbar toolbar_topic;
    @BindView(R.id.toolbar_layout_topic)
    CollapsingToolbarLayout toolbarLayoutTopic;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.app_bar_topic)
    AppBarLayout app_bar_topic;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    /**
     * Holds the pager pages; initviews adds exactly one, titled as the works tab.
     */
    ViewPagerAdapter viewPagerAdapter;
    /**
     * The only pager page; null until initviews runs, which changeUserInfo and setUserVisibleHint
     * rely on.
     */
    private OtherUserFragment workFragment;
    /**
     * Id of the profile shown; starts at 0 and only changes through changeUserInfo, so the first
     * profile request and the list page use whatever value it holds when initviews runs.
     */
    private int user_id;

    /**
     * Copied from the profile in initUserInfo and used as the toolbar title when the app bar is
     * fully collapsed; becomes null when the profile has no nickname.
     */
    private String nickname = "";

    /**
     * Starts as an empty User so initUserInfo, which onResume calls, has an object to read even
     * before any reply has arrived; replaced by each successful getUserInfo.
     */
    private User user = new User();

    /**
     * Records the last visibility hint passed to setUserVisibleHint.
     */
    private boolean isVisible = false;






    /**
     * 点击头像跳至他人发布页
     */
    public static void startToOtherUser(Context context,int user_id) {
        // Opens OtherUserHomeActivity with the id under the "user_id" extra;
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of that activity forward
        // instead of stacking a new one. The context must be an Activity, because the transition
        // call below casts it.
        Intent intent = new Intent(context,OtherUserHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);


        ( (Activity)context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_center); //转场动画




    }

    /**
     * UI绑定
     *
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_home;
    }

    @Override
    protected void initView() {
        initviews();
    }


    @Override
    protected void loadData() {

    }

    /**
     * 对UI的设置和操作
     */
    private void initviews() {
        LogUtils.d("myurl", "user_id:" + user_id);

        mTabLayout.setxTabDisplayNum(3);

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Type 0 selects the works list in OtherUserFragment; the id passed is the value user_id
        // holds at this moment.
        workFragment = OtherUserFragment.newInstance(0, user_id);
        viewPagerAdapter.addItem(workFragment, "作品");

        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);


        // The app-bar listener and popup menu don't depend on the profile; getUserInfo is
        // asynchronous and paints the header later through initUserInfo.
        initappBar();
        getUserInfo();
        initPopWindow();
    }

    /**
     * The id arrives as a string and is parsed first, so a non-numeric value throws
     * NumberFormatException before anything changes; for example "42" sets user_id to 42, restarts
     * the list for user 42 and fetches that header. Must run after initviews, since workFragment
     * is null before.
     */
    public void changeUserInfo(String user_id){
        this.user_id = Integer.parseInt(user_id);
        workFragment.startRefresh(this.user_id);
        getUserInfo();
    }

    private UserMenuPopwindow pw;
    /**
     * Builds the menu from parallel arrays, pairing icons[i] with words[i], so both arrays must
     * keep the same length; position 0, the only entry, sends the block request and closes the
     * menu.
     */
    private void initPopWindow() {
        int[] icons = {R.mipmap.edit};
        String[] words = {"互相不看"};
        List<UserMenuPopwindow.MenuPopwindowBean> paopaoMenuList = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            UserMenuPopwindow.MenuPopwindowBean bean = new UserMenuPopwindow.MenuPopwindowBean();
            bean.setIcon(icons[i]);
            bean.setText(words[i]);
            paopaoMenuList.add(bean);
        }
        pw = new UserMenuPopwindow(getActivity(), paopaoMenuList);
        pw.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    videoBlack();
                    pw.dismiss();
                }
            }
        });

    }


    /**
     * Fetches the profile for the current user_id; on success the Object result is cast to User
     * and the header redrawn, on failure the message is cast to String and shown as a toast.
     */
    private void getUserInfo() {
        HttpRequest.getUserInfo(user_id, new HttpCallback() {
            @Override
            public void onNetSucceed(String url, Object result) {
                user = (User) result;

                initUserInfo();
            }

            @Override
            public void onNetFailed(String url, Object msg) {
                ToastUtil.showToast((String) msg);
            }
        });
    }

    /**
     * Fills the header from the held User, using placeholder text for each missing field: a null
     * nickname shows "手机用户" followed by the owner id, and a missing area, signature or sex shows a
     * dash or unknown label.
     */
    private void initUserInfo(){

        nickname = user.getNickname();
        if (user.getNickname() != null) {
            nameTv.setText(user.getNickname());
        }else {
            nameTv.setText("手机用户"+ user.getOwnerId());
        }
        if (user.getArea() == null || cityTv == null) {
            cityTv.setText("地区-");
        }else {
            cityTv.setText(user.getArea());
        }
        if (user.getSignature() == null || wordTv == null) {
            wordTv.setText("这个人很懒,什么都没留下");
        }else {
            wordTv.setText(user.getSignature());
        }
        // Avatar used when there is no head image URL: the neutral picture unless sex is 0 or 1,
        // which switch it to the boy or girl picture.
        int sexrid = R.mipmap.sex_none;
        if (user.getSex() == null || sexTv == null) {
            sexImg.setVisibility(View.INVISIBLE);
            sexTv.setText("性别-未知");
        }else {
            // Sex is coded 0 for male and 1 for female; any other value hides the icon like a
            // missing one.
            switch (user.getSex()){
                case 0:
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setBackgroundResource(R.mipmap.male);
                    sexTv.setText("男");
                    sexrid = R.mipmap.sex_boy;
                    break;
                case 1:
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setBackgroundResource(R.mipmap.female);
                    sexTv.setText("女");
                    sexrid = R.mipmap.sex_girl;
                    break;
                default:
                    sexImg.setVisibility(View.INVISIBLE);
                    sexTv.setText("性别-未知");
            }
        }
        // Without a URL the sex-based picture from sexrid is shown; otherwise Glide loads the
        // image, with the request tied to this fragment's lifecycle.
        if(user.getHeadImgUrl() == null || headImg == null){
            headImg.setImageResource(sexrid);
        }else {
            Glide.with(this).load(user.getHeadImgUrl()).into(headImg);
        }
    }

    private void initappBar() {
        // When fully collapsed the toolbar gets a solid color and shows the nickname as its title;
        // fully expanded and in-between states both make the toolbar transparent and hide the
        // title so the header shows through.
        app_bar_topic.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar_topic.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    tv_center_topic.setVisibility(View.GONE);

                } else if (state == State.COLLAPSED) {//折叠状态

                    toolbar_topic.setBackgroundColor(getResources().getColor(R.color.tab_selected_bar));
                    tv_center_topic.setVisibility(View.VISIBLE);
                    if (AppData.getInstance().getUser().getNickname() != null) {
                        tv_center_topic.setText(nickname);

                    }else {
                        tv_center_topic.setText(nickname);

                    }

                } else {
                    //中间状态
                    toolbar_topic.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    tv_center_topic.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Both toolbar icons route here; the settings icon anchors the popup at its own view, which
     * needs initPopWindow to have created pw.
     */
    @OnClick({R.id.iv_back_topic, R.id.iv_setting_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_topic:
                break;
            case R.id.iv_setting_topic:
                pw.showPopupWindow(getView().findViewById(R.id.iv_setting_topic));
                break;
        }
    }

    /**
     * Sends the block request for the current user_id; success shows a toast and a failure shows
     * nothing.
     */
    private void videoBlack(){
        HttpRequest.videoBlack(user_id, new HttpCallback() {
            @Override
            public void onNetSucceed(String url, Object result) {
                ToastUtil.showToast("拉黑成功!");
            }

            @Override
            public void onNetFailed(String url, Object msg) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header from the held User; before the first reply that is the empty User, so
        // the placeholders appear.
        initUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The early return for a null workFragment covers hints that arrive before initviews has
        // built the pager.
        this.isVisible = isVisibleToUser;
        if (workFragment == null) {
            return;
        }
        Log.d("setUserVisibleHint",isVisibleToUser+"");
    }
}

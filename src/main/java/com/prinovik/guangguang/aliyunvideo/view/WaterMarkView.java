/*
 * Shows a user's round avatar and nickname, switching each on or off through numeric message
 * codes. Callers first store name and avatarurl with the setters, then call the show or hide
 * methods, and each of these sends one code through mWeakHandler. The handler's callback reads the
 * fields when it handles the code, so what appears is whatever the field holds at that moment. The
 * views exist only after the attribute constructor inflates layout_water_marker_view and binds
 * headImg and nickname.
 */
package com.prinovik.guangguang.aliyunvideo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.WeakHandler;
import com.prinovik.guangguang.widget.CircleImageView;

public class WaterMarkView extends LinearLayout {

    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.nickname)
    TextView nickname;

    /**
     * Codes 0 and 1 show the nickname and the avatar, and 2 and 3 hide them. Hiding uses
     * INVISIBLE, so the views keep their space in the layout. Any other code does nothing.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0://显示昵称
                    if (TextUtils.isEmpty(name)) {

                    }
                    nickname.setText(name);
                    nickname.setVisibility(VISIBLE);
                    break;
                case 1://显示头像
                    // With a null or empty URL the avatar keeps its previous visibility and no
                    // image load starts.
                    if (!TextUtils.isEmpty(avatarurl)) {
                        headImg.setVisibility(VISIBLE);
                        LoadImageUtil.loadWithError(avatarurl, headImg, 0);
                    }
                    break;
                case 2://隐藏昵称
                    nickname.setVisibility(INVISIBLE);
                    break;
                case 3://隐藏头像
                    headImg.setVisibility(INVISIBLE);
                    break;
            }
            return false;
        }
    });


    private Context context;

    private String name;//用户名
    private String avatarurl;//头像链接

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public WaterMarkView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout into this LinearLayout before binding, because the binder looks up the
     * ids inside this view and fails when they are absent.
     */
    public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_water_marker_view, this);

        ButterKnife.bind(this);
        initView();
    }

    public void setNickVis() {
        mWeakHandler.sendEmptyMessage(0);
    }

    public void setHeadImgVis() {
        mWeakHandler.sendEmptyMessage(1);
    }

    public void setNickInVis() {
        mWeakHandler.sendEmptyMessage(2);
    }

    public void setHeadImgInVis() {
        mWeakHandler.sendEmptyMessage(3);
    }


    private void initView() {

    }
}

/*
 * Hosts a RongIM private conversation with the user named by the "targetId" extra. afterCreate
 * finds the conversation fragment declared in the layout, gives it a conversation URI and the
 * target id, and requests that user's profile so the title can show their nickname. On destroy it
 * installs new receive and send message listeners on RongIM.
 */
package com.prinovik.guangguang.release.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.fragment.MyConversationFragment;
import com.prinovik.guangguang.release.rongim.MyReceiveMessageListener;
import com.prinovik.guangguang.release.rongim.MySendMessageListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class MyConversationActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    /**
     * Decimal user id string from the intent; it must parse as an int, or the getUserInfo call
     * below throws NumberFormatException.
     */
    private String targetId;
    MyConversationFragment myConversationFragment;
    MyConversationFragment fragement;
    FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_conversation;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        targetId = getIntent().getStringExtra("targetId");
        fragmentManager = getSupportFragmentManager();
        // The fragment comes from the layout, so the layout must declare one of this type with the
        // id conversation for the cast and the calls below to work.
        myConversationFragment = (MyConversationFragment) fragmentManager.findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase()).appendQueryParameter("targetId", targetId).build();
        myConversationFragment.setUri(uri);
        myConversationFragment.setTarget_id(targetId);
        // The title stays empty until the profile arrives, and it stays empty if the request
        // fails.
        HttpRequest.getUserInfo(Integer.parseInt(targetId), new HttpCallback() {
            @Override
            public void onNetSucceed(String msg, Object absBase) {
                User user = (User) absBase;
                title.setText(user.getNickname());
            }

            @Override
            public void onNetFailed(String msg, Object absBase) {

            }
        });
    }

    @OnClick({R.id.back_img, R.id.title})
    public void onViewClicked(View view) {
        // Back finishes the screen; a tap on the title does nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.title:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so after the chat closes, RongIM's global receive and send
        // listeners are these new instances.
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        RongIM.getInstance().setSendMessageListener(new MySendMessageListener());

    }
}

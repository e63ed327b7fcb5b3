/*
 * Extends the IM conversation screen so that, until the peer has replied, the user may send only
 * text and at most three messages. setTarget_id starts checkTalk, which loads the sent count and
 * the talk flag from the server, and onCreateView registers the fragment as send and receive
 * listener. onSend reads num and istalk to pass or stop each outgoing message, reporting passed
 * ones with postMsg(false) and storing stopped ones as failed via insertFailedMsg. onReceived sets
 * istalk on the first message from the target and reports it with postMsg(true). checkTalk is
 * asynchronous, so sends made before its reply see the defaults 0 and false.
 */
package com.prinovik.guangguang.release.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyun.video.common.utils.ToastUtils;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.release.bean.MsgData;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class MyConversationFragment extends ConversationFragment implements RongIM.OnSendMessageListener, RongIMClient.OnReceiveMessageListener {
    RelativeLayout containerView;
    RongExtension mRongExtension;
    String target_id;
    EditText editText;
    /**
     * True once the peer may be messaged freely; set by checkTalk or by the first message received
     * from target_id.
     */
    boolean istalk;
    /**
     * Messages already sent while istalk is false; 0 to 2 still allow a send, 3 or more blocks.
     */
    int num = 0;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
        // Each new target triggers a fresh server check; target_id must be a numeric string or
        // Integer.valueOf throws.
        checkTalk();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = (RelativeLayout) super.onCreateView(inflater, container, savedInstanceState);
        // These listeners are not tied to this conversation, which is why onReceived compares the
        // target id before acting.
        RongIM.setOnReceiveMessageListener(this);
        RongIM.getInstance().setSendMessageListener(this);
        mRongExtension = (RongExtension) containerView.findViewById(R.id.rc_extension);
        editText = mRongExtension.getInputEditText();
        return containerView;
    }

    private void checkTalk() {
        HttpRequest.messageGet(Integer.valueOf(target_id), new HttpCallback() {
            @Override
            public void onNetSucceed(String tag, Object result) {
                // On success the result is cast to MsgData; on failure num and istalk keep their
                // current values.
                MsgData msgData = (MsgData) result;
                num = msgData.getNum();
                istalk = msgData.isTalk();
            }

            @Override
            public void onNetFailed(String tag, Object result) {
            }
        });
    }
    @Override
    public boolean onReceived(Message message, int left) {
        LogUtil.dTag("mysend: onReceived", "objectName:" + message.getObjectName() + " content:" + message.getContent().toString());
        // Only messages from this fragment's target count; a null target_id never matches.
        if (message.getTargetId().equals(target_id)) {
            // postMsg(true) runs only on the change from false to true, so later replies send no
            // further report.
            if(!istalk){
                postMsg(true);
            }
            istalk = true;
        }
        return false;
    }

    @Override
    public Message onSend(Message message) {
        LogUtil.dTag("mysend: onSend", "objectName:" + message.getObjectName() + " content:" + message.toString());
        // Once istalk is true every message is returned unchanged.
        if(!istalk){
            // While istalk is false, any content class other than TextMessage is refused whatever
            // num is.
            if (!message.getContent().getClass().equals(TextMessage.class)) {
                ToastUtils.showWithBg(getActivity(), "对方现在还不是您的好友，只可以发送文字哦～");
                insertFailedMsg(message);
                // Returns null instead of the message, after adding a local copy marked as failed.
                return null;
            }else{
                // Trace: num 0 shows a warning, posts, becomes 1 and sends; 1 posts and becomes 2;
                // 2 becomes 3, posts and shows a limit notice; from 3 on the message is stored as
                // failed and null is returned.
                if(num==0){
                    ToastUtils.showWithBg(getActivity(), "对方没有关注你，在收到回复前只能发3条消息哦～");
                    postMsg(false);
                    num++;
                    return message;
                }else if(num==1){
                    postMsg(false);
                    num++;
                    return message;
                }else if(num ==2){
                    num++;
                    postMsg(false);
                    ToastUtils.showWithBg(getActivity(), "您已发送3条消息了，耐心等待回复吧～");
                    return message;
                }else{
                    insertFailedMsg(message);
                    return null;
                }
            }

        }else{
            return message;
        }
    }


    public void postMsg(boolean isBack) {
        // isBack is true when reporting a reply from the peer and false for each counted send;
        // both callbacks ignore the outcome, and target_id must parse as an int.
        HttpRequest.messagePost(Integer.parseInt(target_id), isBack, new HttpCallback() {
            @Override
            public void onNetSucceed(String tag, Object result) {
            }

            @Override
            public void onNetFailed(String tag, Object result) {
            }
        });
    }

    public void insertFailedMsg(Message message) {
        // Stores the content as an outgoing private message with FAILED status under the message's
        // own target id; the insert result is ignored.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE,
                message.getTargetId(), Message.SentStatus.FAILED, message.getContent(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }

    @Override
    public void onMenuClick(int type, int index) {
        super.onMenuClick(type, index);
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int requestCode) {
    }

}

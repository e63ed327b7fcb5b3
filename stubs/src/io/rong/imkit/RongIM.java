// Stand-in for the RongCloud IM kit, which no registry here serves: the app-facing entry over the
// stand-in RongIMClient (store and connection), with the user info cache and the send listener.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static ConversationBehaviorListener behaviorListener;
    private OnSendMessageListener sendListener;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to stop it. */
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /**
     * Only this one code exists here; the real kit's enum has further codes, such as for a sender
     * who is not in the group or discussion.
     */
    public enum SentMessageErrorCode {REJECTED_BY_BLACKLIST}

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        /**
         * This callback declares nothing here, while the real kit's callback reports the chosen
         * location or a failure.
         */
        interface LocationCallback {
        }
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /** Users are always cached here, whatever isCacheUserInfo says. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /** There is no location plugin here, so the provider is never asked. */
    public static void setLocationProvider(LocationProvider provider) {
    }

    /** The cached user, asking the provider once when unknown; null until known. */
    public UserInfo getUserInfo(String userId) {
        if (!USERS.containsKey(userId) && userInfoProvider != null) {
            USERS.put(userId, null);
            UserInfo user = userInfoProvider.getUserInfo(userId);
            if (user != null) {
                USERS.put(userId, user);
            }
        }
        return USERS.get(userId);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        USERS.put(userInfo.getUserId(), userInfo);
        RongIMClient.changed();
    }

    /** The list here has no new-message icon. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    /** Push content and data go nowhere: the stand-in's push is started by RongPushClient. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMediaMessageCallback callback) {
        if (sendListener != null) {
            message = sendListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        Message sent = RongIMClient.getInstance().save(message.getConversationType(), message.getTargetId(),
                Message.SentStatus.SENT, message.getContent());
        if (sent == null) {
            if (callback != null) {
                callback.onError(message, RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
            return;
        }
        if (callback != null) {
            // Both callbacks run at once on the calling thread, since the message is only stored
            // locally; the real kit reports success only after the server has taken the message.
            callback.onAttached(sent);
            callback.onSuccess(sent);
        }
        if (sendListener != null) {
            sendListener.onSent(sent, null);
        }
    }

    /** Kept on this side only: the other party never receives it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus status,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        Message message = RongIMClient.getInstance().save(type, targetId, status, content);
        if (message == null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            callback.onSuccess(message);
        }
    }
}

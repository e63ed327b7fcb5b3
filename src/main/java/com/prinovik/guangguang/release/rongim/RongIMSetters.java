/*
 * Configures the RongIM client through a lazily created singleton. init creates the instance once,
 * which registers a user-info provider that fetches nicknames and avatars over HTTP and pushes
 * them into RongIM's cache. connect logs in with the stored user's rcToken, only in the main
 * process, and reports through OnRongIMConnectListener. Other methods swap the default extension
 * module for MyExtensionModule, send messages with logging callbacks, log out, and gather the
 * remote URIs of a conversation's image messages into path and position. getInstance returns null
 * until init has run.
 */
package com.prinovik.guangguang.release.rongim;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.widget.MyExtensionModule;
import com.prinovik.guangguang.utils.LogUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 融云属性设置
 */
public class RongIMSetters implements RongIM.LocationProvider,RongIM.ConversationBehaviorListener,
        RongIMClient.ConnectionStatusListener{
    /**
     * Assigned only by init.
     */
    private static RongIMSetters mRongIMSetters;
    /**
     * Reached only through its getter and setter; onStartLocation does not store the callback it
     * receives.
     */
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback;
    /**
     * 登录成功
     */
    public static final String RONGIM_CON_SUCCESS = "rong_con_success";



    private Context mContext;

    /**
     * Only the first call creates the instance, so later calls and their contexts are ignored.
     */
    public static void init(Context context) {
        if (null == mRongIMSetters) {
            synchronized (RongIMSetters.class) {
                if (null == mRongIMSetters) {
                    mRongIMSetters = new RongIMSetters(context);
                }
            }
        }
    }

    public static RongIMSetters getInstance() {
        return mRongIMSetters;
    }

    private RongIMSetters(Context context) {
        mContext = context;
        initPre();
    }

    private void initPre() {
        // The second argument, true, asks RongIM to cache the user info it receives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String userId) {
                // 异步获取用户信息后刷新融云的用户信息缓存
                HttpRequest.getUserInfo(Integer.parseInt(userId), new HttpCallback() {
                    @Override
                    public void onNetSucceed(String data, Object obj) {
                        User user=(User) obj;
                        UserInfo userInfo=new UserInfo(userId,user.getNickname(),null);
                        // The portrait is left null when the URL is missing or is the literal
                        // string "null".
                        if (user.getHeadImgUrl()!=null&&!user.getHeadImgUrl().equals("null")){
                            userInfo.setPortraitUri(Uri.parse(user.getHeadImgUrl()));

                        }
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }

                    @Override
                    public void onNetFailed(String data, Object obj) {

                    }
                });
                // Returns null at once because the info arrives asynchronously; RongIM picks it up
                // when refreshUserInfoCache runs in the callback above.
                return null;
            }
        }, true);
    }
    public void connect( final OnRongIMConnectListener listener){
        // If there is no stored user or the token is empty, the method returns without calling the
        // listener.
        String token = null;
        if (AppData.getInstance().getUser() != null) {
            token = AppData.getInstance().getUser().getRcToken();
        }
        if (TextUtils.isEmpty(token))
            return;

        // Connects only when the current process name equals the package name; in any other
        // process nothing happens and the listener is never called.
        if (App.getApplication().getApplicationInfo().packageName.equals(App.getCurProcessName(App.getApplication()))) {
            /**
             * 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    /**
                     * Token 错误，请更新 Token
                     */
                 if (listener!=null)listener.onTokenIncorrect();
                }

                // sufixRongIMInit runs before the listener, so the new-message icon setting is
                // already in place when the caller reacts.
                @Override
                public void onSuccess(String userId) {
                    /**
                     * 连接融云成功
                     */
                    sufixRongIMInit(userId);
                    if (listener!=null)listener.onConnectSuccess(userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                  if (listener!=null)listener.onError(errorCode);
                }
            });
        }


    }

    /**
     * 连接融云成功后的相关设置
     */
    private void sufixRongIMInit(final String uid) {
        RongIM.getInstance().enableNewComingMessageIcon(true);
    }



    /**
     * 融云扩展功能 注册
     */
    public void registerExtensionPlugin() {
        // The swap happens only if a DefaultExtensionModule is registered, and only the first one
        // found is replaced; otherwise MyExtensionModule is not registered at all.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;

        if (moduleList != null) {

            for (IExtensionModule module : moduleList) {

                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }

            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }

        }

    }

    public void logout() {
        RongIM.getInstance().logout();
    }

    /**
     * Returning false from these five behavior callbacks leaves RongIM's default handling in
     * place.
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {

    }

    public LocationCallback getmLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setmLastLocationCallback(LocationCallback mLastLocationCallback) {
        this.mLastLocationCallback = mLastLocationCallback;
    }
    public void getDynamic(String imgUrl,Context context){

    }
    /**
     * Results of getHistoryMessages, set afresh by each call.
     */
    int position;
    /**
     * Comma-separated remote URIs of the conversation's image messages; position is the index in
     * that list of the image passed to getHistoryMessages.
     */
    String path="";
    /**
     * 获取图片消息集合
     */
    public void getHistoryMessages(Message message){
        // The message must be an image message, or this cast throws ClassCastException.
        ImageMessage content=(ImageMessage) message.getContent();
        position=0;
        path="";

        // Only the single latest message is fetched. An empty result ends the method with path
        // empty and position 0.
        List<Message> latest = RongIMClient.getInstance().getLatestMessages(message.getConversationType(), message.getTargetId(), 1);
        if (latest.size() == 0)
            return;
        // History is fetched from before the latest message's id, so the latest one is excluded
        // and is added back below only if it is an image. Example: if the latest id is 41, count
        // is 42 and up to 42 image messages older than id 41 are requested.
        int count = latest.get(0).getMessageId() + 1;
        List<Message> messageList = RongIMClient.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(), "RC:ImgMsg",latest.get(0).getMessageId(), count);
        if (messageList!=null){
            if (latest.get(0).getObjectName().equals("RC:ImgMsg")) {
                messageList.add(0, latest.get(0));
            }
            // Every entry is an image, because the history is filtered to RC:ImgMsg and the latest
            // message is added only when it is one. Example: URIs a, b and c with a target URI of
            // b give position 1 and path "a,b,c"; if several entries match, the last one wins.
            for (int i = 0; i < messageList.size(); i++) {
                ImageMessage imgMsg = (ImageMessage) messageList.get(i).getContent();
                if (content.getRemoteUri()!=null&&imgMsg.getRemoteUri()!=null){
                    if (content.getRemoteUri().equals(imgMsg.getRemoteUri())){
                        position=i;
                    }
                    path=path+imgMsg.getRemoteUri()+",";
                }else{
                    // At least one of the two has no remote URI yet: they match only if both lack one.
                    if (content.getRemoteUri()==imgMsg.getRemoteUri()){
                        position=i;
                    }
                    // A missing URI is appended as the text "null".
                    path=path+imgMsg.getRemoteUri()+",";
                }

            }
            // 去掉末尾的逗号
            if (path.length() > 0) {
                path=path.substring(0,path.length()-1);
            }
        }else {
            // When the history lookup returns null, only the latest message is considered, and
            // only if it is an image.
            List<Message> messages = new ArrayList<>();

            if (latest.get(0).getObjectName().equals("RC:ImgMsg")) {
                messages.add(0, latest.get(0));
            }
            for (int i = 0; i < messages.size(); i++) {
                ImageMessage imgMsg = (ImageMessage) messages.get(i).getContent();
                if (content.getRemoteUri()!=null&&imgMsg.getRemoteUri()!=null){
                    if (content.getRemoteUri().equals(imgMsg.getRemoteUri())){
                        position=i;
                    }
                    path=path+imgMsg.getRemoteUri()+",";
                }else{
                    if (content.getRemoteUri()==imgMsg.getRemoteUri())
                        position=i;
                    path=path+imgMsg.getRemoteUri()+",";
                }

            }

            if (path.length() > 0) {
                path=path.substring(0,path.length()-1);
            }
        }

    }


    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue() == connectionStatus.getValue()) { //账号在其他设备上登录
        }
    }
    /**
     * 发送消息回调
     */
    public void sendMessage(Message msg){
        // The empty strings are the push content and push data; the callbacks only log, so the
        // caller gets no result back.
        RongIM.getInstance().sendMessage(msg,"", "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {
                LogUtils.d("mysend","onProgress"+progress);
            }

            @Override
            public void onCanceled(Message message) {
                LogUtils.d("mysend","onCanceled");
            }

            @Override
            public void onAttached(Message message) {
                LogUtils.d("mysend","onAttached");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.d("mysend","onSuccess:"+message.getObjectName());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.d("mysend","onError");
            }
        });
    }
}

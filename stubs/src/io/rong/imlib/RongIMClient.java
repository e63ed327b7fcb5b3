// Stand-in for the RongCloud IM SDK, which no registry here serves. Messages live in a SQLite file on
// this machine (rong.db in the app's files dir, or in the directory named by the system property
// "rong.store.dir", so that app instances can share it). Token: there is no chat server to check
// it, so the user id is the run of digits the token ends with (the app server issues the token per
// user: "42" or "rc-42" connects user 42); a token without trailing digits is refused with
// onTokenIncorrect. While connected, messages addressed to the user and not yet delivered (also
// those sent while they were away) reach the receive listener on the main thread, checked every
// second.
package io.rong.imlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final List<Runnable> WATCHERS = new ArrayList<>();
    private static final String COLUMNS = "SELECT id,type,sender,target,name,content,status FROM msg WHERE ";
    /** Messages the connected user may see: their own, and those sent to them. */
    private static final String MINE = "(sender=? OR (target=? AND status='SENT'))";
    private static SQLiteDatabase db;
    private static String userId;
    private static volatile int session;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
    }

    public enum ErrorCode {
        /**
         * The only code here; the real enum has many more, so handlers written against it never
         * see, for example, a network or timeout code from this store.
         */
        IPC_DISCONNECT("not connected");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages of this batch follow. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * Three statuses only: a listener never receives the connecting, network-unavailable
             * or token-incorrect states that the real SDK reports.
             */
            CONNECTED(0), DISCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Opens the store; a second init (a new App) drops the previous connection. */
    public static void init(Context context, String appKey) {
        if (db != null) {
            db.close();
        }
        File dir = new File(System.getProperty("rong.store.dir", context.getFilesDir().getPath()));
        dir.mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "rong.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS msg(id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,"
                + " sender TEXT, target TEXT, name TEXT, content BLOB, status TEXT, delivered INTEGER)");
        userId = null;
        session++;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        Matcher m = Pattern.compile("(\\d+)$").matcher(token == null ? "" : token);
        if (!m.find()) {
            callback.onTokenIncorrect();
            return;
        }
        if (db == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        userId = m.group(1);
        final String me = userId;
        final int mySession = ++session;
        Thread poller = new Thread(() -> {
            try {
                while (mySession == session) {
                    deliver(mySession, me);
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // the store was closed by a new init
            }
        });
        poller.setDaemon(true);
        poller.start();
        // Status and success are reported synchronously on the calling thread before connect
        // returns; the real SDK reports them later, after the server accepts the token.
        status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(userId);
    }

    private static void deliver(final int mySession, String me) {
        final List<Message> list = new ArrayList<>();
        Cursor c = db.rawQuery(COLUMNS + "target=? AND status='SENT' AND delivered=0 ORDER BY id", new String[]{me});
        while (c.moveToNext()) {
            Message message = toMessage(c, me);
            if (message != null) {
                list.add(message);
            }
        }
        c.close();
        for (Message message : list) {
            db.execSQL("UPDATE msg SET delivered=1 WHERE id=?", new Object[]{message.getMessageId()});
        }
        if (!list.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (int i = 0; i < list.size() && mySession == session; i++) {
                    if (receiveListener != null) {
                        receiveListener.onReceived(list.get(i), list.size() - 1 - i);
                    }
                }
                changed();
            });
        }
    }

    private static void status(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    public void logout() {
        userId = null;
        session++;
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Stores a message from the connected user; null when not connected. */
    public Message save(Conversation.ConversationType type, String targetId,
                                     Message.SentStatus status, MessageContent content) {
        if (userId == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("sender", userId);
        values.put("target", targetId);
        values.put("name", content.getClass().getAnnotation(MessageTag.class).value());
        values.put("content", content.encode());
        values.put("status", status.name());
        values.put("delivered", 0);
        long id = db.insert("msg", null, values);
        Message message = new Message();
        message.setMessageId((int) id);
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(status);
        message.setContent(content);
        changed();
        return message;
    }

    /** Newest first, one per conversation. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        List<Conversation> list = new ArrayList<>();
        for (Message m : query(Integer.MAX_VALUE, "id IN (SELECT MAX(id) FROM msg WHERE " + MINE
                + " GROUP BY type, CASE WHEN sender=? THEN target ELSE sender END)", userId, userId, userId)) {
            Conversation c = new Conversation();
            c.setConversationType(m.getConversationType());
            c.setTargetId(m.getTargetId());
            c.setSenderUserId(m.getSenderUserId());
            c.setObjectName(m.getObjectName());
            c.setLatestMessage(m.getContent());
            list.add(c);
        }
        callback.onSuccess(list);
    }

    /** Newest first. */
    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        return query(count, "type=? AND " + MINE + " AND (sender=? OR target=?)",
                type.name(), userId, userId, targetId, targetId);
    }

    /** Messages of objectName older than oldestMessageId, newest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                            int oldestMessageId, int count) {
        return query(count, "type=? AND " + MINE + " AND (sender=? OR target=?) AND name=? AND id<?",
                type.name(), userId, userId, targetId, targetId, objectName, String.valueOf(oldestMessageId));
    }

    private static List<Message> query(int count, String where, String... args) {
        List<Message> list = new ArrayList<>();
        if (userId == null) {
            return list;
        }
        Cursor c = db.rawQuery(COLUMNS + where + " ORDER BY id DESC", args);
        while (list.size() < count && c.moveToNext()) {
            Message message = toMessage(c, userId);
            if (message != null) {
                list.add(message);
            }
        }
        c.close();
        return list;
    }

    /** null for a type this app has not registered. */
    private static Message toMessage(Cursor c, String me) {
        // A stored message of an unregistered type is dropped from every list and from delivery
        // here, where the real SDK passes it on as an unknown message.
        Class<? extends MessageContent> type = TYPES.get(c.getString(4));
        if (type == null) {
            return null;
        }
        Message message = new Message();
        try {
            message.setContent(type.getConstructor(byte[].class).newInstance((Object) c.getBlob(5)));
        } catch (Exception e) {
            return null;
        }
        boolean sent = me.equals(c.getString(2));
        message.setMessageId(c.getInt(0));
        message.setConversationType(Conversation.ConversationType.valueOf(c.getString(1)));
        message.setSenderUserId(c.getString(2));
        message.setTargetId(c.getString(sent ? 3 : 2));
        message.setMessageDirection(sent ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.valueOf(c.getString(6)));
        return message;
    }

    /** Stand-in only: the chat screens redraw through these (main thread) when the store changes. */
    public static void watch(Runnable watcher) {
        WATCHERS.add(watcher);
    }

    public static void unwatch(Runnable watcher) {
        WATCHERS.remove(watcher);
    }

    public static void changed() {
        for (Runnable watcher : new ArrayList<>(WATCHERS)) {
            watcher.run();
        }
    }
}

// Stand-in for the RongCloud IM kit, which no registry here serves: one conversation, opened with
// setUri(rong://<package>/conversation/private?targetId=<id>): its messages, oldest first (own ones
// on the right, "! " before one not sent), over the input bar, whose send button sends the text as a
// TextMessage through RongIM.sendMessage. Redraws when the store changes.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RongExtension extension;
    private ListView list;
    private ArrayAdapter<Message> adapter;
    private final Runnable refresher = this::refresh;

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase());
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RelativeLayout root = new RelativeLayout(context);
        extension = new RongExtension(context, v -> send());
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(-1, -2);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(extension, bottom);
        list = new ListView(context);
        RelativeLayout.LayoutParams above = new RelativeLayout.LayoutParams(-1, -1);
        above.addRule(RelativeLayout.ABOVE, extension.getId());
        root.addView(list, above);
        adapter = new ArrayAdapter<Message>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Message m = getItem(position);
                boolean mine = m.getMessageDirection() == Message.MessageDirection.SEND;
                return row(getContext(), convertView, (m.getSentStatus() == Message.SentStatus.FAILED ? "! " : "")
                        + text(m.getContent(), m.getObjectName()), mine ? Gravity.END : Gravity.START);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            if (listener != null) {
                listener.onMessageClick(getContext(), view, adapter.getItem(position));
            }
        });
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.watch(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.unwatch(refresher);
    }

    private void refresh() {
        if (adapter == null || targetId == null) {
            return;
        }
        // All messages of the conversation are loaded in one go, rather than page by page as the
        // user scrolls back, as the real fragment does.
        List<Message> messages = RongIMClient.getInstance().getLatestMessages(type, targetId, Integer.MAX_VALUE);
        Collections.reverse(messages);
        adapter.clear();
        adapter.addAll(messages);
        list.setSelection(messages.size() - 1);
    }

    private void send() {
        String input = extension.getInputEditText().getText().toString();
        if (input.trim().isEmpty() || targetId == null) {
            return;
        }
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setContent(new TextMessage(input));
        RongIM.getInstance().sendMessage(message, null, null, null);
        extension.getInputEditText().setText("");
    }

    public void onMenuClick(int type, int index) {
    }

    public void onPluginClicked(IPluginModule pluginModule, int requestCode) {
    }

    /** The text a message shows: a text's own words, otherwise its object name, e.g. [RC:ImgMsg]. */
    static String text(MessageContent content, String objectName) {
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "[" + objectName + "]";
    }

    static TextView row(Context context, View convertView, String text, int gravity) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(32, 24, 32, 24);
        row.setGravity(gravity);
        row.setText(text);
        return row;
    }
}

// Stand-in for the RongCloud IM kit, which no registry here serves: the connected user's
// conversations, newest first (the order of RongIMClient.getConversationList), each row the other
// party's name (from RongIM's user cache, else the id) over the latest message, in a ListView with
// the app's id R.id.rc_list inside a RelativeLayout. Redraws on resume and when the store changes.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private ArrayAdapter<Conversation> adapter;
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RelativeLayout root = new RelativeLayout(context);
        ListView list = new ListView(context);
        list.setId(getResources().getIdentifier("rc_list", "id", context.getPackageName()));
        for (View header : onAddHeaderView()) {
            list.addHeaderView(header);
        }
        adapter = new ArrayAdapter<Conversation>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Conversation c = getItem(position);
                UserInfo user = RongIM.getInstance().getUserInfo(c.getTargetId());
                String title = user != null ? user.getName() : c.getTargetId();
                return ConversationFragment.row(getContext(), convertView,
                        title + "\n" + ConversationFragment.text(c.getLatestMessage(), c.getObjectName()), Gravity.START);
            }
        };
        list.setAdapter(adapter);
        root.addView(list, -1, -1);
        return root;
    }

    /** Views put above the conversations; none by default. */
    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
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
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                adapter.clear();
                adapter.addAll(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                adapter.clear();
            }
        });
    }
}

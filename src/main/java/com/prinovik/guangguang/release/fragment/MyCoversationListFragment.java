/*
 * Customises the IM conversation list: it removes row dividers, fetches the stored conversations
 * and, for each one, loads the user's name and avatar from the app server into the IM user cache
 * so rows can show them. A row click fetches the list again and opens MyConversationActivity for
 * that conversation's target id. getSysMsg can put a pinned official-message conversation in front
 * of a list before handing it to a history callback. addHeadView places a system-message item
 * above the rows as a list header.
 */
package com.prinovik.guangguang.release.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.bean.SysInfoBean;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.MyConversationActivity;
import com.prinovik.guangguang.release.widget.ConversationItemView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MyCoversationListFragment extends ConversationListFragment {
    ListView listView;
    /**
     * Filled by initViews; entries are appended on each successful load and never cleared.
     */
    List<Conversation> conversations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView) layout.findViewById(R.id.rc_list);
        // Height 0 and a null divider together drop the line between rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        // Must run after listView is assigned, since initViews attaches the click listener to it.
        initViews();
        return layout;
    }

    private void getSysMsg(List<Conversation> list, IHistoryDataResultCallback<List<Conversation>> callback) {
        // Built inside the callback; each of the three paths makes exactly one onResult call.
        List<Conversation> mlist = new ArrayList<>();
        // Asks the server for system messages with arguments 0 and 1; only the first returned item
        // is used.
        HttpRequest.getSystemMessage(0, 1, new HttpCallback() {
            @Override
            public void onNetSucceed(String tag, Object result) {
                SysInfoBean sysInfoBean = (SysInfoBean) result;
                // With data, a pinned private conversation holding the first item's text goes
                // first, followed by the given list; with no data or on failure the list passes
                // through unchanged.
                if (sysInfoBean != null && sysInfoBean.getData().size() > 0) {
                    SysInfoBean.DataBean dataBean = sysInfoBean.getData().get(0);
                    Conversation conversation = new Conversation();
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation.setConversationTitle("官方消息");
                    conversation.setSenderUserId("8119");
                    conversation.setTargetId("8119");
                    conversation.setObjectName("RC:TxtMsg");
                    conversation.setSenderUserId("8119");
                    conversation.setLatestMessage(new TextMessage(dataBean.getMessage().getContent()));
                    conversation.setTop(true);
                    mlist.add(conversation);
                    mlist.addAll(list);
                    callback.onResult(mlist);
                } else {
                    mlist.addAll(list);
                    callback.onResult(mlist);
                }
            }

            @Override
            public void onNetFailed(String tag, Object result) {
                mlist.addAll(list);
                callback.onResult(mlist);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> list) {
                // A null or empty list leaves conversations as it is.
                if (list != null && list.size() > 0) {
                    conversations.addAll(list);
                    for (int i = 0; i < conversations.size(); i++) {
                        // Loops over the whole field, so entries kept from earlier loads are
                        // looked up again. Each target id must parse as an int, or Integer.valueOf
                        // throws and the loop stops.
                        int user_id = Integer.valueOf(conversations.get(i).getTargetId());
                        setGGUser(user_id);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // The rows move, newest first, so the list is asked again, in the order the rows show.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> list) {
                        // position is offset by one for the list header
                        Conversation conversation = list.get(position - 1);
                        // Only the target id is passed, under the key targetId.
                        Intent intent = new Intent(getContext(), MyConversationActivity.class);
                        intent.putExtra("targetId", conversation.getTargetId());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
    }

    private static List<Conversation> removeDuplicateOrder(List<Conversation> originalList) {
        // Orders by sender user id and treats equal ids as duplicates, so the first conversation
        // from each sender is kept: senders B1, A, B2 give [A, B1].
        Set<Conversation> set = new TreeSet<Conversation>(new Comparator<Conversation>() {
            @Override
            public int compare(Conversation o1, Conversation o2) {
                return o1.getSenderUserId().compareTo(o2.getSenderUserId());
            }
        });
        set.addAll(originalList);
        // The result is sorted by sender id, not kept in input order.
        return new ArrayList<Conversation>(set);
    }

    @Override
    protected List<View> onAddHeaderView() {
        return super.onAddHeaderView();
    }

    boolean hasHead;

    public void addHeadView(SysInfoBean.DataBean dataBean) {
        // The header shifts every data row down by one position.
        hasHead = true;
        ConversationItemView conversationItemView = new ConversationItemView(getContext(), dataBean);
        // Width fills the list; height wraps the item.
        conversationItemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(conversationItemView);
    }

    public void addHeadData(SysInfoBean.DataBean dataBean) {
    }

    public void setGGUser(final int user_id) {
        HttpRequest.getUserInfo(user_id, new HttpCallback() {
            @Override
            public void onNetSucceed(String tag, Object result) {
                User user = (User) result;
                // The cache entry gets the id as a string and the server nickname, with no
                // portrait yet.
                UserInfo userInfo = new UserInfo(String.valueOf(user_id), user.getNickname(), null);
                // A missing URL or the literal text "null" leaves the portrait unset.
                if (user.getHeadImgUrl() != null&&!user.getHeadImgUrl().equals("null")) {
                    userInfo.setPortraitUri(Uri.parse(user.getHeadImgUrl()));
                }
                // Updates the cached details for this id so rows showing this user can use them;
                // on network failure the cache is left unchanged.
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }

            @Override
            public void onNetFailed(String tag, Object result) {
            }
        });
    }
}

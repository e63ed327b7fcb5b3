/*
 * Lists friends from the friends endpoint in pages of ten and, on a tap, opens a private chat with
 * the chosen friend. The intent's type picks the mode: 0 only opens the chat, while 1 first sends
 * the MyShareContent from the "data" extra as a message, then opens the chat. Paging works as in
 * the follow list: loadData asks for ten rows at offset start, and httpCallback replaces the rows
 * when start is 0 or appends them, then advances start by ten.
 */
package com.prinovik.guangguang.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.LatestCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.FriendsAdapter;
import com.prinovik.guangguang.release.bean.response.FollowResp;
import com.prinovik.guangguang.release.rongim.MyShareContent;
import com.prinovik.guangguang.release.rongim.ShareMessageContent;
import com.prinovik.guangguang.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class FriendsListActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int type;//0:私信 1:分享
    FriendsAdapter adapter;
    /**
     * Rows indexed by tap position; a refresh swaps in the response list itself.
     */
    List<FollowResp> list = new ArrayList<>();
    /**
     * Set only when the intent carries "data"; without it, taps in share mode do nothing.
     */
    MyShareContent shareContent;
    /**
     * Next offset to request: 0 after a refresh and 10 more after each success.
     */
    private int start;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfriends_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        title.setText("好友");
        type = getIntent().getIntExtra("type", 0);
        // Share mode depends on this extra; chat mode does not need it.
        if (getIntent().hasExtra("data")) {
            shareContent = (MyShareContent) getIntent().getSerializableExtra("data");
        }
        adapter = new FriendsAdapter(list, this, type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FollowResp followResp = list.get(position);
                if (type == 0) {
                    Intent intent = new Intent(FriendsListActivity.this, MyConversationActivity.class);
                    // The conversation screen parses targetId as an integer, so the user id is
                    // passed as its decimal string.
                    intent.putExtra("targetId", String.valueOf(followResp.getUser().getId()));
                    startActivity(intent);
                } else if (type == 1) {
                    if (shareContent != null) {
                        // The send is asynchronous, so the chat screen opens before the message's
                        // result is known, and that result is only logged.
                        sendShareMessage(String.valueOf(followResp.getUser().getId()));
                        Intent intent = new Intent(FriendsListActivity.this, MyConversationActivity.class);
                        intent.putExtra("targetId", String.valueOf(followResp.getUser().getId()));
                        startActivity(intent);
                    }
                }
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableLoadMore(true);//开启上拉加载
        refreshLayout.setEnableRefresh(true);//开启下拉刷新

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the spinner after 500 ms regardless of the request.
                refreshLayout.finishLoadMore(500);
                loadData(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                loadData(true);

            }
        });
        loadData(true);
    }

    /**
     * Serializes shareContent with Gson into a ShareMessageContent and sends it through RongIM as
     * an outgoing private message to user_id. shareContent must be non-null, which the only caller
     * checks. The two empty strings are the push content and push data, and every callback only
     * writes a log line, so the user is not shown a failure.
     */
    private void sendShareMessage(String user_id) {
        ShareMessageContent content = new ShareMessageContent();
        Gson gson = new Gson();
        String mycontent = gson.toJson(shareContent);
        content.setContent(mycontent);

        Message myMessage = new Message();
        myMessage.setContent(content);
        myMessage.setTargetId(user_id);
        // PRIVATE type with SEND direction makes this an outgoing one-to-one message.
        myMessage.setConversationType(Conversation.ConversationType.PRIVATE);
        myMessage.setMessageDirection(Message.MessageDirection.SEND);
        RongIM.getInstance().sendMessage(myMessage, "", "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {
                LogUtils.d("mysend", "onProgress" + progress);
            }

            @Override
            public void onCanceled(Message message) {
                LogUtils.d("mysend", "onCanceled");
            }

            @Override
            public void onAttached(Message message) {
                LogUtils.d("mysend", "onAttached");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.d("mysend", "onSuccess:" + message.getObjectName());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.d("mysend", "onError");
            }
        });

    }

    private void loadData(boolean isRefresh) {
        // A failed page leaves start where it was, so the next load-more retries that offset.
        if (isRefresh) start = 0;
        // current() compares this against the live start: a refresh asks at 0, its answer moves
        // start to 10, and any second answer for 0 is then stale.
        final int offset = start;
        HttpRequest.friendsList(start, 10, new LatestCallback(httpCallback) {
            // An answer for an offset the list has left (a refresh restarted it, or another
            // answer for it came first) is dropped.
            @Override
            protected boolean current() {
                return offset == start;
            }
        });
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String msg, Object absBase) {
            // Stale answers never reach here, so start equals this page's offset; 0 means the rows
            // are replaced.
            if (start == 0) {
                list.clear();
                // list is now the response list, and later pages are appended to it.
                list = (List<FollowResp>) absBase;
                adapter.refreshData(list);
            } else {
                list.addAll((List<FollowResp>) absBase);
                // The adapter gets only the new page while list gets the same rows, which keeps
                // tap positions aligned with what is shown.
                adapter.loadMore((List<FollowResp>) absBase);
            }
            // Always adds the page size, even for a short page.
            start += 10;
        }

        @Override
        public void onNetFailed(String msg, Object absBase) {

        }
    };

    @OnClick({R.id.back_icon, R.id.title})
    public void onViewClicked(View view) {
        // Back finishes the screen; a tap on the title does nothing.
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.title:
                break;
        }
    }
}

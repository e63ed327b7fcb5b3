/*
 * Shows one comment followed by its replies and lets the user post a reply. afterCreate decodes
 * the comment passed as JSON under "data" and puts it first in mlist. It then fetches the replies
 * by comment, parent and commenter ids, registers for INPUT_DATA broadcasts, and marks the comment
 * read on the server. Tapping bot_rl opens an InputDialog; text arriving through the receiver goes
 * to addCommentToParent, and a successful post makes addOneItem append a local row. The passed
 * comment always stays at index 0, and posting reads its store and user ids from there.
 */
package com.prinovik.guangguang.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.adapter.CommentDetailAdapter;
import com.prinovik.guangguang.comment.bean.CommentDeteailBean;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.utils.StringUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.InputDialog;

import java.util.ArrayList;

public class CommentDetailActivity extends BaseActivity {
    /**
     * The comment received from the caller, also kept as mlist's first element.
     */
    CommentDeteailBean.DataBean dataBean;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ArrayList<CommentDeteailBean.DataBean> mlist = new ArrayList<>();

    private CommentDetailAdapter adapter;
    /**
     * Copied from the passed comment; a parentId of 0 makes replies use commentId as their parent
     * instead.
     */
    private int commentId, cuserId, parentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentdetail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The "data" extra must hold a DataBean JSON with a comment, since its ids are read right
        // away.
        dataBean = new Gson().fromJson(intent.getStringExtra("data"), CommentDeteailBean.DataBean.class);
        commentId = dataBean.getComment().getId();
        cuserId = dataBean.getComment().getCuserId();
        parentId = dataBean.getComment().getParentId();

        LogUtil.w(commentId, parentId, cuserId);
        tv_title.setText("回复评论");
        mlist.add(dataBean);
        adapter = new CommentDetailAdapter(recyclerview, mlist);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Replies are appended after the passed comment once this request succeeds.
        getData(commentId, cuserId, parentId);

        // Registered here and unregistered in onDestroy; the two must stay paired. Only senders
        // holding the app's own signature permission (this app's InputDialog) reach it.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(InputDialog.INPUT_DATA);
        registerReceiver(broadcastReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);

        //评论已读
        HttpRequest.postCommentRead(commentId, new HttpCallback() {
            @Override
            public void onNetSucceed(String msg, Object result) {

            }

            @Override
            public void onNetFailed(String msg, Object result) {

            }
        });
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(InputDialog.INPUT_DATA)) {
                // The text is read as a Serializable extra under "data" and cast to String.
                String value = (String) intent.getSerializableExtra("data");
                // Empty text only shows a toast; nothing is posted.
                if (!StringUtils.isEmpty(value)) {
                    addCommentToParent(value);
                } else {
                    ToastUtil.showToast("评论不能为空!");
                }
            }
        }
    };

    private void getData(int commentId, int cuserId, int parentId) {
        //根据commentid,parentid，cuserid三个条件查询回复详情
        HttpRequest.getMyConmmentReply(commentId, parentId, cuserId, new HttpCallback() {
            @Override
            public void onNetSucceed(String msg, Object result) {
                CommentDeteailBean bean = (CommentDeteailBean) result;
                // Added after the passed comment, which keeps index 0.
                mlist.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetFailed(String msg, Object result) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @OnClick({R.id.back_img, R.id.bot_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.bot_rl:
                InputDialog dialog = new InputDialog(this);
                final Window window = dialog.getWindow();
                // Asks for the soft keyboard to be shown with the dialog so typing can start at
                // once.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
                break;
        }
    }


    public void addCommentToParent(String content) {
        //调用发评论接口 新增一条内容
        User user = AppData.getInstance().getUser();
        // Guarded because the store id and user id are taken from mlist's first entry, the passed
        // comment.
        if (mlist.size() > 0) {
            int storeinfoId = mlist.get(0).getComment().getStoreinfoId();
            int userId = mlist.get(0).getComment().getUserId();
            // A null avatar URL is sent as an empty string; the nickname is sent as it is.
            String userAvatar = user.getHeadImgUrl() != null ? user.getHeadImgUrl() : "";
            String userNick = user.getNickname();
            // The reply's parent is the stored parentId when it is non-zero, otherwise the
            // comment's own id. Example: comment 57 with parentId 0 posts with parent 57; with
            // parentId 12 it posts with parent 12.
            int parentId = this.parentId == 0 ? this.commentId : this.parentId;
            HttpRequest.go_comment(storeinfoId, content,
                    parentId, userAvatar, userNick, userId, new HttpCallback() {
                @Override
                public void onNetSucceed(String msg, Object result) {
                    // The success result is cast to String and used both in the toast and as the
                    // new row's content.
                    String data = (String) result;
                    //提交成功后数组增加一条对应的item
                    ToastUtil.showToast("评论成功" + "\t" + data);
                    addOneItem(data);

                }

                @Override
                public void onNetFailed(String msg, Object result) {

                }
            });

        }
    }

    /**
     * Builds a local row from only the current user's id and avatar, the given text and the
     * current time in milliseconds; no comment id is set, and the whole list is redrawn.
     */
    private void addOneItem(String content) {
        CommentDeteailBean.DataBean.CommentBean commentBean = new CommentDeteailBean.DataBean.CommentBean();
        commentBean.setUserId(AppData.getInstance().getUser().getId());
        commentBean.setUserAvatar(AppData.getInstance().getUser().getHeadImgUrl());
        commentBean.setContent(content);
        CommentDeteailBean.DataBean dataBean = new CommentDeteailBean.DataBean();
        dataBean.setComment(commentBean);
        dataBean.setDateTime(System.currentTimeMillis());
        mlist.add(dataBean);
        adapter.notifyDataSetChanged();
    }
}

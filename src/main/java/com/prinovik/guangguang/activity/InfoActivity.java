/*
 * Message centre. afterCreate wires the rows and adds the conversation list fragment. It then
 * fetches system messages with arguments 0 and 1 and puts the first one returned at the top of
 * that list. onResume fetches the unread counts again on every return and shows them through
 * showNum. Each row opens its own list screen, and the friends row opens FriendsListActivity.
 */
package com.prinovik.guangguang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.comment.CommentActivity;
import com.prinovik.guangguang.comment.LikeActivity;
import com.prinovik.guangguang.comment.SysinfoActivity;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.comment.bean.SysInfoBean;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.FriendsListActivity;
import com.prinovik.guangguang.release.fragment.MyCoversationListFragment;

/**
 * Message centre: unread counts for comments, likes and official messages, their lists, friends,
 * and the chat list with the latest official message as its header.
 */
public class InfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView commentNum;
    private TextView diggNum;
    private TextView systemNum;
    /**
     * Kept so the system-message response can add its header to the list.
     */
    private MyCoversationListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        commentNum = findViewById(R.id.info_comment_num);
        diggNum = findViewById(R.id.info_digg_num);
        systemNum = findViewById(R.id.info_system_num);
        findViewById(R.id.info_back).setOnClickListener(this);
        findViewById(R.id.info_comment).setOnClickListener(this);
        findViewById(R.id.info_digg).setOnClickListener(this);
        findViewById(R.id.info_system).setOnClickListener(this);
        findViewById(R.id.info_friends).setOnClickListener(this);
        listFragment = new MyCoversationListFragment();
        // The commit runs later, so the fragment may have no view yet when the response comes
        // back. That is why the callback checks getView.
        getSupportFragmentManager().beginTransaction().add(R.id.info_conversation, listFragment).commit();
        // The list's click handler counts one header row, so the header is added once.
        HttpRequest.getSystemMessage(0, 1, new HttpCallback() {
            @Override
            public void onNetSucceed(String api, Object result) {
                SysInfoBean bean = (SysInfoBean) result;
                // A null or empty list, or a fragment without a view, skips the header, and the
                // conversations show without it.
                if (bean.getData() != null && bean.getData().size() > 0 && listFragment.getView() != null) {
                    listFragment.addHeadView(bean.getData().get(0));
                }
            }

            // Failures are ignored; the list simply has no header row.
            @Override
            public void onNetFailed(String api, Object result) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every return, since the lists mark their rows read.
        HttpRequest.getMyInfonum(new HttpCallback() {
            @Override
            public void onNetSucceed(String api, Object result) {
                // A failed request leaves the badges showing their last values.
                InfoCount infoCount = (InfoCount) result;
                showNum(commentNum, infoCount.getData().getComment());
                showNum(diggNum, infoCount.getData().getDigg());
                showNum(systemNum, infoCount.getData().getSystem());
            }

            @Override
            public void onNetFailed(String api, Object result) {
            }
        });
    }

    /**
     * The text is set even when hidden. For example, 0 hides the badge and 5 shows "5".
     */
    private void showNum(TextView tv, int num) {
        tv.setText(num + "");
        tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_back:
                finish();
                break;
            case R.id.info_comment:
                launchAct(CommentActivity.class);
                break;
            case R.id.info_digg:
                launchAct(LikeActivity.class);
                break;
            case R.id.info_system:
                launchAct(SysinfoActivity.class);
                break;
            case R.id.info_friends:
                launchAct(FriendsListActivity.class);
                break;
        }
    }
}

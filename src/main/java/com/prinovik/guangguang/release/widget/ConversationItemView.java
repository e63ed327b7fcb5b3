/*
 * Shows one fixed header row for system notices. It inflates a conversation-style layout into
 * itself, fills the title, content, time and avatar from a SysInfoBean.DataBean passed at
 * construction, and opens SysinfoActivity when the row is tapped. The constructor must run its
 * steps in order: inflate, bind the child views, then fill them, because the bound fields stay
 * null until binding has found them in the inflated tree.
 */
package com.prinovik.guangguang.release.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyun.video.common.utils.DateTimeUtils;
import com.prinovik.guangguang.comment.SysinfoActivity;
import com.prinovik.guangguang.comment.bean.SysInfoBean;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.widget.CircleImageView;

public class ConversationItemView extends LinearLayout {
    Context context;
    View view;
    @BindView(R.id.rc_left)
    CircleImageView rcLeft;
    @BindView(R.id.rc_unread_message_icon)
    ImageView rcUnreadMessageIcon;
    @BindView(R.id.rc_unread_message)
    TextView rcUnreadMessage;
    @BindView(R.id.rc_unread_view_left)
    FrameLayout rcUnreadViewLeft;
    @BindView(R.id.rc_item1)
    FrameLayout rcItem1;
    @BindView(R.id.rc_conversation_title)
    TextView rcConversationTitle;
    @BindView(R.id.rc_conversation_time)
    TextView rcConversationTime;
    @BindView(R.id.rc_layout)
    LinearLayout rcLayout;
    @BindView(R.id.rc_conversation_content)
    TextView rcConversationContent;
    @BindView(R.id.rc_conversation_status)
    ImageView rcConversationStatus;
    @BindView(R.id.rc_conversation_msg_block)
    ImageView rcConversationMsgBlock;
    @BindView(R.id.rc_item_conversation)
    RelativeLayout rcItemConversation;
    /**
     * Supplies the content, time and avatar URL. It and its message must be non-null, since
     * initview dereferences both without checks.
     */
    SysInfoBean.DataBean data;

    public ConversationItemView(Context context, SysInfoBean.DataBean data) {
        super(context);
        this.context = context;
        this.data = data;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views under this LinearLayout. The
        // returned view is therefore this widget itself, and its click listener covers the whole
        // row.
        view = inflater.inflate(R.layout.rc_item_conversation_headview, this);
        // Must come after inflate: binding looks up the child ids in the tree that inflate has
        // just built.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        rcConversationTitle.setText("官方消息");
        rcConversationContent.setText(data.getMessage().getContent());
        rcConversationTime.setText(DateTimeUtils.getTimeFormatText(data.getDateTime()));
        GlideLoadUtils.getInstance().glideLoad(getContext(), data.getMessage().getUrl(), rcLeft, R.drawable.rc_default_portrait);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the activity class is set; nothing from this row's data travels with the
                // intent.
                Intent intent = new Intent(context, SysinfoActivity.class);
                context.startActivity(intent);
            }
        });

    }
}

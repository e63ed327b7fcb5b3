/*
 * Connects each bound field of ConversationItemView to its view in the inflated layout, and later
 * disconnects them. The constructor looks up every id under a source view and assigns the view to
 * the matching field of the target. It fails if an id is absent or the view is of another type.
 * unbind clears the same fields and the stored target, and can succeed only once per binding
 * object.
 */
package com.prinovik.guangguang.release.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.CircleImageView;

public class ConversationItemView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  private ConversationItemView target;

  @UiThread
  public ConversationItemView_ViewBinding(ConversationItemView target) {
    // Uses the target as its own search root, which fits a view that inflated its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public ConversationItemView_ViewBinding(ConversationItemView target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is missing or the view is not of
    // the given class. The quoted field name appears in that error message.
    target.rcLeft = Utils.findRequiredViewAsType(source, R.id.rc_left, "field 'rcLeft'", CircleImageView.class);
    target.rcUnreadMessageIcon = Utils.findRequiredViewAsType(source, R.id.rc_unread_message_icon, "field 'rcUnreadMessageIcon'", ImageView.class);
    target.rcUnreadMessage = Utils.findRequiredViewAsType(source, R.id.rc_unread_message, "field 'rcUnreadMessage'", TextView.class);
    target.rcUnreadViewLeft = Utils.findRequiredViewAsType(source, R.id.rc_unread_view_left, "field 'rcUnreadViewLeft'", FrameLayout.class);
    target.rcItem1 = Utils.findRequiredViewAsType(source, R.id.rc_item1, "field 'rcItem1'", FrameLayout.class);
    target.rcConversationTitle = Utils.findRequiredViewAsType(source, R.id.rc_conversation_title, "field 'rcConversationTitle'", TextView.class);
    target.rcConversationTime = Utils.findRequiredViewAsType(source, R.id.rc_conversation_time, "field 'rcConversationTime'", TextView.class);
    target.rcLayout = Utils.findRequiredViewAsType(source, R.id.rc_layout, "field 'rcLayout'", LinearLayout.class);
    target.rcConversationContent = Utils.findRequiredViewAsType(source, R.id.rc_conversation_content, "field 'rcConversationContent'", TextView.class);
    target.rcConversationStatus = Utils.findRequiredViewAsType(source, R.id.rc_conversation_status, "field 'rcConversationStatus'", ImageView.class);
    target.rcConversationMsgBlock = Utils.findRequiredViewAsType(source, R.id.rc_conversation_msg_block, "field 'rcConversationMsgBlock'", ImageView.class);
    target.rcItemConversation = Utils.findRequiredViewAsType(source, R.id.rc_item_conversation, "field 'rcItemConversation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationItemView target = this.target;
    // A second call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields assigned in the constructor are nulled. Code in the target must not use
    // them after unbind.
    target.rcLeft = null;
    target.rcUnreadMessageIcon = null;
    target.rcUnreadMessage = null;
    target.rcUnreadViewLeft = null;
    target.rcItem1 = null;
    target.rcConversationTitle = null;
    target.rcConversationTime = null;
    target.rcLayout = null;
    target.rcConversationContent = null;
    target.rcConversationStatus = null;
    target.rcConversationMsgBlock = null;
    target.rcItemConversation = null;
  }
}

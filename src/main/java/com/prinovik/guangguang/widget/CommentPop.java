/*
 * Shows a bottom popup over half the screen whose ListView pages through a video's top-level
 * comments, keeping the pages in commentList and the paging offset in start. Opening the popup
 * runs autoRefresh, which reaches getDatalist(true); pull and scroll gestures call it again. A tap
 * on the bottom bar, a comment row or a reply goes through input, which records the target in
 * parentId and cuserId and opens InputDialog; the text comes back through the registered receiver
 * into send, which posts it and reloads from the first page. CommentAdapter builds every row from
 * commentList together with the replies, opened and liked state, so each change to them is
 * followed by notifyDataSetChanged. The receiver stays registered until dismiss.
 */
package com.prinovik.guangguang.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.Comment;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.resp.CommentResp;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.VideoFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.OtherUserInfoActivity;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.StringUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Comment popup of a video in the main feed and the search lists: the video's comments page by
 * page, each with its first reply and the rest on demand; a new comment, a reply (tap a comment
 * or a reply) and likes. Text comes from InputDialog's INPUT_DATA broadcast. fragment may be
 * null; when set, its comment count goes up after a new comment.
 */
public class CommentPop extends PopupWindow {
    // Filled by CommentPop_ViewBinding.
    TextView tv;
    RelativeLayout botRl;
    LinearLayout botLl;
    TextView posTv;
    TextView cityTv;
    ImageView closeImg;
    ListView listView;
    SmartRefreshLayout smartRefresh;
    ImageView line;
    ImageView locationImg;

    /**
     * Page size for top-level comments and replies alike; start steps by this much after each
     * loaded page.
     */
    final int length = 10;
    private Context context;
    private VideoFragment fragment;
    private OriginData originData;
    private List<Comment> commentList = new ArrayList<>();
    private CommentAdapter adapter = new CommentAdapter();
    /**
     * Offset of the next top-level page. getDatalist(true) resets it to 0 before the request, and
     * the callback treats 0 as replace rather than append; after two pages it is 20.
     */
    private int start = 0;
    /**
     * What the next text answers: parent 0 and the video's author for a new comment, a top-level
     * comment and the user answered for a reply.
     */
    private int parentId;
    private int cuserId;
    /**
     * Replies loaded per top-level comment id, the comments whose replies are open, and the
     * comments liked here.
     */
    private Map<Integer, List<Comment>> replies = new HashMap<>();
    private Set<Integer> opened = new HashSet<>();
    /**
     * A comment's heart shows as liked only when its id is in liked, which starts empty with each
     * popup and changes only in like.
     */
    private Set<Integer> liked = new HashSet<>();

    public CommentPop(VideoFragment fragment, Context context, OriginData originData) {
        super(context);
        this.fragment = fragment;
        this.context = context;
        this.originData = originData;
        // Inflated without a parent, so the layout's root size is not used; initViews sets the
        // popup size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog, null);
        setContentView(view);
        // Binding must come before initViews, which reads the bound views.
        ButterKnife.bind(this, view);
        // Undone in dismiss. Only senders holding the app's own signature permission (this app's
        // InputDialog) reach it.
        context.registerReceiver(broadcastReceiver, new IntentFilter(InputDialog.INPUT_DATA), context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        initViews();
    }

    private void initViews() {
        // Half of the screen height in px, at full width.
        setHeight(Utils.getScreenHeight(context) / 2);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setAnimationStyle(R.style.DialogBottomAnim);

        // getStoreInfo is read without a null check here and throughout; only the city is checked
        // for null.
        posTv.setText(originData.getStoreInfo().getPoiName());
        if (originData.getStoreInfo().getCity() != null) {
            cityTv.setText(originData.getStoreInfo().getCity());
        }
        listView.setAdapter(adapter);
        botLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new top-level comment: parent 0, addressed to the video's author, whose dyuid
                // must parse as an int or parseInt throws NumberFormatException.
                input(0, Integer.parseInt(originData.getStoreInfo().getDyuid()));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list has no header, so the tap position indexes commentList directly; the
                // reply's parent is the tapped comment's id.
                Comment.CommentBean comment = commentList.get(position).getComment();
                input(comment.getId(), comment.getUserId());
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(context));
        smartRefresh.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer closes after one second whatever the network does; the load itself
                // runs on.
                smartRefresh.finishLoadMore(1000);
                getDatalist(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishRefresh(1000);
                getDatalist(true);
            }
        });
        // The first page comes through onRefresh.
        smartRefresh.autoRefresh();
    }

    /**
     * Opens the text input for a comment (parentId 0) or a reply; signed-out users go to sign-in.
     */
    private void input(int parentId, int cuserId) {
        // goLogin returns false when the user is not signed in, and then no target is recorded.
        if (!AppData.goLogin(context)) {
            return;
        }
        // Saved before the dialog opens so send, reached later from the receiver, answers this
        // target; a later input overwrites it.
        this.parentId = parentId;
        this.cuserId = cuserId;
        InputDialog dialog = new InputDialog(context);
        // Asks for the soft keyboard to show together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The text arrives under the extra "data"; empty text gets a toast instead of a
            // request.
            String data = intent.getStringExtra("data");
            if (StringUtils.isEmpty(data)) {
                ToastUtil.showToast("评论不能为空!");
            } else {
                send(data);
            }
        }
    };

    /**
     * Posts the text, then reloads the list so it shows with its server id.
     */
    private void send(String content) {
        // input only opens the dialog after goLogin passes, so a signed-in user is expected here.
        User user = AppData.getInstance().getUser();
        // Decided from the parentId stored by input: 0 is a new comment, anything else a reply.
        final boolean reply = parentId != 0;
        // A null avatar URL is sent as an empty string.
        String headUrl = user.getHeadImgUrl() == null ? "" : user.getHeadImgUrl();
        HttpRequest.go_comment(originData.getStoreInfo().getId(), content, parentId, headUrl, user.getNickname(), cuserId, new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
                ToastUtil.showToast(reply ? "回复成功!" : "评论成功!");
                // Only top-level comments raise the fragment's count; replies leave it as it is.
                if (!reply && fragment != null) {
                    fragment.addCommentNum();
                }
                // Reloading from offset 0 also clears the loaded and opened replies.
                getDatalist(true);
            }

            @Override
            public void onNetFailed(String code, Object data) {
                // On failure, data is taken as the message to show.
                ToastUtil.showToast((String) data);
            }
        });
    }

    /**
     * Loads one page of top-level comments at offset start; with isRefresh the offset goes back to
     * 0 first, so the callback replaces the list instead of appending.
     */
    public void getDatalist(boolean isRefresh) {
        if (isRefresh) {
            start = 0;
        }
        // The same request as loadReplies, which passes 0 and a parent id in the last two places
        // instead of 1 and 0.
        HttpRequest.comments(originData.getStoreInfo().getId(), length, start, 1, 0, new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
                // start is read when the answer comes, so the answer to a refresh finds 0 and
                // clears the comments along with every reply state tied to them.
                if (start == 0) {
                    commentList.clear();
                    replies.clear();
                    opened.clear();
                }
                commentList.addAll(((CommentResp) data).getComments());
                adapter.notifyDataSetChanged();
                // Moves on only after a success; a failed page is asked for again by the next
                // load.
                start += length;
            }

            @Override
            public void onNetFailed(String code, Object data) {
            }
        });
    }

    /**
     * Opens a comment's replies, loading the next page of them first when none are loaded or
     * the open list is not complete.
     */
    private void loadReplies(final int id) {
        // The loaded list is reused, so a new page is appended to the same object already held in
        // replies.
        final List<Comment> loaded = replies.containsKey(id) ? replies.get(id) : new ArrayList<Comment>();
        // A closed comment whose replies are already loaded just reopens without a request.
        // Otherwise, with none loaded or the list open, the next page starts at loaded.size():
        // with 10 of 25 shown, the request asks for offset 10.
        if (!opened.contains(id) && !loaded.isEmpty()) {
            opened.add(id);
            adapter.notifyDataSetChanged();
            return;
        }
        HttpRequest.comments(originData.getStoreInfo().getId(), length, loaded.size(), 0, id, new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
                loaded.addAll(((CommentResp) data).getComments());
                // Needed the first time, when loaded was a new list not yet in the map.
                replies.put(id, loaded);
                // The put comes before opened.add, so getView never finds an open id without a
                // loaded list.
                opened.add(id);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetFailed(String code, Object data) {
            }
        });
    }

    private void like(Comment.CommentBean comment) {
        if (!AppData.goLogin(context)) {
            return;
        }
        // remove returns true when the id was present, which makes the tap an unlike; the count
        // never goes below 0.
        if (liked.remove(comment.getId())) {
            comment.setCommentDigg(Math.max(0, comment.getCommentDigg() - 1));
        } else {
            liked.add(comment.getId());
            comment.setCommentDigg(comment.getCommentDigg() + 1);
        }
        // The heart and count change before the server answers, and no answer changes them back.
        adapter.notifyDataSetChanged();
        // The server toggles the like.
        HttpRequest.comment_digg(comment.getId(), new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
            }

            @Override
            public void onNetFailed(String code, Object data) {
            }
        });
    }

    @Override
    public void dismiss() {
        // The close button ends here; this pairs with the constructor's registerReceiver.
        super.dismiss();
        context.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Rows are the top-level comments in commentList; each row's replies are rebuilt on every
     * getView.
     */
    private class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return commentList.size();
        }

        @Override
        public Object getItem(int i) {
            return commentList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // The row layout is inflated once per row view and reused when ListView hands it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_dialog_item, null);
            }
            final Comment item = commentList.get(position);
            final Comment.CommentBean comment = item.getComment();
            // A reused row's replies go first: they hold the same ids as the row's own views.
            LinearLayout commentLl = convertView.findViewById(R.id.comment_ll);
            commentLl.removeAllViews();
            ImageView headImg = convertView.findViewById(R.id.head_img);
            TextView likeTv = convertView.findViewById(R.id.like_tv);
            ImageView heartImg = convertView.findViewById(R.id.heart_img);

            // 0 is passed as the error image.
            LoadImageUtil.loadWithError(comment.getUserAvatar(), headImg, 0);
            headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the avatar opens the commenter's profile by user id.
                    OtherUserInfoActivity.startToOtherUser(context, comment.getUserId());
                }
            });
            ((TextView) convertView.findViewById(R.id.name_tv)).setText("@" + comment.getUserNick());
            // The text is escaped, then the time follows it in small grey type.
            String content = comment.getContent() == null ? "" : TextUtils.htmlEncode(comment.getContent());
            ((TextView) convertView.findViewById(R.id.comment_tv)).setText(Html.fromHtml(content
                    + "<font color='#ffb0b0b0'><small><small>  " + Utils.formatTimeDetailStr(comment.getDateTime()) + "</small></small></font>"));
            boolean isLiked = liked.contains(comment.getId());
            heartImg.setBackgroundResource(isLiked ? R.mipmap.like_y : R.mipmap.like_n);
            likeTv.setTextColor(context.getResources().getColor(isLiked ? R.color.txt_pressed : R.color.txt_unselect));
            // Concatenated into a String so setText does not take the count as a string resource
            // id through setText(int).
            likeTv.setText("" + comment.getCommentDigg());
            heartImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    like(comment);
                }
            });

            // Open: the loaded replies; closed: the first reply that came with the comment.
            String author = originData.getStoreInfo().getDyuid();
            // When open is true, loaded is non-null: loadReplies puts the list before adding the
            // id, and a refresh clears both together.
            List<Comment> loaded = replies.get(comment.getId());
            boolean open = opened.contains(comment.getId());
            int shown = 0;
            if (open) {
                for (Comment r : loaded) {
                    Comment.CommentBean c = r.getComment();
                    commentLl.addView(new CommentItem(context, c.getUserAvatar(), c.getUserNick(), c.getContent(), c.getDateTime(),
                            c.getCommentDigg(), c.getUserId(), author, false, c.getId(), replyTo(comment.getId(), c.getUserId()), null));
                }
                // shown counts the replies drawn, for the footer below.
                shown = loaded.size();
            } else if (item.getSecondComments() != null && item.getSecondComments().size() > 0) {
                Comment.SecondCommentsBean c = item.getSecondComments().get(0);
                commentLl.addView(new CommentItem(context, c.getUserAvatar(), c.getUserNick(), c.getContent(), c.getDateTime(),
                        c.getCommentDigg(), c.getUserId(), author, false, c.getId(), replyTo(comment.getId(), c.getUserId()), null));
                shown = 1;
            }
            // A single reply is already shown while closed, so the footer appears only when more
            // exist.
            if (item.getTotalSecond() > 1) {
                // For example, with 25 replies: closed shows 1 and "展开剩余24条回复"; after the first
                // page of 10 the footer says 15 remain; once all 25 are loaded it offers to
                // collapse.
                final boolean all = open && shown >= item.getTotalSecond();
                TextView footView = new TextView(context);
                footView.setGravity(Gravity.CENTER);
                footView.setTextColor(context.getResources().getColor(R.color.txt_unselect));
                footView.setText(all ? "点击收起" : "展开剩余" + (item.getTotalSecond() - shown) + "条回复");
                footView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (all) {
                            // Collapsing keeps the loaded replies, so reopening shows them without
                            // a request.
                            opened.remove(comment.getId());
                            notifyDataSetChanged();
                        } else {
                            loadReplies(comment.getId());
                        }
                    }
                });
                commentLl.addView(footView);
            }
            return convertView;
        }
    }

    /**
     * A tap on a reply answers in the same thread, to the one who wrote it.
     */
    private View.OnClickListener replyTo(final int parentId, final int userId) {
        // parentId is the top-level comment, so a reply to a reply still lands under that comment,
        // addressed to the reply's writer.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                input(parentId, userId);
            }
        };
    }
}

/*
 * Shows a store's comments in a bottom popup: a paged list with pull-to-refresh and load-more,
 * where each row shows its first reply and a footer that pages through the rest. Text typed into
 * an InputDialog comes back as a broadcast. The receiver checks comment_type, set by the bottom
 * bar or by a row tap, and either posts a top-level comment or replies to the row at
 * parent_postion. A successful post is added to the list or row locally, without a reload.
 * commentList backs the adapter, while each ViewHolder keeps its own reply-paging state. The
 * receiver registered in the main constructor is released in dismiss.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.Comment;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.resp.CommentResp;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.OtherUserInfoActivity;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.StringUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.CommentItem;
import com.prinovik.guangguang.widget.InputDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentPop2 extends PopupWindow {
    @BindView(R.id.rv)
    ListView listView;
    @BindView(R.id.bot_rl)
    RelativeLayout botRl;
    @BindView(R.id.bot_ll)
    LinearLayout botLl;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.pos_tv)
    TextView posTv;
    @BindView(R.id.tv)
    TextView tv;

    private View view;
    private Context context;
    private OriginData originData;
    @BindView(R.id.srl_page)
    SmartRefreshLayout smartRefresh;

    private CommentResp resp;

    /**
     * Page size for both comment and reply fetches; start and each row's begin advance by this
     * amount after a successful page.
     */
    final int length=10;
    private CommentItemAdapter commentItemAdapter;

    /**
     * Set by a row tap before the input dialog opens: parent_id is the tapped comment's id and is
     * sent as the reply's parent. parent_postion is its list index, which is used to find the row
     * view.
     */
    private int parent_id;
    private int parent_postion;    //要添加评论的付评论的位置
    /**
     * Reassigned on every getView call, so they only hold the row bound most recently; nowList
     * holds at most that comment's first reply.
     */
    List<Comment.SecondCommentsBean> secondList=new ArrayList<>();

    List<Comment.SecondCommentsBean> nowList =new ArrayList<>();
    /**
     * Unlike the five-argument constructor, this one inflates no layout and binds no views.
     */
    public CommentPop2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentPop2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ClipboardManager mClipboardManager;
    IComment commentListener;

    /**
     * Used only to hand back to commentListener.addCommentNum after a top-level comment succeeds.
     */
    int comentnum;
    TextView tvComment;

    /**
     * Order matters here: the layout must be inflated and bound before initViews, which reads the
     * bound views and the store data straight away.
     */
    public CommentPop2(IComment commentListener, Context context, OriginData originData, int comentnum, TextView tvComment) {
        super(context);
        this.context = context;
        this.originData = originData;
        this.commentListener=commentListener;
        this.comentnum=comentnum;
        this.tvComment=tvComment;

        view = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog, null);
        setContentView(view);
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ButterKnife.bind(this, view);
        IntentFilter filter = new IntentFilter();
        filter.addAction(InputDialog.INPUT_DATA);
        // This registration is undone in dismiss. Each new popup registers its own receiver, which
        // only senders holding the app's own signature permission (this app's InputDialog) reach.
        context.registerReceiver(broadcastReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        initViews();
    }
    /**
     * Author id sent with each post. addComment sets it to the store's Dyuid, and a row tap sets
     * it to the tapped comment's author.
     */
    private int cuserId;
    /**
     * Posts a top-level comment with parent id 0. On success, it builds a Comment locally from the
     * current user and puts it first in the list, so no refetch is needed. Integer.valueOf throws
     * NumberFormatException if the store's Dyuid is not numeric.
     */
    public void addComment(String data) {
        cuserId=Integer.valueOf(originData.getStoreInfo().getDyuid());
        User user = AppData.getInstance().getUser();
        int store_id = originData.getStoreInfo().getId();
        // An empty string stands in for a missing avatar, so the request and the local entry never
        // carry null.
        String head_url="";
        if(user.getHeadImgUrl()!=null)
        {
            head_url=user.getHeadImgUrl();
        }
        String name=user.getNickname();
        String content =  data;
        // Taken before the request, so the local entry shows the time of sending, not the time of
        // the reply.
        long dataTime = System.currentTimeMillis() ;


        int user_id = AppData.getInstance().getUser().getId();
        String finalHead_url=head_url;
        HttpRequest.go_comment(store_id, content, 0,head_url,name,cuserId, new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
                // The content shown is the server's response data cast to String, not the text
                // that was typed.
                String comment= (String) data;
                ToastUtil.showToast("评论成功!");
                commentListener.addCommentNum(comentnum,tvComment);
                Comment comment1=new Comment();
                Comment.CommentBean comment2=new Comment.CommentBean();
                comment2.setUserNick(name);
                comment2.setContent(comment);
                comment2.setDateTime(dataTime);
                comment2.setParentId(0);
                comment2.setUserAvatar(finalHead_url);
                comment2.setUserId(user_id);
                comment2.setCommentDigg(0);
                comment1.setComment(comment2);


                // Index 0 puts the new comment at the top of the list.
                commentList.add(0,comment1);
                commentItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetFailed(String code, Object data) {
                ToastUtil.showToast((String)data);
            }
        });


    }

    public void doSecondComment()
    {

    }

    /**
     * Posts a reply to the comment picked by the last row tap, using parent_id, parent_postion and
     * cuserId as they stood when that tap happened. On success, it adds the reply both to the
     * row's views and to the parent's data.
     */
    public void addCommentToParent(String data) {
        User user = AppData.getInstance().getUser();
        int store_id = originData.getStoreInfo().getId();
        String head_url="";
        if(user.getHeadImgUrl()!=null)
        {
            head_url=user.getHeadImgUrl();
        }
        String name=user.getNickname();
        String content =  data;
        // The reply time passed to appendCommnetLayout is in milliseconds, as for a comment.
        long dataTime=System.currentTimeMillis();
        String finalHead_url=head_url;
        // Read before the request, so the callback updates this Comment object. parent_postion
        // must still be a valid index into commentList, or get throws.
        final Comment parent=commentList.get(parent_postion);
        HttpRequest.go_comment(store_id, content, parent_id,head_url,name,cuserId, new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
                String comment= (String) data;
                // appendCommnetLayout finds the row through parent_postion and puts the reply at
                // the top of the row's reply block; the like count starts at 0.
                appendCommnetLayout(parent_id,finalHead_url,name,comment,dataTime ,0,cuserId);
                // The reply joins its comment's data as the newest, so the row still shows and
                // counts it when it is bound again.
                Comment.SecondCommentsBean reply=new Comment.SecondCommentsBean();
                reply.setUserId(user.getId());
                reply.setUserAvatar(finalHead_url);
                reply.setUserNick(name);
                reply.setContent(comment);
                reply.setDateTime(dataTime);
                if(parent.getSecondComments()==null) parent.setSecondComments(new ArrayList<Comment.SecondCommentsBean>());
                parent.getSecondComments().add(reply);
                // Raising totalSecond makes the footer's remaining-reply count include this reply
                // the next time the row is bound.
                parent.setTotalSecond(parent.getTotalSecond()+1);
            }

            @Override
            public void onNetFailed(String code, Object data) {
                ToastUtil.showToast((String)data);
            }
        });


    }
    /**
     * The single list behind the adapter. initViews replaces it before the adapter is built; after
     * that, refreshData, loadMore and addComment only change it in place.
     */
    private List<Comment> commentList=new ArrayList<>();

    /**
     * Like counts indexed by list position, padded with zeros as rows bind; the heart click
     * changes them locally.
     */
    private List<Integer> count=new ArrayList<>();

    private int comment_type=0;  //0：评论 1：回复

    /**
     * Sends the dialog's text to addComment or addCommentToParent according to comment_type; empty
     * text shows a toast and posts nothing.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(InputDialog.INPUT_DATA)) {
                // The extra is read as Serializable and cast, so the sender must put a String
                // under "data".
                String data= (String) intent.getSerializableExtra("data");
                if(!StringUtils.isEmpty(data))
                {
                    if(comment_type==0)
                    {
                        addComment(data);
                    }
                    else
                    {
                        addCommentToParent(data);
                    }

                }
                else
                {
                    ToastUtil.showToast("评论不能为空!");
                }
            }

        }
    };



    /**
     * Sets up the window, fills the header, attaches the adapter and listeners, and finally calls
     * autoRefresh to load the first page.
     */
    private void initViews() {
        setContentView(view);
        // The popup takes half the screen height and the full width.
        setHeight(Utils.getScreenHeight(context) / 2);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives touches and the back key while it is open.
        setFocusable(true);
        // Alpha 0xB0 is 176 of 255, about 69% opaque black, behind the content.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setAnimationStyle(R.style.DialogBottomAnim);


        posTv.setText(originData.getStoreInfo().getPoiName());

        if(originData.getStoreInfo().getCity()!=null)
        {
            // Concatenating with "" turns the city value into a String, whatever its type.
            cityTv.setText(""+originData.getStoreInfo().getCity());
        }

        commentList=new ArrayList<>();
        commentItemAdapter=new CommentItemAdapter();
        listView.setAdapter(commentItemAdapter);

        botLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 makes the receiver post a top-level comment when the text arrives.
                comment_type=0;
                InputDialog dialog = new InputDialog(context);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // Opens the soft keyboard together with the dialog.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });


        /**点击listView的item监听事件*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The target is recorded before the dialog opens, because the receiver reads these
                // fields only when the text comes back.
                Comment comment=commentList.get(position);
                parent_postion=position;
                parent_id=comment.getComment().getId();
                cuserId=comment.getComment().getUserId();
                comment_type=1;
                InputDialog dialog = new InputDialog(context);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();

            }
        });


        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(context));
        // SpinnerStyle.Translate makes the footer slide in with the content during load-more.
        smartRefresh.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onLoadMore");
                // Ends the spinner after 1000 ms whatever happens to the request.
                smartRefresh.finishLoadMore(1000);
                getDatalist(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onRefresh");
                smartRefresh.finishRefresh(1000);
                getDatalist(true);
            }
        });
        // Triggers onRefresh, which loads the first page with start reset to 0.
        smartRefresh.autoRefresh();
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentPop2.this.dismiss();
            }
        });
    }


    private int start=0;
    /**
     * Pages comments by offset. A refresh resets start to 0 and the result replaces the list;
     * otherwise a non-empty page is appended. After each success, start grows by length, for
     * example 0 → 10 → 20, even when the page is empty.
     */
    public void getDatalist(boolean isRefresh)
    {
        if(isRefresh)
        {
            start=0;
        }
        HttpRequest.comments( originData.getStoreInfo().getId(),length, start,1,0, new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
                CommentResp commentResp= (CommentResp) data;
                // This test reads start when the response arrives, not when the request was sent.
                if(start==0)
                {
                    commentItemAdapter.refreshData(commentResp.getComments());
                }
                else
                {
                    if(commentResp.getComments()!=null&&commentResp.getComments().size()>0)
                    {
                        commentItemAdapter.loadMore(commentResp.getComments());
                    }
                }
                start+=length;
            }

            // On failure, the list and start are left unchanged, so the next load-more asks for
            // the same offset.
            @Override
            public void onNetFailed(String code, Object data) {

            }
        });
    }


    /**
     * Fetches the next page of replies for the comment at postion, beginning at the row's begin
     * offset. Each reply becomes a CommentItem placed before the footer. When the row holds as
     * many replies as the comment lists, the footer switches to collapse text. begin starts at 1
     * because getView already shows reply 0.
     */
    public void getDatalistItems(Comment comment,int postion)
    {

        parent_postion=postion;
        // The reply offset and collapse state belong to the row whose footer was tapped.
        final ViewHolder row=(ViewHolder) getViewByPosition(postion, listView).getTag();

        // The comment's id is passed as the parent, so this fetch returns its replies rather than
        // store comments.
        HttpRequest.comments( originData.getStoreInfo().getId(),length, row.begin,0,comment.getComment().getId(), new HttpCallback() {
            @Override
            public void onNetSucceed(String code, Object data) {
                CommentResp commentResp= (CommentResp) data;
                List<Comment> comments=commentResp.getComments();
                if(comments!=null&&comments.size()>0)
                {
                    for(int i=0;i<comments.size();i++)
                    {
                        Comment comment1=comments.get(i);
                        // Each reply is added to the row found through parent_postion.
                        View parentView = getViewByPosition(parent_postion, listView);
                        LinearLayout linearLayout = (LinearLayout) parentView.findViewById(R.id.comment_ll);
                        CommentItem commentItem=new CommentItem(context,comment1.getComment().getUserAvatar(),comment1.getComment().getUserNick(),comment1.getComment().getContent(), comment1.getComment().getDateTime(), comment1.getComment().getCommentDigg(),comment1.getComment().getUserId(),originData.getStoreInfo().getDyuid(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {    //回复评论时候
                                doSecondComment();
                            }
                        });
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        commentItem.setLayoutParams(params2);
                        // Inserting just before the footer TextView keeps fetched replies in order
                        // after those shown already.
                        linearLayout.addView(commentItem,linearLayout.getChildCount()-1);

                    }
                    // For example, with begin 1 and length 10 the request covers offsets 1 to 10,
                    // and begin becomes 11. With three known replies, the row then has 4 children
                    // including the footer, and 4 - 1 = 3 ≥ 3, which marks the row fully expanded.
                    row.begin+=length;
                    // All replies show once the row holds as many as the comment has (the footer
                    // is not one).
                    if(row.comment_ll.getChildCount()-1>=comment.getSecondComments().size())
                    {
                        View parentView = getViewByPosition(parent_postion, listView);
                        LinearLayout linearLayout = (LinearLayout) parentView.findViewById(R.id.comment_ll);
                        // The footer is always the row's last child, so the last index finds it.
                        TextView textView= (TextView) linearLayout.getChildAt(linearLayout.getChildCount()-1);
                        textView.setText("点击收起");
                        row.refresh_end=true;
                    }
                }

            }

            @Override
            public void onNetFailed(String code, Object data) {

            }
        });
    }

    /**
     * Adds one reply view to the reply block of the row at parent_postion; the row is found
     * through that field, not through the postion argument.
     */
    public void appendCommnetLayout(int postion,String head_url,String name,String content,long dataTime,int like,int userId)
    {
        View parentView = getViewByPosition(parent_postion, listView);
        LinearLayout linearLayout = (LinearLayout) parentView.findViewById(R.id.comment_ll);
        CommentItem commentItem=new CommentItem(context,head_url,name, content,dataTime , like,userId,originData.getStoreInfo().getDyuid(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {    //二级回复要做的事情
                doSecondComment();
            }
        });
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        commentItem.setLayoutParams(params2);
        // Index 0 places the new reply ahead of the first reply and ahead of any replies added by
        // paging.
        linearLayout.addView(commentItem,0);
    }



        /**
         * Unregisters the receiver that the main constructor registered, after the window itself
         * is dismissed.
         */
        @Override
    public void dismiss() {
        super.dismiss();
        context.unregisterReceiver(broadcastReceiver);
    }

    private class CommentItemAdapter extends BaseAdapter {


        /**
         * Clearing and refilling keeps the same list object that the rest of the popup uses.
         */
        public void refreshData(List<Comment> dataList) {
            commentList.clear();
            commentList.addAll(dataList);
            notifyDataSetChanged();
        }

        public void loadMore(List<Comment> dataList) {
            commentList.addAll(dataList);
            notifyDataSetChanged();
        }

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
            // The item id is simply the position.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_dialog_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            secondList=new ArrayList<>();
            nowList=new ArrayList<>();
             final Comment comment1=commentList.get(position);

            if ( comment1.getComment()!=null) {
                Comment.CommentBean comment=comment1.getComment();
                LoadImageUtil.loadWithError(comment1.getComment().getUserAvatar(), holder.head_img, 0);
                holder.name_tv.setText("@"+comment1.getComment().getUserNick());
                // The time is added as small grey HTML after the content. The content is
                // HTML-encoded first, so markup in a comment shows as literal text, and null
                // content shows the word "null".
                String end = "<font color='#ffb0b0b0'><small><small>  "+  Utils.formatTimeDetailStr(comment1.getComment().getDateTime())+ "</small></small></font>";
                String content = comment1.getComment().getContent();
                String str = (content == null ? "null" : TextUtils.htmlEncode(content)) + end;
                holder.comment_tv.setTextSize(14);
                holder.comment_tv.setText(Html.fromHtml(str));

                // One count per position, taken from this comment on every bind.
                while(count.size()<=position) count.add(0);
                count.set(position,comment1.getComment().getCommentDigg());

                holder.like_tv.setText(""+comment1.getComment().getCommentDigg());
                // Every bind resets the heart to tag 1 (not liked) with the like_n image. Earlier
                // clicks on a recycled row are not kept.
                holder.heart_img.setTag(1);
                holder.heart_img.setBackgroundResource(R.mipmap.like_n);



                LoadImageUtil.loadWithError(comment1.getComment().getUserAvatar(), holder.head_img, 0);

                holder.head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherUserInfoActivity.startToOtherUser(context,comment1.getComment().getUserId());
                    }
                });

                holder.heart_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tag 0 means liked and tag 1 not liked. Unliking lowers the local count
                        // but never below 0, and liking raises it by 1.
                        int heartTag = (int) holder.heart_img.getTag();
                        if (heartTag == 0) {
                            holder.heart_img.setTag(1);
                            holder.heart_img.setBackgroundResource(R.mipmap.like_n);
                            holder.like_tv.setTextColor(context.getResources().getColor(R.color.txt_unselect));
                            if(count.get(position)>0)
                            {
                                count.set(position,count.get(position)-1);
                            }
                            holder.like_tv.setText(""+count.get(position));

                        } else if ((int) holder.heart_img.getTag() == 1) {
                            holder.heart_img.setTag(0);
                            holder.heart_img.setBackgroundResource(R.mipmap.like_y);
                            holder.like_tv.setTextColor(context.getResources().getColor(R.color.txt_pressed));
                            count.set(position,count.get(position)+1);
                            holder.like_tv.setText(""+count.get(position));

                            }

                        // The same request goes out for liking and unliking, and its result is not
                        // read, so the shown count changes only locally.
                        HttpRequest.comment_digg(comment1.getComment().getId(), new HttpCallback() {
                            @Override
                            public void onNetSucceed(String code, Object data) {

                            }

                            @Override
                            public void onNetFailed(String code, Object data) {

                            }
                        });
                    }
                });
            }
            // Rows are recycled, so replies and the footer added for another comment must be
            // cleared first, with the row's reply offset and collapse state.
            holder.comment_ll.removeAllViews();
            holder.begin=1;
            holder.refresh_end=false;
            if(comment1.getSecondComments()!=null)
            {
                secondList=comment1.getSecondComments();
                if(secondList.size()>0)
                {
                    // subList(0, 1) limits the first display to one reply; it is a view backed by
                    // the comment's own list.
                    nowList=secondList.subList(0,1);
                }
                if(nowList.size()>0)
                {
                    for(int i=0;i<nowList.size();i++)
                    {
                        Comment.SecondCommentsBean comment2=nowList.get(i);
                        CommentItem commentItem=new CommentItem(context,comment2.getUserAvatar(),comment2.getUserNick(),comment2.getContent(), comment2.getDateTime(), comment2.getCommentDigg(),comment2.getUserId(),originData.getStoreInfo().getDyuid(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {    //二级回复要做的事情
                                doSecondComment();
                            }
                        });
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        commentItem.setLayoutParams(params2);
                        holder.comment_ll.addView(commentItem);

                    }

                }
                // A footer is added only when there is more than one reply in total. It offers the
                // rest: for example, totalSecond 5 gives left = 4.
                if(comment1.getTotalSecond()>1)
                {
                    TextView footView=new TextView(context);
                    final int left=comment1.getTotalSecond()-1;
                    footView.setText("展开剩余"+left+"条回复");
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    footView.setGravity(Gravity.CENTER);
                    footView.setLayoutParams(params2);
                    holder.comment_ll.addView(footView);


                    footView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Collapsing removes children from index 1 until only the first reply
                            // and the footer remain. q stays at 1 because each removal shifts the
                            // next child into that slot; for example, 5 children lose 3. begin
                            // goes back to 1, so the next expand fetches again from offset 1.
                            if(holder.refresh_end)
                            {
                                holder.refresh_end=false;
                                for(int q=1;q<holder.comment_ll.getChildCount()-1;)
                                {
                                    holder.comment_ll.removeViewAt(q);
                                }
                                holder.begin=1;
                                footView.setText("展开剩余"+left+"条回复");
                            }
                            else
                            {
                                getDatalistItems(comment1,position);
                            }

                        }
                    });
                }

            }
            return convertView;
        }
    }
    /**
     * Holds one row's views plus its reply-paging state. getView resets that state because a
     * recycled row may have belonged to another comment.
     */
    class ViewHolder {
        final TextView name_tv;
        final TextView comment_tv;
        final TextView time_tv;
        final TextView like_tv;
        final CircleImageView head_img;
        final ImageView heart_img;
        final LinearLayout comment_ll;
        final TextView footer_tv;
        /** Offset of the row's next reply fetch, and whether all its replies show. */
        int begin=1;
        boolean refresh_end=false;
        ViewHolder(View convertView) {
            name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            comment_tv = (TextView) convertView.findViewById(R.id.comment_tv);
            time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            like_tv = (TextView) convertView.findViewById(R.id.like_tv);
            head_img = (CircleImageView) convertView.findViewById(R.id.head_img);
            heart_img = (ImageView) convertView.findViewById(R.id.heart_img);
            comment_ll=(LinearLayout) convertView.findViewById(R.id.comment_ll);
            footer_tv=(TextView)convertView.findViewById(R.id.footer_tv);

        }
    }



    /**
     * For a position on screen, returns the attached child. For example, with the first visible
     * position 3 and 5 children, positions 3 to 7 are on screen, and position 5 maps to child 2.
     * For any other position, it builds a new row through the adapter that is not attached to the
     * list.
     */
    private View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }

    }

    /**
     * Sums each item's unconstrained measured height, adds one divider between each pair of items,
     * and sets the result as the ListView's height. For example, 3 items of 100 px with a 2 px
     * divider give 300 + 2 × 2 = 304.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs measures with MeasureSpec.UNSPECIFIED, so each item takes
            // its natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            LogUtils.e("listItem :",""+listItem.getMeasuredHeight());
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}

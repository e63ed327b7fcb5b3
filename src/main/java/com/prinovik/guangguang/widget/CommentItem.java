/*
 * Builds one comment row. The data constructors copy the avatar URL, name, text, time, like count,
 * liked flag and ids into fields, then call initViews, which inflates the row layout, binds its
 * views, fills them and wires the listeners. Tapping the heart flips a local liked state, held in
 * the heart's tag and in count, updates the icon, colour and number, and sends comment_digg for
 * comment_id. Tapping the row runs the caller's click listener, and a long press passes the shown
 * comment text to the doLongClick callback.
 */
package com.prinovik.guangguang.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.Utils;

/**
 * 评论item 单item view
 */
public class CommentItem extends LinearLayout {
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.heart_img)
    ImageView heartImg;
    @BindView(R.id.like_tv)
    TextView likeTv;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.iv_zuozhe)
    ImageView ivZuozhe;
    @BindView(R.id.root)
    LinearLayout root;
    private String head_url;
    private String name;
    private String content;
    private long time;
    /**
     * Like count given by the caller; only the starting value for count.
     */
    private int digg;
    /**
     * Running like count; starts at digg and is the only value that heart taps change.
     */
    private int count;
    Context context;
    private View.OnClickListener clickListener;
    /**
     * Author id parsed from the authorId argument; initViews compares it with id to decide whether
     * the author badge shows.
     */
    int zz_id;
    int id;
    private boolean isDigg;
    int comment_id;
    /**
     * May be null, and is null after the short constructor; a long press then only returns false.
     */
    public doLongClick doLongClick;

    /**
     * authorId must parse as an int, because Integer.valueOf throws NumberFormatException on null or
     * non-numeric text. This form leaves isDigg false, comment_id 0 and no long-press callback.
     */
    public CommentItem(Context context, String head_url, String name, String content, long time, int digg, int id, String authorId, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.head_url = head_url;
        this.name = name;
        this.content = content;
        this.time = time;
        this.digg = digg;
        this.zz_id = Integer.valueOf(authorId);
        this.id = id;
        this.clickListener = clickListener;
        initViews();
    }

    /**
     * Full form: isDigg sets the heart's starting state, comment_id is the id sent with each like
     * toggle, and doLongClick receives the text on a long press. authorId has the same parse rule
     * as in the shorter form.
     */
    public CommentItem(Context context, String head_url, String name, String content, long time, int digg, int id, String authorId, boolean isDigg, int comment_id, View.OnClickListener clickListener, doLongClick doLongClick) {
        super(context);
        this.context = context;
        this.head_url = head_url;
        this.name = name;
        this.content = content;
        this.time = time;
        this.digg = digg;
        this.zz_id = Integer.valueOf(authorId);
        this.id = id;
        this.clickListener = clickListener;
        this.isDigg = isDigg;
        this.comment_id = comment_id;
        this.doLongClick = doLongClick;
        initViews();
    }


    /**
     * Long-press callback; refreshUI receives the comment view's text, including the appended
     * time, trimmed.
     */
    interface doLongClick {
        void refreshUI(String str);
    }

    /**
     * Neither XML constructor runs initViews, so an instance made this way has no inflated layout,
     * and its bound fields stay null.
     */
    public CommentItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs context and every data field set first, which is why each data constructor calls it
     * last. Inflating with this view as root attaches the layout's children before
     * ButterKnife.bind looks them up by id.
     */
    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_comment_item, this);
        ButterKnife.bind(this);
        LoadImageUtil.loadWithError(head_url, headImg, 0);
        // The author badge shows only when this comment's id equals the parsed author id;
        // otherwise it is GONE and takes no space.
        if (zz_id == id) {
            ivZuozhe.setVisibility(View.VISIBLE);
        } else {
            ivZuozhe.setVisibility(View.GONE);
        }
        name_tv.setText("@" + name);
        commentTv.setText(content);
        String t = Utils.formatTimeDetailStr(time);
        // Content is HTML-escaped, so characters such as < or & in user text show literally
        // instead of being read as markup; null content becomes empty. Example: content a<b with
        // time string T renders as a&lt;b, then two spaces and T in small grey type.
        String safeContent = content == null ? "" : TextUtils.htmlEncode(content);
        String strModifyTvContent = safeContent + "<font color='#ffb0b0b0'><small><small>  " + t + "</small></small></font>";
        //设置修改过的sp后输出文本内容
        commentTv.setTextSize(14);
        commentTv.setText(Html.fromHtml(strModifyTvContent));
        count = digg;
        likeTv.setText(digg + "");
        // tag 0: currently liked, tag 1: not liked
        heartImg.setTag(isDigg ? 0 : 1);
        if (!isDigg) {
            heartImg.setBackgroundResource(R.mipmap.like_n_gray);
        } else {
            heartImg.setBackgroundResource(R.mipmap.like_y_red);
        }
        heartImg.setOnClickListener(new OnClickListener() {
            //点赞
            @Override
            public void onClick(View v) {
                // The tag is read back as an int, so it must only ever hold 0 or 1, as set here
                // and in initViews.
                int n = (int) heartImg.getTag();
                if (n == 0) {
                    heartImg.setTag(1);
                    heartImg.setBackgroundResource(R.mipmap.like_n_gray);
                    likeTv.setTextColor(context.getResources().getColor(R.color.txt_unselect));
                    // Unliking never takes the shown count below zero; for example, count 0 stays
                    // 0.
                    if (count > 0) {
                        count--;
                    }
                    likeTv.setText(count + "");
                } else if (n == 1) {
                    heartImg.setTag(0);
                    heartImg.setBackgroundResource(R.mipmap.like_y_red);
                    likeTv.setTextColor(context.getResources().getColor(R.color.txt_pressed));
                    count++;
                    likeTv.setText(count + "");
                }
                // The same request goes out for both like and unlike, after the local change. Both
                // callbacks are empty, so the row keeps its toggled state whatever the server
                // answers.
                HttpRequest.comment_digg(comment_id, new HttpCallback() {
                    @Override
                    public void onNetSucceed(String message, Object result) {
                    }

                    @Override
                    public void onNetFailed(String message, Object result) {
                    }
                });
            }
        });
        // view is this widget itself, because inflate with a root returns that root. Taps and long
        // presses anywhere on the row that a child does not take reach these listeners.
        view.setOnClickListener(clickListener);
        //长按把评论文本交给回调
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (doLongClick != null) {
                    // The text holds the content plus the appended time, because commentTv shows
                    // both; trim drops the outer spaces.
                    doLongClick.refreshUI(commentTv.getText().toString().trim());
                }
                // Returning false leaves the long press unconsumed, so the row's click listener
                // may also fire when the finger lifts.
                return false;
            }
        });
    }
}

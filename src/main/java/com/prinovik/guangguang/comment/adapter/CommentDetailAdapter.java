/*
 * Binds a comment thread to a list. Row 0 is the opened comment in its own layout, and every later
 * row is a reply in a second layout. Reply rows written by the signed-in user are labelled "我" and
 * hide the reply-to target. Other replies show whom they answer, resolving that user's nickname
 * from the rows of the same list.
 */
package com.prinovik.guangguang.comment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyunvideo.adapter.BaseAdapter;
import com.prinovik.guangguang.aliyunvideo.adapter.ViewHolder;
import com.prinovik.guangguang.comment.bean.CommentDeteailBean;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.Utils;

import java.util.List;

public class CommentDetailAdapter extends BaseAdapter<CommentDeteailBean.DataBean> {

    public CommentDetailAdapter(RecyclerView view, List<CommentDeteailBean.DataBean> list) {
        super(view, list);
    }

    @Override
    public View getLayoutView(ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns 0 or 1, so the null branch is not reached through it.
        if(viewType==0)
        {
            return getView(viewGroup, R.layout.item_layout_commentdetail1);
        }
        else if(viewType==1)
        {
            return getView(viewGroup, R.layout.item_layout_commentdetail2);
        }
        else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        CommentDeteailBean.DataBean dataBean = list.get(position);
        // Row 0 always uses the first layout and shows its author's own nickname, even when that
        // author is the signed-in user.
        if(position==0)
        {
            LoadImageUtil.loadWithError(dataBean.getComment().getUserAvatar(),viewHolder.getImageView(R.id.avatar), 0);
            viewHolder.getTextView(R.id.nickname).setText(dataBean.getComment().getUserNick());
            viewHolder.getTextView(R.id.content).setText(dataBean.getComment().getContent());
            viewHolder.getTextView(R.id.timestamp).setText(Utils.formatTimeDetailStr(dataBean.getDateTime()));
        }
        else {
            // A match between the comment's user id and the signed-in user's id selects the self
            // display. The answer and towho views are hidden here and re-shown in the other branch
            // because row holders are recycled.
            if(dataBean.getComment().getUserId()== AppData.getInstance().getUser().getId())
            {
                viewHolder.getView(R.id.answer).setVisibility(View.GONE);
                viewHolder.getView(R.id.towho).setVisibility(View.GONE);
                LoadImageUtil.loadWithError(dataBean.getComment().getUserAvatar(),viewHolder.getImageView(R.id.avatar), 0);
                viewHolder.getTextView(R.id.nickname).setText("我");
                viewHolder.getTextView(R.id.content).setText(dataBean.getComment().getContent());
                viewHolder.getTextView(R.id.timestamp).setText(Utils.formatTimeDetailStr(dataBean.getDateTime()));
            }
            else {
                viewHolder.getView(R.id.answer).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.towho).setVisibility(View.VISIBLE);
                LoadImageUtil.loadWithError(dataBean.getComment().getUserAvatar(),viewHolder.getImageView(R.id.avatar), 0);
                viewHolder.getTextView(R.id.nickname).setText(dataBean.getComment().getUserNick());
                viewHolder.getTextView(R.id.content).setText(dataBean.getComment().getContent());
                viewHolder.getTextView(R.id.timestamp).setText(Utils.formatTimeDetailStr(dataBean.getDateTime()));
                // getCuserId is compared to the signed-in user's id; a match shows "我" as the
                // person replied to.
                if(dataBean.getComment().getCuserId()==AppData.getInstance().getUser().getId())
                {
                    viewHolder.getTextView(R.id.towho).setText("我");
                }
                else
                {
                    // The user replied to wrote a row of this thread: name its author. Only the
                    // opened comment's row 0 carries no user id, so no match means its author.
                    String towho = list.get(0).getComment().getUserNick();
                    // The loop does not stop at the first hit, so when several rows carry that
                    // user id, the last one's nickname is used. For example, if rows 2 and 5 both
                    // match, row 5's nickname is shown.
                    for (CommentDeteailBean.DataBean row : list) {
                        if (row.getComment().getUserId() == dataBean.getComment().getCuserId()) {
                            towho = row.getComment().getUserNick();
                        }
                    }
                    viewHolder.getTextView(R.id.towho).setText(towho);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?0:1;
    }
}

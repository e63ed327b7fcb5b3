/*
 * Feeds a ListView with user rows: an avatar, a nickname passed with the search words to
 * StringUtils.pickSameWords, an id line and a follow button. getView reuses row views through a
 * ViewHolder kept in each row's tag, and binds the current OriginData into it. Tapping the button
 * sends follow or cancelFollow. On success it sets the item's follow flag, and updates the label
 * only if the row still shows that item. loadMore appends to the list and refreshData replaces its
 * contents, and each then redraws the list.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.utils.StringUtils;
import com.prinovik.guangguang.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserItemAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list itself, so loadMore and refreshData
     * change that list in place, and it must be mutable.
     */
    List<OriginData> list = new ArrayList<>();
    Context context;
    public String words = "";
    ListView listView;

    public UserItemAdapter(List<OriginData> list, Context context, ListView listView) {
        this.list = list;
        this.context = context;
        this.listView = listView;
    }

    /**
     * Only stores the words; rows show them the next time they are bound, since nothing here
     * redraws the list.
     */
    public void setSearchWords(String words) {
        this.words = words;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse: a new one is inflated and its holder
        // stored in the tag, so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_users, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OriginData originData = list.get(position);
        // The tag tells a follow callback whether the view still shows this row.
        holder.tvState.setTag(originData);

        GlideLoadUtils.getInstance().glideLoad(context, originData.getStoreInfo().getAvatarUri(), holder.headImg, R.mipmap.default_avart);
        StringUtils.pickSameWords(holder.tvName, words, originData.getStoreInfo().getNickname());
        holder.tvWord.setText("逛逛号:" + originData.getOnwerId());
        // getDyuid must parse as a decimal int, or NumberFormatException stops the bind. When the
        // logged-in user's id equals it, the row is the user's own and its button is hidden; with
        // no user logged in it is always shown.
        int authorId = Integer.valueOf(originData.getStoreInfo().getDyuid());
        if (AppData.getInstance().getUser() != null && AppData.getInstance().getUser().getId() == authorId) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the
            // same either way.
            holder.tvState.setVisibility(View.INVISIBLE);
        } else {
            holder.tvState.setVisibility(View.VISIBLE);
            // Both branches set text, color and background, so a reused row never keeps the
            // previous item's look.
            if (originData.isFollow()) {
                holder.tvState.setText("已关注");
                holder.tvState.setTextColor(Color.parseColor("#ff6e6e6e"));
                holder.tvState.setBackgroundResource(R.mipmap.has_guanzhu1);

            } else {
                holder.tvState.setText("+关注");
                holder.tvState.setTextColor(Color.parseColor("#ffffffff"));
                holder.tvState.setBackgroundResource(R.mipmap.guanzhu_bg);
            }
        }
//            关注/取消关注
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request goes out only when AppData.goLogin(context) returns true, and the
                // item's current flag picks follow or cancelFollow. The listener is replaced on
                // every bind, so a reused button always acts on the item it now shows.
                if (AppData.goLogin(context)) {
                    if (!originData.isFollow()) { //关注
                        HttpRequest.follow(Integer.parseInt(originData.getStoreInfo().getDyuid()), new HttpCallback() {
                            @Override
                            public void onNetSucceed(String msg, Object object) {
                                // The flag is set on the data even if the row was reused
                                // meanwhile, so the item draws with its new state when it is bound
                                // again; only the on-screen label is skipped.
                                originData.setFollow(true);
                                if (holder.tvState.getTag() != originData) return;
                                holder.tvState.setText("已关注");
                                holder.tvState.setTextColor(Color.parseColor("#ff6e6e6e"));
                                holder.tvState.setBackgroundResource(R.mipmap.has_guanzhu1);
                            }

                            @Override
                            public void onNetFailed(String msg, Object object) {

                            }
                        });
                    } else { //取消关注

                        HttpRequest.cancelFollow(Integer.parseInt(originData.getStoreInfo().getDyuid()), new HttpCallback() {
                            @Override
                            public void onNetSucceed(String msg, Object object) {
                                // Mirrors the follow case: the data is updated first, and the
                                // label only while the row still holds this item.
                                originData.setFollow(false);
                                if (holder.tvState.getTag() != originData) return;
                                holder.tvState.setText("+关注");
                                holder.tvState.setTextColor(Color.parseColor("#ffffffff"));
                                holder.tvState.setBackgroundResource(R.mipmap.guanzhu_bg);
                            }

                            @Override
                            public void onNetFailed(String msg, Object object) {

                            }
                        });
                    }
                }
            }
        });

        return convertView;
    }


    public void loadMore(List<OriginData> list) {
        // Adds to the same list the caller passed in, then redraws.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<OriginData> list) {
        // Passing this adapter's own list empties it, since clear runs before addAll reads it.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_state)
        TextView tvState;


        ViewHolder(View view) {
            // ButterKnife.bind uses UserItemAdapter$ViewHolder_ViewBinding to fill the four fields
            // from view.
            ButterKnife.bind(this, view);
        }
    }
}

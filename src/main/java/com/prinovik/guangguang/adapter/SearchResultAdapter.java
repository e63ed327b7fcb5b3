/*
 * Feeds search-result rows to a classic AdapterView from a list of OriginData. getView reuses
 * recycled rows and keeps each row's ViewHolder in its tag. For every row it fills the title,
 * cover, author, avatar and like count. It shows the distance from the location stored in AppData
 * whenever that location is set. Tapping a row starts VideoPlaySingleActivity with only that entry
 * as JSON. loadMore and refreshData change the list passed to the constructor and then ask the
 * view to redraw.
 */
package com.prinovik.guangguang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.VideoPlaySingleActivity;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * The empty ArrayList is replaced by the constructor's argument, so the adapter works on the
     * caller's list.
     */
    List<OriginData> originDataList = new ArrayList<>();
    private Context context;

    public SearchResultAdapter(List<OriginData> datas, Context context) {
        this.originDataList = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return originDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return originDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id no longer matches the same entry after the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout_ attributes are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored in the tag so a reused row skips the view lookups; the cast
            // below assumes every convertView came from this method.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener can capture the entry for this call.
        final OriginData originData = originDataList.get(position);
        viewHolder.title_tv.setText(originData.getStoreInfo().getTitle());
        LoadImageUtil.loadNoConfig(originData.getStoreInfo().getOriginCover(), viewHolder.main_img);
        viewHolder.name_tv.setText(originData.getStoreInfo().getNickname());
        LoadImageUtil.loadNoConfig(originData.getStoreInfo().getAvatarUri(), viewHolder.head_img);

        // Unlike DataAdapter3, an entry at 0,0 is not treated specially here. The string is split
        // on a comma: a value without a comma makes loc[1] throw, and a part that is not a number
        // makes Double.valueOf throw. When the stored location is null, distance_tv is left as it
        // was.
        if (AppData.getInstance().getLoc() != null) {
            String mCurrentLocation = AppData.getInstance().getLoc();
            String[] loc = mCurrentLocation.split(",");
            double currentLongitude = Double.valueOf(loc[0]);
            // The second comma part goes in the slot that matches the item's latitude, and the
            // first part, named longitude, in the slot that matches its longitude.
            String dist = Utils.distFrom(Double.valueOf(loc[1]), currentLongitude, originData.getStoreInfo().getLatitude(), originData.getStoreInfo().getLongitude());
            viewHolder.distance_tv.setText(dist + " km");
        }
        viewHolder.zan_tv.setText(Utils.formatNum(String.valueOf(originData.getStoreInfo().getDiggCount()), false));

        // Replaced on every call, so a reused row opens the entry it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlaySingleActivity.class);
                // Only this single entry is serialized, unlike DataAdapter4, which sends the whole
                // list.
                intent.putExtra("data", new Gson().toJson(originData));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends to the caller's list and asks the AdapterView to redraw.
     */
    public void loadMore(List<OriginData> datas) {
        originDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears, then copies; passing originDataList itself leaves the list empty.
     */
    public void refreshData(List<OriginData> datas) {
        originDataList.clear();
        originDataList.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Plain holder kept in the row's tag; ButterKnife.bind fills its package-private fields
     * through the generated SearchResultAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {

        @BindView(R.id.head_img)
        CircleImageView head_img;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.distance_tv)
        TextView distance_tv;
        @BindView(R.id.main_img)
        ImageView main_img;
        @BindView(R.id.zan_img)
        ImageView zan_img;
        @BindView(R.id.comment_img)
        ImageView comment_img;
        @BindView(R.id.share_img)
        ImageView share_img;
        @BindView(R.id.share_tv)
        TextView share_tv;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.zan_tv)
        TextView zan_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

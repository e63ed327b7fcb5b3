// Stand-in for the Boxing image picker's screen, which no registry here serves: a grid of the
// device's images (MediaStore, newest first). A tap picks that image, cropped first through
// BoxingCrop when the config has a crop option, and hands it to the AbsBoxingActivity.
package com.bilibili.boxing_impl.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one grid of all device images from a single MediaStore query when the view is made. The
 * library's picker can switch albums, show a camera tile and pick several images; this one does
 * none of these, so a pick hands back exactly one path. The paths list feeds both the adapter and
 * the click listener. onActivityResult finishes with any crop result it gets, whatever the request
 * code.
 */
public class BoxingViewFragment extends AbsBoxingViewFragment {
    private static final int REQUEST_CROP = 9087;

    public static BoxingViewFragment newInstance() {
        return new BoxingViewFragment();
    }

    /** There is one album, all images. */
    public void setTitleTxt(TextView titleTxt) {
        titleTxt.setText("所有照片");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final BoxingConfig config = ((AbsBoxingActivity) getActivity()).getBoxingConfig();
        final List<String> paths = new ArrayList<>();
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView img = (ImageView) convertView;
                if (img == null) {
                    img = new ImageView(parent.getContext());
                    img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                img.setImageResource(config.getMediaPlaceHolderRes());
                BoxingMediaLoader.getInstance().displayThumbnail(img, paths.get(position), size, size);
                return img;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (config.getCropOption() != null) {
                    BoxingCrop.getInstance().onStartCrop(getContext(), BoxingViewFragment.this, config.getCropOption(), paths.get(position), REQUEST_CROP);
                } else {
                    finish(paths.get(position));
                }
            }
        });
        return grid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri cropped = BoxingCrop.getInstance().onCropFinish(resultCode, data);
        if (cropped != null) {
            finish(cropped.getPath());
        }
    }

    private void finish(String path) {
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(path));
        ((AbsBoxingActivity) getActivity()).onBoxingFinish(new Intent().putExtra(Boxing.EXTRA_RESULT, medias), medias);
    }
}

package com.prinovik.guangguang.release.rongim;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.activity.FriendsListActivity;

/**
 * Share sheet for a MyShareContent: "好友" picks a friend in FriendsListActivity (type 1, the content
 * as "data"), which sends it into that chat as a ShareMessageContent; "取消" closes the sheet.
 */
public class ShareDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private MyShareContent myShareContent;

    public void setMyShareContent(MyShareContent myShareContent) {
        this.myShareContent = myShareContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rongim_share, container, false);
        view.findViewById(R.id.share_friend).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_friend) {
            Intent intent = new Intent(getContext(), FriendsListActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", myShareContent);
            startActivity(intent);
        }
        dismiss();
    }
}

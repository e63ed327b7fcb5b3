/*
 * Bottom-sheet dialog for one video: it shares the video through ShareDispatcherTool, opens
 * JubaoListActivity or PowerSettingActivity, starts a download, or closes. The host calls
 * setOriginData before any button is tapped, because every click reads originData. setMyWork must
 * be called before the view is created, since onViewCreated checks who_work. Each tap builds one
 * Platform.ShareParams from the store info and then switches on the tapped view's id. Downloading
 * goes through EasyPermissions for the storage permissions, and onRequestPermissionsResult passes
 * the system result back to it.
 */
package com.prinovik.guangguang.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.JubaoListActivity;
import com.prinovik.guangguang.activity.PowerSettingActivity;
import com.prinovik.guangguang.aliyun.video.common.utils.ToastUtils;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.utils.ShareDispatcherTool;
import com.prinovik.guangguang.widget.DownLoadVideoDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareDialogFragment extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks{

    /**
     * Sent only as the "video_id" extra to JubaoListActivity; the share link and
     * PowerSettingActivity use the store info id instead.
     */
    private int video_id;
    /**
     * Only the value 1 shows quanxian_ll and gives it the click listener; any other value leaves
     * it as the layout defines it.
     */
    private int who_work;
    private OriginData originData;
    public void setVideoId(int vid){video_id=vid;}
    public void setOriginData(OriginData originData){
        this.originData=originData;
    }
    public void setMyWork(int whoWork){
        who_work=whoWork;
    }

    ImageView wechat;
    ImageView pengyou;
    ImageView sina;
    ImageView qq;
    ImageView qq_zone;
    ImageView jubao;
    ImageView download;
    ImageView close;
    LinearLayout quanxian_ll;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the custom sheet theme; it is set in onCreate so it is in place
        // before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME,R.style.CustomBottomSheetDialogTheme);

    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_dialog,container,false);
        // Replaces the root's params so the sheet spans the full width but is only as tall as its
        // content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        wechat=view.findViewById(R.id.wechat);
        pengyou=view.findViewById(R.id.pengyou);
        sina=view.findViewById(R.id.sina);
        qq=view.findViewById(R.id.qq);
        qq_zone=view.findViewById(R.id.qq_zone);
        jubao=view.findViewById(R.id.jubao);
        download=view.findViewById(R.id.download);
        quanxian_ll=view.findViewById(R.id.quanxian_ll);
        close=view.findViewById(R.id.close);
        if (who_work==1){//is me
            quanxian_ll.setVisibility(View.VISIBLE);
            // Without this branch quanxian_ll never gets a listener, so taps on it do nothing.
            quanxian_ll.setOnClickListener(onClickListener);//only me can do
        }
        wechat.setOnClickListener(onClickListener);
        pengyou.setOnClickListener(onClickListener);
        sina.setOnClickListener(onClickListener);
        qq.setOnClickListener(onClickListener);
        qq_zone.setOnClickListener(onClickListener);
        jubao.setOnClickListener(onClickListener);
        download.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The parameters are built on every tap, even for close, jubao or download, so
            // originData must be set before any button is pressed. The link ends with the store
            // info id, so id 42 gives ...shareVideo?videoId=42, and it serves as both url and site
            // url.
            String url = "https://share.example/shareVideo?videoId="+originData.getStoreInfo().getId();
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(originData.getStoreInfo().getTitle());
            sp.setImageUrl(originData.getStoreInfo().getOriginCover());
            sp.setText("来逛逛发现有趣视频吧");
            sp.setUrl(url);
            sp.setSiteUrl(url);
            // The five share cases pass the same parameters with a different ShareType, then close
            // the sheet.
            switch (view.getId()){
                case R.id.wechat:
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT,sp);
                    dismiss();
                    break;
                case R.id.pengyou:
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT_MOMMENTS,sp);
                    dismiss();
                    break;
                case R.id.sina:
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA,sp);
                    dismiss();
                    break;
                case R.id.qq:
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.QQ,sp);
                    dismiss();
                    break;
                case R.id.qq_zone:
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.QZONE,sp);
                    dismiss();
                    break;
                case R.id.jubao:
                    Intent intent = new Intent(getContext(), JubaoListActivity.class);
                    intent.putExtra("video_id",video_id);
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.download:
                    // A download flag of 0 lets the download proceed; any other value shows a
                    // toast and the sheet stays open.
                    if (originData.getStoreInfo().getDownload()==0){
                        getStorageThenDownLoad();
                    }else {
                        ToastUtils.showWithBg(getContext(),"此用户不允许下载该视频！");
                    }
                    break;
                case R.id.quanxian_ll:
                    Intent pintent = new Intent(getContext(), PowerSettingActivity.class);
                    // Passes the store info id, not video_id, together with the current auth
                    // value.
                    pintent.putExtra("video_id",originData.getStoreInfo().getId());
                    pintent.putExtra("auth",originData.getStoreInfo().getAuth());
                    startActivity(pintent);
                    dismiss();
                    break;
                case R.id.close:
                    dismiss();
                    break;
            }
        }
    };


    /**
     * Both storage permissions are checked and requested together.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private void getStorageThenDownLoad() {
        // When both are held, the dialog gets the play address, the id and the host activity's
        // water_maker view, and the sheet closes. Otherwise request code 0 is used and the sheet
        // stays open.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            new DownLoadVideoDialog(getContext(),originData.getStoreInfo().getPlayAddr(),originData.getStoreInfo().getId(),getActivity().findViewById(R.id.water_maker)).show();
            dismiss();
        } else {
            EasyPermissions.requestPermissions(this, "请先打开逛逛正常运行的权限!", 0, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which reports it through
        // onPermissionsGranted or onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}

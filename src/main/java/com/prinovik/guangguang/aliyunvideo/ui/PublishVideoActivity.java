/*
 * Collects a caption, a category tag, a place and visibility and download flags for a video passed
 * in by Intent, then publishes it in three chained steps. On start it asks AMap for one location
 * fix, searches points of interest around it and shows them in a horizontal list that ends with a
 * "查看更多" entry; that entry and the place buttons open SearchPoiActivity, whose result replaces the
 * chosen place. It also splits the audio track out of the video into a timestamped file under
 * DCIM/Camera. On submit, once check passes, uploadFile sends that audio to the app server,
 * uploadVideoandImage registers the post and receives upload credentials, and uploadToAliCloud
 * hands the cover, and the video when a video upload auth is present, to the VOD upload SDK. The
 * UI listeners write title, type, auth, download and locationInfo, the upload steps read them, and
 * all the steps share loadingDialog.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.adapter.TagGridViewAdapter;
import com.prinovik.guangguang.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.prinovik.guangguang.aliyun.svideo.base.widget.HorizontalListView;
import com.prinovik.guangguang.aliyun.svideo.editor.MediaActivity;
import com.prinovik.guangguang.aliyun.svideo.editor.editor.EditorActivity;
import com.prinovik.guangguang.aliyun.svideo.editor.publish.PublishActivity;
import com.prinovik.guangguang.aliyun.video.common.utils.DateTimeUtils;
import com.prinovik.guangguang.aliyunvideo.bean.UploadBean;
import com.prinovik.guangguang.aliyunvideo.util.Mp4ParseUtil;
import com.prinovik.guangguang.bean.TagData;
import com.prinovik.guangguang.bean.WaterMakerInfo;
import com.prinovik.guangguang.bean.data.LocationInfo;
import com.prinovik.guangguang.core.ActivityUtils;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.greendao.gen.UserDaoSqlUtils;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.release.adapter.TagPositionAdapter;
import com.prinovik.guangguang.release.bean.entity.UploadData;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.LoadingDialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The three listener interfaces let the location client, the POI search and the nearby-place
 * adapter's more entry call back into this activity.
 */
public class PublishVideoActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener, TagPositionAdapter.ClickListen{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.add_poi_rl)
    RelativeLayout addPoiRl;
    @BindView(R.id.iv_place)
    ImageView ivPlace;
    @BindView(R.id.list_view)
    HorizontalListView listView;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv_pos_des)
    TextView tvPosDes;
    @BindView(R.id.cb_public)
    CheckBox cbPublic;
    @BindView(R.id.cb_download)
    CheckBox cbDownload;

    /**
     * Replaced in initViews by the "video_path" extra, which is null when the Intent lacks it.
     */
    private String video_path = ""; //视频地址
    private String cover_path = ""; //封面图片

    TagGridViewAdapter adapter;//标签的adaper

    /**
     * Replaced on submit by the trimmed caption. It is sent both as the post title and as the VOD
     * description of both files.
     */
    String title = " ";
    String fileName = "";
    /**
     * Sent to the server and also parsed with Integer.valueOf for the VOD category, so it must
     * stay a numeric string. Every value the tag grid can set is numeric.
     */
    String type = "9";//默认随拍
    String imageType = "";
    /**
     * Changes only when cbPublic is toggled, so it stays 0 until the user touches the box.
     */
    int auth = 0;  //0：公开;1:保密
    Long longitude = null; //经度
    Long latitude; //纬度
    String poiInfo = null; //地点名称
    String city = null; //城市名称

    /**
     * Filled on submit with the Gson JSON of waterMakerInfo, so it reflects the object as it is at
     * that moment.
     */
    String watermark = null; //水印数据信息
    WaterMakerInfo waterMakerInfo = new WaterMakerInfo();//水印数据对象
    /**
     * Starts as an empty object so the getters in uploadVideoandImage have something to read when
     * no place is picked. Tapping a nearby item or returning from SearchPoiActivity replaces it.
     */
    LocationInfo locationInfo=new LocationInfo();
    /**
     * Read from the "from" extra, defaulting to 0 when the extra is absent.
     */
    private int from;  //来源页面
    /**
     * Target of the audio split in initViews and the first file uploaded on submit.
     */
    private String music_path =""; //视频分离出来音乐文件
    Dialog loadingDialog;
    /**
     * Stays false until a grid tag is tapped. Because check() refuses to publish while it is
     * false, the default type is only sent if the user picks that tag.
     */
    private boolean is_select_tag;
    List<TagData> tags=new ArrayList<TagData>();
    /**
     * Holds up to six POI results plus a trailing more entry that the list click listener never
     * selects.
     */
    List<LocationInfo> tags_pos=new ArrayList<LocationInfo>();
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    TagPositionAdapter tagPositionAdapter;
    /**
     * Defaults to 0. The cbDownload listener sets 0 when checked and 1 when unchecked.
     */
    int download;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that initViews, the listeners and onViewClicked rely on.
        ButterKnife.bind(this);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
    }

    /**
     * Reads the Intent extras, wires the tag grid, the place list and both checkboxes, starts
     * locating, and extracts the audio for the later music upload.
     */
    private void initViews() {
        //初始化定位
        initLocation();

        video_path = getIntent().getStringExtra("video_path");
        cover_path = getIntent().getStringExtra("cover_path");
        waterMakerInfo = (WaterMakerInfo) getIntent().getSerializableExtra("waterMakerInfo");
        from = getIntent().getIntExtra("from", 0);
        // initList must fill tags before the adapter is built over that same list.
        initList();
         adapter=new TagGridViewAdapter(tags,PublishVideoActivity.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
                is_select_tag=true;
                // Each position maps to the id that initList gives the tag at that index. For
                // example, position 2 (运动) gives "8" and position 6 (酒店) gives "5".
                switch (position) {
                    case 0:
                        type="1";
                        break;
                    case 1:
                        type="3";
                        break;
                    case 2:
                        type="8";
                        break;
                    case 3:
                        type="4";
                        break;
                    case 4:
                        type="6";
                        break;
                    case 5:
                        type="7";
                        break;
                    case 6:
                        type="5";
                        break;
                    case 7:
                        type="9";
                        break;
                    case 8:
                        type="10";
                        break;
                }
            }
        });


        // Shows the cover from the "cover_path" extra as the preview.
        LoadImageUtil.loadNoConfig(cover_path,coverIv);
        tagPositionAdapter=new TagPositionAdapter(tags_pos,PublishVideoActivity.this);
        tagPositionAdapter.setListen(this);
        listView.setAdapter(tagPositionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last item is the more entry appended in onPoiSearched, so taps on it are
                // ignored here. For example, with six results the size is 7 and only positions 0
                // to 5 pick a place.
                if(position<tags_pos.size()-1){
                    tagPositionAdapter.setSeclection(position);
                    tagPositionAdapter.notifyDataSetChanged();
                    tvPosDes.setText(tags_pos.get(position).getTitle());
                    locationInfo=tags_pos.get(position);
                }
            }
        });


        //是否公开
        cbPublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means public (0) and unchecked means private (1), matching the comment
                // on auth.
                if(isChecked){
                    auth=0;
                }
                else{
                    auth=1;
                }
            }
        });

        //是否允许下载
        cbDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked gives 0 and unchecked gives 1, the same polarity as auth.
                if(isChecked){
                    download=0;
                }
                else{
                    download=1;
                }
            }
        });

        // The current time goes into the audio file name, so each visit to this screen writes a
        // new file.
        String time = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis());
        // The path is OUTPUT_PATH_DIR, then the time string, then "-compose.mp3". The split runs
        // on the calling thread before initViews returns.
        music_path = OUTPUT_PATH_DIR + time
                + OUTPUT_PATH_SUFFIX_MUSIC;
        //从视频中分离音乐
        Mp4ParseUtil.splitAac(video_path, music_path);

    }
    /**
     * The suffix appended to the audio file name built in initViews.
     */
    private static final String OUTPUT_PATH_SUFFIX_MUSIC = "-compose.mp3";
    /**
     * Resolved once when the class loads, from the external storage root plus DCIM/Camera, with a
     * trailing separator.
     */
    private static final String OUTPUT_PATH_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "DCIM" + File.separator + "Camera" + File.separator;


    /**
     * Each TagData gets an icon, a label and an id. The list order must match the switch in the
     * grid listener, which turns a position back into that id.
     */
    private void initList() {
        TagData tagData1=new TagData(R.mipmap.food,"美食",1);
        TagData tagData2=new TagData(R.mipmap.shopping,"购物",3);
        TagData tagData3=new TagData(R.mipmap.sport,"运动",8);
        TagData tagData4=new TagData(R.mipmap.culture,"文化",4);
        TagData tagData5=new TagData(R.mipmap.play,"玩乐",6);
        TagData tagData6=new TagData(R.mipmap.spot,"景点",7);
        TagData tagData7=new TagData(R.mipmap.hotel,"酒店",5);
        TagData tagData8=new TagData(R.mipmap.shot,"随拍",9);
        TagData tagData9=new TagData(R.mipmap.humer,"幽默",10);
        tags.add(tagData1);
        tags.add(tagData2);
        tags.add(tagData3);
        tags.add(tagData4);
        tags.add(tagData5);
        tags.add(tagData6);
        tags.add(tagData7);
        tags.add(tagData8);
        tags.add(tagData9);

    }


    /**
     * Only the positive button finishes the activity. The negative button has no listener, so it
     * just dismisses the dialog.
     */
    public void onback(){
        new AlertDialog.Builder(this).setTitle("确定退出发布吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               finish();
            }
        }).setNegativeButton("取消",null).show();
    }
    @Override
    public void onBackPressed() {
        // Routes the back key through the same confirmation, so the page does not close at once.
        onback();
    }

    /**
     * Validates the caption and tag before anything is uploaded. Each failure shows a toast and
     * returns false.
     */
    public boolean check(){
        // String.length counts UTF-16 units, so a 55-character caption passes and a 56-character
        // one is refused.
        if(title.length()>55){
            ToastUtil.showToast("文字限制在55字符以内！");
            return false;
        }
        if(!is_select_tag){
            ToastUtil.showToast("请选择发布的视频标签！");
            return false;
        }

        return true;
    }



    /**
     * Handles the two place buttons, the back icon and the submit button.
     */
    @OnClick({R.id.add_poi_rl, R.id.iv_back, R.id.iv_place, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_poi_rl:
            case R.id.iv_place:
                // Uses request code 0, the same as clickMore. onActivityResult does not check the
                // code, so both paths are handled alike.
                Intent intent = new Intent(this, SearchPoiActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_back:
                onback();
                break;
            case R.id.submit_btn:
                if (etContent.getText().toString().trim() != null) {
                    title = etContent.getText().toString().trim();
                }
                // The name is "android_" followed by the current milliseconds and ".mp4". It is
                // sent to the server in uploadVideoandImage.
                fileName = "android"+"_"+System.currentTimeMillis()+".mp4";

                // Sent as the image type with the post registration.
                imageType = "cover";
                watermark = new Gson().toJson(waterMakerInfo);
                //判断数据
                if (check()){
                    // The dialog is closed by a failure of the music upload, of uploadVideoandImage
                    // or of the last queued file, or by a file upload success.
                    loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "正在发布中...");
                    //先上传音乐
                    uploadFile(music_path);
                }
                break;
        }
    }



    /**
     * 初始化定位
     *
     */
    private void initLocation(){
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        // The option object is configured below and then attached to the client before
        // startLocation.
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // 只定位一次
        mLocationOption.setOnceLocationLatest(true);
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * Stops the client on any non-null result, success or error. A failed fix is therefore only
     * logged, and no retry follows.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            mlocationClient.stopLocation();
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                // These two values become the centre of the POI search below.
                double lat = amapLocation.getLatitude();//获取纬度
                double lon = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                //搜索附近的地点
                PoiSearch.Query query = new PoiSearch.Query("", "", "");
                // The query has an empty keyword, type and city, and at most six items per page.
                // With the 10000 metre circle it asks for up to six places near the fix.
                query.setPageSize(6);
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 10000));
                poiSearch.setOnPoiSearchListener(this);
                // Runs asynchronously, and the result comes back through onPoiSearched.
                poiSearch.searchPOIAsyn();

            } else {

                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A failed search (any code but 1000) brings no result, so the list stays as it is.
        if (rcode != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }
        PoiSearch.Query query = result.getQuery();

        ArrayList<PoiItem> pois = result.getPois();
        // Clears earlier results so that a second search does not add duplicates.
        tags_pos.clear();
        for(PoiItem item : pois){
            String title = item.getTitle();
            String snippet = item.getSnippet();
            LocationInfo info=new LocationInfo();
           info.setTitle(title);
            // itemType records whether an address is present: 1 when the snippet is empty, and 2
            // with the snippet stored as the address.
            if(TextUtils.isEmpty(snippet)){
                info.setItemType(1);
            }else{
                info.setItemType(2);
             info.setAddress(snippet);
            }
            LatLonPoint latLonPoint = item.getLatLonPoint();
            info.setLatitude(latLonPoint.getLatitude());
            info.setLongtitude(latLonPoint.getLongitude());
            String poiId = item.getPoiId();
            String cityName = item.getCityName();
            // The POI id and city name are copied only when non-empty. Otherwise they keep
            // whatever LocationInfo starts with.
            if(!TextUtils.isEmpty(poiId)) {
               info.setPoiId(poiId);
            }
            if(!TextUtils.isEmpty(cityName)){
              info.setCityName(cityName);
            }
            tags_pos.add(info);
        }

        // The trailing more entry has a null POI id. The list click listener skips it by position,
        // and the adapter's clickMore opens the search page.
        LocationInfo info=new LocationInfo();
        info.setPoiId(null);
        info.setTitle("查看更多");
        tags_pos.add(info);


        tagPositionAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }


    @Override
    public void clickMore() {
        Intent intent = new Intent(this, SearchPoiActivity.class);
        startActivityForResult(intent, 0);
    }
//---------上传视频
    /**
     * 上传文件
     *
     * @param filePath
     */
    public void uploadFile(final String filePath) {
        // On success the response is cast to UploadData and given a name. Its name and URL are
        // then passed on to uploadVideoandImage, the next step of the chain.
        HttpRequest.uploadFile(filePath, new HttpCallback() {
            @Override
            public void onNetSucceed(String tag, Object responseBody) {
                UploadData musicData = (UploadData) responseBody;
                // Builds the music name from the current user's nickname followed by a fixed
                // suffix.
                musicData.setName(UserDaoSqlUtils.getInstance().getNewUser().getNickname() + "创作的逛逛音乐");
                musicData.getUrl();
                LogUtil.dTag("aliupload:uploadFile----", musicData.toString());
                uploadVideoandImage(musicData.getName(), musicData.getUrl());
            }

            @Override
            public void onNetFailed(String tag, Object errorMessage) {
                // Shows the server's message, then ends the chain by closing the loading dialog.
                ToastUtil.showToast((String) errorMessage);
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }



    /**
     * 发布视频
     */
    public void uploadVideoandImage(final String title_music, final String music_url){

        // Stays null when AppData holds no music file bean. After the video upload succeeds, the
        // bean is cleared.
        Integer bgm_id=null;
        if(AppData.getInstance().getMusicFileBean()!=null){
            bgm_id=AppData.getInstance().getMusicFileBean().getId();
        }

        // The place fields come from locationInfo, which is the empty object set at field start
        // when no place was picked. On success the returned UploadBean carries the image and video
        // ids, auths and addresses.
        HttpRequest.uploadVideoandImage(title,fileName,type,imageType,locationInfo.getLatitude(),locationInfo.getLongtitude(),locationInfo.getTitle(),locationInfo.getAddress(), locationInfo.getCityName(),watermark,auth, title_music, music_url,bgm_id,download, new HttpCallback() {
            @Override
            public void onNetSucceed(String tag, Object o) {
                UploadBean bean = (UploadBean) o;
                LogUtil.dTag("aliupload: uploadVideoandImage----", bean.toString());
                uploadToAliCloud(bean);
            }

            @Override
            public void onNetFailed(String tag, Object errorMessage) {
                // Failure here is only logged before the dialog closes, with no toast.
                LogUtil.dTag("aliupload: uploadVideoandImage----onNetFailed：", (String) errorMessage);
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    /**
     * 上传视频到阿里云
     *
     * @param uploadBean
     */
    public void uploadToAliCloud(final UploadBean uploadBean) {
        // A new client is created for each publish. The callback captures it so that
        // onUploadStarted can attach the right credentials to each file.
        final VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());

        // 1048576 bytes is 1 MiB per upload part.
        int partSize = 1048576;
        uploader.setPartSize(partSize);

        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                LogUtils.d("aliupload:", "--" + "onUploadSucceed" + info.getFilePath());
                LoadingDialogUtils.closeDialog(loadingDialog);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the video's tag contains "videoid", so the cover's success skips
                        // the toast and leaves the music bean in place.
                        if (info.getVodInfo().getTags().get(0).contains("videoid")) {
                            if (from == 1) {
                            }
                            //释放音乐
                            AppData.getInstance().setMusicFileBean(null);
                            ToastUtil.showToast("上传成功!");
                        }
                    }
                });
                finishOthers();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogUtils.d("aliupload:", "--" + "onUploadFailed" + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure toast is shown only for the video, not for the cover.
                        if (info.getVodInfo().getTags().get(0).contains("videoid")) {
                            ToastUtil.showToast("上传失败!");
                        }
                        // The video, or the cover when no video is queued, is the last file, so
                        // its failure ends the publishing.
                        if (info.getVodInfo().getTags().get(0).contains("videoid") || !isVodMode(uploadBean.getVideo().getUploadAuth())) {
                            LoadingDialogUtils.closeDialog(loadingDialog);
                        }
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                LogUtils.d("aliupload:", "--" + "uploadedSize" + uploadedSize + "--totalSize:" + totalSize);
                // The progress of both files is logged, and nothing is done with the video's
                // progress.
                if (info.getVodInfo().getTags().get(0).contains("videoid")) {
                }
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }

            @Override
            public void onUploadStarted(final UploadFileInfo info) {
                LogUtils.d("aliupload:", "--" + "onUploadStarted");
                // Each queued file carries exactly one tag, so its first entry tells the video and
                // the cover apart.
                String tags = info.getVodInfo().getTags().get(0);
                if (tags.contains("videoid")) {
                    // The video and the image each get their own auth and address from the
                    // registration response. A tag with neither marker gets none.
                    uploader.setUploadAuthAndAddress(info, uploadBean.getVideo().getUploadAuth(),
                            uploadBean.getVideo().getUploadAddress());
                } else if (tags.contains("imageid")) {
                    uploader.setUploadAuthAndAddress(info, uploadBean.getImage().getUploadAuth(),
                            uploadBean.getImage().getUploadAddress());
                }

            }

        };
        // The cover is queued first, so it goes before the video.
        VodInfo coverVodInfo = new VodInfo();
        coverVodInfo.setTitle("");
        coverVodInfo.setDesc(title);
        // Integer.valueOf relies on type holding one of the numeric strings set by the tag grid.
        coverVodInfo.setCateId(Integer.valueOf(type));
        List<String> coverTags = new ArrayList<>();
        coverTags.add("android 上传图片 imageid=" + uploadBean.getImage().getImageId());
        coverVodInfo.setTags(coverTags);
        uploader.addFile(cover_path, coverVodInfo);

        String uploadAuth = uploadBean.getVideo().getUploadAuth();
        VodInfo videoVodInfo = new VodInfo();
        videoVodInfo.setTitle("");
        videoVodInfo.setDesc(title);
        videoVodInfo.setCateId(Integer.valueOf(type));
        videoVodInfo.setIsProcess(true);
        // Points the video's cover at the image URL that the server issued for the cover upload.
        videoVodInfo.setCoverUrl(uploadBean.getImage().getImageURL());
        List<String> videoTags = new ArrayList<>();
        videoTags.add("android 上传视频 videoid=" + uploadBean.getVideo().getVideoId());
        videoVodInfo.setTags(videoTags);
        // With a video upload auth, the video is marked unwatermarked at priority 7. Without one,
        // it only gets user data.
        if (isVodMode(uploadAuth)) {
            //设置水印信息
            videoVodInfo.setIsShowWaterMark(false);
            videoVodInfo.setPriority(7);
        } else {
            videoVodInfo.setUserData("自定义数据");
        }
        // The video is queued only when an auth exists. Otherwise the cover is the sole file, as
        // the failure callback assumes.
        if (isVodMode(uploadAuth)) {
            uploader.addFile(video_path, videoVodInfo);
        }
        // The callback is registered before start, which begins processing the queued files.
        uploader.init(callback);
        uploader.start();
    }

    /**
     * 关闭非本页的页面
     */
    private void finishOthers() {
        // Closes the recording, editing, cropping and tag-selection pages of the flow, then this
        // page.
        ActivityUtils.finishActivity(AlivcSvideoRecordActivity.class);
        ActivityUtils.finishActivity(EditorActivity.class);
        ActivityUtils.finishActivity(PublishActivity.class);
        ActivityUtils.finishActivity(MediaActivity.class);
        ActivityUtils.finishActivity(AliyunVideoCropActivity.class);
        ActivityUtils.finishActivity(VideoRecordingActivity.class);
        ActivityUtils.finishActivity(AliVideoSelectTagActivity.class);
        finish();
    }

    /**
     * Returns false for null or empty, so "" gives false and any non-empty auth gives true.
     */
    private boolean isVodMode(String uploadAuth) {
        if (uploadAuth == null || uploadAuth.length() <= 0) {
            return false;
        }
        return true;
    }

//----------视频上传-------end--------------------------------------------------------------------------------------------------------------------------------------------------




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK replaces the chosen place, whichever request produced it. The parcel
            // read from "info" becomes the location sent on submit.
            locationInfo = intent.getParcelableExtra("info");
            if(locationInfo!=null&&locationInfo.getTitle()!=null){
              tvPosDes.setText(locationInfo.getTitle());
              // When the list is still empty, because the search failed or has not returned, the
              // list is left unchanged and only the label shows the place.
              if(tags_pos.size()>0){
                  boolean matched=false;
                  for(int i=0;i<tags_pos.size();i++){
                       // Matching is by title. If several entries share the title, the loop keeps
                       // going and the last match is selected.
                       if(locationInfo.getTitle().equals(tags_pos.get(i).getTitle())){
                           tagPositionAdapter.setSeclection(i);
                           // The list is copied, cleared and refilled with the same items before
                           // notifying the adapter, so its contents and order do not change.
                           List<LocationInfo> tags_pos_new=new ArrayList<LocationInfo>();
                           tags_pos_new.addAll(tags_pos);
                           tags_pos.clear();
                           tags_pos.addAll(tags_pos_new);
                           tagPositionAdapter.notifyDataSetChanged();
                           matched=true;
                       }
                   }
                // When no entry matches, selection -1 removes the highlight, while tvPosDes still
                // shows the chosen place.
                if(!matched){
                    tagPositionAdapter.setSeclection(-1);
                  List<LocationInfo> tags_pos_new=new ArrayList<LocationInfo>();
                  tags_pos_new.addAll(tags_pos);
                  tags_pos.clear();
                  tags_pos.addAll(tags_pos_new);
                  tagPositionAdapter.notifyDataSetChanged();
              }
              }

            }


        }
    }
}

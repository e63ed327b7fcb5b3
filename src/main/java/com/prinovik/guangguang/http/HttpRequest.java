/*
 * Wraps each HttpApi endpoint in a static method that sends the call and routes the answer through
 * one shared send routine. send unwraps the server envelope, converts data to the requested type
 * with Gson, and calls the HttpCallback with the endpoint's path, so one callback object can serve
 * several requests. Login and registration also store the returned user in AppData, and
 * HttpFactory's interceptor then adds that user's token to later calls. Methods that need the
 * current user's id read it from AppData when they are called.
 */
package com.prinovik.guangguang.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.prinovik.guangguang.aliyunvideo.bean.UploadBean;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.resp.CommentResp;
import com.prinovik.guangguang.comment.bean.CommentDeteailBean;
import com.prinovik.guangguang.comment.bean.DiggsBean;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.comment.bean.MyCommentData;
import com.prinovik.guangguang.comment.bean.SysInfoBean;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.release.bean.MsgData;
import com.prinovik.guangguang.release.bean.entity.UploadData;
import com.prinovik.guangguang.release.bean.response.FollowResp;
import com.prinovik.guangguang.release.bean.response.SameListResp;
import com.prinovik.guangguang.release.bean.response.SearchResultResp;
import com.prinovik.guangguang.release.rongim.RongIMSetters;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All server calls. Answers are {"code":0,"msg":"...","data":...}: on code 0 the callback gets
 * data converted to the bean the caller casts to (or the whole body for beans with their own
 * getData()), otherwise onNetFailed gets the message as a String. Both run on the main thread
 * and both get the Api path of the request.
 */
public class HttpRequest {

    private static final Gson GSON = new Gson();
    /**
     * Type tokens express generic list types, which a Class cannot. They are built once and reused
     * by the list endpoints.
     */
    private static final Type ORIGIN_LIST = new TypeToken<List<OriginData>>() {}.getType();
    private static final Type FOLLOW_LIST = new TypeToken<List<FollowResp>>() {}.getType();
    /**
     * Passed as the second argument of every sendMsg call.
     */
    private static final String SIGN_NAME = "guangguang";

    private static HttpApi api() {
        return HttpFactory.getHttpApiSingleton();
    }

    /** The signed-in user's id, 0 when signed out. */
    private static int uid() {
        User user = AppData.getInstance().getUser();
        // Methods that need an id still send the request when signed out, carrying 0.
        return user == null ? 0 : user.getId();
    }

    private static <T> void send(Call<T> call, String path, Type type, HttpCallback cb) {
        // The usual case: data, not the whole body, is converted.
        send(call, path, type, false, cb);
    }

    /**
     * Enqueues call; whole hands the whole body to type instead of data; a null type hands data
     * on as it is (for callers that ignore it).
     */
    private static <T> void send(Call<T> call, final String path, final Type type, final boolean whole, final HttpCallback cb) {
        // The callbacks below run through the executor set in HttpFactory, which means on the main
        // thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The default failure text carries the HTTP status; for example, a 502 reply ends
                // in " 502". A msg found in the answer replaces it.
                String msg = "网络错误 " + response.code();
                boolean ok = false;
                Object result = null;
                try {
                    Object body = response.body();
                    // The JSON comes from one of three sources: a failed reply's error body, a
                    // String body parsed as JSON, or any other converted body turned back into a
                    // JSON tree, so all cases are read the same way.
                    JsonElement json = !response.isSuccessful() ? JsonParser.parseString(response.errorBody().string())
                            : body instanceof String ? JsonParser.parseString((String) body) : GSON.toJsonTree(body);
                    // Only a JSON object with a code key counts as the envelope. An array, or an
                    // object without code, is treated as bare data.
                    JsonObject envelope = json.isJsonObject() && json.getAsJsonObject().has("code") ? json.getAsJsonObject() : null;
                    // msg is taken even on success, although only the failure path uses it.
                    if (envelope != null && envelope.has("msg") && !envelope.get("msg").isJsonNull()) {
                        msg = envelope.get("msg").getAsString();
                    }
                    // Success needs a 2xx status and either code 0 or no envelope. For example,
                    // HTTP 200 with {"code":3,"msg":"x"} fails with "x", and a code that is not a
                    // number throws into the catch below.
                    if (response.isSuccessful() && (envelope == null || envelope.get("code").getAsInt() == 0)) {
                        // With whole set, the bean receives the envelope with code and msg as
                        // well. Without an envelope, data is the whole body.
                        JsonElement data = envelope == null || whole ? json : envelope.get("data");
                        // Callers that pass no type receive a JsonElement, not a bean.
                        result = type == null ? data : GSON.fromJson(data, type);
                        ok = true;
                    }
                } catch (Exception e) {
                    // A reply that failed at the HTTP level keeps its status text even when its
                    // error body is not JSON. A 2xx reply whose body cannot be read or converted
                    // reports the data-error text instead.
                    if (response.isSuccessful()) msg = "数据出错";
                }
                // The callback runs outside the try, so an exception thrown in onNetSucceed is not
                // turned into onNetFailed.
                if (ok) {
                    cb.onNetSucceed(path, result);
                } else {
                    cb.onNetFailed(path, msg);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Transport failures, such as no connection, a timeout or a cancel, carry no
                // status and get only the plain network-error text.
                cb.onNetFailed(path, "网络错误");
            }
        });
    }

    /** Passes the answer on after keeping the returned user as the signed-in one and connecting their chat. */
    private static HttpCallback keepUser(final HttpCallback cb) {
        // This wrapper is used only where send converts data with User.class, which makes the cast
        // below hold.
        return new HttpCallback() {
            @Override
            public void onNetSucceed(String path, Object user) {
                // The user is stored before the caller hears of success, so both the caller and
                // HttpFactory's interceptor already see the new user and token.
                AppData.getInstance().setUser((User) user);
                // MainActivity connects the chat only for a user kept from an earlier start.
                RongIMSetters.getInstance().connect(null);
                cb.onNetSucceed(path, user);
            }

            @Override
            public void onNetFailed(String path, Object msg) {
                cb.onNetFailed(path, msg);
            }
        };
    }

    // Account

    public static void sendMsg(String phone, HttpCallback cb) {
        // data is converted with String.class, so callers receive it as a String.
        send(api().sendMsg(phone, SIGN_NAME), Api.SEND_MSG, String.class, cb);
    }

    public static void setPassRegister(String phone, String key, String code, String pass, HttpCallback cb) {
        // Registration signs the user in the same way as login, keeping the returned user through
        // keepUser.
        send(api().register(phone, key, code, pass), Api.REGISTER, User.class, keepUser(cb));
    }

    public static void resetPass(String phone, String key, String code, String pass, HttpCallback cb) {
        send(api().resetPass(phone, key, code, pass), Api.RESET_PASS, null, cb);
    }

    public static void bindingPhone(String phone, String key, String code, String pass, HttpCallback cb) {
        send(api().binding_phone(phone, key, code, pass), Api.BINDING_PHONE, null, cb);
    }

    public static void passLogin(String phone, String pass, HttpCallback cb) {
        send(api().login(phone, pass), Api.LOGIN, User.class, keepUser(cb));
    }

    public static void getUserInfo(int userId, HttpCallback cb) {
        // Unlike login, fetching a profile does not change the signed-in user.
        send(api().getUserInfo(userId), Api.GET_USER_INFO, User.class, cb);
    }

    public static void updateUserInfo(String nickname, String headImgUrl, String birthday, String area, String signature,
                                      Integer sex, String coverPhoto, HttpCallback cb) {
        send(api().update_user(nickname, headImgUrl, birthday, area, signature, sex, coverPhoto), Api.UPDATE_USER, null, cb);
    }

    public static void uploadFile(String path, HttpCallback cb) {
        File file = new File(path);
        // Sent as a multipart part named file, with the file's own name and a generic binary type.
        // OkHttp reads the file when the request body is written, not here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(api().uploadSingleImg(part), Api.UPLOAD_FILES, UploadData.class, cb);
    }

    // Videos

    public static void getVideoList(int start, int length, HttpCallback cb) {
        // All three overloads share one path, so a callback cannot tell them apart by path.
        send(api().getVideoList(start, length), Api.GET_VIDEO_LIST, ORIGIN_LIST, cb);
    }

    public static void getVideoList(int start, int length, int type, HttpCallback cb) {
        send(api().getVideoList(start, length, type), Api.GET_VIDEO_LIST, ORIGIN_LIST, cb);
    }

    public static void getVideoList(int start, int length, int type, String poiId, String order, HttpCallback cb) {
        send(api().getVideoList(start, length, type, poiId, order), Api.GET_VIDEO_LIST, ORIGIN_LIST, cb);
    }

    public static void getVideoListNear(int start, int length, int type, String lon, String lat, HttpCallback cb) {
        // Coordinates are sent as strings, longitude first.
        send(api().getVideoListByNear(start, length, type, lon, lat), Api.GET_VIDEO_LIST_NEAR, ORIGIN_LIST, cb);
    }

    public static void getVideoProducts(int userId, int start, int length, HttpCallback cb) {
        send(api().get_video_products(userId, start, length), Api.VIDEO_PRODUCTS, ORIGIN_LIST, cb);
    }

    public static void getUserDiggs(int userId, int start, int length, HttpCallback cb) {
        send(api().user_diggs(userId, start, length), Api.USER_DIGGS, ORIGIN_LIST, cb);
    }

    public static void getUserConmment(int start, int length, HttpCallback cb) {
        // Unlike the two methods above, this one takes no user id and always asks for the
        // signed-in user's comments.
        send(api().user_comments(uid(), start, length), Api.USER_COMMENT, ORIGIN_LIST, cb);
    }

    public static void info(int videoId, HttpCallback cb) {
        send(api().info(videoId), Api.INFO, OriginData.class, cb);
    }

    public static void sameList(int musicId, int start, int length, HttpCallback cb) {
        send(api().same_list(musicId, start, length), Api.SAME_LIST, SameListResp.class, cb);
    }

    public static void search(int type, String keywords, int start, int length, HttpCallback cb) {
        send(api().search(type, keywords, start, length), Api.SEARCH, SearchResultResp.class, cb);
    }

    public static void digg(int videoId, HttpCallback cb) {
        // Sends the caller's own id along with the video; when signed out, that id is 0.
        send(api().digg(uid(), videoId), Api.VIDEO_DIGG, null, cb);
    }

    public static void videoAuth(int videoId, int auth, HttpCallback cb) {
        send(api().video_auth(videoId, auth), Api.VIDEO_AUTH, null, cb);
    }

    public static void playInfo(int videoId, int playLength, HttpCallback cb) {
        send(api().play_info(videoId, playLength), Api.PLAY_INFO, null, cb);
    }

    public static void videoBlack(int cuserId, HttpCallback cb) {
        send(api().video_black(cuserId), Api.VIDEO_BLACK, null, cb);
    }

    public static void report_video(int videoId, int type, String content, String images, HttpCallback cb) {
        send(api().report_video(videoId, type, content, images), Api.REPORT_VIDEO, null, cb);
    }

    public static void uploadVideoandImage(String title, String fileName, String type, String imageType, double latitude,
                                           double longitude, String poiName, String poiInfo, String city, String watermark,
                                           int auth, String music, String musicUrl, Integer musicId, int download, HttpCallback cb) {
        send(api().upload_video(title, fileName, type, imageType, latitude, longitude, poiName, poiInfo, city, watermark, auth,
                music, musicUrl, musicId, download), Api.UPLOADVIDEOANDIMAGE, UploadBean.class, cb);
    }

    // Comments

    public static void comments(int videoId, int length, int start, int hasTop, int parentId, HttpCallback cb) {
        send(api().comment(uid(), videoId, length, start, hasTop, parentId), Api.VIDEO_COMMENT, CommentResp.class, cb);
    }

    public static void go_comment(int videoId, String content, int parentId, String userAvatar, String userNick, int cuserId,
                                  HttpCallback cb) {
        send(api().go_comment(uid(), videoId, content, parentId, userAvatar, userNick, cuserId), Api.GO_COMMENT, String.class, cb);
    }

    public static void comment_digg(int commentId, HttpCallback cb) {
        send(api().comment_digg(uid(), commentId), Api.COMMENT_DIGG, null, cb);
    }

    // My messages (whole-body beans)

    public static void getMyInfonum(HttpCallback cb) {
        send(api().my_info_num(), Api.MY_INFO_NUM, InfoCount.class, true, cb);
    }

    public static void getMyConmment(int start, int length, HttpCallback cb) {
        send(api().my_comments(start, length), Api.MY_COMMENT, MyCommentData.class, true, cb);
    }

    /** All replies at once: the screen has no paging. */
    public static void getMyConmmentReply(int commentId, int parentId, int cuserId, HttpCallback cb) {
        send(api().my_commentsreply(commentId, parentId, cuserId, 0, 1000), Api.MY_COMMENT_REPLY, CommentDeteailBean.class, true, cb);
    }

    public static void postCommentRead(int commentId, HttpCallback cb) {
        send(api().readcommentinfo(commentId), Api.COMMENTS_READ, null, cb);
    }

    public static void getMyDiggs(int start, int length, HttpCallback cb) {
        send(api().my_diggs(start, length), Api.MY_DIGGS, DiggsBean.class, true, cb);
    }

    public static void postDiggRead(HttpCallback cb) {
        send(api().readdiggs(), Api.DIGGS_READ, null, cb);
    }

    public static void getSystemMessage(int start, int length, HttpCallback cb) {
        send(api().my_sysinfo(start, length), Api.MY_SYSINFO, SysInfoBean.class, true, cb);
    }

    public static void postSysRead(int id, HttpCallback cb) {
        send(api().readsysinfo(id), Api.SYSINFO_READ, null, cb);
    }

    // Friends

    /** Answers a Boolean: whether I follow cuid. */
    public static void checkFollow(int cuid, HttpCallback cb) {
        // The ids go target first, then the signed-in user.
        send(api().check_follow(cuid, uid()), Api.CHECK_FOLLOW, Boolean.class, cb);
    }

    public static void follow(int cuid, HttpCallback cb) {
        // Unlike checkFollow, no own id is passed; only the token header from HttpFactory travels
        // with the request.
        send(api().follow(cuid), Api.FOLLOW, null, cb);
    }

    public static void cancelFollow(int cuid, HttpCallback cb) {
        send(api().cancel_follow(cuid), Api.CANCEL_FOLLOW, null, cb);
    }

    /** type 0: whom userId follows; else userId's fans. */
    public static void followFansList(int type, int userId, int start, int length, HttpCallback cb) {
        // Both branches convert to the same FollowResp list but report different paths, and the
        // path is how a callback tells follows from fans.
        if (type == 0) {
            send(api().follow_list(userId, start, length), Api.FOLLOW_LIST, FOLLOW_LIST, cb);
        } else {
            send(api().fans_list(userId, start, length), Api.FANS_LIST, FOLLOW_LIST, cb);
        }
    }

    public static void friendsList(int start, int length, HttpCallback cb) {
        // Friends come back in the same FollowResp list shape.
        send(api().friends_list(start, length), Api.FRIENDS_LIST, FOLLOW_LIST, cb);
    }

    public static void messageGet(int userId, HttpCallback cb) {
        send(api().message_get(userId), Api.MESSAGE_GET, MsgData.class, cb);
    }

    public static void messagePost(int userId, boolean talk, HttpCallback cb) {
        send(api().message_post(userId, talk), Api.MESSAGE_POST, null, cb);
    }
}

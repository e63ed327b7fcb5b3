/*
 * Declares the app's HTTP calls for Retrofit, which builds an implementation at runtime. Each
 * method names one endpoint from Api and turns its arguments into form fields for @FormUrlEncoded
 * POSTs, query parameters for GETs, or a multipart part for the upload. Most methods return
 * Call<JsonObject>, which does nothing until the caller executes or enqueues it. my_comments2,
 * my_sysinfo2 and downloadFile return RxJava Observables instead; follow and cancel_follow parse
 * into BaseResponse and check_follow into String, so the Retrofit instance must carry a call
 * adapter and converters for those types.
 */
package com.prinovik.guangguang.http;

import com.google.gson.JsonObject;
import com.prinovik.guangguang.release.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {

    @FormUrlEncoded
    @POST(Api.SEND_MSG)
    Call<JsonObject> sendMsg(@Field("phone") String phone, @Field("signName") String signName);

    /**
     * Sends phone, key, code and password as form fields; resetPass and binding_phone send the
     * same four names to their own paths.
     */
    @FormUrlEncoded
    @POST(Api.REGISTER)
    Call<JsonObject> register(@Field("phone") String phone, @Field("key") String key, @Field("code") String code, @Field("password")
            String pass);

    @FormUrlEncoded
    @POST(Api.LOGIN)
    Call<JsonObject> login(@Field("username") String name, @Field("password") String pass);

    @FormUrlEncoded
    @POST(Api.LOGIN_DOUYIN)
    Call<JsonObject> login_douyin(@Field("token") String token, @Field("openid") String openid);

    @GET(Api.USERS_ANON)
    Call<JsonObject> usersAnon(@Query("phone") String phone);

    @FormUrlEncoded
    @POST(Api.RESET_PASS)
    Call<JsonObject> resetPass(@Field("phone") String phone, @Field("key") String key, @Field("code") String code, @Field("password")
            String pass);

    @FormUrlEncoded
    @POST(Api.UPDATE_PASS)
    Call<JsonObject> updatePass(@Field("oldPassword") String oldpass, @Field("newPassword") String newpass);


    @Multipart
    @POST(Api.UPLOAD_FILES)
    Call<JsonObject> uploadSingleImg(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(Api.UPLOADVIDEOANDIMAGE)
    Call<JsonObject> upload_video(@Field("title") String title,
                                  @Field("fileName") String fileName,
                                  @Field("type") String type,
                                  @Field("imageType") String imageType,
                                  @Field("latitude") double latitude,
                                  @Field("longitude") double longitude,
                                  @Field("poiName") String poiName,
                                  @Field("poiInfo") String poiInfo,
                                  @Field("city") String city,
                                  @Field("watermark") String watermark,
                                  @Field("auth") int auth,
                                  @Field("music") String music,
                                  @Field("musicUrl") String musicUrl,
                                  @Field("musicId") Integer musicId,
                                  @Field("download") Integer download);

    /**
     * The query name must match the server exactly; this call uses video_id while play_info uses
     * videoId.
     */
    @GET(Api.INFO)
    Call<JsonObject> info(@Query("video_id") int video_id);

    @GET(Api.PLAY_INFO)
    Call<JsonObject> play_info(@Query("videoId") int videoId, @Query("playLength") int playLength);

    /**
     * A null argument omits its field from the body, so a call can send only the profile values it
     * has; sex is boxed so it can be left out too.
     */
    @FormUrlEncoded
    @POST(Api.UPDATE_USER)
    Call<JsonObject> update_user(@Field("nickname") String nickname,
                                 @Field("headImgUrl") String headImgUrl,
                                 @Field("birthday") String birthday,
                                 @Field("area") String area,
                                 @Field("signature") String signature,
                                 @Field("sex") Integer sex,
                                 @Field("coverPhoto") String coverPhoto);

    /**
     * Three overloads hit the same path and differ only in which query parameters are added; the
     * next one sends no type at all.
     */
    @GET(Api.GET_VIDEO_LIST)
    Call<JsonObject> getVideoList(@Query("start") int start, @Query("length") int length, @Query("type") int type);

    @GET(Api.GET_VIDEO_LIST)
    Call<JsonObject> getVideoList(@Query("start") int start, @Query("length") int length);

    /**
     * Adds poiId and order; a null String is dropped from the query, so passing null for both
     * sends the same request as the three-int overload.
     */
    @GET(Api.GET_VIDEO_LIST)
    Call<JsonObject> getVideoList(@Query("start") int start, @Query("length") int length, @Query("type") int type,@Query("poiId") String poiId,@Query("order") String order);

    @GET(Api.KEYWORDS)
    Call<JsonObject> keywords(@Query("start") int start, @Query("length") int length, @Query("keywords") String keywords);

    /**
     * Argument order differs from keywords(): here searchType and keywords come before start and
     * length, so positional calls must follow each signature.
     */
    @GET(Api.SEARCH)
    Call<JsonObject> search(@Query("searchType") int searchType, @Query("keywords") String keywords, @Query("start") int start, @Query("length") int length);

    @GET(Api.MUSIC_LIST)
    Call<JsonObject> music_list(@Query("start") int start, @Query("length") int length);

    @GET(Api.SAME_LIST)
    Call<JsonObject> same_list(@Query("musicId") int musicId, @Query("start") int start, @Query("length") int length);

    @GET(Api.GET_USER_INFO)
    Call<JsonObject> getUserInfo(@Query("userId") int userId);

    @FormUrlEncoded
    @POST(Api.VIDEO_AUTH)
    Call<JsonObject> video_auth(@Field("videoId") int videoId, @Field("auth") int auth);

    @FormUrlEncoded
    @POST(Api.VIDEO_BLACK)
    Call<JsonObject> video_black(@Field("cuserId") int cuserId);

    @GET(Api.BLACK_LIST)
    Call<JsonObject> getblacklist(@Query("start") int start, @Query("length") int length);

    @FormUrlEncoded
    @POST(Api.CANCEL_BLACK)
    Call<JsonObject> cancelblack(@Field("blackId") int blackId);


    /**
     * Coordinates travel as Strings here, sent exactly as the caller formats them, whereas
     * upload_video takes doubles.
     */
    @GET(Api.GET_VIDEO_LIST_NEAR)
    Call<JsonObject> getVideoListByNear(@Query("start") int start, @Query("length") int length, @Query("type") int type, @Query("lon") String lon, @Query("lat") String lat);

    @FormUrlEncoded
    @POST(Api.REPORT_VIDEO)
    Call<JsonObject> report_video(@Field("video_id") int video_id, @Field("type") int type, @Field("content") String content, @Field("images") String images);

    @FormUrlEncoded
    @POST(Api.VIDEO_DIGG)
    Call<JsonObject> digg(@Field("user_id") int user_id, @Field("video_id") int video_id);

    /**
     * All six ints are primitives, so each is always in the query, including has_Top and parent_id
     * even when they are zero.
     */
    @GET(Api.VIDEO_COMMENT)
    Call<JsonObject> comment(@Query("user_id") int user_id,
                             @Query("video_id") int video_id,
                             @Query("length") int length,
                             @Query("start") int start,
                             @Query("has_Top") int has_Top,
                             @Query("parent_id") int parent_id);

    @FormUrlEncoded
    @POST(Api.COMMENT_DIGG)
    Call<JsonObject> comment_digg(@Field("user_id") int user_id, @Field("comment_id") int comment_id);

    @GET(Api.GetDouyinToken)
    Call<JsonObject> getDouYinToken(@Query("client_key") String client_key, @Query("client_secret") String client_secret, @Query("code")
            String code, @Query("grant_type") String grant_type);

    @FormUrlEncoded
    @POST(Api.GO_COMMENT)
    Call<JsonObject> go_comment(@Field("user_id") int user_id,
                                @Field("video_id") int video_id,
                                @Field("content") String content,
                                @Field("parent_id") int parent_id,
                                @Field("userAvatar") String userAvatar,
                                @Field("userNick") String userNick,
                                @Field("cuserId") int cuserId);


    @GET(Api.BINDINGS)
    Call<JsonObject> bindings();

    @FormUrlEncoded
    @POST(Api.BINDING_PHONE)
    Call<JsonObject> binding_phone(@Field("phone") String phone, @Field("key") String key, @Field("code") String code, @Field("password")
            String pass);

    @GET(Api.DOUYIN_LOGIN_CHECK)
    Call<JsonObject> checkDouyin(@Query("open_id") String open_id);

    @FormUrlEncoded
    @POST(Api.DOUYIN_BIND_USER)
    Call<JsonObject> douyin_bind_user(@Field("openid") String openid, @Field("token") String token);

    /**
     * 获取未读消息数量
     */
    @GET(Api.MY_INFO_NUM)
    Call<JsonObject> my_info_num();

    /**
     * 评论回复列表
     * @param commentId 被回复的评论的id
     * @param parentId  回复的评论的父级评论的id
     * @param cuserId  本人的id
     * @param start    分页
     * @param length   分页
     */
    @GET(Api.MY_COMMENT_REPLY)
    Call<JsonObject> my_commentsreply(@Query("commentId") int commentId,
                             @Query("parentId") int parentId,
                             @Query("cuserId") int cuserId,
                             @Query("start") int start,
                             @Query("length") int length);


    /**
     * my_comments and my_comments2 request the same path; only the return type differs, with Call
     * for manual execution and Observable for RxJava chains.
     */
    @GET(Api.MY_COMMENT)
    Call<JsonObject> my_comments(@Query("start") int start,
                            @Query("length") int length);

    @GET(Api.MY_COMMENT)
    Observable<JsonObject> my_comments2(@Query("start") int start,
                                        @Query("length") int length);

    @GET(Api.MY_DIGGS)
    Call<JsonObject> my_diggs(@Query("start") int start,
                            @Query("length") int length);


    @GET(Api.MY_SYSINFO)
    Call<JsonObject> my_sysinfo(@Query("start") int start,
                              @Query("length") int length);
    @GET(Api.MY_SYSINFO)
    Observable<JsonObject> my_sysinfo2(@Query("start") int start,
                              @Query("length") int length);

    @FormUrlEncoded
    @POST(Api.SYSINFO_READ)
    Call<JsonObject> readsysinfo(@Field("id") int id);


    @POST(Api.DIGGS_READ)
    Call<JsonObject> readdiggs();


    @FormUrlEncoded
    @POST(Api.COMMENTS_READ)
    Call<JsonObject> readcommentinfo(@Field("commentId") int commentId);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);

    /**
     * Takes the other user's id, unlike my_comments and my_diggs, which send only paging.
     */
    @GET(Api.USER_COMMENT)
    Call<JsonObject> user_comments(@Query("user_id") int user_id,
                      @Query("start") int start,
                      @Query("length") int length);

    @GET(Api.USER_DIGGS)
    Call<JsonObject> user_diggs(@Query("user_id") int user_id,
                                @Query("start") int start,
                                @Query("length") int length);

    /**
     * fans_list and follow_list take a userId; friends_list below sends only paging.
     */
    @GET(Api.FANS_LIST)
    Call<JsonObject> fans_list(@Query("userId") int userId,
                              @Query("start") int start,
                              @Query("length") int length);

    @GET(Api.FOLLOW_LIST)
    Call<JsonObject> follow_list(@Query("userId") int userId,
                                @Query("start") int start,
                                @Query("length") int length);

    @GET(Api.FRIENDS_LIST)
    Call<JsonObject> friends_list(@Query("start") int start,
                                  @Query("length") int length);

    /**
     * Parsed straight into BaseResponse rather than JsonObject.
     */
    @FormUrlEncoded
    @POST(Api.FOLLOW)
    Call<BaseResponse> follow(@Field("cuid") int cuid);

    @FormUrlEncoded
    @POST(Api.CANCEL_FOLLOW)
    Call<BaseResponse> cancel_follow(@Field("cuid") int cuid);


    /**
     * The body is delivered as a String, so a converter that can produce String must be
     * registered.
     */
    @GET(Api.CHECK_FOLLOW)
    Call<String> check_follow(@Query("cuid") int cuid,@Query("userId") int userId);

    @GET(Api.MESSAGE_GET)
    Call<JsonObject> message_get(@Query("userId") int userId);

    /**
     * The boolean is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST(Api.MESSAGE_POST)
    Call<JsonObject> message_post(@Field("userId") int userId, @Field("talk") boolean talk);

    /**
     * Pages with start and length like the other list calls, for the given user_id.
     */
    @GET(Api.VIDEO_PRODUCTS)
    Call<JsonObject> get_video_products(@Query("user_id") int user_id,
                                        @Query("start") int start,
                                        @Query("length") int length);

}

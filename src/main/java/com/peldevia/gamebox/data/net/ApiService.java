/*
 * Declares the app's server API as a Retrofit interface. Each method names an HTTP method and a
 * relative path, adds its @Query arguments to the URL and sends any @Body map or set as the
 * request body. Retrofit builds the implementation at runtime, and each method returns an RxJava
 * Observable of the parsed response model. Most list endpoints page through a start query, and
 * some also take a size.
 */
package com.peldevia.gamebox.data.net;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.data.model.Ad;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.data.model.Comment;
import com.peldevia.gamebox.data.model.Contact;
import com.peldevia.gamebox.data.model.GameDetailResp;
import com.peldevia.gamebox.data.model.GameNews;
import com.peldevia.gamebox.data.model.GameScore;
import com.peldevia.gamebox.data.model.GiftCategory;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.model.HotSearchApk;
import com.peldevia.gamebox.data.model.MyRebate;
import com.peldevia.gamebox.data.model.SearchResultResp;
import com.peldevia.gamebox.data.model.Start;
import com.peldevia.gamebox.data.model.Update;
import com.peldevia.gamebox.data.model.UserInfo;
import com.peldevia.gamebox.data.model.Vest;
import com.peldevia.module.base.data.model.UploadItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("start")
    Observable<Start> getStart();

    @GET("game/details")
    Observable<GameDetailResp> getGameDetail(@Query("game_id") int gameId);

    //获取游戏礼包列表
    @GET("game/giftpackage")
    Observable<List<Giftpackage>> getGiftPackages(@Query("game_id") int gameId, @Query("start") int start);

    @GET("block/content")
    Observable<List<DlApk>> getBlockContent(@Query("block_id") int blockId, @Query("start") int start, @Query("size") int size);

    /**
     * Unlike the other game endpoints, game_id is a long here.
     */
    @GET("game/star")
    Observable<GameScore> getGameScore(@Query("game_id") long gameId);

    /**
     * The itemCount argument is sent under the query name start, as in getGames and getRank.
     */
    @GET("comment")
    Observable<List<Comment>> getComments(@Query("game_id") long gameId, @Query("sort") String sort, @Query("start") int itemCount);

    @GET("game")
    Observable<List<DlApk>> getGames(@Query("version_id") Integer versionId, @Query("type_id") Integer gameTypeId,
                                   @Query("size_id") Integer gameSizeId, @Query("sort") String sort, @Query("start") int itemCount);

    @GET("ad")
    Observable<List<Ad>> getAds(@Query("type") String type);

    @GET("game/rank")
    Observable<List<DlApk>> getRank(@Query("type") String type, @Query("start") int itemCount);

    /**
     * The order argument is sent as the type query.
     */
    @GET("search")
    Observable<SearchResultResp> searchGames(@Query("keyword") String keyword, @Query("type") String order);

    @POST("game/bi")
    Observable<Boolean> postGameBi(@Body Map gameData);

    /**
     * The keyword Set travels as the request body, which is why this lookup is a POST.
     */
    @POST("account/game")
    Observable<List<DlApk>> getAccountGames(@Body Set keyword);

    @GET("block")
    Observable<List<Block>> getBlocks();

    /**
     * startId is sent under the query name start.
     */
    @GET("account/comment")
    Observable<List<Comment>> getAccountComments(@Query("start") int startId);

    @GET("giftpackage")
    Observable<List<Giftpackage>> getGiftPackagesByType(@Query("giftpackage_type_id") int type, @Query("start") int start);

    /**
     * Here itemCount is sent as size, alongside a separate start argument.
     */
    @GET("game/news")
    Observable<List<GameNews>> getGameNews(@Query("game_id") int gameId, @Query("start") int start, @Query("size") int itemCount);

    @GET("qiniu_token")
    Observable<UploadItem> getUploadToken(@Query("key") String key);


    @POST("comment/fabulous")
    Observable<Boolean> likeComment(@Body Map<String, String> gameData);

    @GET("giftpackage/type")
    Observable<List<GiftCategory>> getGiftCategories();

    @GET("game/activity/details")
    Observable<ActivityInfo> getActivityDetail(@Query("activity_id") int activityId);

    @GET("game/activity")
    Observable<List<ActivityInfo>> getActivities(@Query("game_id") int gameId, @Query("start") int start, @Query("size") int size);

    @POST("comment/publish")
    Observable<Boolean> publishComment(@Body Map<String, String> gameData);

    @GET("hot")
    Observable<List<HotSearchApk>> getHotSearchApks();

    @GET("game/news/details")
    Observable<GameNews> getGameNewsDetail(@Query("news_id") int newsId);


    @POST("giftpackage/receive")
    Observable<Giftpackage> receiveGiftPackage(@Body Map<String, Object> hashMap);

    @GET("account")
    Observable<UserInfo> getAccount();

    @GET("giftpackage/hot")
    Observable<List<DlApk>> getHotGiftPackages(@Query("giftpackage_type_id") int type);

    /**
     * Typed as Observable<Object>, so the response is not mapped to a model class;
     * updateCollection below works the same way.
     */
    @POST("rebate/apply")
    Observable<Object> applyRebate(@Body Map<String, Object> hashMap);

    @GET("check")
    Observable<Update> checkUpdate();

    @GET("giftpackage/details")
    Observable<Giftpackage> getGiftPackageDetail(@Query("giftpackage_id") int giftPackageId);

    @POST("collection/todo")
    Observable<Object> updateCollection(@Body Map<String, Object> hashMap);

    @GET("collection")
    Observable<List<DlApk>> getCollection();

    @GET("account/giftpackage")
    Observable<List<Giftpackage>> getAccountGiftPackages(@Query("start") int start);

    @POST("account/update")
    Observable<UserInfo> updateAccount(@Body Map<String, String> hashMap);

    @GET("aboutme")
    Observable<List<Contact>> getContacts();

    @GET("rebate")
    Observable<List<MyRebate>> getRebates(@Query("start") int start);

    @POST("feedback/submit")
    Observable<Boolean> submitFeedback(@Body Map hashMap);

    @GET("vest")
    Observable<Vest> getVest();
}

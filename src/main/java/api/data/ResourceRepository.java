/*
 * Wraps the resource and user-book endpoints of the area portal behind one lazily built shared
 * instance. Each public method reads the Authorization from SignRepository at call time and hands
 * it, with its own arguments unchanged, to the matching ResourceApi method, so a token changed
 * after the instance was built is still the one sent. The calls return Retrofit Observables that
 * send nothing until subscribed.
 */
package api.data;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_component.bean.PlayTimeReq;
import com.valrivel.lib_component.bean.PlayTypeResult;

import java.util.Map;

import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Textbook resources on the area portal (Domain-Name portal_url) for the sync-course preload: the
 * portal's head/foot (domain list), the user's last book, the course list, a book's catalog tree,
 * the reading progress, a catalog's resources and play records; for the component part also the
 * book covers (posters), saving the book chosen last, the read counts of resources and a
 * resource's play list. Each call sends the cached user's Authorization; the bodies are read raw
 * ({"code":"200","data":...}), except the play list (PlayTypeResult).
 */
public class ResourceRepository extends SignRepository {

    /**
     * Every method names Domain-Name: portal_url, so each request goes to whatever URL is mapped
     * to portal_url when it is sent; the paths here are only the relative parts.
     */
    public interface ResourceApi {
        @GET("/gw/baseapi/portal/head-foot")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> getHeadFoot(@Header("Authorization") String authorization, @Query("host") String host);

        /**
         * Same path as saveLastBook, but read with GET: the term, stage, grade and subject codes
         * pick which stored last book comes back.
         */
        @GET("/gw/ucsapi/isch-c/user/book/last")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> getLastBook(@Header("Authorization") String authorization, @Query("termCode") String termCode,
                                             @Query("stageCode") String stageCode, @Query("gradeCode") String gradeCode,
                                             @Query("subjectCode") String subjectCode);

        /**
         * Paging travels as strings, so pageNo "1" and pageSize "20" go out as
         * pageNo=1&pageSize=20; Retrofit leaves out any query parameter whose value is null.
         */
        @GET("/gw/rescenterapi/nrms/rms/v1/course/list")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> listCourses(@Header("Authorization") String authorization, @Query("filter") String filter,
                                             @Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                             @Query("type") String type);

        /**
         * bookId fills the path, so bookId "b1" with level "2" asks for /book/b1/catalog?level=2;
         * Retrofit encodes the value and throws on a null one.
         */
        @GET("/gw/rescenterapi/nrms/rms/v1/book/{bookId}/catalog")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> listSyncCourses(@Header("Authorization") String authorization, @Path("bookId") String bookId,
                                                 @Query("level") String level);

        @GET("/gw/ucsapi/isch-c/user/book/progress/{bookId}")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> getBookProgress(@Header("Authorization") String authorization, @Path("bookId") String bookId);

        /**
         * Records the catalog entry as the book's current position; both ids travel in the path
         * and there is no body.
         */
        @POST("/gw/ucsapi/isch-c/user/book/progress/{bookId}/{catalogId}")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> postBookProgress(@Header("Authorization") String authorization, @Path("bookId") String bookId,
                                                  @Path("catalogId") String catalogId);

        @GET("/gw/rescenterapi/nrms/rms/v1/catalog/{catalogId}/res")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> listResGroupByTag(@Header("Authorization") String authorization, @Path("catalogId") String catalogId,
                                                   @Query("groupByTag") String groupByTag, @Query("type") String type);

        /**
         * PlayTimeReq is written into the JSON body by the converter of the Retrofit instance
         * NetworkManager builds.
         */
        @POST("/gw/rescenterapi/nrms/rms/v1/play/record")
        @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
        Observable<ResponseBody> addPlayRecord(@Header("Authorization") String authorization, @Body PlayTimeReq playTimeReq);

        /**
         * ids is a single query value, so the caller must already have joined several ids into one
         * string.
         */
        @GET("/gw/rescenterapi/nrms/rms/v1/course/posters")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> listPosters(@Header("Authorization") String authorization, @Query("ids") String ids);

        /**
         * Each map entry becomes one field of the JSON object sent as the body.
         */
        @POST("/gw/ucsapi/isch-c/user/book/last")
        @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
        Observable<ResponseBody> saveLastBook(@Header("Authorization") String authorization, @Body Map<String, String> params);

        @GET("/gw/rescenterapi/nrms/rms/v1/play/record/count")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> getRecordCount(@Header("Authorization") String authorization, @Query("catId") String catId,
                                                @Query("purpose") String purpose, @Query("action") String action,
                                                @Query("resIds") String resIds);

        /**
         * The only call whose body is parsed into a type; a body that does not fit fails the
         * Observable with the converter's error.
         */
        @GET("/gw/rescenterapi/nrms/rms/v1/res/{resId}/play")
        @Headers({"Domain-Name: portal_url"})
        Observable<PlayTypeResult> getPlayList(@Header("Authorization") String authorization, @Path("resId") String resId,
                                               @Query("format") String format);
    }

    /**
     * volatile so that a thread which sees a non-null instance without taking the lock also sees
     * it fully built.
     */
    public static volatile ResourceRepository instance;
    /**
     * Not final: replacing it redirects every wrapper method below.
     */
    public ResourceApi api;

    public ResourceRepository() {
        api = NetworkManager.create(ResourceApi.class);
        // Maps portal_url only when the cached domain has a non-empty portal URL; otherwise the
        // mapping already registered stays in use.
        Domain domain = getDomain();
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static ResourceRepository getInstance() {
        if (instance == null) {
            synchronized (ResourceRepository.class) {
                // Checked again under the lock so that two threads which both passed the first
                // check build only one instance.
                if (instance == null) {
                    instance = new ResourceRepository();
                }
            }
        }
        return instance;
    }

    public Observable<ResponseBody> getHeadFoot(String host) {
        return api.getHeadFoot(getAuthorization(), host);
    }

    public Observable<ResponseBody> getLastBook(String termCode, String stageCode, String gradeCode, String subjectCode) {
        // Passed by position: a caller that swaps two codes sends the wrong filter with no error.
        return api.getLastBook(getAuthorization(), termCode, stageCode, gradeCode, subjectCode);
    }

    public Observable<ResponseBody> listCourses(String filter, String pageNo, String pageSize, String type) {
        return api.listCourses(getAuthorization(), filter, pageNo, pageSize, type);
    }

    public Observable<ResponseBody> listSyncCourses(String bookId, String level) {
        return api.listSyncCourses(getAuthorization(), bookId, level);
    }

    public Observable<ResponseBody> getBookProgress(String bookId) {
        return api.getBookProgress(getAuthorization(), bookId);
    }

    /**
     * The server learns the position only from the two path ids.
     */
    public Observable<ResponseBody> postBookProgress(String bookId, String catalogId) {
        return api.postBookProgress(getAuthorization(), bookId, catalogId);
    }

    public Observable<ResponseBody> listResGroupByTag(String catalogId, String groupByTag, String type) {
        return api.listResGroupByTag(getAuthorization(), catalogId, groupByTag, type);
    }

    public Observable<ResponseBody> addPlayRecord(PlayTimeReq playTimeReq) {
        return api.addPlayRecord(getAuthorization(), playTimeReq);
    }

    public Observable<ResponseBody> listPosters(String ids) {
        return api.listPosters(getAuthorization(), ids);
    }

    /**
     * Retrofit rejects a null map before anything is sent.
     */
    public Observable<ResponseBody> saveLastBook(Map<String, String> params) {
        return api.saveLastBook(getAuthorization(), params);
    }

    /** Read counts of the resources: the play records with the catalog id and purpose given. */
    public Observable<ResponseBody> getRecordCount(String catId, String purpose, String action, String resIds) {
        // A null argument drops that parameter from the URL instead of sending it empty.
        return api.getRecordCount(getAuthorization(), catId, purpose, action, resIds);
    }

    /** The play versions of a resource and their files; format keeps files of one afterFormat, "" all. */
    public Observable<PlayTypeResult> getPlayList(String resId, String format) {
        return api.getPlayList(getAuthorization(), resId, format);
    }
}

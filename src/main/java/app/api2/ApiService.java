/*
 * Declares the Retrofit endpoints the presenters call. Each one is a POST whose reply is wrapped
 * in RBaseResponse and delivered as an RxJava Observable, so the request runs only when a
 * presenter subscribes. Most methods send a JSON RequestBody that the caller builds. Five use
 * multipart against the same sys/realname/reqcommon path, and callers tell those requests apart by
 * a path field in the parts. Paths have no leading slash, so Retrofit resolves them relative to
 * the configured base URL.
 */
package app.api2;

import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.UnreadMsgBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_main.bean.SchoolBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Methods typed RBaseResponse<Object> leave parsing of the data to callers, as CardCheckPresenter
 * and StudentBindPresenter do with JsonUtils; the others let the converter build beans or lists
 * directly.
 */
public interface ApiService {

    /**
     * Takes prebuilt text parts; IdCardPresenter sends iccid with path getBindReadNum here.
     */
    @Multipart
    @POST("sys/realname/reqcommon")
    Observable<RBaseResponse<Object>> postBindReadNum(@PartMap Map<String, RequestBody> params);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/feedback/publish")
    Observable<RBaseResponse<Object>> publishFeedback(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/message/getAllUnRead")
    Observable<RBaseResponse<UnreadMsgBean>> getUnreadMessages(@Body RequestBody requestBody);

    /**
     * PasswordPresenter sends mobile, code and password here; forgetPassword below takes the same
     * fields plus role.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("retrievePassword")
    Observable<RBaseResponse<Object>> retrievePassword(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/school/getschooldata")
    Observable<RBaseResponse<List<SchoolBean>>> getSchools(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/userInfo")
    Observable<RBaseResponse<Object>> getUserInfo(@Body RequestBody requestBody);

    /**
     * CardCheckPresenter posts snCode and iccid here, and the reply's data may carry an
     * isbindschool flag.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/checkCustodianToBind")
    Observable<RBaseResponse<Object>> checkCustodianToBind(@Body RequestBody requestBody);

    /**
     * SN 是否存在、是否已在学校（只按 SN 检查）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/checkFamilyToCustodian")
    Observable<RBaseResponse<Object>> checkFamilyToCustodian(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/school/getschoolcampusdata")
    Observable<RBaseResponse<List<SchoolBean.CampusBean>>> getSchoolCampuses(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user_register")
    Observable<RBaseResponse<Object>> userRegister(@Body RequestBody requestBody);

    /**
     * The video, front and back uploads share one path and differ only in the parts the caller
     * builds, including its path value.
     */
    @Multipart
    @POST("sys/realname/reqcommon")
    Observable<RBaseResponse<Object>> postVideoAuth(@Part List<MultipartBody.Part> files);

    @Multipart
    @POST("sys/realname/reqcommon")
    Observable<RBaseResponse<Object>> postFrontPhoto(@Part List<MultipartBody.Part> files);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("userMobileLogin")
    Observable<RBaseResponse<Object>> mobileLogin(@Body RequestBody requestBody);

    /**
     * StudentBindPresenter chains getUserInfo after this call when the reply code is 1.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/bindStuByCustodian")
    Observable<RBaseResponse<Object>> bindStudentByCustodian(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user_login")
    Observable<RBaseResponse<Object>> userLogin(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/school/getclassgrade")
    Observable<RBaseResponse<List<GradeBean.Data.ClassClassroomList>>> getClassGrades(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/appversion/new")
    Observable<RBaseResponse<Object>> getNewAppVersion(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/userInfo")
    Observable<RBaseResponse<Object>> getTeacherUserInfo(@Body RequestBody requestBody);

    @Multipart
    @POST("sys/realname/reqcommon")
    Observable<RBaseResponse<Object>> postBackPhoto(@Part List<MultipartBody.Part> files);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/school/getclassroom")
    Observable<RBaseResponse<List<ClassBean>>> getClassrooms(@Body RequestBody requestBody);

    /**
     * Used for the card check with path checkInfo, and also by SimBindPresenter, which sends no
     * path field.
     */
    @Multipart
    @POST("sys/realname/reqcommon")
    Observable<RBaseResponse<Object>> postRealnameForm(@PartMap Map<String, RequestBody> params);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("logout")
    Observable<RBaseResponse<Object>> logout(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("forget_password")
    Observable<RBaseResponse<Object>> forgetPassword(@Body RequestBody requestBody);

    /**
     * The fields are mobile and usage, as PasswordPresenter.sendResetSmsCode fills them.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/member/sendSmsCode")
    Observable<RBaseResponse<Object>> sendSmsCode(@Body RequestBody requestBody);
}

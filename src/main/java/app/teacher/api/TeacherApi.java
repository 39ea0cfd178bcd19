/*
 * Retrofit endpoints for the teacher screens. Each method POSTs a JSON RequestBody to its relative
 * path and emits the reply as an RBaseResponse whose untyped data the presenters parse later.
 */
package app.teacher.api;

import com.jaldezo.library_base.http.RBaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TeacherApi {
    /**
     * Each method carries this header, which fixes the JSON content type.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/pupi/getImmLocal")
    Observable<RBaseResponse<Object>> getImmLocal(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/teacher/getTeacherToClassList")
    Observable<RBaseResponse<Object>> getTeacherClasses(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/teacher/getTeacherTogradeList")
    Observable<RBaseResponse<Object>> getTeacherGrades(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/teacher/getTeacherToStuList")
    Observable<RBaseResponse<Object>> getTeacherStudents(@Body RequestBody body);
}

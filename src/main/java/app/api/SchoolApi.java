/*
 * Declares the school backend's HTTP endpoints as a Retrofit service: presenters build a field map
 * with RequestParams, turn it into a RequestBody with ApiPresenter.toJsonBody, call one of these
 * methods and subscribe to the returned Observable. Every method is a POST with a JSON
 * content-type header and a relative path that Retrofit resolves against the client's base URL.
 * Most endpoints return RBaseResponse<Object>, so callers convert the payload into beans
 * themselves. Only the exam-score and home-index endpoints name a concrete payload type, which the
 * converter fills directly.
 */
package app.api;

import com.jaldezo.library_base.bean.HomeIndexBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.bean.ScoreBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation, and each call returns a cold Observable. Nothing is
 * posted until it is subscribed, and each new subscription posts the request again.
 */
public interface SchoolApi {
    /**
     * The server matches path strings exactly as written. A Java method can be renamed freely, but
     * its path text must stay as it is.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/getShcoolMessageList")
    Observable<RBaseResponse<Object>> getSchoolMessageList(@Body RequestBody body);

    /**
     * Like most endpoints here, this returns RBaseResponse<Object>. A caller that needs typed data
     * converts getData() itself, as the presenters do with JsonUtils.convert.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/getShcoolMessageNoReadingNum")
    Observable<RBaseResponse<Object>> getUnreadSchoolMessageCount(@Body RequestBody body);

    /**
     * The body is an untyped RequestBody, so a wrong or missing key is not caught at compile time
     * and only shows up in the server's response.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getCustodianMailList")
    Observable<RBaseResponse<Object>> getCustodianMailList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/readdingSchoolMessageById")
    Observable<RBaseResponse<Object>> readSchoolMessageById(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/message/getNotifyInfo")
    Observable<RBaseResponse<Object>> getNotifyInfo(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/deleteMessageBoard")
    Observable<RBaseResponse<Object>> deleteMessageBoard(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/readingMessageBoardToPupilid")
    Observable<RBaseResponse<Object>> readMessageBoardToPupil(@Body RequestBody body);

    /**
     * FencePresenter.updateFence sends id, fenceX, fenceY, fenceRadius and region, each taken from
     * a String argument.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/modifyFamilyFence")
    Observable<RBaseResponse<Object>> modifyFamilyFence(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/updClassSchedule")
    Observable<RBaseResponse<Object>> updateClassSchedule(@Body RequestBody body);


    /**
     * Teacher-scoped lookups like this one take the same JSON body style. The interface does not
     * fix which keys the server expects, so the body map is the only contract.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getTeacherToClassList")
    Observable<RBaseResponse<Object>> getTeacherToClassList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getTeacherTogradeList")
    Observable<RBaseResponse<Object>> getTeacherToGradeList(@Body RequestBody body);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/getImmLocal")
    Observable<RBaseResponse<Object>> getImmediateLocation(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/getFamilyMobile")
    Observable<RBaseResponse<Object>> getFamilyMobile(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/getFamilyFence")
    Observable<RBaseResponse<Object>> getFamilyFence(@Body RequestBody body);

    /**
     * AttendancePresenter sends type, date and id, and reads the payload as an AttendanceBean.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sign/getsigninfo")
    Observable<RBaseResponse<Object>> getSignInfo(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/sendMobile")
    Observable<RBaseResponse<Object>> sendMobileCode(@Body RequestBody body);

    /**
     * This list is paged. The body carries pageNum and pageSize with either teacherid or
     * custodianid, and LeavePresenter reads the rows from the payload's list member.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/getList")

    Observable<RBaseResponse<Object>> getLeaveList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/getSysMessageBoardList")
    Observable<RBaseResponse<Object>> getMessageBoardList(@Body RequestBody body);

    /**
     * 获取现在联系的老师列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/getclassroomTeacherSelect")
    Observable<RBaseResponse<Object>> getClassroomTeacherSelect(@Body RequestBody body);

    /**
     * 删除离开围栏
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/deleteFamilyFence")
    Observable<RBaseResponse<Object>> deleteFamilyFence(@Body RequestBody body);

    /**
     * 学生足迹
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/getPupiFootprint")
    Observable<RBaseResponse<Object>> getPupilFootprint(@Body RequestBody body);

    /**
     * 学生在线设备
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/getEquipmentonLine")
    Observable<RBaseResponse<Object>> getEquipmentOnline(@Body RequestBody body);

    /**
     * 查询学生考试成绩
     *
     * @param body {pupilid:学号}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/examine/getPupilExamine")
    Observable<RBaseResponse<ScoreBean.DataDTO>> getPupilExamine(@Body RequestBody body);

    /**
     * Also paged with pageNum and pageSize, plus classroomid and subjectName. The rows are read
     * from the payload's list member, as for leaves.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/getStudentHomeWork")
    Observable<RBaseResponse<Object>> getStudentHomework(@Body RequestBody body);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/course/getCourseSchedule")
    Observable<RBaseResponse<Object>> getCourseSchedule(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteTeacherpublish")
    Observable<RBaseResponse<Object>> deleteTeacherPublish(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteMessageAll")
    Observable<RBaseResponse<Object>> deleteAllSchoolMessage(@Body RequestBody body);

    /**
     * Takes classroomid and role. TaskPresenter passes this response to its view without
     * converting it.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getsubjectList")
    Observable<RBaseResponse<Object>> getSubjectList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/deleteAllMessageBoard")
    Observable<RBaseResponse<Object>> deleteAllMessageBoard(@Body RequestBody body);

    //获取签到统计列表 list
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sign/getsignlist")
    Observable<RBaseResponse<Object>> getSignList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/updateFamilyMobileIndex")
    Observable<RBaseResponse<Object>> updateFamilyMobileIndex(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/sendMessageBoard")
    Observable<RBaseResponse<Object>> sendMessageBoard(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteMessageOne")
    Observable<RBaseResponse<Object>> deleteSchoolMessage(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/deleteClassHomeWork")
    Observable<RBaseResponse<Object>> deleteClassHomework(@Body RequestBody body);

    //获取签到项为 ？ 的详情
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sign/getSignSelect")
    Observable<RBaseResponse<Object>> getSignSelect(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/select")
    Observable<RBaseResponse<Object>> selectMessageBoard(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/selectNoReading")
    Observable<RBaseResponse<Object>> selectNoReadingMessageBoard(@Body RequestBody body);

    /**
     * Sends only the role-selected teacherid or custodianid, with no record id.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/deleteAllLeave")
    Observable<RBaseResponse<Object>> deleteAllLeave(@Body RequestBody body);

    /**
     * Sends the same role-selected id plus the id of the leave record to remove.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/deleteLeave")
    Observable<RBaseResponse<Object>> deleteLeave(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/addLeave")
    Observable<RBaseResponse<Object>> addLeave(@Body RequestBody body);

    /**
     * Sends id, teacherid, state and notes. teacherid is sent whatever the session role.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/checkLeave")
    Observable<RBaseResponse<Object>> checkLeave(@Body RequestBody body);

    /**
     * 获取首页数据
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/index/indexMessageInit")
    Observable<RBaseResponse<HomeIndexBean>> initIndexMessage(@Body RequestBody body);

    /**
     * FencePresenter.addFence sends stuid, fenceX, fenceY, fenceRadius and region. The modify call
     * keys the record by id instead of stuid.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/addFamilyFence")
    Observable<RBaseResponse<Object>> addFamilyFence(@Body RequestBody body);
}

package app.api;

import com.jaldezo.library_base.bean.HomeIndexBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.bean.ScoreBean;

import f.a.l_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every endpoint is a POST with a JSON body, and each response is wrapped in RBaseResponse. Keep
 * the path strings exactly as written, since the server matches them, even where the Java method
 * name spells the word differently ("Shcool", "readding", "pupi"). Most calls return
 * RBaseResponse<Object>, so callers turn getData() into a bean with JsonUtils. Only
 * getPupilExamine and initIndexMessage are typed directly.
 */
public interface SchoolApi {
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/getShcoolMessageList")
    l_2<RBaseResponse<Object>> getSchoolMessageList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/getShcoolMessageNoReadingNum")
    l_2<RBaseResponse<Object>> getUnreadSchoolMessageCount(@Body RequestBody body);

    /**
     * The body carries no paging fields from the presenters shown here; pass what the server
     * expects.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getCustodianMailList")
    l_2<RBaseResponse<Object>> getCustodianMailList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/readdingSchoolMessageById")
    l_2<RBaseResponse<Object>> readSchoolMessageById(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/message/getNotifyInfo")
    l_2<RBaseResponse<Object>> getNotifyInfo(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/deleteMessageBoard")
    l_2<RBaseResponse<Object>> deleteMessageBoard(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/readingMessageBoardToPupilid")
    l_2<RBaseResponse<Object>> readMessageBoardToPupil(@Body RequestBody body);

    /**
     * Called by FencePresenter.updateFence with id, fenceX, fenceY, fenceRadius and region, all as
     * strings.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/modifyFamilyFence")
    l_2<RBaseResponse<Object>> modifyFamilyFence(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/updClassSchedule")
    l_2<RBaseResponse<Object>> updateClassSchedule(@Body RequestBody body);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getTeacherToClassList")
    l_2<RBaseResponse<Object>> getTeacherToClassList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getTeacherTogradeList")
    l_2<RBaseResponse<Object>> getTeacherToGradeList(@Body RequestBody body);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/getImmLocal")
    l_2<RBaseResponse<Object>> getImmediateLocation(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/getFamilyMobile")
    l_2<RBaseResponse<Object>> getFamilyMobile(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/getFamilyFence")
    l_2<RBaseResponse<Object>> getFamilyFence(@Body RequestBody body);

    /**
     * AttendancePresenter sends type (2 for a teacher, 1 otherwise), date and id.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sign/getsigninfo")
    l_2<RBaseResponse<Object>> getSignInfo(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/sendMobile")
    l_2<RBaseResponse<Object>> sendMobileCode(@Body RequestBody body);

    /**
     * LeavePresenter sends teacherid or custodianid depending on role, plus pageNum and pageSize.
     * The data is an object whose "list" field holds the page.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/getList")

    l_2<RBaseResponse<Object>> getLeaveList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/getSysMessageBoardList")
    l_2<RBaseResponse<Object>> getMessageBoardList(@Body RequestBody body);

    /**
     * 获取现在联系的老师列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/getclassroomTeacherSelect")
    l_2<RBaseResponse<Object>> getClassroomTeacherSelect(@Body RequestBody body);

    /**
     * 删除离开围栏
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/deleteFamilyFence")
    l_2<RBaseResponse<Object>> deleteFamilyFence(@Body RequestBody body);

    /**
     * 学生足迹
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/getPupiFootprint")
    l_2<RBaseResponse<Object>> getPupilFootprint(@Body RequestBody body);

    /**
     * 学生在线设备
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/getEquipmentonLine")
    l_2<RBaseResponse<Object>> getEquipmentOnline(@Body RequestBody body);

    /**
     * 查询学生考试成绩
     *
     * @param body {pupilid:学号}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/examine/getPupilExamine")
    l_2<RBaseResponse<ScoreBean.DataDTO>> getPupilExamine(@Body RequestBody body);

    /**
     * TaskPresenter sends classroomid, subjectName, pageNum and pageSize. The data holds a "list"
     * array.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/getStudentHomeWork")
    l_2<RBaseResponse<Object>> getStudentHomework(@Body RequestBody body);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/course/getCourseSchedule")
    l_2<RBaseResponse<Object>> getCourseSchedule(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteTeacherpublish")
    l_2<RBaseResponse<Object>> deleteTeacherPublish(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteMessageAll")
    l_2<RBaseResponse<Object>> deleteAllSchoolMessage(@Body RequestBody body);

    /**
     * TaskPresenter sends classroomid and the role string from UserSession.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getsubjectList")
    l_2<RBaseResponse<Object>> getSubjectList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/deleteAllMessageBoard")
    l_2<RBaseResponse<Object>> deleteAllMessageBoard(@Body RequestBody body);

    //获取签到统计列表 list
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sign/getsignlist")
    l_2<RBaseResponse<Object>> getSignList(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/updateFamilyMobileIndex")
    l_2<RBaseResponse<Object>> updateFamilyMobileIndex(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/sendMessageBoard")
    l_2<RBaseResponse<Object>> sendMessageBoard(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteMessageOne")
    l_2<RBaseResponse<Object>> deleteSchoolMessage(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/deleteClassHomeWork")
    l_2<RBaseResponse<Object>> deleteClassHomework(@Body RequestBody body);

    //获取签到项为 ？ 的详情
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sign/getSignSelect")
    l_2<RBaseResponse<Object>> getSignSelect(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/select")
    l_2<RBaseResponse<Object>> selectMessageBoard(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/messageBoard/selectNoReading")
    l_2<RBaseResponse<Object>> selectNoReadingMessageBoard(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/deleteAllLeave")
    l_2<RBaseResponse<Object>> deleteAllLeave(@Body RequestBody body);

    /**
     * Needs id plus teacherid or custodianid, chosen by role.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/deleteLeave")
    l_2<RBaseResponse<Object>> deleteLeave(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/addLeave")
    l_2<RBaseResponse<Object>> addLeave(@Body RequestBody body);

    /**
     * Sent with id, teacherid, state and notes whatever the current role is.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/leave/checkLeave")
    l_2<RBaseResponse<Object>> checkLeave(@Body RequestBody body);

    /**
     * 获取首页数据
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/index/indexMessageInit")
    l_2<RBaseResponse<HomeIndexBean>> initIndexMessage(@Body RequestBody body);

    /**
     * Uses "stuid" as the key, whereas modifyFamilyFence identifies the fence by "id".
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/addFamilyFence")
    l_2<RBaseResponse<Object>> addFamilyFence(@Body RequestBody body);
}

package app.network.api;

import com.jaldezo.library_base.http.RBaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 账号与“我的”模块的接口。JSON 接口的请求体由调用方编码好传入，返回统一包在 RBaseResponse 中。
 * Every body starts from RequestParams (it carries the token); data is untyped, callers read it with JsonUtils.
 */
public interface ApiService {

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/member/sendSmsCode")
    Observable<RBaseResponse<Object>> sendSmsCode(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/member/checkResetMobile")
    Observable<RBaseResponse<Object>> checkResetMobile(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/member/resetMobile")
    Observable<RBaseResponse<Object>> resetMobile(@Body RequestBody requestBody);

    // ------------------------------------------------------------ 账号、身份、版本

    /**
     * 家长信息 {token} -> {user, stu[], addStu, portList[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/userInfo")
    Observable<RBaseResponse<Object>> getUserInfo(@Body RequestBody requestBody);

    /**
     * 老师信息 {token} -> {user, teacherpositionList[], portList[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/userInfo")
    Observable<RBaseResponse<Object>> getTeacherUserInfo(@Body RequestBody requestBody);

    /**
     * 切换身份 {id, roletag} -> {token, roletag, user}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/switchPort")
    Observable<RBaseResponse<Object>> switchPort(@Body RequestBody requestBody);

    /**
     * 修改头像 {roletag, name, imgurl}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/updateUserInfo")
    Observable<RBaseResponse<Object>> updateUserInfo(@Body RequestBody requestBody);

    /**
     * 修改个人资料 {roletag, name, imgurl}: the same request as updateUserInfo.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/updateUserInfo")
    Observable<RBaseResponse<Object>> updateProfile(@Body RequestBody requestBody);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("logout")
    Observable<RBaseResponse<Object>> logout(@Body RequestBody requestBody);

    /**
     * 版本检查 {version_type:"android"} -> VersionBean as a JSON object
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/appversion/new")
    Observable<RBaseResponse<Object>> getVersion(@Body RequestBody requestBody);

    // ------------------------------------------------------------ 孩子

    /**
     * 已绑定的学生 {token} -> {stu[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/getStuList")
    Observable<RBaseResponse<Object>> getStudents(@Body RequestBody requestBody);

    /**
     * 解绑学生 {id: 学生id}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/unbindStuByCustodian")
    Observable<RBaseResponse<Object>> selectStudent(@Body RequestBody requestBody);

    /**
     * 修改学生头像 {id: 学生id, avatarBase64: 图片地址} -> StuBean
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/pupi/updatePupil")
    Observable<RBaseResponse<Object>> updatePupil(@Body RequestBody requestBody);

    // ------------------------------------------------------------ 亲情号码

    /**
     * {custodianid} -> {familyByCustodianList: FamilyNumBean[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/getFamilyMobile")
    Observable<RBaseResponse<Object>> getFamilyMobile(@Body RequestBody requestBody);

    /**
     * 添加家庭成员 {mobile, name, url, familyid} -> {user: 新账号，带初始密码} (no user when the number already had an account)
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/addFamilyMobile")
    Observable<RBaseResponse<Object>> bindParent(@Body RequestBody requestBody);

    /**
     * {id}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/family/deleteFamilyMobile")
    Observable<RBaseResponse<Object>> deleteFamilyMobile(@Body RequestBody requestBody);

    // ------------------------------------------------------------ 校徽开关机

    /**
     * {snCode} -> [DeviceBean.DataDTO]
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("device/getSwitchTime")
    Observable<RBaseResponse<Object>> getSwitchTime(@Body RequestBody requestBody);

    /**
     * {snCode, enable}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("device/setSwitchStatus")
    Observable<RBaseResponse<Object>> setSwitchStatus(@Body RequestBody requestBody);

    /**
     * {[id], snCode, type (0 关机 / 1 开机), off|on}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("device/setSwitchTime")
    Observable<RBaseResponse<Object>> setSwitchTime(@Body RequestBody requestBody);

    // ------------------------------------------------------------ 意见反馈

    /**
     * {teacherid|custodianid, pageNum, pageSize} -> {list: LeaveMsgBean[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/feedback/selectPublishList")
    Observable<RBaseResponse<Object>> selectPublishList(@Body RequestBody requestBody);

    /**
     * 发送反馈 {teacherid|custodianid, replyState:0, noticeText?, imgurlList?}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/feedback/publish")
    Observable<RBaseResponse<Object>> publishFeedback(@Body RequestBody requestBody);

    // ------------------------------------------------------------ 老师：年级、班级、科目、发布

    /**
     * {type, classroomid, schoolid} -> {classClassroomList: 年级[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getTeacherTogradeList")
    Observable<RBaseResponse<Object>> getTeacherToGradeList(@Body RequestBody requestBody);

    /**
     * {classgradeid, type} -> {classClassroomList: 班级[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getTeacherToClassList")
    Observable<RBaseResponse<Object>> getTeacherToClassList(@Body RequestBody requestBody);

    /**
     * {classroomid, role} -> {subjectList[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/teacher/getsubjectList")
    Observable<RBaseResponse<Object>> getSubjectList(@Body RequestBody requestBody);

    /**
     * 学校（或年级）公告 {title, noticeText, imgurlList, textList, [classgradeid]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/addSchoolMessage")
    Observable<RBaseResponse<Object>> addSchoolMessage(@Body RequestBody requestBody);

    /**
     * 班级公告 {classroomid, classgradeid, title, noticeText, imgurlList, textList}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/addSchoolClassMessage")
    Observable<RBaseResponse<Object>> addSchoolClassMessage(@Body RequestBody requestBody);

    /**
     * 班级作业 {title, subjectName, text, classroomid, imgurlList, textList}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/addHomework")
    Observable<RBaseResponse<Object>> addHomework(@Body RequestBody requestBody);

    // ------------------------------------------------------------ 通知、作业列表（NoticeListActivity 200-203）

    /**
     * 200 老师发布的通知 {pageNum, pageSize} -> {list: MsgBean[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/getTeacherpublishList")
    Observable<RBaseResponse<Object>> getTeacherRecords(@Body RequestBody requestBody);

    /**
     * 201 老师发布的作业 {pageNum, pageSize} -> {list: MsgBean[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/getTeacherHomeWork")
    Observable<RBaseResponse<Object>> getStudentRecords(@Body RequestBody requestBody);

    /**
     * 202 孩子的班级通知 {pageNum, pageSize, custodianid, pupilid} -> {list: MsgBean[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/getClassMessageList")
    Observable<RBaseResponse<Object>> getCustodianRecords(@Body RequestBody requestBody);

    /**
     * 203 孩子的校园通知 {pageNum, pageSize, custodianid, pupilid} -> {list: MsgBean[]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/getShcoolMessageList")
    Observable<RBaseResponse<Object>> getPupilRecords(@Body RequestBody requestBody);

    /**
     * 200 老师撤回一条自己发布的通知 {id}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteTeacherpublish")
    Observable<RBaseResponse<Object>> removeMember(@Body RequestBody requestBody);

    /**
     * 200 老师撤回自己发布的全部通知 {token}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteTeacherpublishAll")
    Observable<RBaseResponse<Object>> refreshCount(@Body RequestBody requestBody);

    /**
     * 201 删除一条作业 {id}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/deleteClassHomeWork")
    Observable<RBaseResponse<Object>> deleteMessage(@Body RequestBody requestBody);

    /**
     * 201 删除自己发布的全部作业 {token}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/homework/deleteAllClassHomeWork")
    Observable<RBaseResponse<Object>> refreshUnreadCount(@Body RequestBody requestBody);

    /**
     * 202/203 删除一条通知（只对自己隐藏） {id, custodianid|teacherid}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteMessageOne")
    Observable<RBaseResponse<Object>> updateMember(@Body RequestBody requestBody);

    /**
     * 202/203 清空通知 {type (1 班级通知 / 2 校园通知), custodianid|teacherid, pupilid}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/sysclassmessage/deleteMessageAll")
    Observable<RBaseResponse<Object>> addMember(@Body RequestBody requestBody);
}

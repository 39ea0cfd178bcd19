package app.message.api;

import com.jaldezo.library_base.http.RBaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 家长“消息”页的接口（MsgMainFragment / ChildMsgFragment）。请求体由 RequestParams 起头（带 token），
 * 用 ApiPresenter.toJsonBody 编码；返回统一包在 RBaseResponse 中，data 由调用方用 JsonUtils 解析。
 * <p>
 * 消息分类 type 与 ChildMsgFragment 的 msg_type 相同：1 SOS 求救，2 警示，3 学校消息，4 系统消息。
 * 未读数仍由 api/message/getAllUnRead 给出：alertNum = 2，schoolNoticeListNum = 3，noticeNum = 4，sosNum = 1。
 */
public interface MessageService {

    /**
     * 某一类消息的一页 {custodianid, type, pageNum (从 1 起), pageSize, [pupilid: 只看这个孩子，缺省为全部孩子]}
     * -> {list: MsgBean[], total, pageNum, pageSize, hasNextPage}，新的在前；MsgBean.status 0 未读 / 1 已读。
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/message/getMessageList")
    Observable<RBaseResponse<Object>> getMessageList(@Body RequestBody requestBody);

    /**
     * 删除一条消息（只对自己隐藏） {custodianid, type, id: MsgBean.id}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/message/deleteMessage")
    Observable<RBaseResponse<Object>> deleteMessage(@Body RequestBody requestBody);

    /**
     * 把一类消息全部标为已读 {custodianid, type, [pupilid]}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/message/readAllMessage")
    Observable<RBaseResponse<Object>> readAllMessage(@Body RequestBody requestBody);
}

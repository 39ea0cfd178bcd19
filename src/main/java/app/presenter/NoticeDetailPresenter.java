/*
 * Backs a notice detail screen: it loads details, confirms notices, deletes them and downloads
 * attached files. Each server call builds a parameter map, runs on the io scheduler, is disposed
 * on the activity's DESTROY event and reports to the MsgDetailsView on the main thread. The three
 * delete-style calls all report the caller's list position through showMsgRead. File downloads go
 * through FileDownloader and update the ProgressBar and NoticeFileAdapter passed in by the caller.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.adapter.NoticeFileAdapter;
import com.jaldezo.model_home.bean.MsgDetailsBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.config2.AppConfig;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.MsgDetailsView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeDetailPresenter extends ApiPresenter<MsgDetailsView, SchoolApi> {
    public NoticeDetailPresenter(Activity activity, MsgDetailsView msgDetailsView, Class<SchoolApi> schoolApiClass) {
        super(activity, msgDetailsView, schoolApiClass);
    }

    /**
     * Sends the homework id to deleteClassHomework and, on success, passes the position back to
     * the view.
     */
    public void deleteNotice(int homeworkId, int position) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("id", homeworkId);
        api.deleteClassHomework(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showMsgRead(position);
                    }
                });
    }


    /**
     * The id is always sent. teacherId goes under teacherid only when teacher equals "teacher";
     * otherwise parentId goes under custodianid. teacher must not be null, since equals is called
     * on it.
     */
    public void deleteRecipientNotice(int parentId, int teacherId, int homeworkId, String teacher, int position) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("id", homeworkId);
        if (teacher.equals("teacher")) {
            nginxRequestMap.put("teacherid", teacherId);
        } else {
            nginxRequestMap.put("custodianid", parentId);
        }
        api.deleteSchoolMessage(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showMsgRead(position);
                    }
                });

    }

    /**
     * Sends the id to deleteTeacherPublish and reports the position through showMsgRead, like the
     * two delete methods.
     */
    public void markNoticeRead(int homeworkId,int position) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("id", homeworkId);
        api.deleteTeacherPublish(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showMsgRead(position);
                    }
                });
    }

    /**
     * 下载文件
     */
    public void downloadFile(String path, int position, NoticeFileAdapter adapter, ProgressBar progressBar) {
        // The file is saved under AppConfig.fileDir. The true flag on setPath treats that path as
        // a directory, so the file name comes from the download.
        String filePath = AppConfig.fileDir;
        FileDownloadLog.NEED_LOG = true;
        FileDownloader.setup(activity); // nothing else in the app sets the downloader up
        BaseDownloadTask task = FileDownloader.getImpl().create(path);
        // The identity encoding asks the server to send the body uncompressed.
        task.addHeader("Accept-Encoding", "identity");
        task.setPath(filePath, true);
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ToastUtils.showLong("开始下载");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // Max and progress are reset from the task's int byte counters on each progress
                // callback, so the bar scales to the file's total size.
                progressBar.setMax(task.getSmallFileTotalBytes());
                progressBar.setProgress(task.getSmallFileSoFarBytes());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.showLong("下载出错");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                ToastUtils.showLong("下载完成");
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        task.start();
    }



    /**
     * 获取详情
     */
    public void loadNoticeDetails(int flag, int id) {
        // A flag of 1004 sends the id under homeworkid; any other flag sends it under id.
        String idType;
        if (flag == 1004) {
            idType = "homeworkid";
        } else {
            idType = "id";
        }
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put(idType, id);
        api.getNotifyInfo(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        // The data field is converted into MsgDetailsBean.DataDTO before it
                        // reaches showDetails.
                        MsgDetailsBean.DataDTO dataDTO = JsonUtils.convertViaString(resultResponse.getData(), MsgDetailsBean.DataDTO.class);
                        getView().showDetails(dataDTO);
                    }
                });
    }

    /**
     * 确认通知
     */
    public void confirmNotice(int id) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("id", id);
        // The user's id goes under teacherid for a teacher and under custodianid otherwise. Unlike
        // the other calls here, the observer is built with its two extra flags set to false.
        nginxRequestMap.put(UserSession.isTeacher() ? "teacherid" : "custodianid", UserSession.getUser().getId());
        api.readSchoolMessageById(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false, false) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> baseResponse) {
                        getView().showDetailsEmpty();
                    }
                });
    }


}

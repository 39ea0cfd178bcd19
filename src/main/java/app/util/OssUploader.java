package app.util;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.library_base.bean.OSSToken;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.base.LoadingView;
import app.http.ApiClient;
import app.http.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Uploads one local file to an OSS bucket using temporary credentials fetched from the server,
 * then publishes the public URL through uploadUrl and listener. Configure the folder, path and key
 * parts with the chained setters before calling requestFileUpload or requestPicUpload.
 */
public class OssUploader {

    public String folder = "";//文件相对路径
    /**
     * Unique part of the object key. It stays empty unless setUniqueId is called.
     */
    public String tag = "";
    public String filePath = "";//本地文件路径
    public MutableLiveData<String> uploadUrl = new MutableLiveData<>();

    /**
     * Shared by every instance. Only getOssClient assigns it.
     */
    public static OSS ossClient;
    /**
     * Each instance keeps at most one put. Starting a new one cancels the previous one.
     */
    public OSSAsyncTask uploadTask;

    public UploadListener listener;

    public String fileName;
    public String fileSuffix;

    /**
     * Used only in picture keys. When never set it is 0, which gives "0x0" in the key.
     */
    public int height;
    public int width;

    public OssUploader(UploadListener listener){

        this.listener = listener;
    }

    public OssUploader setWidth(int width){
        this.width = width;
        return this;
    }

    public OssUploader setHeight(int height){
        this.height = height;
        return this;
    }

    public OssUploader setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public OssUploader setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
        return this;
    }

    //申请token
    public interface OssTokenApi {
        @POST("aliyun/{url}")
        Observable<RBaseResponse<OSSToken>> requestToken(@Path("url")String ossToken, @Body RequestBody requestBody);
    }

    //环境（设置：启动命令和测试指向服务器替身）
    public static String ossEndPoint = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String bucketName = "example-pic";
    /**
     * 上传后文件的访问地址前缀（设置）
     */
    public static String fileHost = "http://pic.example-files.example/";

    public interface UploadListener{
        void onUploaded(String url);
    }

    /**
     * Example: folder "badge-java/feedback/", tag "42", fileName "a" and fileSuffix "pdf" give
     * "badge-java/feedback/<millis>42_a.pdf". No separator sits between the milliseconds and the
     * tag. An unset fileName or fileSuffix appears as "null".
     */
    public final String buildFileKey(String folder, String uniqueStr) {
        return folder + System.currentTimeMillis() + uniqueStr + "_" + fileName + "." + fileSuffix;
    }

    /**
     * Example: folder "badge-java/releasepic/", width 640, height 480 and tag "42" give
     * "badge-java/releasepic/<millis>_640x480_42.jpg". The suffix is always .jpg, whatever the
     * source file is.
     */
    public final String buildPicKey(String folder, String uniqueStr) {
        return folder + System.currentTimeMillis() + "_" + width + "x" + height + "_" + uniqueStr + ".jpg";
    }

    /**
     * Synchronized because uploads call this on io threads. The first call builds the client with
     * the application context. Later calls keep that client and only swap in the newest
     * credentials, so each upload signs with the token fetched for it.
     */
    public static synchronized OSS getOssClient(OSSCredentialProvider credentialProvider) {
        if (ossClient == null) {
            ossClient = new OSSClient(BaseApplication.getApplication(), ossEndPoint, credentialProvider,null);
        } else {
            ossClient.updateCredentialProvider(credentialProvider);
        }

        return ossClient;
    }

    public MutableLiveData<String> getUrlLiveData(){
        return uploadUrl;
    }

    //发布的文件上传地址
    public OssUploader setReleaseFileFolder(){
        this.folder = "badge-java/releasefile/";
        return this;
    }

    //发布的图片上传地址
    public OssUploader setReleasePicFolder(){
        this.folder = "badge-java/releasepic/";
        return this;
    }

    //问题上传地址
    public OssUploader setFeedbackFolder(){
        this.folder = "badge-java/feedback/";
        return this;
    }

    //课程表上传地址
    public OssUploader setClassScheduleFolder(){
        this.folder = "badge-java/classSchedule/";
        return this;
    }

    //头像上传地址
    public OssUploader setPortraitFolder(){
        this.folder = "badge-java/portrait/";
        return this;
    }

    public OssUploader setUniqueId(long uniqueStr){
        this.tag = String.valueOf(uniqueStr);
        return this;
    }

    public OssUploader setFilePath(String filePath){
        this.filePath = filePath;
        return this;
    }

    /**
     * Fetches a fresh token, then uploads with a key from buildFileKey. The method returns at
     * once, and the result arrives later through uploadUrl and listener. context must be an
     * RxAppCompatActivity, and the request is dropped when that activity is destroyed. With isInit
     * false no dialog is shown here, but dismissDialog is still called when the request ends.
     */
    public OssUploader requestFileUpload(Context context, LoadingView loadingView, boolean isInit){
        if(isInit){
            loadingView.showLoading("");
        }
        ApiClient.getInstance().createService(OssTokenApi.class).requestToken("ossToken", ApiPresenter.toJsonBody(RequestParams.getInstance().getParams()))
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new BaseObserver<RBaseResponse<OSSToken>>(loadingView, false) {
                    @Override
                    public void onSuccess(RBaseResponse<OSSToken> response) {
                        uploadFile(context, loadingView, response.getData());
                    }

                    @Override
                    public void showMessage(RBaseResponse<OSSToken> response) {
                        // A response the observer treats as unsuccessful ends the flow here. The
                        // server message is shown and no upload starts.
                        super.showMessage(response);
                        ToastUtils.showShort(response.getMessage());
                        loadingView.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort("网络异常");
                        loadingView.dismissDialog();
                    }
                });
        return this;
    }

    /**
     * Same flow as requestFileUpload, except the key comes from buildPicKey.
     */
    public OssUploader requestPicUpload(Context context, LoadingView loadingView, boolean isInit){
        if(isInit){
            loadingView.showLoading("");
        }
        ApiClient.getInstance().createService(OssTokenApi.class).requestToken("ossToken", ApiPresenter.toJsonBody(RequestParams.getInstance().getParams()))
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new BaseObserver<RBaseResponse<OSSToken>>(loadingView, false) {
                    @Override
                    public void onSuccess(RBaseResponse<OSSToken> response) {
                        uploadPic(context, loadingView, response.getData());
                    }

                    @Override
                    public void showMessage(RBaseResponse<OSSToken> response) {
                        super.showMessage(response);
                        ToastUtils.showShort(response.getMessage());
                        loadingView.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort("网络异常");
                        loadingView.dismissDialog();
                    }
                });
        return this;
    }

    public final void uploadFile(Context context, LoadingView loadingView, OSSToken ossToken) {
        // The key is built now, so its millisecond part is the time of this call. onFileUploaded
        // builds the URL from this same request object.
        final PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, buildFileKey(folder, tag), filePath);

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossToken.getAccessKeyId(),ossToken.getAccessKeySecret(), ossToken.getSecurityToken());

        // The put runs on an io thread and its result is delivered on the main thread, where
        // onFileUploaded calls LiveData.setValue.
        Observable
                .create((ObservableEmitter<Boolean> emitter) -> doPutFile(credentialProvider, putObjectRequest, emitter))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> onFileUploaded(loadingView, putObjectRequest, success));
    }

    private void doPutFile(OSSCredentialProvider credentialProvider, PutObjectRequest putObjectRequest, ObservableEmitter<Boolean> emitter) throws Exception {
        final OSS oss = getOssClient(credentialProvider);
        // Only one upload runs per instance: a put still in flight is cancelled before the new one
        // starts.
        if (uploadTask != null) {
            uploadTask.cancel();
        }

        uploadTask = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                emitter.onNext(true);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Emitted before logging, so the dialog closes and the failure toast shows
                // whichever exception is set.
                emitter.onNext(false);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.i("ErrorCode" +serviceException.getErrorCode());
                    LogUtils.i("RequestId" +serviceException.getRequestId());
                    LogUtils.i("HostId" +serviceException.getHostId());
                    LogUtils.i("RawMessage" +serviceException.getRawMessage());
                }
            }
        } );
    }

    /**
     * Runs on the main thread and always closes the dialog. On success the public URL is fileHost
     * plus the object key, ending in e.g. "badge-java/feedback/<millis>42_a.pdf". listener
     * receives the same value that is set in uploadUrl.
     */
    private void onFileUploaded(LoadingView loadingView, PutObjectRequest putObjectRequest, Boolean isSuccess) throws Exception {
        loadingView.dismissDialog();
        if (isSuccess) {
            uploadUrl.setValue(fileHost + putObjectRequest.getObjectKey());
            if(listener != null){
               listener.onUploaded(uploadUrl.getValue());
            }
        }else {
            ToastUtils.showShort("文件上传失败");
        }
    }

    //上传图片
    public final void uploadPic(Context context, LoadingView loadingView, OSSToken ossToken) {
        // Same as uploadFile, except the key comes from buildPicKey and the result goes to
        // onPicUploaded.
        final PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, buildPicKey(folder, tag), filePath);

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossToken.getAccessKeyId(),ossToken.getAccessKeySecret(), ossToken.getSecurityToken());

        Observable
                .create((ObservableEmitter<Boolean> emitter) -> doPutPic(credentialProvider, putObjectRequest, emitter))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> onPicUploaded(loadingView, putObjectRequest, success));
    }

    private void doPutPic(OSSCredentialProvider credentialProvider, PutObjectRequest putObjectRequest, ObservableEmitter<Boolean> emitter) throws Exception {
        OSS oss = getOssClient(credentialProvider);
        // uploadTask is shared with doPutFile, so a picture upload also cancels a file upload
        // still running on this instance.
        if (uploadTask != null) {
            uploadTask.cancel();
        }

        uploadTask = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                emitter.onNext(true);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                emitter.onNext(false);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.i("ErrorCode" +serviceException.getErrorCode());
                    LogUtils.i("RequestId" +serviceException.getRequestId());
                    LogUtils.i("HostId" +serviceException.getHostId());
                    LogUtils.i("RawMessage" +serviceException.getRawMessage());
                }
            }
        } );
    }

    /**
     * Same as onFileUploaded; only the failure toast differs.
     */
    private void onPicUploaded(LoadingView loadingView, PutObjectRequest putObjectRequest, Boolean isSuccess) throws Exception {
        loadingView.dismissDialog();
        if (isSuccess) {
            uploadUrl.setValue(fileHost + putObjectRequest.getObjectKey());
            if(listener != null){
                listener.onUploaded(uploadUrl.getValue());
            }
        }else {
            ToastUtils.showShort("图片上传失败");
        }
    }
}

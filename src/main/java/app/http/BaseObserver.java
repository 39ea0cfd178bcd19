/*
 * RxJava Observer base for API calls returning an RBaseResponse. It shows the loading dialog on
 * subscribe, dismisses it on next or error, and routes on the server's response code. Code 1 goes
 * to the subclass's onSuccess. Codes 1001 and 402 end the session: user data is cleared, all
 * activities are finished and the login route is opened. Any other code goes to showMessage, which
 * subclasses may override. Transport and parse failures reach onError, which maps the throwable to
 * a ResponseThrowable code and message and toasts the message.
 */
package app.http;

import android.net.ParseException;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.library_base.http.ResponseThrowable;

import app.base.LoadingView;

import app.util.LogUtil;
import app.util.UserSession;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @Description Base观察者
 */
public abstract class BaseObserver<T extends RBaseResponse> implements Observer<T> {
    /**
     * Passed as the message to showLoading. It is empty unless a subclass sets it.
     */
    public String requestTag = "";//请求分类标识
    public LoadingView loadingView;
    public boolean showDialog = true;
    public boolean showToast = true;

    public BaseObserver() {
    }

    public BaseObserver(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public BaseObserver(LoadingView loadingView, boolean showDialog) {
        this.showDialog = showDialog;
        this.loadingView = loadingView;
    }

    public BaseObserver(LoadingView loadingView, boolean showDialog, boolean showToast) {
        this.showDialog = showDialog;
        this.loadingView = loadingView;
        this.showToast = showToast;
    }

    public abstract void onSuccess(T response);

    /**
     * Toasts the server message, or the generic request-error string when the message is null or
     * empty. Nothing is shown when showToast is false.
     */
    public void showMessage(T response){
        String message = response.message;
        if (showToast) {
            ToastUtils.showShort(TextUtils.isEmpty(message) ? StringUtils.getString(R.string.request_error) : message);
        }
    }

    @Override
    public void onNext(T response) {

        // The dialog is dismissed before dispatch, whatever the response code.
        if (loadingView != null) {
            this.loadingView.dismissDialog();
        }

        switch (response.code) {
            case 1://请求成功
                onSuccess(response);
                break;
            case 1001://token无效
            case 402://token无效
                // A null message, or one mentioning "token", shows the generic token string;
                // otherwise the server text is shown. This toast ignores showToast.
                if (response.message == null || response.message.contains("token")){
                    ToastUtils.showShort(StringUtils.getString(R.string.token_error));

                }else {
                    ToastUtils.showShort(response.message);
                }
                // User data is cleared and the activity stack is finished before the login route
                // opens, so login is left as the only screen.
                UserSession.clearUserData();
                ActivityUtils.finishAllActivities(true);
                ARouter.getInstance().build("/main/login").navigation();
                break;
            default:
                showMessage(response);
        }
    }

    @Override
    public void onComplete() {
        LogUtil.logInfo("onComplete");
    }

    @Override
    public void onError(Throwable e) {
        if (this.loadingView != null) {
            loadingView.dismissDialog();
        }

        ResponseThrowable responseThrowable;
        // Every HTTP status error gets code 1003. The status picks the message: 401, 403, 404,
        // 408, 500 and 503 each have their own, and any other status gets a generic network
        // message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            responseThrowable = new ResponseThrowable(e, 1003);
            switch (httpException.code()) {
                case 401:
                    responseThrowable.message = "操作未授权";
                    break;
                case 403:
                    responseThrowable.message = "请求被拒绝";
                    break;
                case 404:
                    responseThrowable.message = "资源不存在";
                    break;
                case 408:
                    responseThrowable.message = "服务器执行超时";
                    break;
                case 500:
                    responseThrowable.message = "服务器内部错误";
                    break;
                case 503:
                    responseThrowable.message = "服务器不可用";
                    break;
                default:
                    responseThrowable.message = "网络错误";
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            // This code 1001 is the ResponseThrowable code for parse failures and is unrelated to
            // the response.code value 1001 handled in onNext.
            responseThrowable = new ResponseThrowable(e, 1001);
            responseThrowable.message = "解析错误";
        } else if (e instanceof ConnectException) {
            responseThrowable = new ResponseThrowable(e, 1002);
            responseThrowable.message = "连接失败";
        } else if (e instanceof SSLException) {
            responseThrowable = new ResponseThrowable(e, 1005);
            responseThrowable.message = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            responseThrowable = new ResponseThrowable(e, 1006);
            responseThrowable.message = "连接超时";
        } else if (e instanceof SocketTimeoutException) {
            responseThrowable = new ResponseThrowable(e, 1006);
            responseThrowable.message = "连接超时";
        } else if (e instanceof UnknownHostException) {
            responseThrowable = new ResponseThrowable(e, 1006);
            responseThrowable.message = "网络错误";
        } else {
            // Any throwable not matched above gets code 1000.
            responseThrowable = new ResponseThrowable(e, 1000);
            responseThrowable.message = "未知错误";
        }
        // Unlike showMessage, this toast ignores showToast.
        ToastUtils.showShort(responseThrowable.message);
        LogUtil.logInfo("onError");
        if (this.loadingView != null) {
            // The dialog is dismissed a second time here, so dismissDialog must tolerate being
            // called when nothing is showing.
            this.loadingView.dismissDialog();
        }
        if (e != null && e.getMessage() != null) {
            LogUtil.logError(e.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog appears only when a view was given and showDialog is true.
        if (this.loadingView != null && showDialog) {
            this.loadingView.showLoading(requestTag);
        }
    }
}

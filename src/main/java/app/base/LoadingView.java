package app.base;

/**
 * @Description 请求结果显示接口
 */
public interface LoadingView {
    /**
     * 显示进度框
     */
    void showLoading(String msg);

    /**
     * 移除进度框
     */
    void dismissDialog();
}

package app.mine.view;

import com.jaldezo.library_base.bean.VersionBean;

import app.base.LoadingView;

/**
 * 版本检查（VersionPresenter / AboutUsActivity）
 */
public interface VersionView extends LoadingView {
    /**
     * 服务器返回的版本，没有时为 null
     */
    void showVersion(VersionBean versionBean);
}

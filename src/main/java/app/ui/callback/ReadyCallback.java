package app.ui.callback;

import app.base.LoadingView;

/**
 * 没有自己请求的页面的回调（只有进度框）
 */
public interface ReadyCallback extends LoadingView {
}

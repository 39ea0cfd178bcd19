package app.ui.callback;

import app.base.LoadingView;

/**
 * 绑定电话卡页面的回调（只有进度框）
 */
public interface MarkerView extends LoadingView {
}

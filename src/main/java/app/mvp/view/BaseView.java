/*
 * Adds no methods to LoadingView; it serves as BasePresenter's view type.
 */
package app.mvp.view;

import app.base.LoadingView;

public interface BaseView extends LoadingView {
}

/*
 * LoadingView plus outcome callbacks: success and failure with untyped results, nothing, ready,
 * and a submit result.
 */
package app.view;

import app.base.LoadingView;

public interface StatusView extends LoadingView {
    void showSuccess(Object result);
    void showFailure(Object result);
    void showNothing();
    void showReady();
    void showSubmitResult(Object retCode);
}

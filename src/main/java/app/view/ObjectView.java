/*
 * LoadingView plus one callback that receives an untyped result.
 */
package app.view;

import app.base.LoadingView;

public interface ObjectView extends LoadingView {
    void showResult(Object bean);
}

/*
 * LoadingView plus callbacks for a count value and two untyped results.
 */
package app.view;

import app.base.LoadingView;

public interface ValueView extends LoadingView {
    void showCountValue(int count);
    void showObject(Object bean);
    void showStatus(Object bean);
}

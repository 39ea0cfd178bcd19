/*
 * LoadingView plus a single onDone callback that takes no data.
 */
package app.view;

import app.base.LoadingView;

public interface VoidView extends LoadingView {
    void onDone();
}

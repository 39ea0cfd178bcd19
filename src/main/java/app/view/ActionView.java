/*
 * Screen callbacks, added to LoadingView, that report a save and a reset.
 */
package app.view;

import app.base.LoadingView;

public interface ActionView extends LoadingView {
    void showSaved();

    void showReset();
}

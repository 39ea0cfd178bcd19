/*
 * Ties an EmptyView to an activity through ApiPresenter, always with ApiService.class, and adds no
 * requests.
 */
package app.classroom.presenter;

import android.app.Activity;

import app.base.ApiPresenter;
import app.view.EmptyView;
import app.network.api.ApiService;

public class SettingsPresenter extends ApiPresenter<EmptyView, ApiService> {

    public SettingsPresenter(Activity activity, EmptyView view) {
        super(activity, view, ApiService.class);
    }

}

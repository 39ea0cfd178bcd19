package app.classroom.presenter;

import android.app.Activity;

import app.base.ApiPresenter;
import app.mine.view.SilentView;
import app.network.api.ApiService;

public class SettingsPresenter extends ApiPresenter<SilentView, ApiService> {

    /**
     * Always uses ApiService.class, so callers pass no service class.
     */
    public SettingsPresenter(Activity activity, SilentView view) {
        super(activity, view, ApiService.class);
    }

}

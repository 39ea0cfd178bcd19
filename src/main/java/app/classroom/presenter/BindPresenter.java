package app.classroom.presenter;

import android.app.Activity;

import app.base.ApiPresenter;
import app.mine.view.IdleView;
import app.network.api.ApiService;

/**
 * Declares no requests of its own; it only ties an IdleView to ApiService.
 */
public class BindPresenter extends ApiPresenter<IdleView, ApiService> {

    public BindPresenter(Activity activity, IdleView view) {
        super(activity, view, ApiService.class);
    }

}

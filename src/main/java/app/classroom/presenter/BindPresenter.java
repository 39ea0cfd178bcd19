package app.classroom.presenter;

import android.app.Activity;

import app.base.ApiPresenter;
import app.view.EmptyView;
import app.network.api.ApiService;

/**
 * Declares no requests of its own; it only ties an EmptyView to ApiService.
 */
public class BindPresenter extends ApiPresenter<EmptyView, ApiService> {

    public BindPresenter(Activity activity, EmptyView view) {
        super(activity, view, ApiService.class);
    }

}

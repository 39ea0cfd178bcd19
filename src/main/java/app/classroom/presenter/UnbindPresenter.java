package app.classroom.presenter;

import android.app.Activity;

import app.base.ApiPresenter;
import app.mine.view.BlankView;
import app.network.api.ApiService;

/**
 * Declares no requests of its own; it only ties a BlankView to ApiService.
 */
public class UnbindPresenter extends ApiPresenter<BlankView, ApiService> {


    public UnbindPresenter(Activity activity, BlankView view) {
        super(activity, view, ApiService.class);
    }

}

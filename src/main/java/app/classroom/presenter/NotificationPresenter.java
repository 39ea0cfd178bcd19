/*
 * Ties a PlainView and the ApiService interface to an activity through ApiPresenter, and adds no
 * requests of its own.
 */
package app.classroom.presenter;

import android.app.Activity;

import app.base.ApiPresenter;
import app.view.PlainView;
import app.network.api.ApiService;

public class NotificationPresenter extends ApiPresenter<PlainView, ApiService> {

    public NotificationPresenter(Activity activity, PlainView view, Class<ApiService> apiServiceClass) {
        super(activity, view, apiServiceClass);
    }

}

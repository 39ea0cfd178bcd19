/*
 * Only ties ApiPresenter to PlainView and SchoolApi. It declares no requests beyond what
 * ApiPresenter provides.
 */
package app.presenter;

import android.app.Activity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.view.PlainView;

public class CoursePresenter extends ApiPresenter<PlainView, SchoolApi> {
    public CoursePresenter(Activity activity, PlainView view, Class<SchoolApi> model) {
        super(activity, view, model);
    }
}

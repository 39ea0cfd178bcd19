/*
 * Fixes ApiPresenter's type parameters to BaseView and BaseModel, passing the activity, view and
 * model class straight to its constructor.
 */
package app.mvp.presenter;

import android.app.Activity;

import app.base.ApiPresenter;
import app.mvp.model.BaseModel;
import app.mvp.view.BaseView;

public class BasePresenter extends ApiPresenter<BaseView, BaseModel> {
    public BasePresenter(Activity activity, BaseView view, Class model) {
        super(activity, view, model);
    }
}

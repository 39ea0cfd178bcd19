/*
 * Ties a ReadyCallback view to ApiService through ApiPresenter and defines no requests of its own.
 */
package app.presenter2;

import android.app.Activity;

import app.api2.ApiService;
import app.base.ApiPresenter;
import app.ui.callback.ReadyCallback;

public class EmptyPresenter extends ApiPresenter<ReadyCallback, ApiService> {

    public EmptyPresenter(Activity activity, ReadyCallback readyCallback) {
        super(activity, readyCallback, ApiService.class);
    }
}

/*
 * Callbacks a presenter calls with submit, data, info, error or retry results, beyond LoadingView.
 */
package app.contract;

import app.base.LoadingView;

public interface ContractView extends LoadingView {
    void onSubmitResult(Object result);

    void onRetry();

    void onDataLoaded(Object data);

    void onError(Object error);

    void onInfoLoaded(Object info);
}

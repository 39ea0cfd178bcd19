/*
 * Declares no methods of its own, so implementers carry only the LoadingView contract.
 */
package app.view;

import app.base.LoadingView;

public interface EmptyView extends LoadingView {
}

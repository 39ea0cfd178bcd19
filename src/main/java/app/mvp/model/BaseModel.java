/*
 * Empty marker type used as BasePresenter's model parameter.
 */
package app.mvp.model;

public interface BaseModel {
}

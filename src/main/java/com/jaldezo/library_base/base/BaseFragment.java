/*
 * Provides a base fragment that inflates a layout, requires a presenter and republishes its
 * lifecycle as FragmentEvent values on a BehaviorSubject. onCreateView inflates getLayoutId, then
 * calls initPresenter, checkPresenter and initView in that order, and each lifecycle override
 * pushes its matching event. Because a BehaviorSubject replays its latest value, a subscriber that
 * joins late at once receives the current stage.
 */
package com.jaldezo.library_base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.base.ApiPresenter;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment<P extends ApiPresenter> extends Fragment {
    public View rootView;
    /**
     * Null until onAttach runs; it holds the host context cast to Activity.
     */
    public Activity activity;
    public P presenter;
    /**
     * Start-side events are emitted after the super call and end-side events before it, so
     * subscribers get STOP, DESTROY_VIEW, DESTROY and DETACH while the fragment is still in that
     * state.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();


    /**
     * 检查Presenter有没有初始化
     */
    public final void checkPresenter() {
        if (presenter == null) {
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

    /**
     * Called on every onCreateView, not once per instance, so it runs again each time the view is
     * rebuilt.
     */
    public abstract void initPresenter();
    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container.
        // initPresenter must set presenter or checkPresenter throws. initView runs before
        // onViewCreated, so CREATE_VIEW is emitted after it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        //初始化Presenter
        initPresenter();
        //实现后就可以直接使用 presenter
        checkPresenter();
        //绑定控件事件
        initView(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // rootView is not reset here, so after this event it still refers to the view being
        // destroyed until the next onCreateView replaces it.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    public abstract void initView(View view, Bundle savedInstanceState);
}

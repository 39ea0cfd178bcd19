/*
 * Runs a Task once on an RxJava io thread, either tied to an activity's lifecycle or without one.
 * In both cases the caller returns at once and the Task executes later in the background.
 */
package app.util;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TaskRunner {
    /**
     * The context is cast to RxAppCompatActivity, so any other Context type throws
     * ClassCastException here; the stream is ended when the activity reaches DESTROY.
     */
    public static void runOnLifecycle(Context context, Task task){
        Observable.just(task)
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Task>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Task task) {
                        task.run();
                    }

                    // Upstream errors are ignored, so nothing is reported when a task does not
                    // run.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Schedules onto Schedulers.io(), not the main thread: the task runs on a background thread
     * and this method returns immediately.
     */
    public static void runOnMain(Task task){
        Observable.just(task)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Task>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Task task) {
                        task.run();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface Task{
        void run();
    }
}

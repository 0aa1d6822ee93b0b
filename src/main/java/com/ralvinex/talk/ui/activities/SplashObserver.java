/*
 * Serves as both a task completion listener and a LiveData observer for Splash, forwarding each
 * event to a static Splash handler. kind chooses the completion handler: 1 goes to
 * onTopicSubscribed, any other value to onTokenFetched. onChanged ignores kind and always treats
 * the value as a list of job statuses.
 */
package com.ralvinex.talk.ui.activities;

import androidx.lifecycle.Observer;

import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SplashObserver
implements OnCompleteListener, Observer {
    public final int kind;
    public final Splash splash;

    public SplashObserver(Splash splash, int kind) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            default: {
                Splash.onTokenFetched(this.splash, task);
                return;
            }
            case 1: 
        }
        Splash.onTopicSubscribed(this.splash, task);
    }

    @Override
    public final void onChanged(Object object) {
        Splash.onJobStatusesChanged(this.splash, (List)object);
    }
}

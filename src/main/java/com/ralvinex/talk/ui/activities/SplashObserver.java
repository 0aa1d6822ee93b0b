package com.ralvinex.talk.ui.activities;

import androidx.lifecycle.s_2;

import java.util.List;

import q4.c_2;
import q4.h_2;

public final class SplashObserver
implements c_2, s_2 {
    public final int kind;
    public final Splash splash;

    public SplashObserver(Splash splash, int kind) {
        this.kind = kind;
        this.splash = splash;
    }

    /**
     * kind 1 goes to onTopicSubscribed. Every other kind falls to the default branch and
     * onTokenFetched.
     */
    @Override
    public final void a(h_2 task) {
        switch (this.kind) {
            default: {
                Splash.onTokenFetched(this.splash, task);
                return;
            }
            case 1: 
        }
        Splash.onTopicSubscribed(this.splash, task);
    }

    /**
     * Ignores kind and always casts the value to List, so it must only observe lists.
     */
    @Override
    public final void d(Object object) {
        Splash.onJobStatusesChanged(this.splash, (List)object);
    }
}

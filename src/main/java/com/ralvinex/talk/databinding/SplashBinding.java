/*
 * Gives typed access to the splash layout's ConstraintLayout root and its logo image. inflate
 * creates the layout and passes the new view to bind, which finds the logo by id and builds the
 * binding, or throws naming the missing id.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvinex.talk.R;

import androidx.viewbinding.ViewBindings;

public final class SplashBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView logo;

    private SplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind casts, rather
        // than the parent. Attaching is done below.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.logo;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            return new SplashBinding((ConstraintLayout) rootView, logo);
        }
        // Reached only when the logo lookup failed; the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the server_error layout: a linear progress indicator and
 * two text views under a ConstraintLayout root. Callers get an instance from inflate, which
 * inflates the layout and hands the new view to bind, or by calling bind on a view that is already
 * inflated. bind looks up each required child by id and throws as soon as one is absent.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvinex.talk.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ServerErrorBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final TextView progressTitle;

    @NonNull
    public final TextView progressValue;

    private ServerErrorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearProgressIndicator progressBar,
            @NonNull TextView progressTitle,
            @NonNull TextView progressValue) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressTitle = progressTitle;
        this.progressValue = progressValue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServerErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServerErrorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root, which bind
        // casts. With true it would return the parent instead. Attaching is done separately below.
        View root = inflater.inflate(R.layout.server_error, parent, false);
        // attachToParent true requires a non-null parent. The one-argument overload passes false,
        // so it never reaches the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServerErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves the block, id names
        // the first view not found. Checks run in the order progressBar, progress_title,
        // progress_value.
        missingId: {
            id = R.id.progressBar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_title;
            TextView progressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressTitle == null) {
                break missingId;
            }

            id = R.id.progress_value;
            TextView progressValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressValue == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ServerErrorBinding((ConstraintLayout) rootView, progressBar, progressTitle,
                    progressValue);
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the fifteen views of the details_fragment layout, which sit under a
 * ConstraintLayout root, so callers use fields instead of repeated ID lookups. Both inflate
 * overloads end in bind. bind looks up every view by ID once and throws a NullPointerException
 * naming the first ID it cannot find. An instance never changes after construction, and getRoot
 * returns the inflated root for the caller to place in its view hierarchy.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvinex.talk.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class DetailsFragmentBinding {
  /**
   * Exposed only through getRoot; it is typed as ConstraintLayout because bind casts the root view
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView audioDesc;

  @NonNull
  public final MaterialTextView audioTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageButton backMenu1;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final MaterialTextView fragmentTitle;

  @NonNull
  public final ImageButton like;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ShapeableImageView podImage;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final ImageButton rollback;

  @NonNull
  public final Slider seekbar;

  private DetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView audioDesc, @NonNull MaterialTextView audioTitle,
      @NonNull ImageView back, @NonNull ImageButton backMenu1, @NonNull TextView duration,
      @NonNull ImageButton forward, @NonNull MaterialTextView fragmentTitle,
      @NonNull ImageButton like, @NonNull TextView liveTime, @NonNull ImageButton next,
      @NonNull ImageView playOrPause, @NonNull ShapeableImageView podImage,
      @NonNull ImageButton prev, @NonNull ImageButton rollback, @NonNull Slider seekbar) {
    this.rootView = rootView;
    this.audioDesc = audioDesc;
    this.audioTitle = audioTitle;
    this.back = back;
    this.backMenu1 = backMenu1;
    this.duration = duration;
    this.forward = forward;
    this.fragmentTitle = fragmentTitle;
    this.like = like;
    this.liveTime = liveTime;
    this.next = next;
    this.playOrPause = playOrPause;
    this.podImage = podImage;
    this.prev = prev;
    this.rollback = rollback;
    this.seekbar = seekbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument overload when the view will sit in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params for the root, while
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.details_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind throws on any absent view, a mismatch between the layout and these fields shows
    // up at inflate time rather than at first use.
    return bind(root);
  }

  @NonNull
  public static DetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id holds the first
    // missing view's ID, and later views are never looked up.
    missingId: {
      // The lookup order only decides which ID is reported when several are absent: if both
      // audio_desc and seekbar are gone, only audio_desc is named.
      id = R.id.audio_desc;
      // A view that has this ID but a different type fails here with a ClassCastException, not
      // with the missing-view error.
      MaterialTextView audioDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (audioDesc == null) {
        break missingId;
      }

      id = R.id.audio_title;
      MaterialTextView audioTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_menu1;
      ImageButton backMenu1 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backMenu1 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageButton forward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      MaterialTextView fragmentTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.like;
      ImageButton like = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.live_time;
      TextView liveTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.playOrPause;
      ImageView playOrPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.pod_image;
      ShapeableImageView podImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (podImage == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.rollback;
      ImageButton rollback = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rollback == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new DetailsFragmentBinding((ConstraintLayout) rootView, audioDesc, audioTitle, back,
          backMenu1, duration, forward, fragmentTitle, like, liveTime, next, playOrPause,
          podImage, prev, rollback, seekbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

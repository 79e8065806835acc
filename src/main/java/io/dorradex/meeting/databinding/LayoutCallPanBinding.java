/*
 * Holds typed references to the views of the call-pad layout under a LinearLayout root: ten digit
 * buttons from zero to nine, two more buttons named jin and xin, a close icon and a toolbar.
 * Callers get an instance through either inflate overload, both of which end in bind, or by
 * calling bind on a tree inflated elsewhere. bind fetches each of the fourteen child views once
 * and hands them to the private constructor, so each public field is non-null once an instance
 * exists. getRoot returns the LinearLayout that the caller attaches or shows.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.dorradex.meeting.R;

public final class LayoutCallPanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button eight;

  @NonNull
  public final Button five;

  @NonNull
  public final Button four;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button jin;

  @NonNull
  public final Button nine;

  @NonNull
  public final Button one;

  @NonNull
  public final Button seven;

  @NonNull
  public final Button six;

  @NonNull
  public final Button three;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final Button two;

  @NonNull
  public final Button xin;

  @NonNull
  public final Button zero;

  private LayoutCallPanBinding(@NonNull LinearLayout rootView, @NonNull Button eight,
      @NonNull Button five, @NonNull Button four, @NonNull ImageView ivClose, @NonNull Button jin,
      @NonNull Button nine, @NonNull Button one, @NonNull Button seven, @NonNull Button six,
      @NonNull Button three, @NonNull RelativeLayout toolbar, @NonNull Button two,
      @NonNull Button xin, @NonNull Button zero) {
    this.rootView = rootView;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.ivClose = ivClose;
    this.jin = jin;
    this.nine = nine;
    this.one = one;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.toolbar = toolbar;
    this.two = two;
    this.xin = xin;
    this.zero = zero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallPanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, which the next step does by hand. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_call_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallPanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical order of field name, not in on-screen order. When several views
    // are missing, the one reported is the first in this sequence: with both the one and eight
    // buttons absent, eight is named. id always holds the ID of the lookup that failed.
    missingId: {
      id = R.id.eight;
      Button eight = rootView.findViewById(id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      Button five = rootView.findViewById(id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      Button four = rootView.findViewById(id);
      if (four == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.jin;
      Button jin = rootView.findViewById(id);
      if (jin == null) {
        break missingId;
      }

      id = R.id.nine;
      Button nine = rootView.findViewById(id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      Button one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.seven;
      Button seven = rootView.findViewById(id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      Button six = rootView.findViewById(id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      Button three = rootView.findViewById(id);
      if (three == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.two;
      Button two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      id = R.id.xin;
      Button xin = rootView.findViewById(id);
      if (xin == null) {
        break missingId;
      }

      id = R.id.zero;
      Button zero = rootView.findViewById(id);
      if (zero == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new LayoutCallPanBinding((LinearLayout) rootView, eight, five, four, ivClose, jin,
          nine, one, seven, six, three, toolbar, two, xin, zero);
    }
    // This is reached only through a break. The resource name makes the message readable, for
    // example naming the xin button instead of showing a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

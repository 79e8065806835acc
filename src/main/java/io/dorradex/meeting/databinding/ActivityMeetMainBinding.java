/*
 * Gives typed access to the nine child views of the main meeting list screen, including a
 * PageRefreshLayout from the BRV library and a RecyclerView. inflate builds the layout and hands
 * its root to bind. bind looks up every child by ID and throws if any one is absent, so a
 * constructed instance holds all nine views.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;

import io.dorradex.meeting.R;

public final class ActivityMeetMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvMainList;

  @NonNull
  public final TextView tvBookMeet;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvForever;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTitle;

  private ActivityMeetMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvMainList,
      @NonNull TextView tvBookMeet, @NonNull TextView tvCreate, @NonNull TextView tvForever,
      @NonNull TextView tvHistory, @NonNull TextView tvJoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.page = page;
    this.rvMainList = rvMainList;
    this.tvBookMeet = tvBookMeet;
    this.tvCreate = tvCreate;
    this.tvForever = tvForever;
    this.tvHistory = tvHistory;
    this.tvJoin = tvJoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_meet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first absent view, checked in
    // this order.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.page;
      // A view with this ID that is not a PageRefreshLayout throws a ClassCastException here
      // instead of reaching the missing-view path.
      PageRefreshLayout page = rootView.findViewById(id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv_main_list;
      RecyclerView rvMainList = rootView.findViewById(id);
      if (rvMainList == null) {
        break missingId;
      }

      id = R.id.tv_book_meet;
      TextView tvBookMeet = rootView.findViewById(id);
      if (tvBookMeet == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_forever;
      TextView tvForever = rootView.findViewById(id);
      if (tvForever == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMeetMainBinding((LinearLayout) rootView, ivBack, page, rvMainList,
          tvBookMeet, tvCreate, tvForever, tvHistory, tvJoin, tvTitle);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

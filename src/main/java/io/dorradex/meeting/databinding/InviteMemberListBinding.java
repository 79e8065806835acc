/*
 * Wraps the view tree of the invite_member_list layout and keeps each child as a typed final
 * field. The LinearLayout root holds a title, a back image, a CustomEditText search field, an ok
 * button, a PageRefreshLayout from the com.drake.brv library, a RecyclerView and a second
 * TextView. inflate parses the layout and hands the root to bind. bind resolves all seven ids and
 * either builds the instance or throws, naming the first absent one.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;

import io.dorradex.meeting.R;
import io.dorradex.meeting.view.CustomEditText;

public final class InviteMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as the app's CustomEditText; a different view type under et_search makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvNoDate;

  @NonNull
  public final TextView tvTitle;

  private InviteMemberListBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull CustomEditText etSearch, @NonNull ImageView ivBack, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvMemberList, @NonNull TextView tvNoDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.page = page;
    this.rvMemberList = rvMemberList;
    this.tvNoDate = tvNoDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; false keeps the returned view the layout root, which
    // bind then casts.
    View root = inflater.inflate(R.layout.invite_member_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // With btn_ok, et_search and iv_back found but page missing, id is R.id.page at the break,
      // and rv_member_list onward are never checked.
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_search;
      CustomEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = rootView.findViewById(id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      RecyclerView rvMemberList = rootView.findViewById(id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tv_no_date;
      TextView tvNoDate = rootView.findViewById(id);
      if (tvNoDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InviteMemberListBinding((LinearLayout) rootView, btnOk, etSearch, ivBack, page,
          rvMemberList, tvNoDate, tvTitle);
    }
    // getResourceName turns that id into a package:id/entry name, so the message ends in id/page,
    // and the NullPointerException carries it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

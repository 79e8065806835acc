/*
 * Binds the dialog_org layout: a LinearLayout root with eleven required children. These are a
 * CustomEditText etSearch, a FrameLayout flOrg, an ImageView ivBack, two PageRefreshLayouts (pager
 * and searchPager), four RecyclerViews, and the TextViews tvConfirm and tvTitle. An inflate
 * overload builds the tree, and bind checks every child in a fixed order before building the
 * binding. Each field then holds a non-null view for the binding's lifetime, and no method looks a
 * view up again.
 */
package io.dorradex.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogOrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id et_search must be a CustomEditText or a subclass; a plain EditText there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final FrameLayout flOrg;

  @NonNull
  public final ImageView ivBack;

  /**
   * pager and searchPager are separate PageRefreshLayout instances that bind resolves from
   * different ids, pager and search_pager.
   */
  @NonNull
  public final PageRefreshLayout pager;

  @NonNull
  public final RecyclerView rvChooseMember;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvOrgChoose;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final PageRefreshLayout searchPager;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogOrgBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText etSearch,
      @NonNull FrameLayout flOrg, @NonNull ImageView ivBack, @NonNull PageRefreshLayout pager,
      @NonNull RecyclerView rvChooseMember, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvOrgChoose, @NonNull RecyclerView rvSearchList,
      @NonNull PageRefreshLayout searchPager, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flOrg = flOrg;
    this.ivBack = ivBack;
    this.pager = pager;
    this.rvChooseMember = rvChooseMember;
    this.rvList = rvList;
    this.rvOrgChoose = rvOrgChoose;
    this.rvSearchList = rvSearchList;
    this.searchPager = searchPager;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false makes the return value the layout
    // root.
    View root = inflater.inflate(R.layout.dialog_org, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_search;
      // If a view with this id exists but is not a CustomEditText, the cast on assignment throws
      // ClassCastException instead of the missing-view error.
      CustomEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_org;
      FrameLayout flOrg = rootView.findViewById(id);
      if (flOrg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pager;
      PageRefreshLayout pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rv_choose_member;
      // The four RecyclerView lookups run in this order: rv_choose_member, rv_list, rv_org_choose,
      // rv_search_list. It decides which id is reported when several are absent.
      RecyclerView rvChooseMember = rootView.findViewById(id);
      if (rvChooseMember == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_org_choose;
      RecyclerView rvOrgChoose = rootView.findViewById(id);
      if (rvOrgChoose == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = rootView.findViewById(id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.search_pager;
      PageRefreshLayout searchPager = rootView.findViewById(id);
      if (searchPager == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every one of the eleven children was found; the root must also be a LinearLayout for this
      // cast.
      return new DialogOrgBinding((LinearLayout) rootView, etSearch, flOrg, ivBack, pager,
          rvChooseMember, rvList, rvOrgChoose, rvSearchList, searchPager, tvConfirm, tvTitle);
    }
    // Example: if both pager and tv_confirm are absent, the message names pager, since the check
    // stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

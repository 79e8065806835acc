/*
 * Wraps the view tree of the invite_mcu layout and exposes fourteen named children as typed final
 * fields. Besides a search field, a back image and next and ok buttons, the layout holds two
 * matching groups, one for device and one for mcu. Each group has a LinearLayout, a
 * PageRefreshLayout from the com.drake.brv library, a RecyclerView, a label TextView and a second
 * TextView. inflate passes the parsed root to bind, which builds the instance only when all
 * fourteen ids resolve and otherwise throws, naming the first one that does not.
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

public final class InviteMcuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as the app's CustomEditText, so bind throws ClassCastException if et_search holds a
   * plain EditText or any other view.
   */
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llMcu;

  @NonNull
  public final PageRefreshLayout pageDevice;

  @NonNull
  public final PageRefreshLayout pageMcu;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final RecyclerView rvMcuList;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceNoDate;

  @NonNull
  public final TextView tvMcu;

  @NonNull
  public final TextView tvMcuNoDate;

  private InviteMcuBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnOk, @NonNull CustomEditText etSearch, @NonNull ImageView ivBack,
      @NonNull LinearLayout llDevice, @NonNull LinearLayout llMcu,
      @NonNull PageRefreshLayout pageDevice, @NonNull PageRefreshLayout pageMcu,
      @NonNull RecyclerView rvDeviceList, @NonNull RecyclerView rvMcuList,
      @NonNull TextView tvDevice, @NonNull TextView tvDeviceNoDate, @NonNull TextView tvMcu,
      @NonNull TextView tvMcuNoDate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.llDevice = llDevice;
    this.llMcu = llMcu;
    this.pageDevice = pageDevice;
    this.pageMcu = pageMcu;
    this.rvDeviceList = rvDeviceList;
    this.rvMcuList = rvMcuList;
    this.tvDevice = tvDevice;
    this.tvDeviceNoDate = tvDeviceNoDate;
    this.tvMcu = tvMcu;
    this.tvMcuNoDate = tvMcuNoDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMcuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no LayoutParams are built for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteMcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams for the root's layout_ attributes; false
    // here keeps the returned view the layout root so bind can cast it.
    View root = inflater.inflate(R.layout.invite_mcu, parent, false);
    // A true flag with a null parent throws at addView, since parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMcuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. If rv_device_list and tv_mcu are both missing, the
      // break after rv_device_list fires first and tv_mcu is never looked up.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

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

      id = R.id.ll_device;
      LinearLayout llDevice = rootView.findViewById(id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_mcu;
      LinearLayout llMcu = rootView.findViewById(id);
      if (llMcu == null) {
        break missingId;
      }

      id = R.id.page_device;
      PageRefreshLayout pageDevice = rootView.findViewById(id);
      if (pageDevice == null) {
        break missingId;
      }

      id = R.id.page_mcu;
      PageRefreshLayout pageMcu = rootView.findViewById(id);
      if (pageMcu == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = rootView.findViewById(id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.rv_mcu_list;
      RecyclerView rvMcuList = rootView.findViewById(id);
      if (rvMcuList == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_no_date;
      TextView tvDeviceNoDate = rootView.findViewById(id);
      if (tvDeviceNoDate == null) {
        break missingId;
      }

      id = R.id.tv_mcu;
      TextView tvMcu = rootView.findViewById(id);
      if (tvMcu == null) {
        break missingId;
      }

      id = R.id.tv_mcu_no_date;
      TextView tvMcuNoDate = rootView.findViewById(id);
      if (tvMcuNoDate == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast rather than looked up,
      // so a root that is not a LinearLayout throws ClassCastException here.
      return new InviteMcuBinding((LinearLayout) rootView, btnNext, btnOk, etSearch, ivBack,
          llDevice, llMcu, pageDevice, pageMcu, rvDeviceList, rvMcuList, tvDevice, tvDeviceNoDate,
          tvMcu, tvMcuNoDate);
    }
    // The id left by the last break becomes a package:id/entry name, so the example above produces
    // a message ending in id/rv_device_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

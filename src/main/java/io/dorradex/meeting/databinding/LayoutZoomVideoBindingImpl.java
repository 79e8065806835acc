/*
 * Concrete binding for layout_zoom_video that turns one MeetUserEntity into view state. The role
 * shows or hides the host and cohost badges, the user name fills the name text, audio availability
 * picks the mic icon, and isSelf shows the camera switch. setM and the entity's property
 * notifications only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under a lock and updates only the views each bit covers. Bit 0x1 means the
 * entity was replaced, 0x2 its role changed, 0x4 its userName changed, and 0x8 that everything is
 * stale.
 */
package io.dorradex.meeting.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.dorradex.meeting.BR;
import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.R;
import io.dorradex.meeting.view.model.MeetUserEntity;

public class LayoutZoomVideoBindingImpl extends LayoutZoomVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views have ids but no binding expressions. mapBindings places video_root at index 6 and
   * iv_back at index 7, after the tagged views at indices 0 to 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.video_root, 6);
    sViewsWithIds.put(R.id.iv_back, 7);
  }

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  private final ImageView hostIcon;

  @NonNull
  private final ImageView cohostIcon;

  @NonNull
  private final ImageView micIcon;

  public LayoutZoomVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the layout's views into an array of 8 slots, indexed as the casts in the other
    // constructor expect.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutZoomVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one local field: slot 0, used for the bound entity.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.FrameLayout) bindings[6]
      );
    this.imgCameraSwitch.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.hostIcon = (android.widget.ImageView) bindings[1];
    this.hostIcon.setTag(null);
    this.cohostIcon = (android.widget.ImageView) bindings[2];
    this.cohostIcon.setTag(null);
    this.micIcon = (android.widget.ImageView) bindings[3];
    this.micIcon.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Marks every binding stale so that the first executeBindings pass fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the invalidate-all bit, and every mask tested in executeBindings (0xf, 0xb, 0xd,
        // 0x9) includes it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the m variable is known. Any other id leaves the binding unchanged and returns false.
    if (BR.m == variableId) {
      setM((MeetUserEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable MeetUserEntity M) {
    // Registers a property listener on the new entity in slot 0, in place of any listener on the
    // previous one, so that its notifications reach onFieldChange.
    updateRegistration(0, M);
    this.mM = M;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.m);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeM((MeetUserEntity) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true asks for a rebind, and ids other than _all, role and userName return false. No
   * bit exists for audioAvailable or isSelf, so changes to those appear only after the entity is
   * set again or everything is invalidated.
   */
  private boolean onChangeM(MeetUserEntity M, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.role) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.userName) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock, so a change arriving while views are
      // updated sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mUserName = null;
    MeetModel.MeetRole mRole = null;
    int hostVisibility = 0;
    Drawable micDrawable = null;
    boolean mRoleEnumHOST = false;
    MeetUserEntity m = mM;
    int cohostVisibility = 0;
    boolean mAudioAvailable = false;
    boolean mRoleEnumCOHOST = false;
    boolean mIsSelf = false;
    int cameraSwitchVisibility = 0;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xb is 0x1|0x2|0x8. Example: a role change alone sets 0x2, which passes this test but
        // fails 0xd and 0x9, so the name and mic stay as they are.
        if ((dirtyFlags & 0xbL) != 0) {
            // read m.role
            mRole = (m != null) ? m.getRole() : null;

            // read m.role == MeetRole.HOST
            mRoleEnumHOST = (mRole) == (MeetModel.MeetRole.HOST);
            // read m.role == MeetRole.COHOST
            mRoleEnumCOHOST = (mRole) == (MeetModel.MeetRole.COHOST);
            if((dirtyFlags & 0xbL) != 0) {
                if(mRoleEnumHOST) {
                        // Bits 0x10 to 0x800 only record which branch each condition took in this
                        // local copy. They are never stored back.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(mRoleEnumCOHOST) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read m.role == MeetRole.HOST ? VISIBLE : GONE
            hostVisibility = (mRoleEnumHOST) ? (View.VISIBLE) : (View.GONE);
            // read m.role == MeetRole.COHOST ? VISIBLE : GONE
            cohostVisibility = (mRoleEnumCOHOST) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (m != null) {
                    // read m.userName
                    mUserName = m.getUserName();
                }
        }
        // A null entity leaves audioAvailable and isSelf false, which gives the mic-off icon and a
        // hidden camera switch.
        if ((dirtyFlags & 0x9L) != 0) {

                if (m != null) {
                    // read m.audioAvailable
                    mAudioAvailable = m.isAudioAvailable();
                    // read m.isSelf
                    mIsSelf = m.isSelf();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(mAudioAvailable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(mIsSelf) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read m.audioAvailable ? armeet_ic_mic_on : armeet_ic_mic_off
            micDrawable = AppCompatResources.getDrawable(micIcon.getContext(), (mAudioAvailable) ? (R.drawable.armeet_ic_mic_on) : (R.drawable.armeet_ic_mic_off));

            // read m.isSelf ? VISIBLE : GONE
            cameraSwitchVisibility = ((mIsSelf) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // Views are written only after all values are computed. Each group is guarded by the same mask
    // that computed its values.
    if ((dirtyFlags & 0x9L) != 0) {

        this.imgCameraSwitch.setVisibility(cameraSwitchVisibility);
        ImageViewBindingAdapter.setImageDrawable(this.micIcon, micDrawable);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        this.hostIcon.setVisibility(hostVisibility);
        this.cohostIcon.setVisibility(cohostVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.tvName, mUserName);
    }
  }
  /**
   * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x8 before
   * any binding runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

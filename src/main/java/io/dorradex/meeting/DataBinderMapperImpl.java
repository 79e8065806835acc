/*
 * Maps Android layout resource ids and view tags to binding classes for 25 layouts, and
 * bindable-property numbers to their names, for the data binding library. A layout resource id is
 * first turned into a local number 1 to 25 through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a
 * switch case, and the view's tag is checked before the matching BindingImpl is built. getLayoutId
 * and convertBrIdToString work in the other direction and read the two nested holder classes. All
 * tables are static and are filled only in static initializers.
 */
package io.dorradex.meeting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.dorradex.meeting.databinding.ActivityHistoryInfoBindingImpl;
import io.dorradex.meeting.databinding.ArmeetDialogInviteTypeBindingImpl;
import io.dorradex.meeting.databinding.ArmeetDialogMemberManagerBindingImpl;
import io.dorradex.meeting.databinding.ArmeetItemChatTextBindingImpl;
import io.dorradex.meeting.databinding.ArmeetItemChatTextOtherBindingImpl;
import io.dorradex.meeting.databinding.ArmeetItemRemoteUserListBindingImpl;
import io.dorradex.meeting.databinding.ArmeetItemScreenshareBindingImpl;
import io.dorradex.meeting.databinding.ArmeetListChatBindingImpl;
import io.dorradex.meeting.databinding.ArmeetViewRoomRemoteUserListBindingImpl;
import io.dorradex.meeting.databinding.LauoutMainMeetTimeBindingImpl;
import io.dorradex.meeting.databinding.LayouThistoryVideoBindingImpl;
import io.dorradex.meeting.databinding.LayoutAddMemberBindingImpl;
import io.dorradex.meeting.databinding.LayoutApplyItemBindingImpl;
import io.dorradex.meeting.databinding.LayoutCheckedDptBindingImpl;
import io.dorradex.meeting.databinding.LayoutCheckedMemberBindingImpl;
import io.dorradex.meeting.databinding.LayoutChooseMemberBindingImpl;
import io.dorradex.meeting.databinding.LayoutChooseOrgBindingImpl;
import io.dorradex.meeting.databinding.LayoutForeverMeetListBindingImpl;
import io.dorradex.meeting.databinding.LayoutInviteMemberBindingImpl;
import io.dorradex.meeting.databinding.LayoutInviteMonitorBindingImpl;
import io.dorradex.meeting.databinding.LayoutMainMeetListBindingImpl;
import io.dorradex.meeting.databinding.LayoutMeetInfoBindingImpl;
import io.dorradex.meeting.databinding.LayoutMemberBindingImpl;
import io.dorradex.meeting.databinding.LayoutOrgBindingImpl;
import io.dorradex.meeting.databinding.LayoutZoomVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for bindings. It answers only
 * for layouts listed in INTERNAL_LAYOUT_ID_LOOKUP and returns null or 0 for any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as an unknown layout. Each constant must stay unique and positive.
   */
  private static final int LAYOUT_ACTIVITYHISTORYINFO = 1;

  private static final int LAYOUT_ARMEETDIALOGINVITETYPE = 2;

  private static final int LAYOUT_ARMEETDIALOGMEMBERMANAGER = 3;

  private static final int LAYOUT_ARMEETITEMCHATTEXT = 4;

  private static final int LAYOUT_ARMEETITEMCHATTEXTOTHER = 5;

  private static final int LAYOUT_ARMEETITEMREMOTEUSERLIST = 6;

  private static final int LAYOUT_ARMEETITEMSCREENSHARE = 7;

  private static final int LAYOUT_ARMEETLISTCHAT = 8;

  private static final int LAYOUT_ARMEETVIEWROOMREMOTEUSERLIST = 9;

  private static final int LAYOUT_LAUOUTMAINMEETTIME = 10;

  private static final int LAYOUT_LAYOUTHISTORYVIDEO = 11;

  private static final int LAYOUT_LAYOUTADDMEMBER = 12;

  private static final int LAYOUT_LAYOUTAPPLYITEM = 13;

  private static final int LAYOUT_LAYOUTCHECKEDDPT = 14;

  private static final int LAYOUT_LAYOUTCHECKEDMEMBER = 15;

  private static final int LAYOUT_LAYOUTCHOOSEMEMBER = 16;

  private static final int LAYOUT_LAYOUTCHOOSEORG = 17;

  private static final int LAYOUT_LAYOUTFOREVERMEETLIST = 18;

  private static final int LAYOUT_LAYOUTINVITEMEMBER = 19;

  private static final int LAYOUT_LAYOUTINVITEMONITOR = 20;

  private static final int LAYOUT_LAYOUTMAINMEETLIST = 21;

  private static final int LAYOUT_LAYOUTMEETINFO = 22;

  private static final int LAYOUT_LAYOUTMEMBER = 23;

  private static final int LAYOUT_LAYOUTORG = 24;

  /**
   * Highest local number. There are 25 layouts, which is why the SparseIntArray and the tag
   * HashMap are created with capacity 25.
   */
  private static final int LAYOUT_LAYOUTZOOMVIDEO = 25;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ constants. The capacity of 25
   * matches the 25 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each resource id gets its own local number. A new layout needs an entry here, a switch case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup; without the entry here, lookups for
    // it end in return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_info, LAYOUT_ACTIVITYHISTORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_dialog_invite_type, LAYOUT_ARMEETDIALOGINVITETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_dialog_member_manager, LAYOUT_ARMEETDIALOGMEMBERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_item_chat_text, LAYOUT_ARMEETITEMCHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_item_chat_text_other, LAYOUT_ARMEETITEMCHATTEXTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_item_remote_user_list, LAYOUT_ARMEETITEMREMOTEUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_item_screenshare, LAYOUT_ARMEETITEMSCREENSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_list_chat, LAYOUT_ARMEETLISTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.armeet_view_room_remote_user_list, LAYOUT_ARMEETVIEWROOMREMOTEUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lauout_main_meet_time, LAYOUT_LAUOUTMAINMEETTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layou_thistory_video, LAYOUT_LAYOUTHISTORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_member, LAYOUT_LAYOUTADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_apply_item, LAYOUT_LAYOUTAPPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checked_dpt, LAYOUT_LAYOUTCHECKEDDPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checked_member, LAYOUT_LAYOUTCHECKEDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_member, LAYOUT_LAYOUTCHOOSEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_org, LAYOUT_LAYOUTCHOOSEORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_forever_meet_list, LAYOUT_LAYOUTFOREVERMEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_member, LAYOUT_LAYOUTINVITEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_monitor, LAYOUT_LAYOUTINVITEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_meet_list, LAYOUT_LAYOUTMAINMEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_meet_info, LAYOUT_LAYOUTMEETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member, LAYOUT_LAYOUTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_org, LAYOUT_LAYOUTORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zoom_video, LAYOUT_LAYOUTZOOMVIDEO);
  }

  /**
   * Builds the binding for one inflated root view. The layout resource id picks the case, and the
   * view's tag must equal that layout's "layout/<name>_0" string, so a view carrying another tag
   * is rejected instead of being bound to the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_org yields 24 (LAYOUT_LAYOUTORG), while a resource id not put in
    // the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the whole block and ends at the final return null, so unknown layouts
    // never reach the tag check.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For every known layout, a null tag throws here before any switch case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new BindingImpl or throws IllegalArgumentException, and none
      // falls through to the next case.
      switch(localizedLayoutId) {
        // The literal is on the left of equals, so a tag that is not a matching String simply
        // fails the comparison and reaches the throw.
        case  LAYOUT_ACTIVITYHISTORYINFO: {
          if("layout/activity_history_info_0".equals(tag)) {
            return new ActivityHistoryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETDIALOGINVITETYPE: {
          if("layout/armeet_dialog_invite_type_0".equals(tag)) {
            return new ArmeetDialogInviteTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_dialog_invite_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETDIALOGMEMBERMANAGER: {
          if("layout/armeet_dialog_member_manager_0".equals(tag)) {
            return new ArmeetDialogMemberManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_dialog_member_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETITEMCHATTEXT: {
          if("layout/armeet_item_chat_text_0".equals(tag)) {
            return new ArmeetItemChatTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_item_chat_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETITEMCHATTEXTOTHER: {
          if("layout/armeet_item_chat_text_other_0".equals(tag)) {
            return new ArmeetItemChatTextOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_item_chat_text_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETITEMREMOTEUSERLIST: {
          if("layout/armeet_item_remote_user_list_0".equals(tag)) {
            return new ArmeetItemRemoteUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_item_remote_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETITEMSCREENSHARE: {
          if("layout/armeet_item_screenshare_0".equals(tag)) {
            return new ArmeetItemScreenshareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_item_screenshare is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETLISTCHAT: {
          if("layout/armeet_list_chat_0".equals(tag)) {
            return new ArmeetListChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_list_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ARMEETVIEWROOMREMOTEUSERLIST: {
          if("layout/armeet_view_room_remote_user_list_0".equals(tag)) {
            return new ArmeetViewRoomRemoteUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for armeet_view_room_remote_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUOUTMAINMEETTIME: {
          if("layout/lauout_main_meet_time_0".equals(tag)) {
            return new LauoutMainMeetTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lauout_main_meet_time is invalid. Received: " + tag);
        }
        // The tag literal and the binding class use the resource name layou_thistory_video as it
        // stands. This string, R.layout.layou_thistory_video and the InnerLayoutIdLookup key must
        // stay identical.
        case  LAYOUT_LAYOUTHISTORYVIDEO: {
          if("layout/layou_thistory_video_0".equals(tag)) {
            return new LayouThistoryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layou_thistory_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDMEMBER: {
          if("layout/layout_add_member_0".equals(tag)) {
            return new LayoutAddMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPLYITEM: {
          if("layout/layout_apply_item_0".equals(tag)) {
            return new LayoutApplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_apply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKEDDPT: {
          if("layout/layout_checked_dpt_0".equals(tag)) {
            return new LayoutCheckedDptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_checked_dpt is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKEDMEMBER: {
          if("layout/layout_checked_member_0".equals(tag)) {
            return new LayoutCheckedMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_checked_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSEMEMBER: {
          if("layout/layout_choose_member_0".equals(tag)) {
            return new LayoutChooseMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSEORG: {
          if("layout/layout_choose_org_0".equals(tag)) {
            return new LayoutChooseOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_org is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOREVERMEETLIST: {
          if("layout/layout_forever_meet_list_0".equals(tag)) {
            return new LayoutForeverMeetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_forever_meet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITEMEMBER: {
          if("layout/layout_invite_member_0".equals(tag)) {
            return new LayoutInviteMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITEMONITOR: {
          if("layout/layout_invite_monitor_0".equals(tag)) {
            return new LayoutInviteMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINMEETLIST: {
          if("layout/layout_main_meet_list_0".equals(tag)) {
            return new LayoutMainMeetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_meet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEETINFO: {
          if("layout/layout_meet_info_0".equals(tag)) {
            return new LayoutMeetInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBER: {
          if("layout/layout_member_0".equals(tag)) {
            return new LayoutMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member is invalid. Received: " + tag);
        }
        // Example: a view inflated from layout_org with tag "layout/layout_org_1" reaches this
        // case through local number 24 but throws, because only the _0 tag is accepted.
        case  LAYOUT_LAYOUTORG: {
          if("layout/layout_org_0".equals(tag)) {
            return new LayoutOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_org is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZOOMVIDEO: {
          if("layout/layout_zoom_video_0".equals(tag)) {
            return new LayoutZoomVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zoom_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since each local number 1 to
    // 25 has a case that returns or throws.
    return null;
  }

  /**
   * Array form for roots made of several views. Null or empty input returns null, and for a known
   * layout only the first view's tag is checked for null. Every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/layout_org_0" into
   * R.layout.layout_org. It returns 0 for a null tag or for a tag not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the null test on the next line is needed
    // before the Integer is unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR number into its property name; for example, 13 gives "state". SparseArray.get
   * returns null for numbers outside 0 to 14, and that null is passed back as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the data binding base adapters and of the com.drake brv and spannable
   * libraries. A new list with new instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.spannable.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds BR numbers mapped to names, and its entries must match the constants in BR one for one
   * for convertBrIdToString to be correct. As a static nested class, it is initialized only when
   * its field is first read, so the table is built on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Index 0 is _all, the same as BR._all, and the rest follow BR's order from 1 to 14.
      sKeys.put(0, "_all");
      sKeys.put(1, "confAudMuteState");
      sKeys.put(2, "confVidMuteState");
      sKeys.put(3, "isAudioAvailable");
      sKeys.put(4, "isOnStage");
      sKeys.put(5, "isRecoding");
      sKeys.put(6, "isScreening");
      sKeys.put(7, "isVideoAvailable");
      sKeys.put(8, "itemCheckState");
      sKeys.put(9, "m");
      sKeys.put(10, "meetMode");
      sKeys.put(11, "role");
      sKeys.put(12, "s");
      sKeys.put(13, "state");
      sKeys.put(14, "userName");
    }
  }

  /**
   * Holds tag strings mapped to R.layout ids, the inverse of the tags checked in getDataBinder.
   * Like InnerBrLookup, it is initialized on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key is the layout's resource name wrapped as "layout/<name>_0", the same literal that
      // getDataBinder requires on the view's tag.
      sKeys.put("layout/activity_history_info_0", R.layout.activity_history_info);
      sKeys.put("layout/armeet_dialog_invite_type_0", R.layout.armeet_dialog_invite_type);
      sKeys.put("layout/armeet_dialog_member_manager_0", R.layout.armeet_dialog_member_manager);
      sKeys.put("layout/armeet_item_chat_text_0", R.layout.armeet_item_chat_text);
      sKeys.put("layout/armeet_item_chat_text_other_0", R.layout.armeet_item_chat_text_other);
      sKeys.put("layout/armeet_item_remote_user_list_0", R.layout.armeet_item_remote_user_list);
      sKeys.put("layout/armeet_item_screenshare_0", R.layout.armeet_item_screenshare);
      sKeys.put("layout/armeet_list_chat_0", R.layout.armeet_list_chat);
      sKeys.put("layout/armeet_view_room_remote_user_list_0", R.layout.armeet_view_room_remote_user_list);
      sKeys.put("layout/lauout_main_meet_time_0", R.layout.lauout_main_meet_time);
      sKeys.put("layout/layou_thistory_video_0", R.layout.layou_thistory_video);
      sKeys.put("layout/layout_add_member_0", R.layout.layout_add_member);
      sKeys.put("layout/layout_apply_item_0", R.layout.layout_apply_item);
      sKeys.put("layout/layout_checked_dpt_0", R.layout.layout_checked_dpt);
      sKeys.put("layout/layout_checked_member_0", R.layout.layout_checked_member);
      sKeys.put("layout/layout_choose_member_0", R.layout.layout_choose_member);
      sKeys.put("layout/layout_choose_org_0", R.layout.layout_choose_org);
      sKeys.put("layout/layout_forever_meet_list_0", R.layout.layout_forever_meet_list);
      sKeys.put("layout/layout_invite_member_0", R.layout.layout_invite_member);
      sKeys.put("layout/layout_invite_monitor_0", R.layout.layout_invite_monitor);
      sKeys.put("layout/layout_main_meet_list_0", R.layout.layout_main_meet_list);
      sKeys.put("layout/layout_meet_info_0", R.layout.layout_meet_info);
      sKeys.put("layout/layout_member_0", R.layout.layout_member);
      sKeys.put("layout/layout_org_0", R.layout.layout_org);
      // Example: getLayoutId("layout/layout_zoom_video_0") returns R.layout.layout_zoom_video.
      // getDataBinder called with that id and that tag then builds LayoutZoomVideoBindingImpl
      // through local number 25.
      sKeys.put("layout/layout_zoom_video_0", R.layout.layout_zoom_video);
    }
  }
}

package io.dorradex.meeting

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.petterp.floatingx.FloatingX
import io.dorradex.meeting.view.MeetSettingView
import io.dorradex.meeting.view.MemberListView
import kotlinx.coroutines.launch
import org.ar.rtc.VideoEncoderConfiguration
import org.json.JSONArray

// This file holds one part of the MeetingActivity class: the user-facing callbacks from the
// member list, the meeting model and the settings view, plus the helpers that send user
// management requests (kick, rename) and handle the audio and video request flows.
// Members used here but declared elsewhere in the class:
//   val viewModel: MeetModel
//   private val binding: ActivityMeetingBinding
//   val memberListView: MemberListView
//   private val callPopView: CallPopView
//   private fun onMicrophoneClick(isClose: Boolean)
//   private fun onCameraClick(isClose: Boolean)
//   private fun showExitDialog()
//   private fun sendMuteAudio(mute: Boolean, uid: String)
//   private fun sendMuteVideo(mute: Boolean, uid: String)
//   private fun sendSetUserHost(userId: String)
//   private fun sendSetUserCoHost(set: Boolean, uid: String)
//   private fun sendMuteChat(mute: Boolean)
//   private fun sendMuteAllAudio(mute: Boolean, forbidden: Int)
//   private fun sendMuteAllVideo(mute: Boolean, forbidden: Int)
//   private fun handleUnDealApply()
//   private fun showApplyAudioDialog()
//   private fun showApplyVideoDialog()
//   fun showAlreadyApplyAudioDialog()
//   fun showAlreadyApplyVideoDialog()
class MeetingActivity : AppCompatActivity(), MeetSettingView.OnMeetSettingChangeListener,
  MeetModel.MeetSignalEvent, MemberListView.OnUserListItemClickListener {

  var isApplyUnMuteAudio = false
  var isApplyUnMuteVideo = false

  private fun sendKickUser(userId: String) {
    // lifecycleScope cancels this when the activity is destroyed, so a late reply never touches
    // the view.
    lifecycleScope.launch {
      // A null reply or one without "success" leaves the member list unchanged.
      viewModel.kickUser(userId).await()?.let { result ->
        if (result.contains("success")) {
          memberListView.kickOutUser(userId)
        }
      }
    }
  }

  private fun sendModifyUserName(userId: String, newName: String) {
    lifecycleScope.launch {
      viewModel.modifyUsername(userId, newName).await()?.let { result ->
        if (result.contains("success")) {
          memberListView.updateRemoteUserName(userId, newName)
        }
      }
    }

  }

  override fun onUserNameChange(userId: String?, userName: String?) {
    // Throws NullPointerException if either argument is null.
    sendModifyUserName(userId!!, userName!!)
  }

  override fun onSetUserHost(userId: String) {
    sendSetUserHost(userId)
  }

  override fun onMuteUserAudio(mute: Boolean, userId: String?) {
    // For the local user the mute argument is ignored and the mic is toggled from rbMic's selected
    // state; any other user gets a mute request with the given value.
    if (MeetManager.uid == userId) {
      if (viewModel.myRole.isHost() or viewModel.myRole.isCOHOST()) {
        onMicrophoneClick(!binding.rbMic.isSelected)
      } else if (viewModel.meetArgs.openMic) {
        onMicrophoneClick(!binding.rbMic.isSelected)
      } else {
        // A null or empty tag on rbMic lets a plain member toggle directly; any other tag routes
        // through the apply dialogs.
        if (binding.rbMic.tag?.toString().isNullOrEmpty()) {
          onMicrophoneClick(!binding.rbMic.isSelected)
        } else {
          // While this flag is set, the already-applied dialog is shown instead of a new apply
          // dialog.
          if (isApplyUnMuteAudio) {
            showAlreadyApplyAudioDialog()
          } else {
            showApplyAudioDialog()
          }
        }
      }
    } else {
      // A null userId is sent as the text "null".
      sendMuteAudio(mute, userId.toString())
    }
  }

  override fun onMuteChat(mute: Boolean) {
    sendMuteChat(mute)
  }

  override fun onMuteUserVideo(mute: Boolean, userId: String?) {
    if (MeetManager.uid == userId) {
      if (viewModel.myRole.isHost() or viewModel.myRole.isCOHOST()) {
        onCameraClick(!binding.rbVideo.isSelected)
      } else if (viewModel.meetArgs.openCamera) {
        onCameraClick(!binding.rbVideo.isSelected)
      } else {
        if (binding.rbVideo.tag?.toString().isNullOrEmpty()) {
          onCameraClick(!binding.rbVideo.isSelected)
        } else {
          if (isApplyUnMuteVideo) {
            showAlreadyApplyVideoDialog()
          } else {
            showApplyVideoDialog()
          }
        }
      }
    } else {
      sendMuteVideo(mute, userId.toString())
    }
  }

  override fun onKickUser(userId: String?, userName: String?) {
    sendKickUser(userId.toString())
  }

  override fun onSetUserCoHost(set: Boolean, userId: String) {
    sendSetUserCoHost(set, userId)
  }

  override fun onMuteAllUserAudio(mute: Boolean, forbidden: Int) {
    sendMuteAllAudio(mute, forbidden)
    if (!mute) {
      toast("已请求全体成员开麦")
    } else {
      toast("全体以及新加入的参会人已静音")
    }

  }

  override fun onMuteAllUserVideo(mute: Boolean, forbidden: Int) {
    sendMuteAllVideo(mute, forbidden)
    if (!mute) {
      toast("已请求全体成员解除禁画")
    } else {
      toast("全体以及新加入的参会人已禁画")
    }
  }

  override fun onAcceptAudio(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.acceptAudio(uIds, isAll).await()
      // This runs only after the reply arrives; if await throws or the scope is cancelled, pending
      // applies are not refreshed.
      handleUnDealApply()
    }
  }

  override fun onRejectAudio(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.rejectAudio(uIds, isAll).await()
      handleUnDealApply()
    }
  }

  override fun onAcceptVideo(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.acceptVideo(uIds, isAll).await()
      handleUnDealApply()
    }
  }

  override fun onRejectVideo(uIds: JSONArray, isAll: Boolean) {
    lifecycleScope.launch {
      viewModel.rejectVideo(uIds, isAll).await()
      handleUnDealApply()
    }
  }

  override fun onShowCallPopView(uid: String) {
    callPopView.uid = uid
    // The uid is set before showing so the popup opens for this user.
    FloatingX.control("call").show(this)

  }

  override fun onStopUserScreenShare(uid: String) {
    lifecycleScope.launch {
      viewModel.kickUserScreen(uid).await()
    }
  }

  override fun onVideoResolutionChange(resolution: VideoEncoderConfiguration.VideoDimensions?,bitrate:Int) {
    viewModel.rtcEngine?.let { rtc->
      rtc.setVideoEncoderConfiguration(viewModel.videoEncodeConfig.apply {
        dimensions = resolution
        this.bitrate=bitrate
      })
    }
  }

  override fun onVideoFpsChange(fps: Int) {
    viewModel.rtcEngine?.let { rtc->
      rtc.setVideoEncoderConfiguration(viewModel.videoEncodeConfig.apply {
         frameRate=fps
      })
    }
  }


  /**
   * Back press opens the exit dialog instead of finishing the activity.
   */
  override fun onBackPressed() {
    showExitDialog()
  }
}

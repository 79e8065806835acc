/*
 * Shows one past meeting passed in through the intent, lists its videos whose status is 2 with a
 * cover frame grabbed in the background, and exports the meeting's member list as a spreadsheet.
 * onCreate binds the "model" extra to the layout, fills the list, then starts an IO coroutine that
 * extracts one frame per video and, on the main thread, stores the bitmap in that item and
 * refreshes its row. Tapping a row opens VideoPlayActivity with the file URL. Tapping the member
 * row asks for storage permission, then exportMember downloads the file and getExcelFileIntent
 * builds the intent that opens it.
 */
package io.dorradex.meeting

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.WaitDialog
import io.dorradex.meeting.bean.MainListBean
import io.dorradex.meeting.bean.MainListResult
import io.dorradex.meeting.databinding.ActivityHistoryInfoBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import io.dorradex.meeting.utils.Android10DownloadFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.toDownload
import unnamed.click
import unnamed.go
import unnamed.immersive

class HistoryInfoActivity : AppCompatActivity() {
    val binding by lazy {
        ActivityHistoryInfoBinding.inflate(layoutInflater)
    }
    var model: MainListBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //白色状态栏
        immersive(Color.parseColor("#ffffff"), true)

        binding.ivBack.click {
            finish()
        }
        // The extra must be present, since a non-nullable cast of a missing extra throws.
        model = intent.getSerializableExtra("model") as MainListBean
        binding.m = model
        // The filtered list is given to the adapter as its models, so an index in this list is
        // also the adapter position used by notifyItemChanged below.
        val videos = model?.videoList?.filter { it.status == 2 }
        if (videos.isNullOrEmpty().not()) {
            binding.rvList.linear().setup {
                addType<MainListResult.ListBean.ConfListBean.VodEventltem> { R.layout.layou_thistory_video }
                onBind {
                    // The bitmap stays null until the background job sets it, so until then the
                    // row keeps whatever cover the layout shows.
                    if (getModel<MainListResult.ListBean.ConfListBean.VodEventltem>(layoutPosition).bitmap != null) {
                        findView<ImageView>(R.id.cover).setImageBitmap(getModel<MainListResult.ListBean.ConfListBean.VodEventltem>(layoutPosition).bitmap)
                    }
                }
                onFastClick(R.id.item) {
                    go(
                        VideoPlayActivity::class.java, "videoUrl" to getModel<MainListResult.ListBean.ConfListBean.VodEventltem>(layoutPosition).fileUrl
                    )
                }
            }.models = videos!!
            // The videos are processed one after another on an IO thread, and the job is tied to
            // lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                videos.forEachIndexed { index, video ->
                    var retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(video.fileUrl, emptyMap())
                        // The time is in microseconds, so 2000000 means 2 seconds;
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, which may not be
                        // exactly at 2 seconds.
                        var frame = retriever.getFrameAtTime(
                            2000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                        ) //在2秒附近截图
                        retriever.release()
                        // Item fields and adapter refreshes are changed on the main thread only.
                        withContext(Dispatchers.Main) {
                            if (frame != null) {
                                video.bitmap = frame
                                video.isLoadFinish = true
                                binding.rvList.bindingAdapter.notifyItemChanged(index)
                            } else {
                                // When no frame is returned, the default drawable is used, so
                                // every row still ends with a bitmap and isLoadFinish set.
                                video.bitmap = BitmapFactory.decodeResource(resources, R.drawable.armeet_default_head)
                                video.isLoadFinish = true
                                binding.rvList.bindingAdapter.notifyItemChanged(index)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // The retriever is released on the failure path too, and the row gets the
                        // same default image.
                        retriever.release()
                        withContext(Dispatchers.Main) {
                            video.bitmap = BitmapFactory.decodeResource(resources, R.drawable.armeet_default_head)
                            video.isLoadFinish = true
                            binding.rvList.bindingAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        binding.rlMember.click {
            // The export starts only when every requested permission is granted.
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request { permissions, all ->
                if (all) exportMember()
                else toast("您必须打开读写权限才能导出成员列表文件")
            }
        }
    }

    fun exportMember() {
        WaitDialog.show("正在导出...")
        lifecycleScope.launch {
            Android10DownloadFactory(
                this@HistoryInfoActivity, "${model?.title}${model?.meetId}的成员列表.xlsx"
            ).let {
                // operationId is the current time in milliseconds, and the request always asks for
                // page 1 with a page size of 300.
                RxHttp.postJson("/anytalk/api/v4/conference/export_conference_member_list")
                    .add("operationId", System.currentTimeMillis().toString())
                    .add("fromUId", MeetManager.uid)
                    .add("confSId", model?.confSId)
                    .add("pageNum", 1)
                    .add("pageSize", 300)
                    .toDownload(it) {}.awaitResult {
                        // The wait dialog is dismissed on both the success and the failure path.
                        WaitDialog.dismiss()
                        try {
                            // Any exception from starting the viewer, such as no installed app
                            // handling the type, is ignored, so the file is saved but not opened.
                            startActivity(getExcelFileIntent(it))
                        } catch (_: Exception) {
                        }
                    }.onFailure {
                        WaitDialog.dismiss()
                        toast("导出失败${it.message ?: ""}")
                    }
            }
        }
    }

    /**
     * Builds a view intent for the xlsx MIME type; the read grant lets the receiving app open the
     * content Uri.
     */
    fun getExcelFileIntent(file: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        intent.setDataAndType(file, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        return intent
    }
}

/*
 * Shows the meeting home screen, whose buttons open the permanent-meeting, create, book, join and
 * history screens, above a refreshable list of meetings that join on tap. Each refresh asks MainVM
 * for page 1 and fills the list. Refreshes run on every resume and after a successful join.
 */
package io.dorradex.meeting

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.dorradex.meeting.bean.MainListBean
import io.dorradex.meeting.databinding.ActivityMeetMainBinding
import io.dorradex.meeting.vm.MainVM
import kotlinx.coroutines.launch
import unnamed.click
import unnamed.go
import unnamed.immersive

class MeetMainActivity : AppCompatActivity() {
    private val binding by lazy { ActivityMeetMainBinding.inflate(layoutInflater) }

    private val mainVM: MainVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersive(Color.parseColor("#ffffff"), true)
        binding.run {
            ivBack.click { finish() }
            tvForever.click {
                go(ForeverMeetActivity::class.java)
            }
            tvCreate.click {
                // Both buttons open the same screen and differ only in the meetType extra, "0"
                // here and "1" for booking.
                go(CreateMeetActivity::class.java, "meetType" to "0")
            }
            tvBookMeet.click {
                go(CreateMeetActivity::class.java, "meetType" to "1")
            }
            tvJoin.click {
                go(JoinRoomActivity::class.java)
            }
            tvHistory.click {
                go(HistoryActivity::class.java)
            }
            rvMainList.linear().setup {
                addType<MainListBean> {
                    // Items whose itemType is 0 use the time layout, and every other value uses
                    // the meeting-row layout.
                    if (itemType == 0) R.layout.lauout_main_meet_time else R.layout.layout_main_meet_list
                }
                onClick(R.id.root) {
                    // absoluteAdapterPosition selects the model of the tapped row.
                    val model = this@setup.getModel<MainListBean>(absoluteAdapterPosition)
                    // The host flag is taken from the role and passed for both trailing boolean
                    // arguments.
                    MeetManager.joinMeet(
                        this@MeetMainActivity,
                        model.meetId,
                        model.password,
                        model.role,
                        model.meetMode,
                        model.role.toRole().isHost,
                        model.role.toRole().isHost
                    ) {
                        // The result is handled in lifecycleScope, so the refresh only runs when
                        // the join reports true and is tied to the activity's lifecycle.
                        lifecycleScope.launch {
                            if (it) page.refresh()
                        }
                    }
                }
            }
            page.onRefresh {
                // Only page 1 is ever requested. An empty result shows the empty state, and the
                // false lambda marks the list as having no further pages.
                mainVM.getMeetList(1) { list ->
                    if (list.size == 0) page.showEmpty()
                    addData(list) { false }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onCreate never triggers the first load, so this call makes it. It also reloads the list
        // after returning from any screen opened above.
        binding.page.refresh()
    }
}

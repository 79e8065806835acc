/*
 * Shows the user's past conferences in a searchable, paged list. Text typed into etSearch goes
 * into a state flow. The flow is sampled every 500 ms, and each sample refreshes the page layout.
 * Each refresh or load-more reads the current search text and page index, awaits getList, and
 * appends the rows. getList turns each date group from the response into a header row followed by
 * one row per conference, and returns the page count with those rows. Tapping a row opens
 * HistoryInfoActivity with that row's model.
 */
package io.dorradex.meeting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.tooltip.toast
import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.androidbase.net.getMsg
import io.dorradex.meeting.bean.MainListBean
import io.dorradex.meeting.bean.MainListResult
import io.dorradex.meeting.databinding.ActivityHistoryBinding
import io.dorradex.meeting.rxhttp.wrapper.param.RxHttp
import kotlin.math.ceil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.tryAwait
import unnamed.click
import unnamed.immersive

class HistoryActivity:AppCompatActivity() {

    private val binding by lazy {
        ActivityHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Holds the latest search text and starts empty. As a StateFlow it emits nothing when the same
     * text is set again.
     */
    private val _etState: MutableStateFlow<String> = MutableStateFlow("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersive(Color.parseColor("#ffffff"), true)

        binding.etSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, so the search key is never null.
                _etState.value = (s ?: "").toString()
            }
        })

        // Refresh the list at most every 500 ms while the search text changes
        lifecycleScope.launch {
            _etState.sample(500).collect{
                binding.page.refresh()
            }
        }
        binding.ivBack.click {
            finish()
        }
        binding.rvList.linear().setup {

            addType<MainListBean> {
                // itemType 0 marks the date header rows that getList builds; every other value
                // uses the conference row layout.
                if(itemType == 0) R.layout.lauout_main_meet_time else R.layout.layout_main_meet_list
            }
            onClick(R.id.root) {
                val model = getModel<MainListBean>(adapterPosition)
                startActivity(Intent(this@HistoryActivity,HistoryInfoActivity::class.java).apply {
                    putExtra("model",model)
                })
            }
        }
        // Set before the first refresh() so the first load gets index 1, which getList sends as
        // pageNum.
        PageRefreshLayout.startIndex = 1
        binding.page.onRefresh{
            lifecycleScope.launch {
                // The key is read on each load, so later pages use whatever text is in the box at
                // that moment.
                val key = binding.etSearch.text.toString()
                (getList(key,index)).await().let {
                    addData(it.second) {
                        // More pages are offered while index is below the page count. For example,
                        // a total of 45 gives 3 pages, so loading continues after pages 1 and 2
                        // and stops after page 3.
                        index < it.first
                    }
                }
            }
        }.refresh()

    }

    /**
     * Starts the request in lifecycleScope and returns it as a Deferred, which the refresh
     * callback awaits. The pair holds the page count first and the rows second.
     */
    suspend fun getList(content:String,index:Int): Deferred<Pair<Int,List<MainListBean>>> = lifecycleScope.async {
        // Keeps this value if the request fails or the list is null. That gives one page, so no
        // further load is offered.
        var total = 20
        val datas = ArrayList<MainListBean>()
        val result = RxHttp.postJson("/anytalk/api/v4/conference/get_user_history_conference_list")
            .add("operationId",System.currentTimeMillis().toString())
            .add("fromUId",MeetManager.uid)
            .add("confType", 0)
            .add("pageNum",index)
            .add("pageSize",20)
            .add("content",content).toParser(object : ResponseParser<MainListResult>() {})
            .tryAwait{
                    // On failure tryAwait shows the message and gives null, which leaves datas
                    // empty.
                    toast(it.getMsg())
                }
        result?.list?.let {
                for (m in it) {
                    val date = m.date
                    // Header row: itemType 0 with the group's date in the name slot.
                    datas.add(MainListBean(0,0,date,"","",0,0,0,"",0,
                        MeetModel.MeetMode.COMMON))
                    for (bean in m.confList) {
                        val confType = bean.confType
                        val confName = bean.confName
                        val confId = bean.confId
                        val pwd = if (bean.confPwd != null) {
                            bean.confPwd
                        } else {
                            ""
                        }
                        // The server times are converted from seconds to milliseconds, for example
                        // 1700 becomes 1700000.
                        val confStartTs = bean.confStartTs * 1000L
                        val confDuration = bean.confDuration
                        val ownerName = bean.ownerName
                        val role = bean.role
                        // Only confMode 1 maps to COMMON; any other value maps to HOST.
                        val confMode = if (bean.confMode == 1) MeetModel.MeetMode.COMMON else MeetModel.MeetMode.HOST
                        val confStopTs = bean.confStopTs * 1000L
                        val memberCount = bean.memberCount
                        val vodList = if (bean.vodList != null) {
                            bean.vodList
                        } else {
                            ArrayList()
                        }
                        datas.add(
                            MainListBean(
                                    1,
                                    confType,
                                    confName,
                                    confId,
                                    pwd,
                                    -1,
                                    confStartTs,
                                    confDuration,
                                    ownerName,
                                    role,
                                    confMode,
                                    confStopTs,
                                    memberCount,
                                    vodList,
                                    bean.confSId,
                                    true
                            )
                        )
                    }
                    // Set again for each date group, always from the same response total.
                    total = result.total
                }
            }
        // For example, a total of 20 gives 1 page, and a total of 21 gives 2.
        return@async Pair(ceil(total / 20.0).toInt(),datas)
    }
}

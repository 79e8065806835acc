/*
 * Lets the user pick members, starting from a selection passed in the "select" extra and returning
 * the updated selection under the same key. The full list comes from convVM after getMemberList,
 * while search text is debounced and its results replace the list. Both paths mark rows as checked
 * from selectList. Clicks toggle a row, copy the state onto the matching full-list entry, and
 * update selectList, which the OK button returns.
 */
package io.dorradex.meeting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.itxca.spannablex.spannable
import io.dorradex.meeting.bean.MemberModel
import io.dorradex.meeting.databinding.ActivityMemberListBinding
import io.dorradex.meeting.vm.AddMemberVM
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import unnamed.click
import unnamed.gone
import unnamed.immersive
import unnamed.show
import unnamed.textChangeFlow

class MemberListActivity : AppCompatActivity() {
    private val binding: ActivityMemberListBinding by lazy {
        ActivityMemberListBinding.inflate(layoutInflater)
    }
    private val convVM: AddMemberVM by viewModels()
    /**
     * Holds the current picks for search marking, click handling and the returned result; contains
     * and remove rely on MemberModel equality.
     */
    val selectList: MutableList<MemberModel> = ArrayList()

    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersive(Color.parseColor("#ffffff"), true)
        // Filled before getMemberList and any search emission, so both can mark the preselected
        // members.
        val select = intent.getSerializableExtra("select") as MutableList<MemberModel>
        selectList.addAll(select)
        // The list is neither paged nor refreshable; all rows arrive at once from the view model.
        binding.page.setEnableRefresh(false)
        binding.page.setEnableLoadMore(false)
        binding.btnOk.setText("立即添加")
        binding.btnOk.click {
            val intent = Intent()
            // The cast selects the Serializable overload of putExtra so the caller reads the list
            // back under "select".
            intent.putExtra("select", selectList as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.ivBack.click {
            finish()
        }
        // If "ab" then "abc" are typed within 300 ms, only "abc" is searched; transformLatest also
        // cancels a search still running when newer text arrives.
        val searchResults = binding.etSearch.textChangeFlow()
            .debounce(300)
            .transformLatest { emitAll(convVM.searchMemberFlow(it.toString())) }
        // flowOn moves only the upstream search to IO; onEach still runs on lifecycleScope's main
        // dispatcher, so touching views here is allowed.
        val listUpdates = searchResults.flowOn(Dispatchers.IO)
            .onEach { list ->
                if (list.size == 0) {
                    binding.rvMemberList.gone()
                    binding.tvNoDate.text = binding.spannable {
                        span("没有找到\"") {
                            color("#333333")
                        }
                        span(binding.etSearch.text.toString()) {
                            color("#FFA431")
                        }
                        span("\"相关结果") {
                            color("#333333")
                        }
                    }
                    binding.tvNoDate.show()
                } else {
                    binding.tvNoDate.gone()
                    binding.rvMemberList.show()
                }
                binding.rvMemberList.setModels(list)
                // Result rows are marked from selectList so earlier picks stay visible while
                // searching.
                for (model in list) {
                    if (selectList.contains(model)) {
                        model.checked = true
                        model.notifyChange()
                    }
                }
                binding.rvMemberList.bindingAdapter.notifyDataSetChanged()

            }
        // Collection stops when the activity's lifecycle is destroyed.
        listUpdates.launchIn(lifecycleScope)
        convVM.getMemberList(selectList)
        convVM.flatMemberListObservable.observe(this) { list ->
            binding.rvMemberList.linear().setup {
                addType<MemberModel>(R.layout.layout_member)
                onClick(R.id.item, R.id.ll_check) {
                    val member = getModel<MemberModel>()
                    // Rows flagged isSelf cannot be toggled.
                    if (member.isSelf) return@onClick
                    when (it) {
                        R.id.item, R.id.ll_check -> member.checked = !member.checked
                    }
                    member.notifyChange()
                    // A search row is matched to the full-list entry with the same userId, so both
                    // lists show the same checked state.
                    if (member.isSearch) {
                        val find = convVM.flatMemberList.find { chat -> chat.userId == member.userId }
                        if (find != null) {
                            find.checked = member.checked
                            find.notifyChange()
                        }
                    }
                    if (selectList.contains(member)) {
                        if (!member.checked) selectList.remove(member)
                    } else selectList.add(member)
                }
            }.setModels(list)
        }
        convVM.searchResultObservable.observe(this) { list ->
            binding.rvMemberList.setModels(list)
        }
    }

    /**
     * Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
     * selection.
     */
    override fun onBackPressed() {
        finish()
    }
}

package io.dorradex.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.RelativeLayout.TRUE
import androidx.recyclerview.widget.RecyclerView

/**
 * One page per supplied layout. The list is kept as passed in, so the item count follows its size.
 */
class VpAdapter(data: List<View>) : RecyclerView.Adapter<VpAdapter.MHolder>() {
    private var dataList: List<View> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MHolder {
        return MHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_vp, parent, false)
        )
    }

    /**
     * Each layout is centred in rl_content at full width and wrapped height.
     */
    override fun onBindViewHolder(holder: MHolder, position: Int) {
        val params = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE)
        // A recycled holder still holds its old page, and the layout may still sit in another
        // holder; both are detached first, as addView throws for a layout that has a parent.
        holder.root.removeAllViews()
        (dataList[position].parent as? ViewGroup)?.removeView(dataList[position])
        holder.root.addView(dataList[position],params)
    }

    override fun getItemCount(): Int = dataList.size
    class MHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val root: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl_content)
    }
}

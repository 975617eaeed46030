package com.tortemex.news2.reward_task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.ContentInfo
import rewardcallback.BeanCallback

/**
 * Rows of the fixed-withdraw task dialog: each task's title, its progress and its button; a tap
 * on the button goes to the dialog.
 */
class FixedTaskAdapter(private val callback: BeanCallback<ContentInfo>) :
    RecyclerView.Adapter<FixedTaskAdapter.Holder>() {

    private val items = ArrayList<ContentInfo>()

    fun setData(list: List<ContentInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.reward_item_fixed_task, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        holder.title.text = info.taskTitle?.joinToString("") { it.text ?: "" } ?: info.taskName
        holder.progress.text = "${info.current}/${info.target}"
        holder.button.text = info.button?.text
        holder.button.isEnabled = info.button?.type != "finish"
        holder.button.setOnClickListener { callback.onBeanClick(info, holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.tv_title)!!
        val progress: TextView = view.findViewById<TextView>(R.id.tv_progress)!!
        val button: TextView = view.findViewById<TextView>(R.id.tv_button)!!
    }
}

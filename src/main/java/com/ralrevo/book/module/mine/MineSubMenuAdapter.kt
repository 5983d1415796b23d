package com.ralrevo.book.module.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ralrevo.book.R
import com.ralrevo.book.bean.MineIconBean
import com.ralrevo.book.utils.ext.loadPic

/**
 * The promo grid of the Mine page: one icon and title per entry, from item_mine_sub_menu.
 */
class MineSubMenuAdapter(private val context: Context?) : BaseAdapter() {

    private val data = ArrayList<MineIconBean?>()

    /**
     * Replaces the entries and redraws the grid.
     */
    fun setData(list: List<MineIconBean?>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): MineIconBean? = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context ?: parent.context)
                .inflate(R.layout.item_mine_sub_menu, parent, false)
        val item = data[position]
        view.findViewById<TextView>(R.id.tvTitle)!!.text = item?.ctive?.title
        // The first image of the entry is its icon; relative paths get the image prefix.
        view.findViewById<ImageView>(R.id.ivIcon)!!.loadPic(item?.ctive?.img?.getOrNull(0)?.imgUrl)
        return view
    }
}

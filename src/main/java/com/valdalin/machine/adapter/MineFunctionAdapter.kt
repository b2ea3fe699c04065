/*
 * Binds a flat list of CommonModel items to rows inflated from item_mine_function, one row per
 * item, with no view types or selection state.
 */
package com.valdalin.machine.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.valdalin.machine.model.CommonModel
import app.config.LayoutIds
import app.config.ViewIds

/**
 * Binds model.id to the image view and model.content to the label of each row.
 */
class MineFunctionAdapter(datas: java.util.ArrayList<CommonModel>) :
    BaseQuickAdapter<CommonModel, QuickViewHolder>(datas) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_mine_function, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, model: CommonModel?) {
        // When the model is null, the holder is left untouched and keeps whatever a recycled row
        // last showed.
        if (model == null) return
        holder.setImageResource(ViewIds.ivMineFunctionItem,model.id)
            .setText(ViewIds.tvMineFunctionItem,model.content)
    }

}

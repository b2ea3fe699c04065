/*
 * Lists accounts for switching and shows each avatar, nickname and a tag on the selected account,
 * with an item whose id is -1 acting as the add entry. Only rows that are neither the add entry
 * nor the selected account can be swiped left.
 */
package com.valdalin.machine.adapter

import android.content.Context
import android.view.ViewGroup
import com.aitsuki.swipe.SwipeLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.valdalin.machine.model.CommonModel
import com.valdalin.machine.view.RoundImageView
import app.config.AppLogger
import app.config.IconIds
import app.config.LayoutIds
import app.config.ViewIds

class SwitchAccountAdapter(datas: java.util.ArrayList<CommonModel>) :
    BaseQuickAdapter<CommonModel, QuickViewHolder>(datas) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_switch_account, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, model: CommonModel?) {
        if (model == null) return
        // An item whose id is -1 shows the add icon instead of its own image.
        AppLogger.loadImage(holder.getView<RoundImageView>(ViewIds.ivSwitchAccountItemHeader),
            if (model.id == -1) IconIds.icon_circle_add else model.content)
        holder.setText(ViewIds.tvSwitchAccountItemNickname,model.name)
            .setVisible(ViewIds.tvSwitchAccountItemTag,model.selected)

        (holder.itemView as SwipeLayout).setSwipeFlags(if (model.id != -1 && !model.selected) SwipeLayout.LEFT else SwipeLayout.NONE)
    }

}

/*
 * Shows a list of country calling codes, each prefixed with "+", and colors the code and name of
 * the selected country with the highlight color while every other row uses the default color. The
 * selection is held as a name, and setSelectedCountry replaces it and redraws all rows.
 */
package com.valdalin.machine.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.valdalin.machine.model.CountryCodeModel
import app.config.LayoutIds
import app.config.ViewIds

class AdapterCountryCode(datas: java.util.ArrayList<CountryCodeModel>) :
    BaseQuickAdapter<CountryCodeModel, QuickViewHolder>(datas) {

    /**
     * The default selection. It is compared with model.name by exact string equality, so two
     * entries with the same name would both be highlighted.
     */
    private var selectedCountry: String = "中国"

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutIds.adapter_country_code, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, model: CountryCodeModel?) {
        if (model == null) return
        holder.setText(ViewIds.tvCountryCodeItem,"+" + model.code)
            .setText(ViewIds.tvCountryNameItem,model.name)
            .setTextColor(ViewIds.tvCountryCodeItem,Color.parseColor(if (model.name == selectedCountry) "#835DF5" else "#333333"))
            .setTextColor(ViewIds.tvCountryNameItem,Color.parseColor(if (model.name == selectedCountry) "#835DF5" else "#333333"))
    }

    fun setSelectedCountry(name: String){
        selectedCountry = name
        notifyDataSetChanged()
    }

}

/*
 * Handles report-page clicks by opening in-app web pages. The report list opens at once. The
 * course button first fetches the user's courses and opens the data report only if a hospital id
 * is found. Both buttons share one click timestamp, so a click on either within 1500 ms of the
 * last accepted click is refused with a message.
 */
package com.valdalin.machine.vm

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.config.AppUrls
import config.resolveUrl
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.base.LoadingDialog
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.model.CourseEntity
import kotlinx.coroutines.launch

class ReportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Epoch milliseconds of the last accepted click; starting at 0 lets the first click through.
     */
    private var lastClickTime = 0L

    // ─── 先查课程获取 hospital_id，有课程权益才进入回调 ──────────────────
    private fun checkCourseThen(context: Context, onHospitalId: (String) -> Unit) {
        LoadingDialog.show(context)
        viewModelScope.launch {
            // The dialog closes before any branch runs. A failed cast, an empty list and a blank
            // id all lead to the same message.
            RetrofitManager.getApi().getUserCourse { resp ->
                LoadingDialog.cancel()
                if (!resp.isSuccess) {
                    showMsg(resp.errorMsg)
                    return@getUserCourse
                }
                @Suppress("UNCHECKED_CAST")
                val courseList = resp.data as? ArrayList<CourseEntity>
                val hospitalId = courseList?.firstOrNull()?.hospital_id
                if (hospitalId.isNullOrBlank()) {
                    showMsg("请联系客服购买课程！")
                } else {
                    onHospitalId(hospitalId)
                }
            }
        }
    }

    fun onOpenH5Click(view: View) {
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            showMsg("您操作的太快拉！")
            return
        }
        lastClickTime = System.currentTimeMillis()
        PageManager.goH5(view.context, "", AppUrls.reportListUrl.resolveUrl())
    }

    fun onCourseClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            showMsg("您操作的太快拉！")
            return
        }
        lastClickTime = System.currentTimeMillis()
        // The timestamp is set before the request starts. Every "{hospital_id}" in the resolved
        // URL is replaced by the fetched id.
        checkCourseThen(view.context) { hospitalId ->
            PageManager.goH5(
                view.context,
                "",
                AppUrls.dataReportUrl.resolveUrl().replace("{hospital_id}", hospitalId)
            )
        }
    }
}

/*
 * Holds every live activity that was pushed, so code without a Context of its own, such as the
 * JavaScript bridge, can find the top screen or close groups of screens. Entries leave the stack
 * only through remove, so an activity that has finished stays listed until remove is called for
 * it.
 */
package com.valdalin.machine.manager

import android.app.Activity
import com.valdalin.machine.ui.LoginActivity
import com.valdalin.machine.ui.MainActivity
import java.util.Stack

/**
 * 提供当前存活Activity的栈管理，为了便于页面跳转
 */
class ActivityStack {

    companion object {
        val instance by lazy { ActivityStack() }
    }

    private val activityStack = Stack<Activity>()

    //添加到堆栈
    fun push(activity: Activity) {
        activityStack.add(activity)
    }

    //把登录页之外的activity全部关闭
    fun finishAllExceptLogin(){
        // finish does not remove the entry here, so iterating while finishing does not modify the
        // stack.
        for (activity in activityStack) {
            if (activity !is LoginActivity) {
                activity.finish()
            }
        }
    }

    fun finishAllExceptMain(){
        for (activity in activityStack) {
            if (activity !is MainActivity) {
                activity.finish()
            }
        }
    }

    //拿到栈顶元素
    fun getTopActivity(): Activity {
        // lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement()
    }

    //判断是否有非主页的实例
    fun hasNonMainActivity(): Boolean {
        for (activity in activityStack) {
            if (activity !is MainActivity) {
                return true
            }
        }
        return false
    }


    fun remove(activity: Activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
        }
    }

}

/*
 * Makes the status bar translucent once the parent activity has done its shared view-binding and
 * dialog setup.
 */
package cn.dranevel.ai.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cn.dranevel.ai.helper.AHBarHelper

abstract class AHTranslucentActivity<VB : ViewBinding> : BaseActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏
        AHBarHelper.setTranslucentStatus(this)
    }

}

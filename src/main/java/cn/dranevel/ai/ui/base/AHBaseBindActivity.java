package cn.dranevel.ai.ui.base;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens that inflate a ViewBinding: BaseActivity inflates it in onCreate and
 * AHTranslucentActivity makes the status bar translucent afterwards.
 */
public abstract class AHBaseBindActivity<VB extends ViewBinding> extends AHTranslucentActivity<VB> {
}

/*
 * Binder-based list adapter that adds the library's load-more support through LoadMoreModule.
 */
package cn.dranevel.ai.ui.base

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class BaseBinderLoadMoreAdapter(list: MutableList<Any>? = null) : BaseBinderAdapter(list),
    LoadMoreModule

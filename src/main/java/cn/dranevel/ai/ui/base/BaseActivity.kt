/*
 * Base activity whose onCreate installs the subclass's view binding, builds one reusable loading
 * dialog and sets global toast defaults. It also provides helpers to show or hide that dialog, and
 * a permission flow. That flow runs a callback at once if every permission is already granted.
 * Otherwise it stores the callback and runs it from onRequestPermissionsResult only when all
 * results are granted.
 */
package cn.dranevel.ai.ui.base

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import cn.dranevel.ai.R
import com.blankj.utilcode.util.ToastUtils

abstract class BaseActivity<VB : ViewBinding> : FragmentActivity() {

    /**
     * Assigned in onCreate from getViewBinding, so reading it before super.onCreate has run
     * throws.
     */
    lateinit var vb: VB
    protected abstract fun getViewBinding(): VB

    /**
     * Only one pending callback is held, so a second request made before the first result arrives
     * replaces it.
     */
    private var mPermissionCallback: Runnable? = null

    private lateinit var mDialogLoading: Dialog

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = getViewBinding()
        setContentView(vb.root)
        mDialogLoading = createLoadingDialog()
        initToastUtils()
    }

    override protected fun onDestroy() {
        // Closes the loading dialog, if it is showing, before the base teardown runs.
        dismissLoadingDialog()
        super.onDestroy()
    }

    private fun initToastUtils() {
        // Sets ToastUtils' shared default maker, so every later default toast in the app is long,
        // light and centered, including the refusal tips below.
        ToastUtils.getDefaultMaker()
            .setMode("light")
            .setDurationIsLong(true)
            .setGravity(Gravity.CENTER, 0, 0)
    }

    private fun createLoadingDialog(): Dialog {
        val dialog = Dialog(this, R.style.AHDialogStyle)
        dialog.setContentView(R.layout.ah_dialog_progress_loading)
        // This blocks only touches outside the dialog; the dialog is still cancelable in other
        // ways.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    open fun showLoadingDialog() {
        try {
            // The showing check runs on the caller's thread, but show() is posted to the UI
            // thread, so callers need not be on it. Any exception, such as calling before onCreate
            // built the dialog, is only printed.
            if (!isFinishing) {
                if (!mDialogLoading.isShowing) {
                    this.runOnUiThread {
                        try {
                            mDialogLoading.show()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    open fun dismissLoadingDialog() {
        try {
            // The check runs here and dismiss() is posted to the UI thread; if the dialog is not
            // showing, nothing is posted.
            if (mDialogLoading.isShowing) {
                this.runOnUiThread {
                    try {
                        mDialogLoading.dismiss()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 请求权限
     * @param permissions 权限集合
     * @param runnable 回调
     */
    open fun requestPermissions(permissions: Array<String>,
                                runnable: Runnable?) {
        // Without a callback nothing happens, not even the system prompt.
        if (null == runnable) {
            return
        }
        // If everything is granted, the callback runs synchronously on the caller's thread; an
        // empty array counts as granted.
        if (checkPermissions(permissions)) {
            runnable.run()
        } else {
            mPermissionCallback = runnable
            ActivityCompat.requestPermissions(this, permissions, 0)
        }
    }

    /**
     * 检查权限
     * @param permissions 权限集合
     */
    open fun checkPermissions(permissions: Array<String>): Boolean {
        // Returns false at the first permission not granted; for example, CAMERA granted but
        // RECORD_AUDIO denied gives false.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (isAllGranted(permissions, grantResults) && mPermissionCallback != null) {
            mPermissionCallback!!.run()
        }
        // Cleared after both success and denial, so a denied request's callback never runs later.
        mPermissionCallback = null
    }


    /**
     * 是否全部授权
     * @param permissions 权限集合
     * @param grantResults 结果
     * @return true表示全部授权，false表示未全部授权
     */
    open fun isAllGranted(permissions: Array<String>,
                          grantResults: IntArray): Boolean {
        // Stops at the first denial and shows one tip for it. An empty result array is an
        // interrupted request, so nothing counts as granted.
        if (grantResults.isEmpty()) {
            return false
        }
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // permissions and grantResults share indices, so permissions[i] names the denied
                // entry.
                showTip(permissions[i])
                return false
            }
        }
        return true
    }

    /**
     * 显示授权提示信息
     * @param permission 被拒绝的权限
     */
    open fun showTip(permission: String) {
        // Only the permissions listed here have a message; any other denial shows no tip.
        when (permission) {
            Manifest.permission.CAMERA -> {
                ToastUtils.showLong(resources.getString(R.string.permission_camera_refused))
            }
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                ToastUtils.showLong(resources.getString(R.string.permission_storage_refused))
            }
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                ToastUtils.showLong(resources.getString(R.string.permission_location_refused))
            }
            Manifest.permission.READ_PHONE_STATE -> {
                ToastUtils.showLong(resources.getString(R.string.permission_read_phone_state_refused))
            }
            Manifest.permission.RECORD_AUDIO -> {
                ToastUtils.showLong(resources.getString(R.string.permission_record_audio_refused))
            }
            else -> {
            }
        }
    }
}

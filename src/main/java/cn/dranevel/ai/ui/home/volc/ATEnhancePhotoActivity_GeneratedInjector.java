/*
 * Declares the method Hilt's generated component uses to inject an ATEnhancePhotoActivity.
 */
package cn.dranevel.ai.ui.home.volc;

public interface ATEnhancePhotoActivity_GeneratedInjector {
  void injectATEnhancePhotoActivity(ATEnhancePhotoActivity aTEnhancePhotoActivity);
}

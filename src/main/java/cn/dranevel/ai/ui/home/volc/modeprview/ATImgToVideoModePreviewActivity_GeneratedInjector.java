/*
 * Injection entry point for the GIF preview activity.
 */
package cn.dranevel.ai.ui.home.volc.modeprview;

public interface ATImgToVideoModePreviewActivity_GeneratedInjector {
  void injectATImgToVideoModePreviewActivity(
      ATImgToVideoModePreviewActivity aTImgToVideoModePreviewActivity);
}

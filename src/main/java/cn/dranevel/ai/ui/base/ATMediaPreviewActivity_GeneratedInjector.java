package cn.dranevel.ai.ui.base;

/**
 * Hilt entry point that injects members into ATMediaPreviewActivity. The activity component
 * implements it with an empty body: nothing is injected into that activity.
 */
public interface ATMediaPreviewActivity_GeneratedInjector {
  void injectATMediaPreviewActivity(ATMediaPreviewActivity aTMediaPreviewActivity);
}

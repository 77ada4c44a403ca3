/*
 * Declares the one method through which an ATFaceSwapActivity receives its injected members.
 */
package cn.dranevel.ai.ui.home.volc;

public interface ATFaceSwapActivity_GeneratedInjector {
  void injectATFaceSwapActivity(ATFaceSwapActivity aTFaceSwapActivity);
}

/*
 * Declares one method that injects dependencies into an ATFaceFusionMovieActivity instance.
 */
package cn.dranevel.ai.ui.home.volc;

public interface ATFaceFusionMovieActivity_GeneratedInjector {
  void injectATFaceFusionMovieActivity(
      ATFaceFusionMovieActivity aTFaceFusionMovieActivity);
}

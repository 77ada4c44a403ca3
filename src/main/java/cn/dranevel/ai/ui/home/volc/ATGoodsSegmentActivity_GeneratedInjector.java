/*
 * Declares the one method through which an ATGoodsSegmentActivity receives its injected members.
 */
package cn.dranevel.ai.ui.home.volc;

public interface ATGoodsSegmentActivity_GeneratedInjector {
  void injectATGoodsSegmentActivity(ATGoodsSegmentActivity aTGoodsSegmentActivity);
}

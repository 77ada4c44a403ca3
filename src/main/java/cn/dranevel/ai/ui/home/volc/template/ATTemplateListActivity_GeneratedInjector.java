/*
 * Injection entry point for the template list activity.
 */
package cn.dranevel.ai.ui.home.volc.template;

public interface ATTemplateListActivity_GeneratedInjector {
  void injectATTemplateListActivity(ATTemplateListActivity aTTemplateListActivity);
}

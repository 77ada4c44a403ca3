package cn.dranevel.ai.ui.base;

/**
 * Our Hilt injector to perform members injection.
 */
public interface AHWebViewActivity_GeneratedInjector {

    void injectAHWebViewActivity(AHWebViewActivity aHWebViewActivity);
}

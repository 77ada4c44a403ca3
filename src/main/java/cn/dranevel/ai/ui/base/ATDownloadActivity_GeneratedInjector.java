package cn.dranevel.ai.ui.base;

/**
 * Our Hilt injector to perform members injection.
 */
public interface ATDownloadActivity_GeneratedInjector {

    void injectATDownloadActivity(ATDownloadActivity aTDownloadActivity);
}

/*
 * Carries a download's progress and total counts, both starting at 0.
 */
package cn.dranevel.ai.service.event;

public class DownloadProgressEvent {
    public long mProgress = 0;
    public long mTotal = 0;

}

/*
 * Binding property IDs: only _all, valued 0, meaning every property changed.
 */
package cn.dranevel.ai;

public class BR {
  public static final int _all = 0;
}

/*
 * Empty class that declares no fields or methods and runs nothing.
 */
package cn.dranevel.ai;

public class DataBindingTriggerClass {

}

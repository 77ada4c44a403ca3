/*
 * Holds a single encrypted string payload as a Jsonable model.
 */
package cn.dranevel.ai.model;

public class EncryptedData extends Jsonable {
    public String encrypted;
}

/*
 * Holds a status flag, a message and a process string, each read-only through its getter.
 */
package com.bratanex.Model;

public class AddCustomerModel {
    private boolean status;
    private String message;
    private String process;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getProcess() {
        return process;
    }
}

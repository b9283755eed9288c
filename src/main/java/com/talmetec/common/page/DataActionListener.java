/*
 * Callback that passes a single string action to its listener.
 */
package com.talmetec.common.page;

public interface DataActionListener {
    void sendStringAction(String action);
}

/*
 * Declares one callback, set, which receives an untyped object.
 */
package com.talmetec.common.arouter;

public interface ARouterService {
    void set(Object obj);
}

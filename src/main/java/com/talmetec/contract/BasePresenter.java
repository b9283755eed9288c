/*
 * Minimal presenter contract with one start hook, which every presenter interface here extends.
 */
package com.talmetec.contract;

public interface BasePresenter {

    void start();

}

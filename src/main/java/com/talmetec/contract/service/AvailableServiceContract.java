/*
 * Declares empty View and Presenter interfaces that extend no base type.
 */
package com.talmetec.contract.service;

public interface AvailableServiceContract {
    interface View{

    }

    interface Presenter{

    }
}

package com.icbc.pay.common.listener;

/**
 * Result of an e-Pay function: where is the page flag that was opened, code "0" is success and
 * "-200" is cancel.
 */
public interface IcbcPayListener {

    void status(int where, String code, String msg);
}

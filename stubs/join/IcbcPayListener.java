/*
 * TEMPORARY JOIN for the lead to drop on merge: the bank and pay SDK part (issue 10) brings the
 * real class; this file holds only the members the start chain calls, so that it compiles before
 * that part is on main. It sits in stubs/join/ so that the SDK packages' excludes do not catch it.
 */
package com.icbc.pay.common.listener;

public interface IcbcPayListener {

    void status(int where, String code, String msg);
}

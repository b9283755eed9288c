/*
 * Holds job ids for queued service work; each id must stay unique.
 */
package com.icbc.oisc.imlite.core.service;

public class ServiceConstants {
    //service的Job Id标识
    public static final int NOTIFY_JOB_ID = 10111;
    public static final int APP_INIT_JOB_ID = 10112;

}

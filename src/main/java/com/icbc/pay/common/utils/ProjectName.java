package com.icbc.pay.common.utils;

/**
 * The products built from the e-Pay SDK; BuildConfig.PROJECT_NAME names this one.
 */
public class ProjectName {

    public static final int PROJECT_EPAY = 1;
}

/*
 * A job intent service that treats a SecurityException while taking work as having no work to
 * return.
 */
package com.icbc.oisc.imlite.core.service;

/**
 * 取任务时出现SecurityException则返回null
 */
public abstract class MyJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}

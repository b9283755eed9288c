package com.talmetec.data;

/** Told when data the screen asked for has arrived. */
public interface DataListener {
    void onDataLoaded(Object data);
}

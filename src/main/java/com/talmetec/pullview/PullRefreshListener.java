package com.talmetec.pullview;

/** Told when the user pulls a list far enough and lets go: the list's data is to be loaded again. */
public interface PullRefreshListener {
    void onRefresh();
}

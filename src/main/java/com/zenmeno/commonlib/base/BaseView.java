package com.zenmeno.commonlib.base;

//didn't do anything,just to mark BasePresenter
public interface BaseView {
}

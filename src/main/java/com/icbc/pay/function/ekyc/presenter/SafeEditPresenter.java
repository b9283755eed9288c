package com.icbc.pay.function.ekyc.presenter;

/**
 * Presenter of the secure-keyboard fields on the e-Pay web pages.
 */
public class SafeEditPresenter {
}

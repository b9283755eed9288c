/*
 * One process-wide SingleLiveEvent of EkycResult, created lazily on the first getInstance call.
 */
package com.brimevio.main.hyperlandmark;

class EkycResultLiveData extends SingleLiveEvent<EkycResult> {

    static EkycResultLiveData getInstance() {
        return EkycResultLiveDataHolder.INSTANCE;
    }


    private static class EkycResultLiveDataHolder {
        static final EkycResultLiveData INSTANCE = new EkycResultLiveData();
    }


}

/*
 * Holds a mutable environment setting, default 1, with one lazily created holder instance.
 */
package com.brimevio.main.hyperlandmark;

public class EkycManager {

    public int environment = 1;


    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    static class EkycManagerHolder {
        static final EkycManager INSTANCE = new EkycManager();
    }


}

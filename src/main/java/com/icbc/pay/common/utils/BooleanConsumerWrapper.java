/*
 * Boolean consumer that holds a BooleanConsumer and passes each accepted value to
 * JniLib1717145506.cV with 208.
 */
package com.icbc.pay.common.utils;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1717145506;

class BooleanConsumerWrapper implements Consumer<Boolean> {
    BooleanConsumer boolConsumer;

    BooleanConsumerWrapper(BooleanConsumer boolConsumer) {
        this.boolConsumer = boolConsumer;
    }

    @Override
    public void accept(Boolean b) {
        JniLib1717145506.cV(this, b, 208);
    }
}

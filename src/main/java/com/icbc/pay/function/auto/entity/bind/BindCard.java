package com.icbc.pay.function.auto.entity.bind;

import java.io.Serializable;
import java.util.List;

/**
 * An answer of the card-binding requests; rh lists the accounts under the card.
 */
public class BindCard implements Serializable {

    private List<CardListBean.ReBean> rh;

    public List<CardListBean.ReBean> getRh() {
        return rh;
    }
}

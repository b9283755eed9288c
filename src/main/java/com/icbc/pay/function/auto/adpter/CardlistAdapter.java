package com.icbc.pay.function.auto.adpter;

import com.icbc.pay.function.auto.entity.bind.CardListBean;

/**
 * The card list of CardListActivity. The list itself is filled by the packed part of the SDK; the
 * screen answers its rows through PostCard: a card tapped, the "add a credit card" and "open an
 * e-account" entries, and the jump to the next page.
 */
public class CardlistAdapter {

    public interface PostCard {
        void card(CardListBean.ReBean resultBean);

        void bindCredit();

        void eCreate();

        void jump();
    }
}

package com.icbc.pay.function.auto.entity.bind;

import java.io.Serializable;

/**
 * The user's cards as the e-Pay server lists them.
 */
public class CardListBean {

    /**
     * One card: the name shown (CARDSHOW), the masked number, the kind (CREDITORDEBIT "1", "2",
     * "3" or "101"), the logo file, whether it is the bank's own card (ICBCFLG "0") and a local one
     * (LOCALFLG "0"), and the number of the agreement it was bound under.
     */
    public static class ReBean implements Serializable {
        private String CARDSHOW;
        private String CARDNO;
        private String CREDITORDEBIT;
        private String SMAILLLOGO;
        private String ICBCFLG;
        private String LOCALFLG;
        private String PROTSENO;

        public String getCARDSHOW() {
            return CARDSHOW;
        }

        public String getCARDNO() {
            return CARDNO;
        }

        public String getCREDITORDEBIT() {
            return CREDITORDEBIT;
        }

        public String getSMAILLLOGO() {
            return SMAILLLOGO;
        }

        public String getICBCFLG() {
            return ICBCFLG;
        }

        public String getLOCALFLG() {
            return LOCALFLG;
        }

        public String getPROTSENO() {
            return PROTSENO;
        }
    }
}

package com.talmetec.model.home;

/**
 * The app's own QR code ("BuddyQRCode=" followed by Base64 JSON): its type tells the scan screen
 * which page to open (1 one-day roaming pass, 2 fifteen-day pass, 3 partner form, ..., 5 a
 * maintenance order), and its data carries what that page needs (the order number).
 */
public class QRCodeDataEnvelope {
    private String type;
    private Data data;

    public String getType() {
        return type;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }
    }
}

package com.talmetec.data.request;

/** Operations of the content service. */
public final class ServiceType {
    public static final int getImagePromotion = 0;
    public static final int getTerms = 1;

    private ServiceType() {
    }
}

/*
 * Groups string constants: one dictionary key, four Ekyc image labels whose values equal their
 * names, and a scheme name.
 */
package com.talmetec.service;

public class C {
    public final static class Dictionary{
        public static final String BUDDY_USAGE_CATEGORY = "Buddy-Usage-Category";
    }
    public static final class Ekyc{
        public static final String ID_FRONT = "ID_FRONT";
        public static final String ID_BACK = "ID_BACK";
        public static final String SELF_PHOTO_ONE = "SELF_PHOTO_ONE";
        public static final String SELF_PHOTO_TWO = "SELF_PHOTO_TWO";
    }
    public static final String ekycResultScheme = "ctmbuddyekyc";
}

/*
 * Converts contact data type numbers between the Android phone book and the cloud backup, using
 * one fixed list per kind of data. Both directions share the same lookup: a listed type is
 * returned unchanged, and anything else becomes 0. Because of this, converting a result a second
 * time gives the same value.
 */
package com.obvalin.teatalk.utils;

import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

/**
 * Labels of contact data (phone, e-mail, company, address) between the phone book's types and the
 * cloud backup's. The cloud keeps the phone book's numbers for the types both know; any other type
 * is custom (0), stored with its label text.
 */
public class ContactDataLabelUtil
{
    /**
     * Android's contact data kinds also use 0 for their custom type, so the custom value agrees on
     * both sides.
     */
    private static final int CUSTOM = 0;

    /**
     * Only these phone types keep their number. Any other type, such as Phone.TYPE_ASSISTANT,
     * becomes custom.
     */
    private static final int[] PHONE_TYPES = { Phone.TYPE_HOME, Phone.TYPE_MOBILE, Phone.TYPE_WORK,
            Phone.TYPE_FAX_WORK, Phone.TYPE_FAX_HOME, Phone.TYPE_PAGER, Phone.TYPE_OTHER, Phone.TYPE_MAIN };

    private static final int[] EMAIL_TYPES = { Email.TYPE_HOME, Email.TYPE_WORK, Email.TYPE_OTHER,
            Email.TYPE_MOBILE };

    /**
     * Only work and other are listed, so every other organization type becomes custom.
     */
    private static final int[] ORGANIZATION_TYPES = { Organization.TYPE_WORK, Organization.TYPE_OTHER };

    private static final int[] ADDRESS_TYPES = { StructuredPostal.TYPE_HOME, StructuredPostal.TYPE_WORK,
            StructuredPostal.TYPE_OTHER };

    /**
     * A linear scan over a short list. For example, Phone.TYPE_MOBILE (2) is found and returned as
     * is, while an unlisted number such as 19 returns 0.
     */
    private static int known(int[] types, int type)
    {
        for (int t : types)
        {
            if (t == type)
            {
                return type;
            }
        }
        return CUSTOM;
    }

    public static int convertToCloudPhoneLabelType(int type)
    {
        return known(PHONE_TYPES, type);
    }

    public static int convertToNativePhoneLabelType(int type)
    {
        return known(PHONE_TYPES, type);
    }

    public static int convertToCloudEmailLabelType(int type)
    {
        return known(EMAIL_TYPES, type);
    }

    public static int convertToNativeEmailLabelType(int type)
    {
        return known(EMAIL_TYPES, type);
    }

    public static int convertToCloudOrganizationLabelType(int type)
    {
        return known(ORGANIZATION_TYPES, type);
    }

    public static int convertToNativeOrganizationLabelType(int type)
    {
        return known(ORGANIZATION_TYPES, type);
    }

    public static int convertToCloudAddressLabelType(int type)
    {
        return known(ADDRESS_TYPES, type);
    }

    public static int convertToNativeAddressLabelType(int type)
    {
        return known(ADDRESS_TYPES, type);
    }
}

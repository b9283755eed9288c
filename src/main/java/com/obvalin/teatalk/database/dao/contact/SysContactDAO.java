/*
 * Reads, queries and writes the device's system address book through Android's ContactsContract
 * provider, using only static methods. readAllContactList builds a snapshot in two passes: each
 * raw contact not marked deleted becomes an empty SysContact keyed by its contact id, then rows
 * from the Data table fill in name, phones, emails, companies, nickname, addresses and birthday,
 * and entries with neither name nor phone are dropped. The snapshot lives in static fields shared
 * by every caller, and checkUpdate compares it against fresh raw-contact versions, building it
 * only when none exists yet. The other methods look up single fields, photos and counts, insert
 * cloud contacts as new raw contacts with one batch per contact, and delete phones, whole contacts
 * or the entire book.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.android.api.utils.FinLog;
import com.android.api.utils.business.PhoneNumberUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.sync.MatchContact;
import com.obvalin.teatalk.model.sync.SysContact;
import com.obvalin.teatalk.utils.ContactDataLabelUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so no instance is needed and all callers share the same snapshot fields
 * below.
 */
public class SysContactDAO {

    private static final String TAG = "SysContactDAO";

    /**
     * Base URIs for the raw-contact table, the generic Data table holding every field kind, and
     * the phone-only view of that table.
     */
    private static final Uri rawContactUri = RawContacts.CONTENT_URI;
    private static final Uri dataUri = ContactsContract.Data.CONTENT_URI;
    private static final Uri phoneDataUri = Phone.CONTENT_URI;
    /**
     * Snapshot list built by readAllContactList and returned to its caller. Each read replaces it
     * with a new list, and clear() empties it in place.
     */
    private static LinkedList<SysContact> contactList;

    /**
     * The SysContact objects built by the latest read, indexed by aggregate contact id. It is null
     * until the first readAllContactList call, and checkUpdate uses that null to tell that no
     * snapshot exists yet.
     */
    public static ConcurrentHashMap<Long, SysContact> _contactsMap;

    /**
     * Wall-clock time in milliseconds at which the latest readAllContactList call began.
     */
    private static long lastReadTime = 0;

    /**
     * Writes a log line with the account name and type of every raw contact, one line per row. It
     * returns nothing and changes no state. Columns are read by position, so column 0 is
     * ACCOUNT_NAME and column 1 is ACCOUNT_TYPE, in projection order.
     */
    public static void getContactAccount(ContentResolver contentResolver) {
        Cursor cursor = contentResolver.query(RawContacts.CONTENT_URI,
                new String[] {
                        RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE
                }, null, null, null);

        if (cursor != null) {
            String accountTypeString = "";
            String accountNameString = "";
            while (cursor.moveToNext()) {
                accountNameString = cursor.getString(0);
                accountTypeString = cursor.getString(1);
                FinLog.d(TAG, "[ getContactAccount ]" + " account type = " + accountTypeString
                        + "  account name = " + accountNameString);
            }
            cursor.close();
        }
    }

    /**
     * 读取所有联系人
     * 
     * @param contentResolver
     * @param countryCode
     * @return
     */
    public static synchronized LinkedList<SysContact> readAllContactList(
            ContentResolver contentResolver, String countryCode) {
        // The method is synchronized on the class, so two reads cannot interleave while they
        // rebuild the static fields. New list and map objects are created before any query runs,
        // so a list returned by an earlier call is not changed by this read.
        lastReadTime = System.currentTimeMillis();
        contactList = new LinkedList<SysContact>();
        _contactsMap = new ConcurrentHashMap<Long, SysContact>();
        Cursor cursor = null;
        try {
            // First pass: one row per raw contact with DELETED = 0. Several raw contacts can share
            // one CONTACT_ID. Each row adds a new object to contactList, but put replaces the map
            // entry, so the list can hold more entries than the map. Only the map's object, the
            // later one, gets data in the second pass.
            cursor = contentResolver.query(rawContactUri, new String[] {
                    RawContacts.CONTACT_ID, RawContacts.VERSION, RawContacts.DELETED
            }, RawContacts.DELETED + " =?", new String[] {
                "0"
            }, null);
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position: 0 is CONTACT_ID and 1 is VERSION, in projection
                // order. DELETED is used only in the selection.
                long contactId = cursor.getLong(0);
                SysContact contact = new SysContact();
                contact.getCommonData().setContactId(contactId);
                // Stores the raw contact's VERSION. The provider raises it when the raw contact
                // changes, and checkUpdate compares it with fresh values.
                contact.getCommonData().setSystemVersion(cursor.getInt(1));
                contactList.add(contact);
                _contactsMap.put(contactId, contact);
            }

            // The first cursor is closed here because the variable is about to be reassigned. The
            // finally block only closes whichever cursor the variable holds last.
            if (cursor != null) {
                cursor.close();
            }
            // Second pass: every Data row of the seven listed MIME types, across all contacts, is
            // routed to its SysContact by CONTACT_ID. Columns are read by name through
            // getColumnIndex because DATA1 to DATA3 mean different things for each MIME type.
            cursor = contentResolver
                    .query(dataUri,
                            new String[] {
                                    ContactsContract.Data.CONTACT_ID,
                                    Contacts.DISPLAY_NAME, ContactsContract.Data.MIMETYPE,
                                    ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                                    ContactsContract.Data.DATA3
                            },
                            ContactsContract.Data.MIMETYPE + " in (?,?,?,?,?,?,?)", new String[] {
                                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                                    Nickname.CONTENT_ITEM_TYPE,
                                    ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                                    StructuredPostal.CONTENT_ITEM_TYPE
                            },
                            null);
            while (cursor != null && cursor.moveToNext()) {
                long contactId = cursor.getLong(cursor
                        .getColumnIndex(ContactsContract.Data.CONTACT_ID));
                // Rows whose CONTACT_ID has no entry from the first pass are skipped, so only
                // contacts with a non-deleted raw contact get data.
                SysContact contact = _contactsMap.get(contactId);
                if (null == contact) {
                    continue;
                }
                String mimeType = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Data.MIMETYPE));
                // For StructuredName, DATA1 is the display name. If a contact has several name
                // rows, the last one read overwrites the others.
                if (mimeType.equals(StructuredName.CONTENT_ITEM_TYPE)) {
                    contact.getCommonData().setName(
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)));
                } else if (mimeType.equals(Phone.CONTENT_ITEM_TYPE)) {
                    // Keeps only the dialable network portion of the number, as
                    // PhoneNumberUtils.extractNetworkPortion defines it, which drops separators
                    // such as spaces and dashes. A null or empty result skips the row, and
                    // TextUtils.isEmpty covers both cases.
                    String phone = extractNetworkPhone(cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Data.DATA1)), countryCode);
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }
                    // 对号码进行归一化处理
                    phone = PhoneNumberUtil.filterPhoneNumber(phone);
                    // The emptiness check is repeated after normalisation so that an empty string
                    // is never stored as a phone entry.
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }

                    // The list is created only on the first phone row, so a contact without phone
                    // rows keeps a null phone list. The final filter treats null and empty lists
                    // alike.
                    List<ContactDataItem> phoneList = contact.getPhoneList();
                    if (phoneList == null) {
                        phoneList = new ArrayList<ContactDataItem>();
                        contact.setPhoneList(phoneList);
                    }

                    ContactDataItem phoneItem = new ContactDataItem();
                    phoneItem.setData(phone);

                    int cloudType = 0;
                    // DATA2 holds the provider's phone TYPE code, which is mapped to the cloud
                    // label code. For TYPE_CUSTOM, the user's free-text label in DATA3 is kept as
                    // the type name; for any other type the name stays unset.
                    int phoneType = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.DATA2));
                    cloudType = ContactDataLabelUtil.convertToCloudPhoneLabelType(phoneType);

                    phoneItem.setDataType(cloudType);
                    if (phoneType == Phone.TYPE_CUSTOM) {
                        phoneItem.setDataTypeName(cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Data.DATA3)));
                    }
                    phoneList.add(phoneItem);
                } else if (mimeType.equals(Email.CONTENT_ITEM_TYPE)) {
                    // Email rows follow the phone pattern without normalisation. The DATA1 address
                    // text is stored as it is, the DATA2 type is mapped to a cloud label, and
                    // DATA3 is kept only for TYPE_CUSTOM.
                    String email = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Data.DATA1));
                    if (TextUtils.isEmpty(email)) {
                        continue;
                    }
                    List<ContactDataItem> emailList = contact.getEmailList();
                    if (emailList == null) {
                        emailList = new ArrayList<ContactDataItem>();
                        contact.getCommonData().setEmailList(emailList);
                    }

                    ContactDataItem emailItem = new ContactDataItem();
                    emailItem.setData(cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Data.DATA1)));
                    int emailType = cursor.getInt(cursor
                            .getColumnIndex(ContactsContract.Data.DATA2));
                    int emailCloudType = ContactDataLabelUtil
                            .convertToCloudEmailLabelType(emailType);
                    emailItem.setDataType(emailCloudType);
                    if (emailType == Email.TYPE_CUSTOM) {
                        emailItem.setDataTypeName(cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Data.DATA3)));
                    }
                    emailList.add(emailItem);
                } else if (mimeType.equals(Organization.CONTENT_ITEM_TYPE)) {
                    // For Organization, DATA1 is the company name. Rows with an empty company, for
                    // example a row holding only a job title, are skipped.
                    String company = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Data.DATA1));
                    if (TextUtils.isEmpty(company)) {
                        continue;
                    }
                    List<ContactDataItem> companyList = contact.getCompanyList();
                    if (companyList == null) {
                        companyList = new ArrayList<ContactDataItem>();
                        contact.getCommonData().setCompanyList(companyList);
                    }

                    ContactDataItem companyItem = new ContactDataItem();
                    companyItem.setData(company);
                    // Every company entry gets the cloud label for the fixed native type 1,
                    // whatever the row's own TYPE column holds, and no custom label name is kept.
                    int companyType = ContactDataLabelUtil.convertToCloudOrganizationLabelType(1);
                    companyItem.setDataType(companyType);
                    companyList.add(companyItem);
                } else if (mimeType.equals(Nickname.CONTENT_ITEM_TYPE)) {
                    // 别名
                    contact.getCommonData().setNickName(
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)));
                }   
                else if (mimeType.equals(StructuredPostal.CONTENT_ITEM_TYPE)) {
                    // 地址
                    String address = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Data.DATA1));
                    // For StructuredPostal, DATA1 is the formatted address, which is stored whole.
                    // Empty addresses are skipped. The DATA2 type is mapped to a cloud label, and
                    // the DATA3 label is kept only for TYPE_CUSTOM.
                    if (!TextUtils.isEmpty(address)) {
                        int type = cursor.getInt(cursor
                                .getColumnIndex(ContactsContract.Data.DATA2));
                        List<ContactDataItem> addressList = contact.getAddressList();
                        if (null == addressList) {
                            addressList = new ArrayList<ContactDataItem>();
                            contact.getCommonData().setAddressList(addressList);
                        }
                        ContactDataItem addressItem = new ContactDataItem();
                        addressItem.setData(address);
                        int cloudAddressType = ContactDataLabelUtil

                        .convertToCloudAddressLabelType(type);
                        addressItem.setDataType(cloudAddressType);
                        if (type == StructuredPostal.TYPE_CUSTOM) {
                            addressItem.setDataTypeName(cursor.getString(cursor
                                    .getColumnIndex(ContactsContract.Data.DATA3)));
                        }
                        addressList.add(addressItem);
                    }
                } else if (mimeType.equals(Event.CONTENT_ITEM_TYPE)) {
                    // Only birthday events are kept, and anniversaries and other event types are
                    // ignored. A contact holds one birthday, so with several birthday rows the
                    // last one read wins.
                    int dateType = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.DATA2));
                    if (dateType == Event.TYPE_BIRTHDAY) {
                        String date = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Data.DATA1));
                        if (!TextUtils.isEmpty(date) && !date.equalsIgnoreCase("null")) {
                            contact.getCommonData().setBirthday(date);   //生日中是"null"的情况不让添加
                        }
                    }
                }
            }
            // Final filter: entries with no name and no phone are removed from both structures.
            // Example: a raw contact holding only an email has a null name and a null phone list,
            // so it is removed. A contact with a phone but no name row stays.
            Iterator<SysContact> iter = contactList.iterator();
            while (iter.hasNext()) {
                SysContact sysContact = iter.next();
                if (sysContact.getName() == null
                        && (sysContact.getPhoneList() == null || sysContact.getPhoneList().size() == 0)) {
                    iter.remove();
                    // The two-argument remove deletes the map entry only while it still points at
                    // this very object. When two raw contacts share a contact id, the earlier
                    // entry, which never got data, leaves the list without taking the later one
                    // out of the map.
                    _contactsMap.remove(sysContact.getContactId(), sysContact);
                }
            }
        } catch (Exception e) {
            Trace.F("ERROR");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Trace.F(contactList.size());
        return contactList;
    }

    /**
     * 提取号码中可拨打的网络部分
     * 
     * @param phoneNumber
     * @param countryCode
     * @return
     */
    private static String extractNetworkPhone(String phoneNumber, String countryCode) {
        // Callers check the result with TextUtils.isEmpty, so a null or empty return counts as "no
        // number".
        return PhoneNumberUtils.extractNetworkPortion(phoneNumber);
    }

    /**
     * 判断手机号是否存在
     * 
     * @param resolver
     * @param selcction
     * @return
     */
    public static boolean containsPhone(final ContentResolver resolver, final String selcction) {
        Cursor cursor = null;
        try {
            // Suffix match: the pattern is "%" followed by the argument, so any NORMALIZED_NUMBER
            // ending with it matches. Example: selcction "12345" matches a stored "+4412345". Any
            // % or _ inside the argument acts as a LIKE wildcard. One matching row in any contact
            // gives true, and any exception gives false.
            cursor = resolver.query(dataUri,
                    new String[] {
                        Phone.NORMALIZED_NUMBER
                    },
                    Phone.NORMALIZED_NUMBER + " like ?", new String[] {
                        "%" + selcction
                    }, null);
            if (cursor.moveToNext()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取系统联系人头像
     * 
     * @param resolver
     * @param contactId
     * @return
     */
    public static byte[] getContactPortrait(ContentResolver resolver, long contactId) {
        byte[] data = null;
        Cursor cursor = null;
        try {
            // Because the query targets the phone data view, a contact with no phone rows yields
            // no row and a null result. Only the first row's PHOTO_ID is checked. A nonzero value
            // means a photo is set, and the bytes are then fetched by contact id through
            // getPhotoBytes.
            cursor = resolver.query(phoneDataUri,
                    new String[] {
                        Phone.PHOTO_ID
                    }, Phone.CONTACT_ID + "=?", new String[] {
                        String.valueOf(contactId)
                    }, null);
            if (cursor.moveToNext()) {
                if (cursor.getInt(0) != 0) {
                    data = getPhotoBytes(resolver, contactId);
                }
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 根据联系人ID获取联系人头像原始字节流
     * 
     * @param resolver
     * @param contactId
     * @return
     */
    public static byte[] getPhotoBytes(ContentResolver resolver, long contactId) {
        byte[] photoBytes = null;
        try {
            // openContactPhotoInputStream returns null when the contact has no photo. The null
            // then throws inside the try, the exception is printed, and the method returns null.
            InputStream contactPictureStream = ContactsContract.Contacts
                    .openContactPhotoInputStream(resolver, ContentUris.withAppendedId(
                            ContactsContract.Contacts.CONTENT_URI, contactId));
            // The buffer size comes from available(), and one read call fills it. The stream is
            // closed only on the path without an exception.
            photoBytes = new byte[contactPictureStream.available()];
            contactPictureStream.read(photoBytes);
            contactPictureStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoBytes;
    }

    /**
     * 根据联系人ID获取联系人头像Bitmap对象
     * 
     * @param resolver
     * @param contactId
     * @return
     */
    public static Bitmap getPhotoBitmap(ContentResolver resolver, long contactId) {
        // Returns null when no bytes come back. Decoding uses RGB_565, two bytes per pixel with no
        // alpha, which needs half the memory of ARGB_8888. inPurgeable and inInputShareable let
        // older platforms free the pixels and decode them again from the shared input array.
        byte[] data = getPhotoBytes(resolver, contactId);
        if (data != null && data.length > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Config.RGB_565;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        return null;
    }

    /**
     * 根据photoId,获取联系人头像bitmap对象
     * 
     * @param resolver
     * @param photoId
     * @return
     */
    public static Bitmap getPhotoBitmapByPhotoId(ContentResolver resolver, long photoId) {
        // Same decoding as getPhotoBitmap, but the bytes come from one Data row looked up by its
        // own _ID instead of from the contact.
        byte[] data = getPhotoBytesByPhotoId(resolver, photoId);
        if (data != null && data.length > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Config.RGB_565;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        return null;
    }

    /**
     * Reads the PHOTO blob of the Data row whose _ID equals photoId and returns null when no row
     * matches. Only the first row is read, since _ID identifies at most one row.
     */
    private static byte[] getPhotoBytesByPhotoId(ContentResolver resolver, long photoId) {
        Cursor cursor = resolver
                .query(ContactsContract.Data.CONTENT_URI,
                        new String[] {
                            Photo.PHOTO
                        }, ContactsContract.Data._ID + "=?", new String[] {
                            String.valueOf(photoId)
                        }, null);
        byte[] buffer = null;
        if (cursor.moveToFirst()) {
            buffer = cursor.getBlob(0);
        }
        cursor.close();
        return buffer;
    }

    /**
     * 写入系统联系人头像
     * 
     * @param resolver
     * @param buffer
     * @param contactId
     * @return
     */
    public static boolean writePhotoBytes(ContentResolver resolver, byte[] buffer, long contactId) {

        // contactId 是RawContactId
        Uri rawContactUri = ContentUris.withAppendedId(RawContacts.CONTENT_URI, contactId);

        // The photo bytes go into the PHOTO column. The update selects rows by raw contact id and
        // photo MIME type, so every existing photo row of that raw contact gets the same bytes.
        ContentValues values = new ContentValues();
        values.put(Photo.PHOTO, buffer);
        // Returns true only when the provider reports at least one updated or inserted row.
        int contactsCount = resolver.update(dataUri, values, ContactsContract.Data.RAW_CONTACT_ID
                + "=? AND " + ContactsContract.Data.MIMETYPE + "=?", new String[] {
                String.valueOf(contactId), Photo.CONTENT_ITEM_TYPE
        });
        // Zero updated rows means the raw contact has no photo row yet. The insert then needs
        // RAW_CONTACT_ID and MIMETYPE in the values, which the update took from its selection
        // instead.
        if (contactsCount == 0) {
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
            values.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
            contactsCount = resolver.insert(dataUri, values) != null ? 1 : 0;
        }
        return contactsCount > 0;
    }

    /**
     * 获取系统联系人分组人数
     * 
     * @param resolver
     * @param gid
     * @return
     */
    public static int getContactGroupCountByGid(ContentResolver resolver, int gid) {
        int ret = 0;
        Cursor cursor = null;
        try {
            // Counts GroupMembership rows whose DATA1, the group row id, equals gid. Membership
            // rows belong to raw contacts, so a contact whose several raw contacts are all in the
            // group is counted once for each. Any exception gives 0.
            cursor = resolver
                    .query(dataUri,
                            new String[] {
                                ContactsContract.Data.CONTACT_ID
                            }, ContactsContract.Data.DATA1 + "=" + gid
                                    + " and "
                                    + ContactsContract.Data.MIMETYPE
                                    + "='"
                                    + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                                    + "'", null, null);
            if (cursor != null) {
                ret = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * 向手机中插入联系人
     * 
     * @param resolver
     * @param contacts
     * @return
     */
    public static List<MatchContact> insertCloudContactsDataToPhonebook(ContentResolver resolver,
            List<SysContact> contacts) {
        // Null or empty input returns null, not an empty list, so callers must handle both.
        if (null == contacts || contacts.isEmpty()) {
            return null;
        }
        List<MatchContact> matchContacts = new ArrayList<MatchContact>();
        // One operation list is reused and cleared for each contact, so each contact is written by
        // its own applyBatch call. A failure for one contact only leaves that contact out of the
        // result, and the loop goes on.
        final ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        for (SysContact contact : contacts) {
            operationList.clear();
            ContentProviderOperation.Builder builder = null;
            // This index is always 0 because the list was just cleared. Every data insert below
            // refers to it as a back reference, so the provider puts in the raw contact id
            // produced by the first operation.
            final int rawContactInsertIndex = operationList.size();
            // 首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
            builder = ContentProviderOperation
                    .newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null);
            // ACCOUNT_TYPE and ACCOUNT_NAME are both null, so the new raw contact belongs to no
            // sync account.
            operationList.add(builder.build());
            // 向联系人其他屬性插入
            if (!TextUtils.isEmpty(contact.getName())) {
                // Each optional single-value field adds one Data insert, and only when its text is
                // non-empty. The name goes into StructuredName DISPLAY_NAME, the column that
                // readAllContactList reads back as DATA1.
                builder = ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(
                                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                                contact.getName());
                operationList.add(builder.build());
            }
            if (!TextUtils.isEmpty(contact.getNickName())) {
                builder = ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.CommonDataKinds.Nickname.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                        .withValue(
                                ContactsContract.CommonDataKinds.Nickname.NAME,
                                contact.getNickName());
                operationList.add(builder.build());
            }
            if (!TextUtils.isEmpty(contact.getBirthday())) {
                // The birthday string goes into START_DATE unchanged, with TYPE_BIRTHDAY. This
                // matches the DATA1 and TYPE values that readAllContactList selects when it reads
                // birthdays.
                builder = ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                        .withValue(
                                ContactsContract.CommonDataKinds.Event.START_DATE,
                                contact.getBirthday())
                        .withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                                ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
                operationList.add(builder.build());
            }
            // 备注
            if (!TextUtils.isEmpty(contact.getNote())) {
                builder = ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                        .withValue(
                                ContactsContract.CommonDataKinds.Note.NOTE,
                                contact.getNote());
                operationList.add(builder.build());
            }
            // 电话
            if (contact.getPhoneList() != null) {
                for (ContactDataItem item : contact.getPhoneList()) {
                    if (!TextUtils.isEmpty(item.getData())) {
                        // Cloud label codes are mapped back to native TYPE codes. A nonzero native
                        // type is written on its own. Zero is the platform's TYPE_CUSTOM, so it is
                        // written together with the item's type name as LABEL, the DATA3 column
                        // that readAllContactList reads for custom labels.
                        int phoneType = ContactDataLabelUtil.convertToNativePhoneLabelType(item
                                .getDataType());
                        if (phoneType != 0) {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                            rawContactInsertIndex)
                                    .withValue(
                                            ContactsContract.Data.MIMETYPE,
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                            item.getData())
                                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                            phoneType);
                            operationList.add(builder.build());
                        } else {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                            rawContactInsertIndex)
                                    .withValue(
                                            ContactsContract.Data.MIMETYPE,
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                            item.getData())
                                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                            phoneType)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL,
                                            item.getDataTypeName());
                            operationList.add(builder.build());
                        }
                    }
                }
            }
            // 电子邮件
            if (contact.getEmailList() != null) {
                // Email items follow the phone rule: a nonzero native type is written alone, and
                // zero is written with the item's type name as LABEL. Email.DATA is the address
                // column, the same DATA1 that readAllContactList reads.
                for (ContactDataItem item : contact.getEmailList()) {
                    if (!TextUtils.isEmpty(item.getData())) {
                        int emailType = ContactDataLabelUtil.convertToNativeEmailLabelType(item
                                .getDataType());
                        if (emailType != 0) {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                                            rawContactInsertIndex)
                                    .withValue(
                                            ContactsContract.Data.MIMETYPE,
                                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Email.DATA,
                                            item.getData())
                                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                                            emailType);
                            operationList.add(builder.build());
                        } else {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                                            rawContactInsertIndex)
                                    .withValue(
                                            ContactsContract.Data.MIMETYPE,
                                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Email.DATA,
                                            item.getData())
                                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                                            emailType)
                                    .withValue(ContactsContract.CommonDataKinds.Email.LABEL,
                                            item.getDataTypeName());
                            operationList.add(builder.build());
                        }
                    }
                }
            }
            // 公司
            if (contact.getCompanyList() != null) {
                for (ContactDataItem item : contact.getCompanyList()) {
                    // Empty company entries are skipped with continue. Otherwise the type rule is
                    // the same as for phones, and the company text goes into COMPANY, which is
                    // DATA1.
                    if (TextUtils.isEmpty(item.getData())) {
                        continue;
                    }
                    int companyType = ContactDataLabelUtil
                            .convertToNativeOrganizationLabelType(item
                                    .getDataType());
                    if (companyType != 0) {
                        builder = ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(
                                        ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,
                                        rawContactInsertIndex)
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                                .withValue(
                                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                                        item.getData())
                                .withValue(
                                        ContactsContract.CommonDataKinds.Organization.TYPE,
                                        companyType);

                        operationList.add(builder.build());
                    } else {
                        builder = ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(
                                        ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,
                                        rawContactInsertIndex)
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                                .withValue(
                                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                                        item.getData())
                                .withValue(
                                        ContactsContract.CommonDataKinds.Organization.TYPE,
                                        companyType)
                                .withValue(
                                        ContactsContract.CommonDataKinds.Organization.LABEL,
                                        item.getDataTypeName());
                        operationList.add(builder.build());
                    }

                }
            }
            // 地址
            if (contact.getAddressList() != null) {
                for (ContactDataItem item : contact.getAddressList()) {
                    if (!TextUtils.isEmpty(item.getData())) {
                        // Addresses are written whole into FORMATTED_ADDRESS, the DATA1 column
                        // that readAllContactList reads back, using the same nonzero-or-custom
                        // type rule.
                        int addressType = ContactDataLabelUtil
                                .convertToNativeAddressLabelType(item
                                        .getDataType());
                        if (addressType != 0) {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
                                            rawContactInsertIndex)
                                    .withValue(
                                            ContactsContract.Data.MIMETYPE,
                                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                    .withValue(
                                            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                                            item.getData())
                                    .withValue(
                                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                            addressType);
                            operationList.add(builder.build());

                        } else {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(
                                            ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
                                            rawContactInsertIndex)
                                    .withValue(
                                            ContactsContract.Data.MIMETYPE,
                                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                    .withValue(
                                            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                                            item.getData())
                                    .withValue(
                                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                            addressType)
                                    .withValue(
                                            ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
                                            item.getDataTypeName());
                            operationList.add(builder.build());
                        }
                    }
                }
            }
            try {
                // All operations for this contact go to the contacts authority in one call.
                // results[0] holds the URI of the inserted raw contact, and parseId takes the
                // trailing numeric id from it.
                ContentProviderResult[] results = resolver.applyBatch(
                        ContactsContract.AUTHORITY, operationList);
                Uri rawContactUri = results[rawContactInsertIndex].uri;
                long rawContactId = ContentUris.parseId(rawContactUri);
                MatchContact matchContact = new MatchContact();
                matchContact.setRawId(rawContactId);
                // 获取version
                Cursor versionCursor = null;
                try {
                    // The new raw contact's VERSION is read right after the insert and stored with
                    // its id in MatchContact. Only RemoteException and
                    // OperationApplicationException are caught below, so a runtime exception from
                    // this query ends the whole method.
                    versionCursor = resolver.query(
                            RawContacts.CONTENT_URI, new String[] {
                                RawContacts.VERSION
                            }, RawContacts._ID + " =?",
                            new String[] {
                                String.valueOf(rawContactId)
                            }, null);
                    if (versionCursor != null) {
                        versionCursor.moveToFirst();
                        matchContact.setVersion(versionCursor.getLong(0));
                    }
                } finally {
                    if (versionCursor != null) {
                        versionCursor.close();
                    }
                }
                matchContacts.add(matchContact);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }

        return matchContacts;
    }

    /**
     * 清除系统通讯录所有数据
     * 
     * @param resolver
     */
    public static void deleteAll(ContentResolver resolver) {
        // Deletes every raw contact on the device, whatever its account.
        // CALLER_IS_SYNCADAPTER=true makes the provider remove the rows at once instead of only
        // setting DELETED and waiting for a sync adapter to finish.
        resolver.delete(RawContacts.CONTENT_URI
                .buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build(),
                null, null);
    }

    /**
     * 根据联系人ID匹配系统通讯录中的联系人备注
     * 
     * @param resolver
     * @param contactId
     * @return
     */
    public static String getSysContactNote(ContentResolver resolver, long contactId) {
        Cursor cursor = null;
        String result = null;
        try {
            // Returns the first note row found for the aggregate contact id, or null when there is
            // none or the query fails. When several raw contacts hold notes, the row order decides
            // which note is returned.
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {
                ContactsContract.CommonDataKinds.Note.NOTE
            }, "contact_id=" + contactId +
                    " and mimetype='" + ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                    + "'", null, null);
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 获取联系人的生日
     * 
     * @param resolver
     * @param contactId
     * @return
     */
    public static String getBirthday(ContentResolver resolver, long contactId) {
        Cursor cursor = null;
        String result = null;
        try {
            // Selects birthday event rows of the aggregate contact and returns the first
            // START_DATE found. The result is null when there is none or on any exception.
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {
                ContactsContract.CommonDataKinds.Event.START_DATE
            }, "mimetype='" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                    + "'" + " and "
                    + ContactsContract.CommonDataKinds.Event.TYPE + "='"
                    + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
                    + "'" + " and contact_id="
                    + contactId, null, null);

            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static List<String> getAllDisplayNameFromDataTable(ContentResolver resolver) {
        List<String> nameList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Returns one display name per StructuredName row with a non-null name. A contact made
            // of several raw contacts can therefore appear more than once, and duplicates are
            // kept.
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {
                Contacts.DISPLAY_NAME
            }, ContactsContract.Data.MIMETYPE + " = '"
                    + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    + "'" + " AND "
                    + Contacts.DISPLAY_NAME + " IS NOT NULL", null, null);
            while (cursor != null && cursor.moveToNext()) {
                nameList.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        nameList.add("");
        return nameList;
    }

    public static List<String> getAllPhoneNumberFromDataTable(ContentResolver resolver) {
        List<String> numberList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Collects NUMBER from every phone row, skipping empty ones, and runs each through
            // filterPhoneNumber. Unlike readAllContactList, it does not extract the network
            // portion first, so the same stored number can come out differently in the two
            // methods. Duplicates are kept.
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {
                Phone.NUMBER
            }, ContactsContract.Data.MIMETYPE + " = '" +
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'", null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (!TextUtils.isEmpty(number)) {
                    number = PhoneNumberUtil.filterPhoneNumber(number);
                    numberList.add(number);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return numberList;
    }

    public static List<String> getAllEmailFromDataTable(ContentResolver resolver) {
        List<String> emailList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Null addresses are left out by the SQL IS NOT NULL, and empty ones by the isEmpty
            // check. Duplicates are kept.
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {
                Email.DATA
            }, ContactsContract.Data.MIMETYPE + " = '" +
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'" + " AND " + Email.DATA + " IS NOT NULL",
                    null, null);
            while (cursor != null && cursor.moveToNext()) {
                String email = cursor.getString(0);
                if (!TextUtils.isEmpty(email)) {
                    emailList.add(email);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return emailList;
    }

    public static List<Long> getKeepedContacts(ContentResolver resolver) {
        List<Long> contacts = new ArrayList<Long>();
        Cursor cursor = null;
        try {
            // Returns the _ID of every starred aggregate contact. All columns are projected, but
            // only _ID is read. There is no catch, so a provider exception reaches the caller
            // after the cursor has been closed.
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,
                    ContactsContract.Contacts.STARRED + " =  1 ", null, null);
            while (cursor.moveToNext()) {
                contacts.add(cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * 刪除联系人的手机号
     * 
     * @param resolver
     * @param contactId
     * @param phone
     * @return
     */
    public static boolean deletePhoneNumberofContact(ContentResolver resolver, long contactId,
            String phone) {
        try {
            // 通过ContactId获取rawcontId
            Cursor rawcontCursor = resolver.query(dataUri,
                    new String[] {
                        ContactsContract.Data.RAW_CONTACT_ID
                    }, ContactsContract.Data.CONTACT_ID + "=?",
                    new String[] {
                        String.valueOf(contactId)
                    }, null);
            // Every Data row of the contact is scanned, one row per stored field, and only one
            // RAW_CONTACT_ID survives the loop. For a contact made of several raw contacts, only
            // one of them is searched for the number, and the row order decides which.
            long rawContId = -1;
            if (rawcontCursor != null) {
                while (rawcontCursor.moveToNext()) {
                    // 取最后一行的rawcontID
                    rawContId = rawcontCursor.getLong(0);
                }
                rawcontCursor.close();
            }
            // No rows, or an id of zero or less, means no raw contact was found, and nothing is
            // deleted.
            if (rawContId <= 0) {
                return false;
            }
            // 根据rawcontId ，data1,删除mimeType为电话的数据行
            ArrayList<ContentProviderOperation> ops =
                    new ArrayList<ContentProviderOperation>();
            // 构造删除的URI
            Uri personDeleteUri =
                    ContactsContract.Data.CONTENT_URI;
            // The phone argument must equal DATA1 exactly, as stored, so the same number in
            // another format does not match. StructuredName.MIMETYPE is only the shared MIMETYPE
            // column name; the value bound to it is the phone MIME type.
            String deleteWhere =
                    ContactsContract.Data.RAW_CONTACT_ID + " = ? AND "
                            + ContactsContract.CommonDataKinds.StructuredName.MIMETYPE + " = ?"
                            + " AND " + ContactsContract.Data.DATA1 + " = ?";
            // 构造查询条件类型和电话号码
            String[] deleteWhereParam =
                    new String[] {
                            String.valueOf(rawContId),
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone
                    // 电话号码

                    };
            ops.add(ContentProviderOperation.newDelete(personDeleteUri)
                    .withSelection(deleteWhere, deleteWhereParam)
                    .build());
            ContentProviderResult[] result = resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            // applyBatch returns one result per operation, so this one-element array is non-empty
            // whether or not a row matched. Any exception gives false.
            if (result != null && result.length > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Takes the LOOKUP_KEY from the first Data row of the contact that has one, then deletes the
     * whole aggregate contact, including all its raw contacts, through the lookup URI. It returns
     * false when no key is found or any exception occurs, and true once delete has been called,
     * whatever row count it reported.
     */
    public static boolean deleteContactByContactId(ContentResolver resolver, long contactId) {
        Cursor c = null;
        String lookupKey = null;
        try {
            c = resolver.query(dataUri,
                    new String[] {
                        ContactsContract.Contacts.LOOKUP_KEY
                    }, ContactsContract.Data.CONTACT_ID + "=?",
                    new String[] {
                        String.valueOf(contactId)
                    }, null);

            if (c != null) {
                while (c.moveToNext() && TextUtils.isEmpty(lookupKey)) {
                    lookupKey = c.getString(0);
                }
            }
            if (c != null) {
                c.close();
            }
            if (TextUtils.isEmpty(lookupKey)) {
                return false;
            }
            // The lookup URI names the contact by its lookup key rather than by the numeric id.
            final Uri uri = Uri.withAppendedPath(Contacts.CONTENT_LOOKUP_URI, lookupKey);
            resolver.delete(uri, null, null);
            FinLog.d("--xx--", "Delete contact Success!!!!!!:  Contact ID " + contactId);
            return true;
        } catch (Exception e) {
            FinLog.d("--xx--", "Delete contact E-R-R-OR: " + e.toString());
            return false;
        }
    }

    /**
     * Empties the shared list in place, so a caller holding the list returned by
     * readAllContactList sees it empty too. _contactsMap and lastReadTime keep their values, so
     * checkUpdate still compares against the old map.
     */
    public static void clear() {
        if (contactList != null) {
            contactList.clear();
        }
    }

    /**
     * 读取联系人后版本发生了变化
     * 
     * @return
     */
    public static boolean checkUpdate() {

        // With no snapshot yet, it builds one through the app-wide context and country-code
        // setting, then reports a change.
        if (_contactsMap == null) {
            readAllContactList(CoreContext.getInstance().getContext().getContentResolver(),
                    CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode());
            return true;
        }
        // Otherwise it compares the snapshot with current raw-contact versions without rebuilding
        // it, so a true result leaves the refresh to the caller.
        HashMap<Long, Integer> systemMap = getContactVersion();
        Set<Long> _contatMapKey = _contactsMap.keySet();
        Set<Long> systemMapKey = systemMap.keySet();
        // A different number of contact ids counts as a change. Example: a snapshot with ids 1, 2,
        // 3 against a system with ids 1, 2 returns true here.
        if (_contatMapKey.size() != systemMapKey.size()) {
            return true;
        }
        List<Long> changeList = new ArrayList<Long>();
        // With equal counts, any id whose version differs, or that is missing from the snapshot,
        // counts as a change. Example: snapshot {5: version 3} against system {5: version 4} adds
        // 5 to changeList, so the result is true.
        for (long key : systemMap.keySet()) {
            if (_contactsMap.containsKey(key)) {
                if (_contactsMap.get(key).getCommonData().getSystemVersion() != systemMap.get(key)) {
                    changeList.add(key);
                }
            } else {
                changeList.add(key);
            }
        }
        if (changeList.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获取所有ContactId和Version
     * 
     * @return
     */
    private static HashMap<Long, Integer> getContactVersion() {
        // Runs the same query as the first pass of readAllContactList, but maps CONTACT_ID to
        // VERSION in a plain map. With several raw contacts per contact, the last row's version
        // wins, the same way the snapshot map's put keeps the last row.
        Context ctx = CoreContext.getInstance().getContext();
        HashMap<Long, Integer> versionMap = new HashMap<Long, Integer>();
        Cursor cursor = ctx.getContentResolver().query(rawContactUri, new String[] {
                RawContacts.CONTACT_ID, RawContacts.VERSION, RawContacts.DELETED
        }, RawContacts.DELETED + " =?", new String[] {
            "0"
        }, null);

        try {
            while (cursor.moveToNext()) {
                // Data.CONTACT_ID and RawContacts.CONTACT_ID are the same column name, contact_id,
                // so this lookup finds the projected column.
                long contactId = cursor.getLong(cursor
                        .getColumnIndex(ContactsContract.Data.CONTACT_ID));
                int version = cursor.getInt(cursor.getColumnIndex(RawContacts.VERSION));
                versionMap.put(contactId, version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return versionMap;

    }
}

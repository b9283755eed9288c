/*
 * Syncs the app's copy of the system phone book. Each contact's serialized form is hashed with
 * MD5, and contacts are grouped by hash. These groups are compared with the stored hash-to-IDs
 * mapping. Rows for vanished IDs are deleted and rows for new or changed contacts are written.
 * Then user-ID lookups are queued and a sync notice is posted. The order in run matters:
 * diffPhoneBook consumes md5Groups and fills newContacts and deletedIds, which applyChanges then
 * reads. handlePhoneChange separately compares phone numbers with the stored version table and
 * requests removal of numbers that disappeared.
 */
package com.obvalin.teatalk.runnable;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.dalnetix.cinclientsocial.brokers.ContactBroker;
import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.ContactWorker;
import com.obvalin.teatalk.database.dao.contact.PhoneBookMappingDAO;
import com.obvalin.teatalk.database.dao.contact.PhoneVersionDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.database.dao.contact.SysContactDAO;
import com.obvalin.teatalk.model.sync.PhoneVersionData;
import com.obvalin.teatalk.model.sync.SysContact;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhoneBookChangeRunnable extends PhoneBookBaseRunnable {

    /**
     * Contacts whose hash has no stored group, or whose ID is not in the stored group for their
     * hash.
     */
    private ArrayList<SysContact> newContacts;
    /**
     * Stored IDs whose hash no longer exists, or that no longer appear under their hash.
     */
    private ArrayList<Long> deletedIds;
    /**
     * Stored MD5 key mapped to contact IDs. diffPhoneBook changes these lists in place.
     */
    private HashMap<String, ArrayList<Long>> phoneBookCopy;
    private HashMap<String, ArrayList<SysContact>> md5Groups;
    private static int BATCH_COUNT = 400;
    @Override
    public void run() {
        // A failure at any step skips the remaining steps. Writes already made by earlier steps
        // remain in place.
        try {
            FinLog.e("MELMAN", "PhoneBookChangeRunnable start");
            LinkedList<SysContact> currentPhoneBook = this
                    .loadLocalPhoneBook();
            calcMD5ForPhoneBook(currentPhoneBook);
            loadPhoneBookCopy();
            diffPhoneBook();
            applyChanges();
            gotoGetUserIdWorker();
            gotoContactSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPhoneBookCopy() {
        phoneBookCopy = PhoneBookMappingDAO.getAllPhoneBookCopy(mCr);
    }

    /**
     * 计算系统通讯录MD5Key，并将各个MD5相等的记录分组
     * 
     * @param currentPhoneBook
     * @throws NoSuchAlgorithmException
     */
    protected void calcMD5ForPhoneBook(LinkedList<SysContact> currentPhoneBook)
            throws NoSuchAlgorithmException {
        md5Groups = new HashMap<String, ArrayList<SysContact>>();
        // A single digest is reused, and digest() resets it after each call, so each contact's
        // hash is independent.
        MessageDigest md5er = MessageDigest.getInstance("MD5");
        for (SysContact contact : currentPhoneBook) {
            byte[] md5 = md5er.digest(contact.toCinMessage().toBytes());
            // diffPhoneBook matches this hex string against the stored keys by string equality.
            String md5Key = CinHelper.bytes2Hex(md5);
            contact.setMd5Key(md5Key);

            ArrayList<SysContact> clones = md5Groups.get(md5Key);
            if (clones == null) {
                clones = new ArrayList<SysContact>();
                md5Groups.put(md5Key, clones);
            }
            clones.add(contact);
        }
    }

    /**
     * 比对并获得变化部分
     */
    private void diffPhoneBook() {
        newContacts = new ArrayList<SysContact>();
        deletedIds = new ArrayList<Long>();
        for (Map.Entry<String, ArrayList<Long>> entry : phoneBookCopy
                .entrySet()) {
            ArrayList<Long> oldGroup = entry.getValue();
            // Removing matched keys means whatever stays in md5Groups after this loop is a hash
            // never stored before.
            ArrayList<SysContact> newGroup = md5Groups.remove(entry.getKey());
            // Example: stored K→[5,7], current K holds contacts 5 and 9. Contact 9 is new, 5 is
            // conserved, and after removeAll the list [7] goes to deletedIds.
            if (newGroup == null) {
                deletedIds.addAll(oldGroup);
            } else {
                ArrayList<Long> conservedContacts = new ArrayList<Long>();
                for (SysContact newContact : newGroup) {
                    if (oldGroup.contains(newContact.getContactId()) == false) {
                        newContacts.add(newContact);
                    } else {
                        conservedContacts.add(newContact.getContactId());
                    }
                }
                oldGroup.removeAll(conservedContacts);
                deletedIds.addAll(oldGroup);
            }
        }

        // Every contact under a hash missing from the stored copy counts as new.
        for (Map.Entry<String, ArrayList<SysContact>> entry : md5Groups
                .entrySet()) {
            newContacts.addAll(entry.getValue());
        }
    }

    /**
     * 应用变化部分
     */
    private void applyChanges() {
        // Each deleted ID loses both its contact data rows and its mapping row.
        for (Long id : deletedIds) {
            RCSContactDataDAO.remove(mCr, id);
            PhoneBookMappingDAO.remove(mCr, id);
        }
        // Reads the phone book again by itself, independent of the MD5 diff.
        handlePhoneChange();
        int length = newContacts.size();
        if (length > 0) {
            // Holds one mapping row per new contact, filled in newContacts order, so all its slots
            // are used.
            ContentValues[] insertValues = new ContentValues[length];
            HashMap<String, String> oldDict = new HashMap<String, String>();
            // The blacklist is loaded once. Each isIdInList call then scans it linearly.
            ArrayList<Long> blackList = RCSContactDataDAO.getBlackList(mCr);
            ContentValues values;
            int i = 0;
            for (SysContact contact : newContacts) {
                byte[] clob = contact.toCinMessage().toBytes();
                // A contact with numbers gets one data row per number, and each number→name pair
                // goes into oldDict; a repeated number keeps the last name. A contact without a
                // phone list gets one row with a null number.
                if (contact.getPhoneList() != null) {
                    for (ContactDataItem di : contact.getPhoneList()) {
                        values = RCSContactDataDAO.getContentValue(
                                contact.getContactId(), di.getData(),
                                contact.getName(), clob,
                                isIdInList(blackList, contact.getContactId()));
                        RCSContactDataDAO.insertOrUpdate(mCr, values,
                                di.getData(), contact.getContactId());
                        oldDict.put(di.getData(), contact.getName());
                    }
                } else {
                    values = RCSContactDataDAO.getContentValue(
                            contact.getContactId(), null, contact.getName(),
                            clob, isIdInList(blackList, contact.getContactId()));
                    RCSContactDataDAO.insertOrUpdate(mCr, values,
                            contact.getContactId(), true);
                }
                insertValues[i++] = PhoneBookMappingDAO.getContentValue(
                        contact.getContactId(), contact.getMd5Key());
            }
            // Mapping rows are written in one batch after all the data rows.
            PhoneBookMappingDAO.batchInsert(mCr, insertValues);
            // Runs only when there were new contacts. Otherwise mGetUserIdList is not rebuilt.
            buildGetUserIdList(oldDict);
        }
    }

    /**
     * 检测ID是否在黑名单中
     */
    private boolean isIdInList(ArrayList<Long> list, long contactId) {
        // The long is boxed to Long, so indexOf matches by value.
        boolean r = list.indexOf(contactId) >= 0;
        Trace.T(contactId + " " + r);
        return r;
    }

    /**
     * Both lists are cleared at the start of each handlePhoneChange. removedPhones is the one sent
     * to the server here.
     */
    ArrayList<String> addedPhones = new ArrayList<String>();

    ArrayList<String> removedPhones = new ArrayList<String>();

    /**
     * Compares every current phone number with the stored phone-version rows using nested loops,
     * so the cost grows with the product of the two counts.
     */
    public void handlePhoneChange() {
        ContentResolver cr = CoreContext.getInstance().getContext()
                .getContentResolver();
        HashMap<String, String> m = new HashMap<String, String>();
        addedPhones.clear();
        removedPhones.clear();
        String countryCode = CoreContext.getInstance().getSettingManager()
                .getCommonSetting().getCountryCode();

        LinkedList<SysContact> phonues = SysContactDAO.readAllContactList(cr,
                countryCode);

        List<PhoneVersionData> version = PhoneVersionDAO.getAll(cr);
        List<ContactDataItem> currentPhones = new ArrayList<ContactDataItem>();

        if (phonues.size() > 0) {
            for (SysContact e : phonues) {
                List<ContactDataItem> dataItems = e.getPhoneList();
                if (dataItems != null && dataItems.size() > 0) {
                    for (ContactDataItem dataItem : dataItems) {
                        currentPhones.add(dataItem);
                    }
                }

            }
        }
        // Old numbers no longer present in the phone book
        for (PhoneVersionData phoneVersionData : version) {
            // A stored number counts as removed unless some current number equals it.
            String phone = phoneVersionData.getPhoneNumber();
            boolean removedFlag = true;

            if (currentPhones.size() > 0) {
                for (ContactDataItem dataItem : currentPhones) {
                    if (phone.equals(dataItem.getData())) {
                        removedFlag = false;
                    }
                }
            }
            if (removedFlag) {
                removedPhones.add(phone);
                FinLog.i("--xx--","remove Phone:" + phone);
            }
        }

        boolean addFlag;
        // Example: stored {A,B} and current {B,C} give removedPhones [A] and addedPhones [C].
        for (ContactDataItem currentDataItem : currentPhones) {
            String phoneNumber = currentDataItem.getData();
            addFlag = true;
            if (version.size() > 0) {
                for (PhoneVersionData oldData : version) {
                    if (phoneNumber.equals(oldData.getPhoneNumber())) {
                        addFlag = false;
                    }
                }
            }
            if (addFlag) {
                addedPhones.add(phoneNumber);
                FinLog.i("--xx--","add phone:" + phoneNumber);
            }
        }

        // A removal request is sent only when at least one number disappeared.
        if (removedPhones != null && removedPhones.size() > 0) {
            ContactWorker worker = new ContactWorker();
            worker.sendRequest(ContactBroker.removeContact(removedPhones));
        }
    }

}

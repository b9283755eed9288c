/*
 * Supplies shared Comparator instances that order contacts, contact view models and plain strings,
 * picking a Chinese or English rule set from the app's current language setting. getIndex reads
 * the selected language index from the common settings, maps it through InternationalManager to a
 * language code and returns 2 for Chinese and 1 otherwise; the two getter methods map that number
 * to one of the static comparator singletons. Every comparator first settles empty keys
 * (TextUtils.isEmpty, so null counts as empty), then separates keys whose first character is an
 * ASCII letter (isLetter) from the rest, and only then falls back to a string compareTo.
 */
package com.obvalin.teatalk.common;

import android.text.TextUtils;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.model.ContactItemViewModel;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.utils.CharacterParser;

import java.util.Comparator;
import java.util.Locale;

/**
 * 排序相关的帮助类
 * 
 */
public class CommonComparator
{
    /**
     * Groups the TContact comparators under one type so getContactComparator can hand back either
     * the Chinese or the English implementation.
     */
    private interface BaseContactComparator extends Comparator<TContact>

    {
    }

    /**
     * Common return type for the ContactItemViewModel comparators handed out by
     * getContactModelComparator.
     */
    public interface BaseContactModelComparator extends
            Comparator<ContactItemViewModel>

    {
    }

    /**
     * The comparators keep no state, so these single static instances are shared by every caller
     * and every sort.
     */
    public static ContactZHComparator contactZHComparator = new ContactZHComparator();
    public static ContactENComparator contactENComparator = new ContactENComparator();

    public static ContactModelZHComparator contactModelZHComparator = new ContactModelZHComparator();
    public static ContactModelENComparator contactModelENComparator = new ContactModelENComparator();

    /**
     * String comparator that puts '!'-prefixed strings first, then strings starting with an ASCII
     * letter, then the rest.
     */
    public static ENComparator englishComparator = new ENComparator();

    /**
     * Returns the pinyin-based contactZHComparator when getIndex reports Chinese (2) and the
     * display-name comparator otherwise (1); getIndex is read on each call, so a language change
     * takes effect on the next sort.
     */
    public static BaseContactComparator getContactComparator()

    {
        int currentLanguage = getIndex();

        if (currentLanguage == 2)
        {
            return contactZHComparator;
        }
        else if (currentLanguage == 1)
        {
            return contactENComparator;
        }

        return null;
    }

    /**
     * Resolves the view-model comparator from the same getIndex result on every call.
     */
    public static BaseContactModelComparator getContactModelComparator()
    {
        int currentLanguage = getIndex();

        if (currentLanguage == 2)
        {
            return contactModelENComparator;
        }
        else if (currentLanguage == 1)
        {
            return contactModelENComparator;
        }

        return null;
    }

    /**
     * Returns 2 when the language code stored for the selected index equals
     * Locale.CHINESE.getLanguage() ("zh"), otherwise 1; only these two values are produced.
     */
    private static int getIndex()

    {
        // 当前选择语言
        int currentLangIndex = RCSAppContext.getInstance().getSettingManager()
                .getCommonSetting().getLanguageIndex();

        // 当前语言编号
        String currentCountryCode = InternationalManager.getInstance()
                .getLanguageCode(currentLangIndex);

        if (currentCountryCode.equals(Locale.CHINESE.getLanguage()))
        {
            return 2;
        }

        return 1;
    }

    private static class ContactZHComparator implements BaseContactComparator
    {
        @Override
        public int compare(TContact object1, TContact object2)
        {
            return compareChineseContacts(object1,
                    object2);
        }

        /**
         * Chinese order: a contact without a display name sorts before one with a name, and when
         * both have names the pinyin decides; two contacts lacking pinyin compare equal even when
         * their names differ.
         */
        public int compareChineseContacts(TContact o1, TContact o2)

        {
            if (TextUtils.isEmpty(o1.getDisplayName())
                    && TextUtils.isEmpty(o2.getDisplayName()))

            {
                return 0;
            }

            if (TextUtils.isEmpty(o1.getDisplayName()))

            {
                return -1;
            }
            else if (TextUtils.isEmpty(o2.getDisplayName()))

            {
                return 1;
            }

            String pinyin1 = null;
            String pinyin2 = null;

            // Pinyin is checked separately from the display name; an empty pinyin also sorts
            // first.
            if (TextUtils.isEmpty(o1.getPinyin())
                    && TextUtils.isEmpty(o2.getPinyin()))

            {
                return 0;
            }
            else if (TextUtils.isEmpty(o1.getPinyin()))

            {
                return -1;
            }
            else if (TextUtils.isEmpty(o2.getPinyin()))
            {
                return 1;
            }

            pinyin1 = o1.getPinyin();
            pinyin2 = o2.getPinyin();

            char initial1 = pinyin1.toUpperCase().charAt(0);
            char initial2 = pinyin2.toUpperCase().charAt(0);

            // Unlike the English comparators, non-letter initials come first: for "1abc" versus
            // "zhang", '1' is not a letter and 'Z' is, so the letter side gets 1 and "1abc" sorts
            // ahead.
            if (isLetter(initial1) && !isLetter(initial2))

            {
                return 1;
            }
            else if (!isLetter(initial1) && isLetter(initial2))
            {
                return -1;
            }

            // Case is ignored because both sides are uppercased; compareTo then orders by UTF-16
            // code units, so "li" against "LIU" becomes "LI" versus "LIU" and the shorter prefix
            // sorts first.
            return pinyin1.toUpperCase().compareTo(pinyin2.toUpperCase());
        }
    }

    private static class ContactModelZHComparator
            implements
                BaseContactModelComparator
    {

        @Override
        public int compare(ContactItemViewModel object1, ContactItemViewModel object2)
        {
            return compareChinesePinyinModels(object1,
                    object2);
        }

        /**
         * Orders view models by their pyname field alone: empty pyname first, then non-letter
         * initials, then case-insensitive pinyin.
         */
        public int compareChinesePinyinModels(ContactItemViewModel o1,
                ContactItemViewModel o2)

        {
            if (TextUtils.isEmpty(o1.pyname) && TextUtils.isEmpty(o2.pyname))

            {
                return 0;
            }

            if (TextUtils.isEmpty(o1.pyname))

            {
                return -1;
            }
            else if (TextUtils.isEmpty(o2.pyname))

            {
                return 1;
            }

            // 拼音首字母
            char initial1 = o1.pyname.toUpperCase().charAt(0);
            char initial2 = o2.pyname.toUpperCase().charAt(0);

            // Writes a trace line on every comparison, so one sort logs once per comparison it
            // makes.
            Trace.T("object1: " + o1.pyname + ": " + o2.pyname);

            // 非字母开头的排在字母开头的前面
            if (isLetter(initial1) && !isLetter(initial2))

            {
                return 1;
            }
            else if (!isLetter(initial1) && isLetter(initial2))
            {
                return -1;
            }

            return o1.pyname.toUpperCase().compareTo(
                    o2.pyname.toUpperCase());

        }
    }

    private static class ContactENComparator implements BaseContactComparator
    {
        @Override
        public int compare(TContact object1, TContact object2)
        {
            return compareEnglishContacts(object1,
                    object2);
        }

        /**
         * English order reverses the empty rule of the Chinese comparator: a contact with no
         * display name sorts after every named one.
         */
        public int compareEnglishContacts(TContact o1, TContact o2)
        {
            if (TextUtils.isEmpty(o1.getDisplayName())
                    && TextUtils.isEmpty(o2.getDisplayName()))
            {
                return 0;
            }

            if (TextUtils.isEmpty(o1.getDisplayName()))
            {
                return 1;
            }
            else if (TextUtils.isEmpty(o2.getDisplayName()))
            {
                return -1;
            }

            // 首字符
            char c1 = o1.getDisplayName().toUpperCase().charAt(0);
            char c2 = o2.getDisplayName().toUpperCase().charAt(0);

            // 字母开头的排在非字母开头的前面
            if (isLetter(c1) && !isLetter(c2))
            {
                // "Bob" against "#team": 'B' is a letter and '#' is not, so -1 puts "Bob" first.
                return -1;
            }
            else if (!isLetter(c1) && isLetter(c2))
            {
                return 1;
            }

            // Ties between two letter-initial or two non-letter names fall through to a
            // case-insensitive compare of the whole display name.
            return o1.getDisplayName().toUpperCase().compareTo(
                    o2.getDisplayName().toUpperCase());
        }
    }

    private static class ContactModelENComparator
            implements
                BaseContactModelComparator
    {
        @Override
        public int compare(ContactItemViewModel object1, ContactItemViewModel object2)
        {
            return compareEnglishModels(object1,
                    object2);
        }

        /**
         * Sorts view models by name, but the letter test and the final compare use
         * CharacterParser.getSelling(name), uppercased, rather than the raw name; empty names go
         * last.
         */
        public int compareEnglishModels(ContactItemViewModel o1,
                ContactItemViewModel o2)
        {
            if (TextUtils.isEmpty(o1.name) && TextUtils.isEmpty(o2.name))
            {
                return 0;
            }

            if (TextUtils.isEmpty(o1.name))
            {
                return 1;
            }
            else if (TextUtils.isEmpty(o2.name))
            {
                return -1;
            }

            // 拼音首字符
            char c1 = CharacterParser.getInstance().getSelling(o1.name)
                    .toUpperCase().charAt(0);
            char c2 = CharacterParser.getInstance().getSelling(o2.name)
                    .toUpperCase().charAt(0);

            // 字母开头的排在非字母开头的前面
            if (isLetter(c1) && !isLetter(c2))
            {
                return -1;
            }
            else if (!isLetter(c1) && isLetter(c2))
            {
                return 1;
            }

            // getSelling is called again here for both names, so each comparison converts each
            // name twice.
            return CharacterParser.getInstance().getSelling(o1.name)
                    .toUpperCase().compareTo(
                            (CharacterParser.getInstance().getSelling(o2.name))
                                    .toUpperCase());
        }
    }

    private static class ENComparator implements Comparator<String>
    {
        @Override
        public int compare(String lhs, String rhs)
        {
            if (TextUtils.isEmpty(lhs) && TextUtils.isEmpty(rhs))
            {
                return 0;
            }

            if (TextUtils.isEmpty(lhs))
            {
                return -1;
            }
            else if (TextUtils.isEmpty(rhs))
            {
                return 1;
            }

            // '!' is tested before isLetter because '!' is not a letter; without this rule a
            // '!'-prefixed string would land in the non-letter group after letters.
            char initial1 = lhs.toUpperCase().charAt(0);
            char initial2 = rhs.toUpperCase().charAt(0);

            // '!' < a < b
            if (initial1 == '!' && initial2 != '!')
            {
                return -1;
            }
            else if (initial1 != '!' && initial2 == '!')
            {
                return 1;
            }

            // a < b
            if (isLetter(initial1) && !isLetter(initial2))
            {
                return -1;
            }
            else if (!isLetter(initial1) && isLetter(initial2))
            {
                return 1;
            }

            // This tie-break is case-sensitive on the original strings: "apple" versus "Banana"
            // compares 'a' (97) with 'B' (66), so "Banana" sorts first.
            return lhs.compareTo(rhs);
        }
    }

    /**
     * Only ASCII A–Z and a–z count; accented Latin letters, CJK characters, digits and punctuation
     * all return false, which is why a raw Chinese name falls into the non-letter group.
     */
    public static boolean isLetter(char c)
    {
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}

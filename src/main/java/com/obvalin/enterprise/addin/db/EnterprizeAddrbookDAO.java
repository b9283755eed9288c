/*
 * Reads and writes an enterprise address book table that exists in two stores: a local store
 * reached through EnterprizeAddrbookTable.CONTENT_URI, and an in-memory store reached through
 * MEM_CONTENT_URI and DBMemProvider. Most writes go to both stores. The local store also gets
 * columns such as email, duty, gender, expression and version, while the list and tree queries
 * read only the memory store. resotreFromLocal refills memory from the local store when memory has
 * no type 1 row, then appendASCII adds type 4 letter rows. The getAllEnterpriseEmp methods sort
 * those letter rows in among the other rows to build a flat list plus AlphaSection entries marking
 * where each letter group ends.
 */
package com.obvalin.enterprise.addin.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.android.api.utils.pinyin.ChineseToPinyinResource;
import com.obvalin.enterprise.addin.addressbook.adapter_cells.view_pair;
import com.obvalin.enterprise.addin.helper.Helper;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.sync.TContact;

import java.util.ArrayList;
import java.util.List;

public class EnterprizeAddrbookDAO
{
    public static final boolean bHaveSplitter = true;
    /**
     * These URIs take whole SQL statements. truncateLocal uses the unprefixed EXEC_SQL URI and
     * truncateMem uses the MEM_ one, each passing a complete DELETE statement as the where
     * argument of ContentResolver.delete.
     */
    public final static Uri CONTENT_URI_EXEC = Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/EXEC_SQL");
    public final static Uri CONTENT_URI_DROP_TABLE = Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/DROP_TABLE");
    public final static Uri MEM_CONTENT_URI_EXEC = Uri.parse("content://com.obvalin.enterprise.addin.mem/EXEC_SQL");
    public final static Uri MEM_CONTENT_URI_DROP_TABLE = Uri.parse("content://com.obvalin.enterprise.addin.mem/DROP_TABLE");
    // 电话键盘的数字与字母对应表
    private static char[][] keypadChars = {{'0'}, {'1'}, {'2', 'a', 'b', 'c'}, {'3', 'd', 'e', 'f'}, {'4', 'g', 'h', 'i'},
            {'5', 'j', 'k', 'l'}, {'6', 'm', 'n', 'o'}, {'7', 'p', 'q', 'r', 's'}, {'8', 't', 'u', 'v'},
            {'9', 'w', 'x', 'y', 'z'}};

    /**
     * Empties the table in both stores, local first, then memory. It does not re-add the type 4
     * letter rows that appendASCII puts in the memory store.
     */
    public static void truncate(ContentResolver cr) {
        cr.delete(CONTENT_URI_EXEC, "DELETE FROM enterprize_addrbook", null);
        cr.delete(MEM_CONTENT_URI_EXEC, "DELETE FROM enterprize_addrbook", null);
        logMessage("truncate ");
    }
    public static void truncateLocal(ContentResolver cr) {
        cr.delete(CONTENT_URI_EXEC, "DELETE FROM enterprize_addrbook", null);
        logMessage("truncateLocal ");
    }
    /**
     * Leaves the local store as it is, so afterwards memory has no type 1 row and a
     * resotreFromLocal call will refill it from disk.
     */
    public static void truncateMem(ContentResolver cr) {
        cr.delete(MEM_CONTENT_URI_EXEC, "DELETE FROM enterprize_addrbook", null);
        logMessage("truncateMem ");
    }

    /**
     * Copies every local row into the memory store, but only when isMemDBEmpty finds no type 1 row
     * there. Once a type 1 row has been copied, later calls return at once instead of copying
     * again. Columns outside the projection, such as email and duty, are not copied. isMemDBEmpty
     * queries through CoreContext's resolver, not through cr.
     */
    public static void resotreFromLocal(ContentResolver cr)
    {
        logMessage("resotreFromLocal ");
        long start_tm=System.currentTimeMillis();

        if (!isMemDBEmpty())
        {
            logMessage("resotreFromLocal not empty");
            return;
        }

        String[] projection = new String[]
        {
           "id",
           "mobile_num",
           "name",
           "pinyin",
           "portrait",
           "parent_id",
           "type",
           "mood",
        };

        Cursor cursor = cr.query(EnterprizeAddrbookTable.CONTENT_URI, projection, null, null, null);
        logMessage("resotreFromLocal  read:"+(System.currentTimeMillis()-start_tm));
        if (cursor == null)
        {
            logMessage("resotreFromLocal no table");
            return;
        }


        // An empty local table returns here, before appendASCII, so memory is left without letter
        // rows as well.
        if (cursor.getCount() <= 0)
        {
            cursor.close();
            logMessage("resotreFromLocal 0");
            return;
        }

        // One ContentValues is reused for all rows. This works because each pass puts the same
        // nine keys, overwriting the previous row's values before rawInsert.
        ContentValues value=new ContentValues( 9 );
        while (cursor.moveToNext() )
        {
            value.put( "id", cursor.getLong(0) );
            value.put( "mobile_num", cursor.getString(1) );
            value.put( "name", cursor.getString(2) );
            value.put( "pinyin", cursor.getString(3) );
            value.put( "portrait", cursor.getString(4) );
            value.put( "parent_id", cursor.getLong(5) );
            value.put( "type", cursor.getShort(6) );
            value.put( "mood", cursor.getString(7) );
            // Activity is not read from the local row; every copied row starts with activity 0.
            value.put( "activity", 0 );

            DBMemProvider.rawInsert("enterprize_addrbook", value);
            logMessage("resotreFromLocal "+cursor.getLong(0) +" "+cursor.getString(1) + " " +cursor.getString(2)
                       +" "+cursor.getString(3)+" "+cursor.getString(4)+" "+cursor.getLong(5)+
                       " "+cursor.getShort(6) +  " "+cursor.getString(7));
        }
        // getCount is read before close, since a closed cursor can no longer be queried.
        int nCount = cursor.getCount();
        cursor.close();
        // Letter rows are added only after at least one row was copied.
        appendASCII();

        long end_tm=System.currentTimeMillis();
        logMessage("resotreFromLocal "+nCount + " mem:"+(end_tm-start_tm));
    }

    /**
     * Writes to the local store only, in one bulkInsert call, and logs the row count and the
     * elapsed milliseconds. A row reaches memory only if bultInsertMem is also called.
     */
    public static void bultInsertLocal(ContentResolver cr, ContentValues[] values)
    {
        long start_tm=System.currentTimeMillis();
        cr.bulkInsert(EnterprizeAddrbookTable.CONTENT_URI, values);
        long end_tm=System.currentTimeMillis();

        logMessage("bultInsertLocal "+values.length +" local:" + (end_tm-start_tm));
    }

    /**
     * Memory-store counterpart of bultInsertLocal, timed and logged the same way.
     */
    public static void bultInsertMem(ContentResolver cr, ContentValues[] values)
    {
        long start_tm=System.currentTimeMillis();

        cr.bulkInsert(EnterprizeAddrbookTable.MEM_CONTENT_URI, values);

        long end_tm=System.currentTimeMillis();

        logMessage("bultInsertMem "+values.length +" mem:" + (end_tm-start_tm));
    }
    /**
     * Deletes the row with this id from the local store, then from the memory store. An id of 0 is
     * skipped. Because id is a boxed Long, the comparison unboxes it, so a null id throws
     * NullPointerException.
     */
    public static void remove(ContentResolver cr, Long id)
    {
        if (id == 0)
            return;
        cr.delete(EnterprizeAddrbookTable.CONTENT_URI, "id=?", new String[] {Long.toString(id)});
        cr.delete(EnterprizeAddrbookTable.MEM_CONTENT_URI, "id=?", new String[] {Long.toString(id)});
        logMessage("remove "+id);
    }

    /**
     * Uppercases the first character only when it is an ASCII lowercase letter and keeps the rest.
     * For example, "zhang san" becomes "Zhang san". "Zhang", a string starting with a Chinese
     * character, and "" all come back unchanged, and null gives null.
     */
    private static String capitalizeFirst(String str)
    {
        if (str == null)
        {
            return null;
        }

        int strLen = str.length();
        if (strLen > 0)
        {
            char char0 = str.charAt(0);
            if (char0>='a' && char0<='z')  //自动变大写
            {
                String first = str.substring(0, 1).toUpperCase();
                // A one-character string such as "a" returns just "A".
                if (  strLen > 1 )
                {
                    StringBuilder strb = new StringBuilder(first);
                    strb.append(str.substring(1));
                    return strb.toString();
                }
                return first;
            }
        }
        return str;
    }
    /**
     * Performs a partial update. Only non-null strings become columns, and parent_id and type are
     * included only when EnterprizeAddrbookTable.isValidID or isValidType accepts them, so any
     * other argument leaves its column unchanged. pinyin passes through capitalizeFirst first.
     */
    public static void updateRow(ContentResolver cr, long id, String mobile_num, String name, String pinyin, String email, String duty, String avatar_id, long parent_id, short type)
    {

        ContentValues value = new ContentValues();

        if ( mobile_num != null )
        {
            value.put("mobile_num", mobile_num);
        }
        if ( name != null )
        {
            value.put("name", name);
        }
        if ( pinyin != null )
        {
            pinyin = capitalizeFirst(pinyin);
            value.put("pinyin", pinyin);
        }
        if ( avatar_id != null )
        {
            value.put("portrait", avatar_id);
        }
        if ( EnterprizeAddrbookTable.isValidID( parent_id ) )
        {
            value.put("parent_id", parent_id);
        }
        if ( EnterprizeAddrbookTable.isValidType( type ) )
        {
            value.put("type", type);
        }
        // The memory update runs before email and duty are added. Moving it below them would send
        // those two columns to the memory store, which the other memory writes in this class never
        // fill.
        cr.update(EnterprizeAddrbookTable.MEM_CONTENT_URI, value, "id=?", new String[] {Long.toString(id)});
        if ( email != null )
        {
            value.put("email", email);
        }
        if ( duty != null )
        {
            value.put("duty", duty);
        }
        cr.update(EnterprizeAddrbookTable.CONTENT_URI, value, "id=?", new String[] {Long.toString(id)});

        logMessage("updateRow "+id+" "+name);
    }

    /**
     * * 更新详细信息的Contact的值
     * @param cr
     * @param id
     * @param mobile_num
     * @param name
     * @param mood
     * @param gender
     * @param avatar_id
     */
    public static void updateDetail(ContentResolver cr, long id, String mobile_num, String name, String mood, String sign, String gender, String avatar_id,String pinyin, long version,byte isActive)
    {
        // Follows the same two-stage pattern as updateRow. Shared columns go to memory together
        // with activity. Then activity is dropped, and expression (taken from sign), gender and
        // version are added for the local update. activity and version are always written because
        // they are primitives with no "unset" value.
        ContentValues value = new ContentValues();

        if ( mobile_num != null )
        {
            value.put("mobile_num", mobile_num);
        }
        if ( name != null )
        {
            value.put("name", name);
        }
        if ( pinyin != null )
        {
            pinyin = capitalizeFirst(pinyin);
            value.put("pinyin", pinyin);
        }
        if ( mood != null )
        {
            value.put("mood", mood);
        }
        if ( avatar_id != null )
        {
            value.put("portrait",avatar_id);
        }
        value.put("activity", isActive);
        cr.update(EnterprizeAddrbookTable.MEM_CONTENT_URI, value, "id=?", new String[] {Long.toString(id)});
        // Removing activity keeps the local update below from writing it.
        value.remove("activity");
        if ( sign != null )
        {
            // sign is stored under the column name expression.
            value.put("expression", sign);
        }
        if ( gender != null )
        {
            value.put("gender", gender);
        }

        // version is put on every call, so each detail update overwrites the local row's version.
        value.put( "version", version );

        cr.update(EnterprizeAddrbookTable.CONTENT_URI, value, "id=?", new String[] {Long.toString(id)});

        logMessage("updateDetail "+id+" "+name);
    }

    /**
     * Builds a full local-store row from the arguments as given, with no null checks, so a null
     * argument becomes a NULL column. pinyin goes through capitalizeFirst. Unlike
     * getContentValueMem, it carries email and duty.
     */
    public static ContentValues getContentValueLocal(long uid, String mobile_num, String name, String pinyin, String email, String duty, String avatar_id, long parent_id, short type)
    {
        ContentValues value = new ContentValues();
        value.put( "id", uid);
        value.put("mobile_num", mobile_num);
        value.put("name", name);

        pinyin = capitalizeFirst(pinyin);
        value.put("pinyin", pinyin);
        value.put("email", email);
        value.put("duty", duty);
        value.put("portrait", avatar_id);
        value.put("parent_id", parent_id);
        value.put("type", type);

        return value;
    }

    /**
     * Memory-store version of getContentValueLocal: the same columns minus email and duty.
     * activity is not set here.
     */
    public static ContentValues getContentValueMem(long uid, String mobile_num, String name, String pinyin, String avatar_id, long parent_id, short type)
    {
        ContentValues value = new ContentValues();
        value.put( "id", uid);
        value.put("mobile_num", mobile_num);
        value.put("name", name);

        pinyin = capitalizeFirst( pinyin );
        value.put("pinyin", pinyin);
        value.put("portrait", avatar_id);
        value.put("parent_id", parent_id);
        value.put("type", type);

        return value;
    }

    /**
     * Sets portrait in both stores, local first. Unlike in updateRow, a null avatar_id is written
     * as NULL rather than skipped.
     */
    public static void updateAvatarId(ContentResolver cr, long uid, String avatar_id)
    {
        ContentValues value = new ContentValues();
        value.put("portrait", avatar_id);
        cr.update(EnterprizeAddrbookTable.CONTENT_URI, value, "id=?", new String[] {Long.toString(uid)});
        cr.update(EnterprizeAddrbookTable.MEM_CONTENT_URI, value, "id=?", new String[] {Long.toString(uid)});

        logMessage("updateAvatarId "+uid + " "+avatar_id);
    }

    /**
     * Result of getCompany: eid is the id and company_infor the name of the type 1 row.
     */
    public static class CompanyInfor
    {
        public long eid;
        public String company_infor;
    }

    /**
     * Returns the first type 1 row in the memory store, or null when the query yields no cursor or
     * no such row. No sort order is given, so if several type 1 rows exist, the database decides
     * which comes first.
     */
    public static CompanyInfor getCompany(ContentResolver cr)
    {
        String[] projection = new String[]
               {
                 "id",
                 "name",
               };


        String selections = "type" + "=?";
        String[] selectionArgs =
                { String.valueOf(1) };
        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, selectionArgs, null);

        if (cursor == null)
        {
            logMessage("getCompany null");
            return null;
        }

        if (cursor.moveToNext())
        {
            CompanyInfor company = new CompanyInfor();
            company.eid =  cursor.getLong(0);
            company.company_infor = cursor.getString(1);

            cursor.close();
            logMessage("getCompany "+company.eid + " " +company.company_infor  );
            return company;
        }

        cursor.close();
        logMessage("getCompany emp");
        return null;
    }
    /**
     * Only the type 1 row is checked, so a memory store holding other rows but no type 1 row still
     * counts as empty.
     */
    public static boolean isMemDBEmpty() //根表没数据，数据库是空的，需要从硬盘到内存重新同步
    {
        ContentResolver cr=CoreContext.getInstance().getContext().getContentResolver();

        CompanyInfor companyInfor = getCompany(cr);
        if (companyInfor == null)
        {
            logMessage("isMemDBEmpty true");
            return true;
        }

        logMessage("isMemDBEmpty false");
        return false;
    }

    /**
     * 加载全集
     */
    public static List<view_pair> getAllEnterpriseEmp(ContentResolver cr, boolean bShowDept, List<AlphaSection> alpha_sections )
    {
        // Builds a flat list of type 3 rows, plus type 2 rows when bShowDept is true, grouped
        // under the type 4 letter rows that sort among them. It appends one AlphaSection per
        // non-empty group to alpha_sections, which it never clears, so sections already in the
        // list take part in the grouping. Rows sorting before the first letter row wait in
        // tmp_list and end up in a trailing "#" group. It returns null only when the query gives
        // no cursor.
        long start_tm=System.currentTimeMillis();

        boolean is_lang_chs = Helper.is_chinese();

        String selections = "";
        if (bShowDept)
        {
            // The selection ends with an extra closing parenthesis, and the GROUP BY (id added
            // below has no closing one. The result is valid SQL only when the provider wraps the
            // selection as WHERE (...), which yields WHERE (type=... OR type=4) GROUP BY (id) and
            // one row per id.
            selections = "type" + "=" +String.valueOf(2) + " OR " + "type" + "=" +String.valueOf(3)+ " OR " + "type" + "=" +String.valueOf(4) + ") ";
        } else
        {
            selections = "type" + "=" +String.valueOf(3)+ " OR " + "type" + "=" +String.valueOf(4) + ") ";
        }
        selections += "GROUP BY ("+"id";

        String[] projection = new String[]
        {
           "id",
           "name",
           "portrait",
           "type",
           "mood"
        };

        // Lowercasing makes each letter row, whose name and pinyin are one uppercase letter, sort
        // just before entries starting with that letter, since "a" < "anna". The "{" row comes
        // after "z", so it collects keys starting beyond "z". Keys starting with digits or other
        // characters below "a" sort before the "A" row.
        String sortOrder = "";
        if ( is_lang_chs )
        {
            sortOrder = "LOWER(" + "pinyin" + ") ASC";
        } else
        {
            sortOrder = "LOWER(" + "name" + ") ASC";
        }

        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, null, sortOrder);
        ArrayList<view_pair> list = new ArrayList<view_pair>();
        ArrayList<view_pair> tmp_list = new ArrayList<view_pair>();
        if (cursor == null)
        {
            logMessage("getAllEnterpriseEmp return null");
            return null;
        }

        // nCurr_pagr_pos is the list index of the last row added, or -1 while the list is empty.
        // nPrevType is 4 right after a letter row; otherwise it holds what the last added row's
        // getDep returned. bsec_first marks that the next added row opens its group.
        int nCurr_pagr_pos = -1;
        short nPrevType = 0;
        boolean bsec_first = false;
        while (cursor.moveToNext())
        {
            if ( cursor.getShort(3) == 4 )
            {

                // Two letter rows in a row mean the earlier group got no entries, so its section
                // is dropped. Only a section without entries is ever removed, so the sec_position
                // values already stored on earlier rows stay valid.
                if ( nPrevType == 4 )
                {  //表明第一部后面是空的，则移掉
                    alpha_sections.remove(alpha_sections.size() - 1);
                }
                // The previous group ends at the current last index. For example, with list [anna,
                // chen], reaching the "{" row sets the C section's position to 1.
                if ( !alpha_sections.isEmpty() )
                {
                    AlphaSection previous_alpha = (alpha_sections.get(alpha_sections.size() - 1));
                    previous_alpha.position =  nCurr_pagr_pos; //最后一项
                }
                String str = cursor.getString(1);
                // The new section starts with the previous group's end as a placeholder. The next
                // letter row or the end of the loop overwrites it.
                alpha_sections.add(new AlphaSection(str, nCurr_pagr_pos));

                bsec_first = true;
                nPrevType = 4;
            } else
            {
            	view_pair viewpair = new view_pair(cursor.getLong(0),cursor.getString(1),cursor.getString(2),cursor.getShort(3),cursor.getString(4));
                // Before any letter row there is no group to join, so the row waits in tmp_list.
                if ( alpha_sections.isEmpty() )
                {
                    tmp_list.add( viewpair );
                } else
                {
                    //表明至少有一个部门了：
                    viewpair.sec_position = alpha_sections.size()-1;

                    if (bsec_first)
                    {
                        viewpair.bsec_first = bsec_first;
                        bsec_first = false;
                    }

                    list.add( viewpair );
                    nCurr_pagr_pos++;

                    // Any value other than 4 marks the current group as non-empty, so the next
                    // letter row keeps its section.
                    nPrevType = viewpair.getDep();
                }
            }
        }
        cursor.close();
        // A final letter row with no entries after it leaves an empty section, which is removed
        // here.
        if ( nPrevType == 4 )
        {
            alpha_sections.remove(alpha_sections.size() - 1);
        }

        // Closes the last group at the last list index. If that group is "{", it is renamed "#" so
        // its entries and those in tmp_list share one group. Otherwise, a "#" section is added
        // only when tmp_list has rows to fill it.
        if ( !alpha_sections.isEmpty() )
        {
            AlphaSection previous_alpha = (alpha_sections.get(alpha_sections.size() - 1));
            previous_alpha.position =  nCurr_pagr_pos; //最后一项
            if ( previous_alpha.cToken.equals("{") )
            {
                previous_alpha.cToken = "#";
            } else if ( !tmp_list.isEmpty() )
            {
                alpha_sections.add(new AlphaSection("#", nCurr_pagr_pos));
            }
        } else if ( !tmp_list.isEmpty() )
        {
            alpha_sections.add(new AlphaSection("#", nCurr_pagr_pos));
        }

        // Worked example: the sorted rows 1x, A, anna, B, C, chen, { leave tmp_list [1x], list
        // [anna, chen] and sections A:0, C:1, because B and { were dropped as empty. A "#" section
        // is added at 1, the insert index is C.position+1 = 2, the list becomes [anna, chen, 1x],
        // and "#" ends at 2.
        if ( !tmp_list.isEmpty() )
        {
            int nStart_addnew_pos = 0;
            // With fewer than two sections, "#" is the only group, so tmp_list goes to index 0.
            // Both branches compute the same value: the end of the next-to-last group plus one,
            // which is where the "#" group starts.
            if ( alpha_sections.size() >=2 )
            {
                if ( alpha_sections.size() == 2 )
                {
                    nStart_addnew_pos = alpha_sections.get(alpha_sections.size()-2).position+1;
                } else
                {
                    nStart_addnew_pos = alpha_sections.get(alpha_sections.size()-2).position+1;
                }
            }

            list.addAll(nStart_addnew_pos, tmp_list);
            int nLen = list.size();
            // Only the first inserted row keeps bsec_first, which also clears the flag on the
            // former first row of a renamed "{" group. Every row from here on gets the "#" group's
            // index.
            for (int i = nStart_addnew_pos ; i < nLen; i++ )
            {
            	view_pair item_temp = list.get(i);
            	item_temp.bsec_first = (i==nStart_addnew_pos);
            	item_temp.sec_position = alpha_sections.size()-1;
            }

            // The "#" group now ends at the last index of the enlarged list.
            AlphaSection last_alpha = alpha_sections.get(alpha_sections.size()-1);
            last_alpha.position =  nLen-1;

        }

        long end_tm=System.currentTimeMillis();

        logMessage("getAllEnterpriseEmp "+bShowDept +" mem:"+(end_tm-start_tm));
        return list;
    }




    /**
     * 根据数据信息，获取全部企业通讯录信息
     * @param bShowDept   是否包括所有部门
     */
    public static List<view_pair> getAllEnterpriseEmpChat( ContentResolver cr, boolean bShowDept, List<AlphaSection> alpha_sections )
    {
        // Uses the same grouping as getAllEnterpriseEmp, but the query also reads mobile_num and
        // pinyin. As a result, type is in column 5 and name in column 2, and view_pair is built
        // with the longer constructor. A null cursor also returns null, logged with the same
        // message as getAllEnterpriseEmp.
        long start_tm=System.currentTimeMillis();

        boolean is_lang_chs = Helper.is_chinese();

        String selections = "";
        if (bShowDept)
        {
            selections = "type" + "=" +String.valueOf(2) + " OR " + "type" + "=" +String.valueOf(3)+ " OR " + "type" + "=" +String.valueOf(4) + ") ";
        } else
        {
            selections = "type" + "=" +String.valueOf(3)+ " OR " + "type" + "=" +String.valueOf(4) + ") ";
        }
        selections += "GROUP BY ("+"id";

        String[] projection = new String[]
        {
           "id",
           "mobile_num",
           "name",
           "pinyin",
           "portrait",
           "type",
           "mood"
        };

        String sortOrder = "";
        if ( is_lang_chs )
        {
            sortOrder = "LOWER(" + "pinyin" + ") ASC";
        } else
        {
            sortOrder = "LOWER(" + "name" + ") ASC";
        }

        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, null, sortOrder);
        ArrayList<view_pair> list = new ArrayList<view_pair>();
        ArrayList<view_pair> tmp_list = new ArrayList<view_pair>();
        if (cursor == null)
        {
            logMessage("getAllEnterpriseEmp return null");
            return null;
        }

        int nCurr_pagr_pos = -1;
        short nPrevType = 0;
        boolean bsec_first = false;
        while (cursor.moveToNext())
        {
            // Type is column 5 here, not 3. The letter-row handling below mirrors
            // getAllEnterpriseEmp step by step, including the "#" merge of tmp_list.
            if ( cursor.getShort(5) == 4 )
            {

                if ( nPrevType == 4 )
                {  //表明第一部后面是空的，则移掉
                    alpha_sections.remove(alpha_sections.size() - 1);
                }
                if ( !alpha_sections.isEmpty() )
                {
                    AlphaSection previous_alpha = (alpha_sections.get(alpha_sections.size() - 1));
                    previous_alpha.position =  nCurr_pagr_pos; //最后一项
                }
                // Letter rows take their token from the name column, which is index 2 in this
                // projection.
                String str = cursor.getString(2);
                alpha_sections.add(new AlphaSection(str, nCurr_pagr_pos));

                bsec_first = true;
                nPrevType = 4;
            } else
            {
                view_pair viewpair = new view_pair(cursor.getLong(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)
                        ,cursor.getString(4),cursor.getShort(5),cursor.getString(6));
                if ( alpha_sections.isEmpty() )
                {
                    tmp_list.add( viewpair );
                } else
                {
                    //表明至少有一个部门了：
                    viewpair.sec_position = alpha_sections.size()-1;

                    if (bsec_first)
                    {
                        viewpair.bsec_first = bsec_first;
                        bsec_first = false;
                    }

                    list.add( viewpair );
                    nCurr_pagr_pos++;

                    nPrevType = viewpair.getDep();
                }
            }
        }
        cursor.close();
        if ( nPrevType == 4 )
        {
            alpha_sections.remove(alpha_sections.size() - 1);
        }

        if ( !alpha_sections.isEmpty() )
        {
            AlphaSection previous_alpha = (alpha_sections.get(alpha_sections.size() - 1));
            previous_alpha.position =  nCurr_pagr_pos; //最后一项
            if ( previous_alpha.cToken.equals("{") )
            {
                previous_alpha.cToken = "#";
            } else if ( !tmp_list.isEmpty() )
            {
                alpha_sections.add(new AlphaSection("#", nCurr_pagr_pos));
            }
        } else if ( !tmp_list.isEmpty() )
        {
            alpha_sections.add(new AlphaSection("#", nCurr_pagr_pos));
        }

        if ( !tmp_list.isEmpty() )
        {
            int nStart_addnew_pos = 0;
            if ( alpha_sections.size() >=2 )
            {
                if ( alpha_sections.size() == 2 )
                {
                    nStart_addnew_pos = alpha_sections.get(alpha_sections.size()-2).position+1;
                } else
                {
                    nStart_addnew_pos = alpha_sections.get(alpha_sections.size()-2).position+1;
                }
            }

            list.addAll(nStart_addnew_pos, tmp_list);
            int nLen = list.size();
            for (int i = nStart_addnew_pos ; i < nLen; i++ )
            {
                view_pair item_temp = list.get(i);
                item_temp.bsec_first = (i==nStart_addnew_pos);
                item_temp.sec_position = alpha_sections.size()-1;
            }

            AlphaSection last_alpha = alpha_sections.get(alpha_sections.size()-1);
            last_alpha.position =  nLen-1;

        }

        long end_tm=System.currentTimeMillis();

        logMessage("getAllEnterpriseEmp "+bShowDept +" mem:"+(end_tm-start_tm));
        return list;
    }


    /**
     * Returns type 3 rows, plus type 2 rows when bShowDept is true, as one list with no letter
     * rows or sections. The sort puts type 3 before type 2, each ordered by pinyin. Rows whose
     * getID appears in exclude_empid are skipped, and a null exclude_empid means no filter. A null
     * cursor gives null.
     */
    public static List<view_pair> getAllEnterpriseEmpWithoutLine( ContentResolver cr, boolean bShowDept, List<Long> exclude_empid  )
    {
        long start_tm=System.currentTimeMillis();

        String selections = "";
        if (bShowDept)
        {
            // Uses the same unbalanced-parenthesis selection, ending in GROUP BY (id, as
            // getAllEnterpriseEmp.
            selections = "type" + "=" +String.valueOf(2) + " OR " + "type" + "=" +String.valueOf(3)+ ") ";
        } else
        {
            selections = "type" + "=" +String.valueOf(3)+ ") ";
        }
        selections += "GROUP BY ("+"id";

        String[] projection = new String[]
        {
           "id",
           "mobile_num",
           "name",
           "portrait",
           "type",
           "mood"
        };

        String sortOrder = "type DESC, pinyin ASC";

        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, null, sortOrder);
        ArrayList<view_pair> list = new ArrayList<view_pair>();
        if (cursor == null)
        {
            logMessage("getAllEnterpriseEmp return null");
            return null;
        }

        while (cursor.moveToNext())
        {

            view_pair viewpair = new view_pair(cursor.getLong(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)
                    ,cursor.getShort(4),cursor.getString(5));

            if ( exclude_empid != null )
            {
            	// indexOf is a linear scan, so the filter costs one pass over exclude_empid for
            	// every row.
            	if ( exclude_empid.indexOf(viewpair.getID()) < 0 )
                {
                    list.add( viewpair );
                }
            }
            else
            {
                list.add( viewpair );
            }
        }
        cursor.close();

        long end_tm=System.currentTimeMillis();

        logMessage("getAllEnterpriseEmp "+bShowDept +" mem:"+(end_tm-start_tm));
        return list;
    }

    /**
     * Returns the direct children of parent_id from memory: type 3 only, or types 2 and 3 when
     * bOnlyDept is true, with type 3 first and then ordered by pinyin. Returns null when there is
     * no cursor, otherwise a list that may be empty.
     */
    public static List<view_pair> loadChildrenNodes(ContentResolver cr,  long parent_id, boolean bOnlyDept)
    {
        long start_tm=System.currentTimeMillis();

        String selections = "(";
        if (bOnlyDept)
        {
            selections += "type" + "=" +String.valueOf(2) + " OR " + "type" + "=" +String.valueOf(3)+ " ";
        } else
        {
            selections += "type" + "=" +String.valueOf(3)+ " ";
        }
        // parent_id is a long, so concatenating it needs no quoting. For example, parent_id 12
        // with bOnlyDept true gives (type=2 OR type=3 ) AND parent_id=12.
        selections += ")" + " AND " + "parent_id" + "=" + parent_id;

        String[] projection = new String[]
        {
           "id",
           "name",
           "portrait",
           "type",
           "mood"
        };

        String sortOrder = "type DESC, pinyin ASC";

        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, null, sortOrder);
        if (cursor == null)
        {
            logMessage("loadChildrenNodes null");
            return null;
        }

        ArrayList<view_pair> list = new ArrayList<view_pair>();
        while (cursor.moveToNext())
        {
            view_pair viewpair = new view_pair(cursor.getLong(0),cursor.getString(1),cursor.getString(2)
                    ,cursor.getShort(3),cursor.getString(4));

            list.add( viewpair );
        }
        cursor.close();

        long end_tm=System.currentTimeMillis();

        logMessage("loadChildrenNodes "+parent_id +" "+ bOnlyDept+" mem:"+(end_tm-start_tm));
        return list;
    }

    /**
     * Returns only the type 2 children of parent_id, ordered by pinyin alone, or null when there
     * is no cursor.
     */
    public static List<view_pair> loadChildrenDepts(ContentResolver cr, long parent_id)
    {
        long start_tm=System.currentTimeMillis();

        String selections = "(";

        selections += "type" + "=" +String.valueOf(2) + " ";
        selections += ")" + " AND " + "parent_id" + "=" + parent_id;

        String[] projection = new String[]
        {
           "id",
           "name",
           "portrait",
           "type",
           "mood"
        };

        String sortOrder = "pinyin ASC";

        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, null, sortOrder);
        if (cursor == null)
        {
            logMessage("loadChildrenDepts null");
            return null;
        }

        List<view_pair> list = new ArrayList<view_pair>();
        while (cursor.moveToNext())
        {
            view_pair viewpair = new view_pair(cursor.getLong(0),cursor.getString(1),cursor.getString(2)
                    ,cursor.getShort(3),cursor.getString(4));

            list.add( viewpair );
        }
        cursor.close();

        long end_tm=System.currentTimeMillis();

        logMessage("loadChildrenDepts "+parent_id + "  mem:"+(end_tm-start_tm));
        return list;
    }

    //获取一级部门列表
    public static List<view_pair> loadRootNodeList(ContentResolver cr)
    {
        // Behaves like loadChildrenNodes with bOnlyDept true and parent_id 0. The values from
        // appendUnassignedDept, once inserted, have parent_id 0 and type 2, so that row appears
        // here.
        long start_tm=System.currentTimeMillis();

        String selections = "(";

        selections += "type" + "=" +String.valueOf(2) + " OR " + "type" + "=" +String.valueOf(3)+ " ";

        selections += ")" + " AND " + "parent_id" + "=" + 0;

        String[] projection = new String[]
        {
           "id",
           "name",
           "portrait",
           "type",
           "mood"
        };

        String sortOrder = "type DESC, pinyin ASC";

        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, null, sortOrder);
        if (cursor == null)
        {
            logMessage("loadRootNodeList null");
            return null;
        }

        ArrayList<view_pair> list = new ArrayList<view_pair>();
        while (cursor.moveToNext())
        {
            view_pair viewpair = new view_pair(cursor.getLong(0),cursor.getString(1),cursor.getString(2)
                    ,cursor.getShort(3),cursor.getString(4));

            list.add( viewpair );
        }
        cursor.close();

        long end_tm=System.currentTimeMillis();

        logMessage("loadRootNodeList "+" mem:"+(end_tm-start_tm));
        return list;
    }

    /**
     * Returns the parent_id of the memory row with this id. null means there was no cursor, while
     * 0L means no such row, which a caller cannot tell apart from a row whose parent_id is 0.
     */
    public static Long getParentDetpID(ContentResolver cr, long id)
    {
        String[] projection = new String[]
        {
           "parent_id",
        };

        String selections = "id" + "=?";
        String[] selectionArgs =
        { String.valueOf(id) };
        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, selectionArgs, null);

        if (cursor == null)
        {
            logMessage("getParentDetpID null");
            return null;
        }

        if (cursor.moveToNext())
        {
        	long detp_id =  cursor.getLong(0);

            cursor.close();
            logMessage("getParentDetpID " + detp_id);
            return detp_id;
        }

        cursor.close();
        logMessage("getParentDetpID emp");
        return 0L;
    }


    /**
     * Returns true only when the memory store has a row with this id; a missing cursor counts as
     * false. parent_id is projected only so the query has a column to return.
     */
    public static boolean isIDExist(ContentResolver cr, long id)
    {
    	 String[] projection = new String[]
        {
           "parent_id",
        };

        String selections = "id" + "=?";
		String[] selectionArgs =
		{ String.valueOf(id) };
        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, selectionArgs, null);

        if (cursor == null)
        {
            logMessage("isIDExist false");
            return false;
        }

        if (cursor.moveToNext())
        {
            cursor.close();
            logMessage("isIDExist true");
            return true;
        }

        cursor.close();
        logMessage("isIDExist false");
        return false;
    }

    /**
     * Reads the whole row from the local store, not memory; the null projection selects every
     * column, so local-only columns such as email and duty are included.
     * EnterprizeAddrbookTable.cursorToContentValuesLocal does the conversion. Returns null when
     * there is no cursor or no row.
     */
    public static ContentValues getValuesByID(ContentResolver cr, long id)
    {
        long start_tm=System.currentTimeMillis();

        String selections = "id" + "=?";
		String[] selectionArgs =
		{ String.valueOf(id) };
		Cursor cursor = cr.query(EnterprizeAddrbookTable.CONTENT_URI, null, selections, selectionArgs, null);

        if (cursor == null)
        {
            logMessage("getValuesByID null");
            return null;
        }

        if (cursor.moveToNext())
        {
            ContentValues contValues = EnterprizeAddrbookTable.cursorToContentValuesLocal(cursor);


            cursor.close();
            long end_tm=System.currentTimeMillis();
            logMessage("ContentValues "+contValues +" tm: "+(end_tm-start_tm));
            return contValues;
        }

        cursor.close();
        logMessage("ContentValues emp"+"  tm: "+(System.currentTimeMillis()-start_tm));
        return null;
    }


    /**
     * Result of getParentDetp: the parent row's id and its name.
     */
    public static class DeptInfor
    {
    	public long id;
        public String name;
    }
    /**
     * Does two lookups: getParentDetpID finds the parent_id, then this method reads that row's
     * name. A null from the first lookup gives null. A missing row gives 0, so the second query
     * looks for id 0 and returns null unless such a row exists.
     */
    public static DeptInfor getParentDetp(ContentResolver cr, long id)
    {
        Long detp_id = getParentDetpID(cr, id);
        if(detp_id == null)
            return null;

        String[] projection = new String[]
        {
	       "name",
        };

		String selections = "id" + "=?";
		String[] selectionArgs =
		{ String.valueOf(detp_id) };
		Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, selectionArgs, null);

        if (cursor == null)
        {
            logMessage("getParentDetp null");
            return null;
        }

        if (cursor.moveToNext())
        {
        	DeptInfor deptInfor = new DeptInfor();
        	deptInfor.id = detp_id;
        	deptInfor.name =  cursor.getString(0);

            cursor.close();
            logMessage("DeptInfor " + deptInfor.id +" "+deptInfor.name);

            return deptInfor;
        }

        cursor.close();
        logMessage("DeptInfor emp");
        return null;
    }

    /**
     * Inserts one row into the local store only. insertValueMem below is the memory counterpart.
     */
    public static void insertValueLocal( ContentResolver cr, ContentValues values )
    {
        cr.insert(EnterprizeAddrbookTable.CONTENT_URI, values);
        logMessage("insertValueLocal ");
    }
    public static void insertValueMem( ContentResolver cr, ContentValues values )
    {
        cr.insert(EnterprizeAddrbookTable.MEM_CONTENT_URI, values);
        logMessage("insertValueMem ");
    }
    /**
     * Inserts 27 type 4 rows into the memory store only, for "A" to "Z" and then "{", each with
     * the letter as both name and pinyin; getAllEnterpriseEmp splits its groups on these rows. Ids
     * count down from -2: "A" gets -2, "B" gets -3, and "{" gets -28.
     */
    public static void appendASCII()
    {
        String constans = "ABCDEFGHIJKLMNOPQRSTUVWXYZ{"; //追加一个Z之后的，最终解决#的问题
        int nLen = constans.length();
        long app_ID = -2; //-1 是“其它”部门，字母分组行从 -2 开始使用负数 id
        for (int i=0; i < nLen; i++)
        {
            String linetext = constans.substring(i,i+1);

            // The SQL is built by concatenation. This holds up because each inserted text is a
            // single character that is never a quote.
            String sql = "INSERT INTO enterprize_addrbook (id, name, pinyin, type) VALUES (" + app_ID + ", '"
                    + linetext + "', '" + linetext + "', 4)";
            app_ID--; //保证每一个的ID都不重复
            DBMemProvider.rawExecSQL(sql);
       }
       logMessage("appendASCII ");
    }

    /**
     * Builds the values for a type 2 row with id -1 and parent_id 0, the id the appendASCII
     * comment reserves, but does not insert them. pinyin is computed from the same string that is
     * stored as name.
     */
    public static ContentValues appendUnassignedDept()
    {
        ContentValues contValues = new ContentValues();
        String pingyin = ChineseToPinyinResource.getInstance().getPinYin("R.string.undefine_dept");
        contValues.put("id", -1L);
        contValues.put("name", "R.string.undefine_dept");
        contValues.put("pinyin", pingyin);
        contValues.put("parent_id", 0L);
        contValues.put("type", (short) 2);

        logMessage("appendUnassignedDept R.string.undefine_dept "+pingyin);
        return contValues;
    }

    /**
     * Builds a TContact from the memory row with this id. Name, portrait and mobile number come
     * from the row, while active status 1 and setEut(true) are fixed values. Returns null when
     * there is no cursor or no row.
     */
    public static TContact getContactByUserId(ContentResolver cr, long userId) {
    	 String[] projection = new String[]
        {
           "name",
           "portrait",
           "mobile_num",
           "activity"
        };

        String selections = "id" + "=?";
		String[] selectionArgs =
		{ String.valueOf(userId) };
        Cursor cursor = cr.query(EnterprizeAddrbookTable.MEM_CONTENT_URI, projection, selections, selectionArgs, null);

        if (cursor == null)
        {
            logMessage("getValuesByID null");
            return null;
        }

        if (cursor.moveToNext())
        {
        	TContact contact = new TContact();
        	contact.setUserId(userId);
        	contact.setRcsName(cursor.getString(0));
        	contact.setRcsAvatarId(cursor.getString(1));
        	contact.setMobileNum(cursor.getString(2));
        	contact.setActiveStatus(1);
        	contact.setEut(true);
        	cursor.close();
            logMessage("getContactByUserId " + contact.getRcsName()+" activity: "+contact.getActiveStatus());
            return contact;
        }

        cursor.close();

        return null;
    }
    /**
     * All trace output goes through Log.e with an empty tag and the "EnterprizeWorker--> " prefix,
     * so it appears at error level.
     */
    static void logMessage(String msg)
    {
        Log.e("", "EnterprizeWorker--> " + msg);
    }

    /**
     * One letter group in the list built by getAllEnterpriseEmp: cToken is the letter, or "#" for
     * the merged group.
     */
    public static class AlphaSection
    {
        public String cToken;
        public int position; //该分组最后一项在列表中的位置

        /**
         * While getAllEnterpriseEmp is still filling the group, pos is only a placeholder.
         */
        public AlphaSection(String str, int pos) {
            this.cToken = str;
            this.position = pos;
        }
    }

}

/*
 * Defines the contact_icbc_relationship table: its column names and a create statement with a
 * three-column primary key.
 */
package com.icbc.oisc.imlite.database;

public class Contact_ICBC_Relation_Ship_Constant {

    public static final String TABLE_CONTACT_ICBC_RELATION_SHIP = "contact_icbc_relationship";
    
    // Relationship_Ship表
    public static final String RELATION_SHIP_USER_ID = "user_id";
    public static final String RELATION_SHIP_INTELLIGENT_SWITCH = "intelligent_switch";    //智能接待开关
    public static final String RELATION_SHIP_ICBC_USER_ID = "icbc_user_id";
    public static final String RELATION_SHIP_TYPE = "relation_type";
    public static final String RELATION_SHIP_SWITCH = "worktime_switch";                   //柜面接待开关
    public static final String RELATION_SHIP_REMIND_CONTENT = "remind_content";            // 关系人信息内容
    public static final String RELATION_SHIP_MANAGER_VISIBLE= "manager_visible";
    public static final String RELATION_SHIP_MANAGER_TYPE = "manager_type";                //理财经理类型
    
    
    /**
     * The key is (user_id, relation_type, manager_type), so one user may have several rows that
     * differ by relation or manager type, while a second row with the same three values is
     * rejected as a duplicate key. The switch columns are INT64 numbers; icbc_user_id and
     * remind_content are TEXT.
     */
    public static final String TBL_CONTACT_ICBC_RELATION_SHIP_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACT_ICBC_RELATION_SHIP
            + " (" + RELATION_SHIP_USER_ID + " INT64," + RELATION_SHIP_INTELLIGENT_SWITCH + " INT64,"
            + RELATION_SHIP_ICBC_USER_ID + " TEXT," + RELATION_SHIP_TYPE + " INT64," + RELATION_SHIP_SWITCH + " INT64,"
            + RELATION_SHIP_REMIND_CONTENT + " TEXT,"+ RELATION_SHIP_MANAGER_VISIBLE  + " INT64," + RELATION_SHIP_MANAGER_TYPE
            + " INT64," + "CONSTRAINT PK_RELATION_SHIP PRIMARY KEY(" + RELATION_SHIP_USER_ID + "," + RELATION_SHIP_TYPE
            + "," + RELATION_SHIP_MANAGER_TYPE + "));";
    /** Relationship_Ship表 end **/
}

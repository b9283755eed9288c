/*
 * Uses reflection to fill a class's declared String and JSONObject fields with localized values
 * from the application's language JSON. A field named group_key maps to the key entry inside the
 * group object. Nothing happens when no language is loaded, and a caught failure on one field is
 * printed before the loop moves on to the next field.
 */
package com.talmetec.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.lang.reflect.Field;

public class NetResourceUtils {

    public static void initLanguageStrings(Class clazz){

        if (BuddyApplication.getInstance().getLanguage() == null) {
            return;
        }
        //获得Class对象
        Class<?> clz = clazz;
        //取得所有属性
        Field[] fields = clz.getDeclaredFields();
        //循环所有属性进行转换操作
        for(Field f : fields){
            // Only fields declared exactly as String or as fastjson JSONObject are touched; fields
            // of other types are skipped.
            if(f.getGenericType().toString().equals("class java.lang.String")){
                try {
                    f.setAccessible(true);
                    String fieldNane=  f.getName();
                    // Splits at the first underscore, so home_title_main reads group home and key
                    // title_main; fields without an underscore are left as they are.
                    int j = fieldNane.indexOf("_");
                    // Passing the Field itself as the target only works for static fields, where
                    // Field.set ignores the object argument. The field's own name is stored first,
                    // so it remains as the value when no translation is found.
                    if (j>=0){
                        //class的属性默认值就是自己的名字
                        f.set(f,fieldNane);
                        JSONObject source = BuddyApplication.getInstance().getLanguage().getJsonObject().getJSONObject(fieldNane.substring(0, j));
                        if(source!=null){
                            String value = source.getString(fieldNane.substring(j+1));
                            if (CodeUtils.isNotEmpty(value)){
                                // 变更 Class 的属性值
                                f.set(f,value);
                            }
                        }
                    }
                }catch (IllegalAccessException | NullPointerException e){
                    e.printStackTrace();
                }

            } else if(f.getGenericType().toString().equals("class com.alibaba.fastjson.JSONObject")){
                try {
                    f.setAccessible(true);
                    // Unlike the String branch, this splits on every underscore and uses only the
                    // first two parts, so a_b_c reads group a and key b.
                    String[] f_name = f.getName().split("_");
                    JSONObject group =  BuddyApplication.getInstance().getLanguage().getJsonObject().getJSONObject(f_name[0]);
                    // If the group is missing the field keeps its value; if the group exists but
                    // the entry is empty or absent, the field is cleared to null.
                    if(group!=null){
                        JSONObject value = group.getJSONObject(f_name[1]);
                        if(CodeUtils.isNotEmpty(value)){
                            f.set(f,value);
                        }else {
                            f.set(f,null);
                        }
                    }

                }catch (IllegalAccessException | NullPointerException e){
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Converts a list of BuddyDiscovery objects to a JSON array string for one database column, and
 * parses it back with fastjson.
 */
package com.talmetec.common.db.converter;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.db.model.BuddyDiscovery;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BuddyDiscoveryConverter implements PropertyConverter<List<BuddyDiscovery>, String> {
    @Override
    public List<BuddyDiscovery> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return JSON.parseArray(databaseValue, BuddyDiscovery.class);
        }
    }

    @Override
    public String convertToDatabaseValue(List<BuddyDiscovery> entityProperty) {
        // A list that CodeUtils.isEmpty reports as empty is stored as null, so it reads back as
        // null, not as an empty list.
        if(CodeUtils.isEmpty(entityProperty)){
            return null;
        }else {
            return JSON.toJSONString(entityProperty);
        }
    }
}

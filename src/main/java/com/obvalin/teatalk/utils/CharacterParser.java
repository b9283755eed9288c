package com.obvalin.teatalk.utils;

import com.android.api.utils.pinyin.ChineseToPinyinResource;

/**
 * Spells text in pinyin (Chinese characters as their pinyin, other characters as they are), for
 * sorting names.
 */
public class CharacterParser
{
    private static final CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance()
    {
        return instance;
    }

    public String getSelling(String text)
    {
        return ChineseToPinyinResource.getInstance().getPinYin(text);
    }
}

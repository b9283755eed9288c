package com.obvalin.teatalk.settings;

import android.content.Context;
import android.net.Uri;

/**
 * The size of each avatar file, by its version (the file index), in the avatar_index table of
 * the common database.
 */
public class AvatarIndex extends BaseSetting
{
    public AvatarIndex(Context context)
    {
        super(context, Uri.parse("content://com.obvalin.teatalkavsdk.guagua.common/avatar_index?notify=true"));
    }

    public void put(String index, int size)
    {
        writeIntValue(index, size);
    }

    /**
     * 0 when the size of this avatar is not known.
     */
    public int get(String index)
    {
        return getIntValue(index, 0);
    }
}

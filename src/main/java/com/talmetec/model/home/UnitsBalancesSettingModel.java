/*
 * Defines six units-and-balances settings as three parallel static arrays of ids, name strings and
 * description strings. It also keeps one shared static list of instances whose enabled flag can be
 * switched by id. That list starts empty and is not filled in this class.
 */
package com.talmetec.model.home;

import com.talmetec.R;

import java.util.ArrayList;
import java.util.List;

public class UnitsBalancesSettingModel {

    /**
     * Index i of ids, unitsBalancesResId and unitsBalancesDesResId describes one item, e.g. index
     * 2 pairs id 2 with R.string.voice and R.string.msg_voice_desc, so the three arrays must keep
     * the same length and order.
     */
    public static final int[] ids = {0, 1, 2, 3, 4, 5};
    public static final int[] unitsBalancesResId = {R.string.flow_data, R.string.wifi, R.string.voice, R.string.flash, R.string.basic_video, R.string.one_of_us_video};
    public static final int[] unitsBalancesDesResId = {R.string.msg_flow_data_desc, R.string.msg_wifi_desc, R.string.msg_voice_desc, R.string.msg_flash_desc, R.string.msg_fbasic_video_desc, R.string.msg_one_of_us_video_desc};

    private int id;
    private int nameResId;
    private int descriptionResId;
    private boolean enable;

    /**
     * A single list shared by every caller in the process, so a flag changed through enableItem or
     * disableItem is seen wherever the list is read.
     */
    public static List<UnitsBalancesSettingModel> unitsBalancesList = new ArrayList<>();

    public UnitsBalancesSettingModel(int id, int nameResId, int descriptionResId, boolean enable) {
        this.id = id;
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
        this.enable = enable;
    }

    /**
     * Searches the list in order for the first model with a matching id. The break means a
     * duplicate id changes only its first entry, and an unknown id or an empty list changes
     * nothing.
     */
    public static void enableItem(int id) {
        for (UnitsBalancesSettingModel model : unitsBalancesList) {
            if (model.getId() == id) {
                model.setEnable(true);
                break;
            }
        }
    }

    /**
     * Same search as enableItem, but it clears the flag instead of setting it.
     */
    public static void disableItem(int id) {
        for (UnitsBalancesSettingModel model : unitsBalancesList) {
            if (model.getId() == id) {
                model.setEnable(false);
                break;
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNameResId() {
        return nameResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public void setDescriptionResId(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}

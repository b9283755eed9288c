/*
 * Holds an unzip path and an AR key as unchecked strings, and toString prints both in quotes, so
 * an unset one shows as 'null'.
 */
package com.talmetec.model.home;

public class LocalArResouseModel {

    private String unzip_path;
    private String arKey;

    public String getUnzip_path() {
        return unzip_path;
    }

    public void setUnzip_path(String unzip_path) {
        this.unzip_path = unzip_path;
    }

    public String getArKey() {
        return arKey;
    }

    public void setArKey(String arKey) {
        this.arKey = arKey;
    }

    @Override
    public String toString() {
        return "LocalArResouseModel{" +
                "unzip_path='" + unzip_path + '\'' +
                ", arKey='" + arKey + '\'' +
                '}';
    }
}

/*
 * Holds a current-conditions snapshot plus a list of ForecastVoListBean entries, all as strings.
 * Each measurement is split into a value field and a separate unit field, and wind adds a
 * description field, so display code has to pair them itself. Nothing here parses, converts or
 * validates, and every field is null until its setter runs. The forecast list is stored and
 * returned by reference.
 */
package com.talmetec.common.model.home;

import java.util.List;

public class WeatherContent {

    /**
     * Values are kept as strings, so a reading like 23.5 must be parsed by the caller, and
     * Double.parseDouble throws on a null or non-numeric string. Keep each value and unit field in
     * step when changing either one.
     */
    private String actualTemperatureValue;
    private String actualTemperatureUnit;
    private String actualHumidityValue;
    private String actualHumidityUnit;
    /**
     * Wind speed and direction each carry three fields, the raw value, its unit and a text
     * description, and the bean does not check that the three agree.
     */
    private String actualWindSpeedValue;
    private String actualWindSpeedUnit;
    private String actualWindSpeedDesc;
    private String actualWindDirectionValue;
    private String actualWindDirectionUnit;
    private String actualWindDirectionDesc;
    /**
     * Kept as a string like the other readings, but it has no separate unit field.
     */
    private String actualUVBIndex;
    private String actualWeatherIcon;
    private String actualWeatherName;
    private String careWord;
    /**
     * updateDate is not parsed here, so its format is whatever the producer supplies.
     */
    private String updateDate;
    /**
     * Entries are not sorted or deduplicated by forecastTime; their order is the order of the list
     * handed to setForecastVoList.
     */
    private List<ForecastVoListBean> forecastVoList;

    public String getActualTemperatureValue() {
        return actualTemperatureValue;
    }

    public void setActualTemperatureValue(String actualTemperatureValue) {
        this.actualTemperatureValue = actualTemperatureValue;
    }

    public String getActualTemperatureUnit() {
        return actualTemperatureUnit;
    }

    public void setActualTemperatureUnit(String actualTemperatureUnit) {
        this.actualTemperatureUnit = actualTemperatureUnit;
    }

    public String getActualHumidityValue() {
        return actualHumidityValue;
    }

    public void setActualHumidityValue(String actualHumidityValue) {
        this.actualHumidityValue = actualHumidityValue;
    }

    public String getActualHumidityUnit() {
        return actualHumidityUnit;
    }

    public void setActualHumidityUnit(String actualHumidityUnit) {
        this.actualHumidityUnit = actualHumidityUnit;
    }

    public String getActualWindSpeedValue() {
        return actualWindSpeedValue;
    }

    public void setActualWindSpeedValue(String actualWindSpeedValue) {
        this.actualWindSpeedValue = actualWindSpeedValue;
    }

    public String getActualWindSpeedUnit() {
        return actualWindSpeedUnit;
    }

    public void setActualWindSpeedUnit(String actualWindSpeedUnit) {
        this.actualWindSpeedUnit = actualWindSpeedUnit;
    }

    public String getActualWindSpeedDesc() {
        return actualWindSpeedDesc;
    }

    public void setActualWindSpeedDesc(String actualWindSpeedDesc) {
        this.actualWindSpeedDesc = actualWindSpeedDesc;
    }

    public String getActualWindDirectionValue() {
        return actualWindDirectionValue;
    }

    public void setActualWindDirectionValue(String actualWindDirectionValue) {
        this.actualWindDirectionValue = actualWindDirectionValue;
    }

    public String getActualWindDirectionUnit() {
        return actualWindDirectionUnit;
    }

    public void setActualWindDirectionUnit(String actualWindDirectionUnit) {
        this.actualWindDirectionUnit = actualWindDirectionUnit;
    }

    public String getActualWindDirectionDesc() {
        return actualWindDirectionDesc;
    }

    public void setActualWindDirectionDesc(String actualWindDirectionDesc) {
        this.actualWindDirectionDesc = actualWindDirectionDesc;
    }

    public String getActualUVBIndex() {
        return actualUVBIndex;
    }

    public void setActualUVBIndex(String actualUVBIndex) {
        this.actualUVBIndex = actualUVBIndex;
    }

    public String getActualWeatherIcon() {
        return actualWeatherIcon;
    }

    public void setActualWeatherIcon(String actualWeatherIcon) {
        this.actualWeatherIcon = actualWeatherIcon;
    }

    public String getActualWeatherName() {
        return actualWeatherName;
    }

    public void setActualWeatherName(String actualWeatherName) {
        this.actualWeatherName = actualWeatherName;
    }

    public String getCareWord() {
        return careWord;
    }

    public void setCareWord(String careWord) {
        this.careWord = careWord;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public List<ForecastVoListBean> getForecastVoList() {
        return forecastVoList;
    }

    public void setForecastVoList(List<ForecastVoListBean> forecastVoList) {
        this.forecastVoList = forecastVoList;
    }

    /**
     * One forecast entry: a max and a min temperature sharing one temperatureUnit, plus
     * description, icon and time strings.
     */
    public static class ForecastVoListBean {

        /**
         * Max and min are separate strings and are not compared here, so an entry with min above
         * max is kept as given. Comparing them as strings orders by characters, for example "9"
         * sorts after "10", so parse them before comparing.
         */
        private String maxTemperatureValue;
        private String minTemperatureValue;
        private String temperatureUnit;
        private String weatherDescription;
        private String weatherIcon;
        /**
         * forecastTime is an unparsed string, so sorting entries by it compares text rather than
         * time unless the caller converts it first.
         */
        private String forecastTime;

        public String getMaxTemperatureValue() {
            return maxTemperatureValue;
        }

        public void setMaxTemperatureValue(String maxTemperatureValue) {
            this.maxTemperatureValue = maxTemperatureValue;
        }

        public String getMinTemperatureValue() {
            return minTemperatureValue;
        }

        public void setMinTemperatureValue(String minTemperatureValue) {
            this.minTemperatureValue = minTemperatureValue;
        }

        public String getTemperatureUnit() {
            return temperatureUnit;
        }

        public void setTemperatureUnit(String temperatureUnit) {
            this.temperatureUnit = temperatureUnit;
        }

        public String getWeatherDescription() {
            return weatherDescription;
        }

        public void setWeatherDescription(String weatherDescription) {
            this.weatherDescription = weatherDescription;
        }

        public String getWeatherIcon() {
            return weatherIcon;
        }

        public void setWeatherIcon(String weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public String getForecastTime() {
            return forecastTime;
        }

        public void setForecastTime(String forecastTime) {
            this.forecastTime = forecastTime;
        }
    }
}

package com.dalnetix.cinclient.service.entity;

public class ClientLocation {

    long cid;
    long lac;
    long mcc;
    long mnc;
    long latitude;
    long longitude;
    String address;
    String radioType;
    
    public ClientLocation() {
        
    }
    
    /**
     * The int arguments are widened to long. Latitude, longitude and address keep their defaults
     * of 0 and null.
     */
    public ClientLocation(int cid, int lac, int mcc, int mnc, String radioType) {
        this.cid = cid;
        this.lac = lac;
        this.mcc = mcc;
        this.mnc = mnc;
        this.radioType = radioType;
    }
    
    /**
     * @return the cid
     */
    public long getCid()
    {
        
        return cid;
    }


    public void setCid(long cid)
    {
        this.cid = cid;
    }

    
    /**
     * @return the lac
     */
    public long getLac()
    {
        return lac;
    }

    
    /**
     * @param lac the lac to set
     */
    public void setLac(long lac)
    {
        this.lac = lac;
    }


    /**
     * @return the mcc
     */
    public long getMcc()
    {
        return mcc;
    }

    
    /**
     * @param mcc the mcc to set
     */
    public void setMcc(long mcc)
    {
        this.mcc = mcc;
    }

    
    /**
     * @return the mnc
     */
    public long getMnc()
    {
        return mnc;
    }

    
    /**
     * @param mnc the mnc to set
     */
    public void setMnc(long mnc)
    {
        this.mnc = mnc;
    }

    
    /**
     * @return the latiude
     */
    public long getLatiude()
    {
        // The accessor pair is spelled "Latiude" but reads and writes the latitude field. Callers
        // must use these names.
        return latitude;
    }

    
    /**
     * @param latiude the latiude to set
     */
    public void setLatiude(long latiude)
    {
        this.latitude = latiude;
    }

    
    /**
     * @return the longitude
     */
    public long getLongitude()
    {
        return longitude;
    }

    
    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(long longitude)
    {
        this.longitude = longitude;
    }


    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    /**
     * There is no setter, so radioType can only be set through the five-argument constructor.
     */
    public String getRadioType() {
        return radioType;
    }

    @Override
    public String toString()
    {
        // The output leaves out radioType.
        return "ClientLocation [_cid=" + cid + ", _lac=" + lac + ", _mcc=" + mcc + ", _mnc=" + mnc + ", _latiude=" + latitude + ", _longitude=" + longitude + ", _address=" + address + "]";
    }
    
    
}

/*
 * Represents one record as a Hashtable of upper-cased field names mapped to String values or
 * nested ValueList objects, plus a type, a comma-separated key field list and an auto-key flag.
 * The put and get methods upper-case field names, so lookups ignore case. putStringValue skips
 * null and empty strings, so copying a missing field through copyKey, trans or getKeyVO leaves the
 * target unset. generateXml and generateDebugXml escape string values with specialXmlCharacterPack
 * and nest lists through ValueList.generateXml, and specialXmlCharacterParser turns the entities
 * back.
 */
package com.icbc.oisc.datastruct;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class ValueObject implements XmlExternalizer,Serializable,Cloneable{
	/**
	 * Keys are expected in upper case. The put methods enforce this, but code that writes to the
	 * table directly, such as ValueList.rename, must upper-case the name itself.
	 */
	public Hashtable attributes;
	public String keyString; // 关键字段
	public String voType ; //VO 类型
	public boolean isAutoKey;

	public ValueObject() {
		this.attributes=new Hashtable();
	}

	public ValueObject(String voType, String keyString, boolean isAutoKey, Hashtable attributes) {
		// This table is replaced on the next line by the caller's, which is kept by reference.
		this.attributes = new Hashtable();
		this.attributes=attributes;
		this.isAutoKey=isAutoKey;
		this.keyString=keyString;
		this.voType =voType ;
	}

	public ValueObject(String voType, Hashtable attributes) {
		// Replaced below by the caller's table, kept by reference; the key list is null and
		// auto-key is true.
		this.attributes = new Hashtable();
		this.voType =voType ;
		this.keyString = null ;
		this.isAutoKey=true;
		this.attributes=attributes;
	}


	public void remove(String fieldName){
		// Upper-cases the name to match how the put methods store keys.
		this.attributes.remove(fieldName.toUpperCase());
	}
	
	public void clear(){
		this.attributes.clear();
	}

	public String getMultiStringValue(String field)  {
		// Joins the trimmed values of the comma-separated fields with commas. A comma is added
		// only after a non-empty result, so leading missing fields vanish while later ones keep
		// their place: with A missing and B=x it gives "x"; with A=1, B missing and C=3 it gives
		// "1,,3".
		String value = "";
		if (field == null)
			return "";
		if (field.length() == 0)
			return "";
		String[] fArray = StringUtil.split(field, ",");
		for (int i = 0; i < fArray.length; i++) {
			String vl = this.getStringValue(fArray[i]);
			if (vl == null)
				vl = "";
			if (value.length() > 0) {
				value += ",";
			}
			value += vl.trim();
		}
		return value;
	}

	public String getStringValue(String field) {
	    // Returns "" for a null name or a missing field. A field holding a ValueList makes the
	    // cast below throw ClassCastException.
	    if(field==null)
	        return "";
	    
	    if(attributes.containsKey(field.toUpperCase())){
	        return (String)attributes.get(field.toUpperCase());
	    }else{
	        return "";
	    }
	}

	/**
	 * A single field keeps the whole value, commas included. With several fields, values are
	 * matched by position: "A,B" with "1,2" sets A=1 and B=2. An empty value keeps its place, and
	 * fields past the last value are left as they are, as with an empty value. Extra values are
	 * ignored.
	 */
	public void putMultiStringValue(String fields ,String strValue)
	{

			if (fields == null || strValue == null)
				return;
			if (fields.length() == 0)
				return;
			// 以逗号分离
			String[] fArray = StringUtil.split(fields, ",");
			if (fArray.length == 1) {
				// 说明只有一个
				this.putStringValue(fields, strValue);
				return;
			}
			String[] vArray = strValue.split(",", -1);
			for (int i = 0; i < fArray.length && i < vArray.length; i++) {
				this.putStringValue(fArray[i], vArray[i]);
			}


	}

	public void putStringValue(String field, String strValue) {
		// Null and empty values are ignored, so an empty string cannot clear a field; use remove
		// for that.
		if (field == null || strValue == null)
			return;
		if ((strValue.length() != 0)) {
			String fieldname = field.toUpperCase() ;
			attributes.put(fieldname, strValue);
		}
	}


	public void merge(ValueObject vobj) {
		// 合并2个VO ， 规则： 源VO中的数据， 如果目标VO中没有， 将其合并到目标中
		if(vobj == null)
			return ;
		// Copies only String values whose keys this object lacks, so existing values win.
		// ValueList values are skipped here and handled by mergeValueList.
		Enumeration enumeration = vobj.attributes.keys();
		while (enumeration.hasMoreElements()) {
			//取源字段
			String fieldName = (String) enumeration.nextElement();
			Object obj = vobj.attributes.get(fieldName.toUpperCase());

			if (this.attributes.get(fieldName) != null)
				continue;
			if (obj instanceof String) {
				this.putStringValue(fieldName ,vobj.getStringValue(fieldName));
			}
		}
	}

    public void mergeValueList(ValueObject vobj) {
        // 合并2个VO ， 规则： 源VO中list的数据， 如果目标VO中没有， 将其合并到目标中
        if(vobj == null)
            return ;
        // For a key absent here, getValueList returns null unless the source value is a ValueList,
        // and putValueList ignores null, so only lists are copied. The same ValueList instance is
        // then shared by both objects.
        Enumeration enumeration = vobj.attributes.keys();
        while (enumeration.hasMoreElements()) {
            //取源字段
            String fieldName = (String) enumeration.nextElement();
            if (this.attributes.get(fieldName) != null)
                continue;
            else
                putValueList(fieldName,vobj.getValueList(fieldName));
        }
    }

	public void putValueList(String field, ValueList vo) {
		if(field == null  ||  vo == null)
			return ;
		// Upper-cased so that getValueList and getStringValue find the field regardless of case.
		field = field.toUpperCase() ;
        attributes.put(field, vo);
	}
	
	  
    public ValueList getValueList(String field)
    {
      if (field == null)
        return null;
      // Returns null both for a missing field and for one holding a String.
      Object obj = attributes.get(field.toUpperCase());
      if ( obj instanceof ValueList)
        return (ValueList)obj;
      else
        return null;

    }

	public ValueObject getKeyVO() {
		// Builds a new object holding only the fields named in keyString, with type, keyString and
		// flag copied. Key fields that are missing or empty are left out, because putStringValue
		// drops empty values.
		String[] keyFields = StringUtil.split(this.keyString,",");
		ValueObject kvo = new ValueObject();
		for (int i = 0; i < keyFields.length; i++) {
			String fName = keyFields[i];
			kvo.putStringValue(fName,this.getStringValue(fName));
		}
		kvo.voType = this.voType ;
		kvo.keyString = this.keyString ;
		kvo.isAutoKey = this.isAutoKey ;
		return kvo;
	}


	public String generateDebugXml() {
		StringBuffer buffer = new StringBuffer();
		// Hashtable key order is unspecified, so element order can differ between objects with
		// equal content.
		Enumeration enumeration = attributes.keys();
		while (enumeration.hasMoreElements()){
			Object key = enumeration.nextElement();
			// An empty key would produce an element with no name, so it is skipped.
			if("".equals(key))
				continue;
			Object value = attributes.get(key);
			if (value instanceof String){
				// 将密码字段不放入
				if ((String.valueOf(key).endsWith("PWD")) || (String.valueOf(key).equalsIgnoreCase("sPassword")))
				{}
				else {
  					// Reached only for keys that neither end in PWD nor equal sPassword in any
  					// case. The value is escaped; the key is written as it is.
  					buffer.append('<').append(key).append('>').append(this.specialXmlCharacterPack(value.toString())).append("</").append(key).append('>');
				}
			} else
  			if (value instanceof ValueList) {
	  			// Nested lists are marked list="yes" and rendered with ValueList.generateXml, so
	  			// the password filter above does not apply to fields inside nested rows.
	  			buffer.append('<').append(key).append(" ").append("list=\"yes\">").append(((XmlExternalizer) value).generateXml()).append("</").append(key).append('>');
  			}
		}
		return buffer.toString();
	}

    /**
     * Same layout as generateDebugXml, but password fields are included.
     */
    public String generateXml() {
        StringBuffer buffer = new StringBuffer();
        Enumeration enumeration = attributes.keys();
        while (enumeration.hasMoreElements()){
        	Object key = enumeration.nextElement();
        	if("".equals(key))
        		continue;
        	Object value = attributes.get(key);
            if (value instanceof String)
	  			buffer.append('<').append(key).append('>').append(this.specialXmlCharacterPack(value.toString())).append("</").append(key).append('>');
			else
	  			if (value instanceof ValueList) {
		  			buffer.append('<').append(key).append(" ").append("list=\"yes\">").append(((XmlExternalizer) value).generateXml()).append("</").append(key).append('>');
	  			}
        }
        return buffer.toString();
	}

	 //对特殊XML字符转换
	public String specialXmlCharacterPack(String strSrc){
		// Escapes &, <, >, ' and " as &amp;, &lt;, &gt;, &#39; and &quot;, one character per pass.
		// Input with none of these characters is returned unchanged. So is input longer than five
		// characters that starts with "<?xml", which lets embedded XML documents pass through
		// unescaped.
		String strDest = "";
		if(strSrc==null)
			strSrc="";
		if(strSrc.length()<0)
			return "";

		if(strSrc.indexOf("<")<0 && strSrc.indexOf(">")<0 && strSrc.indexOf("&")<0 && strSrc.indexOf("\'")<0 && strSrc.indexOf("\"")<0 
				|| (strSrc.length()>5 && strSrc.substring(0,5).equals("<?xml")) )
			return strSrc;		
		// "&" is escaped first so the ampersands of entities added later are not escaped again.
		// Returning delimiters makes each "&" its own token, so "a&b<c" becomes "a&amp;b&lt;c".
		StringTokenizer token = new StringTokenizer(strSrc,"&", true);
		
		while (token.hasMoreTokens())
		{	
			String strToken = StringUtil.replaceFirst(token.nextToken(),"&","&amp;");
			strDest += strToken; 	
		}
		
		strSrc = strDest;
		
		if (strSrc.indexOf("<") !=-1)
		{
			// Each later pass tokenizes on its single character and returns the delimiters as
			// tokens, so each delimiter token is replaced whole and the other tokens are left
			// alone: "a<b<c" becomes "a&lt;b&lt;c".
			token = new StringTokenizer(strSrc,"<", true);
			strDest = "";
			while (token.hasMoreTokens())
			{	
				String strToken = StringUtil.replaceFirst(token.nextToken(),"<","&lt;");
				strDest += strToken; 	
			}
			strSrc = strDest;
		}
		
		if (strSrc.indexOf(">") !=-1)
		{
			token = new StringTokenizer(strSrc,">", true);
			strDest = "";
			while (token.hasMoreTokens())
			{	
				String strToken = StringUtil.replaceFirst(token.nextToken(),">","&gt;");
				strDest += strToken; 	
			}
			strSrc = strDest;
		}
		
		if (strSrc.indexOf("\'") !=-1)
		{
			token = new StringTokenizer(strSrc,"\'", true);
			strDest = "";
			while (token.hasMoreTokens())
			{	
				// Apostrophes become the numeric form &#39;, which specialXmlCharacterParser also
				// decodes.
				String strToken = StringUtil.replaceFirst(token.nextToken(),"\'","&#39;");
				strDest += strToken; 	
			}
			strSrc = strDest;
		}
		
		if (strSrc.indexOf("\"") !=-1)
		{
			token = new StringTokenizer(strSrc,"\"", true);
			strDest = "";
			while (token.hasMoreTokens())
			{	
				String strToken = StringUtil.replaceFirst(token.nextToken(),"\"","&quot;");
				strDest += strToken; 	
			}	
			strSrc = strDest;
		}
		
		return strSrc;

	}

	//对特殊XML字符转回
	public String specialXmlCharacterParser(String strSrc){
		// Reverses the escaping by replacing one entity occurrence at a time until none remain,
		// and treats both &apos; and &#39; as an apostrophe. Input containing none of the six
		// entities is returned unchanged.
		String strDest = "";
		if(strSrc==null)
			strSrc="";
		if(strSrc.length()<0)
			return strDest;
			
		strSrc.indexOf("&quot;");
		
		if (strSrc.indexOf("&lt;") ==-1 && strSrc.indexOf("&gt;") ==-1 && strSrc.indexOf("&apos;")==-1 && strSrc.indexOf("&#39;")==-1 && strSrc.indexOf("&quot;") ==-1 && strSrc.indexOf("&amp;")==-1)
			return strSrc;		
		
		while (strSrc.indexOf("&lt;") !=-1)
		{
			// Each replacement removes one &lt; and cannot create another, so the loop ends.
			strDest = StringUtil.replaceFirst(strSrc,"&lt;","<");
			strSrc = strDest;
		}
		
		while (strSrc.indexOf("&gt;") !=-1)
		{	
			strDest = StringUtil.replaceFirst(strSrc,"&gt;",">");
			strSrc = strDest;
		}
		
		while (strSrc.indexOf("&apos;") !=-1)
		{	
			strDest = StringUtil.replaceFirst(strSrc,"&apos;","\'");
			strSrc = strDest;
		}
		
		while (strSrc.indexOf("&#39;") !=-1)
		{	
			strDest = StringUtil.replaceFirst(strSrc,"&#39;","\'");
			strSrc = strDest;
		}
		
		while (strSrc.indexOf("&quot;") !=-1)
		{	
			strDest = StringUtil.replaceFirst(strSrc,"&quot;","\"");
			strSrc = strDest;
		}
		
		// "&amp;" is decoded last, so "&amp;lt;" ends as the literal "&lt;" rather than "<".
		if (strSrc.indexOf("&amp;") !=-1)
		{	
			strDest = strSrc.replaceAll("&amp;","&");
			strSrc = strDest;
		}
		
		// strDest holds the result of the last replacement that ran. At least one ran, because the
		// early return above was not taken.
		return strDest;

	}

	public String toString() {
	    String key;
	    Object value;
	    StringBuffer sb = new StringBuffer("{");
	    
	    // Prints {KEY=value, ...} with password fields hidden. The separator depends only on the
	    // index, so a hidden field in the middle leaves an empty slot: A=1, a PWD field, then B=2
	    // print as {A=1, , B=2} in iteration order.
	    int i=0,attrSize=attributes.size()-1;
	    
	    for(Iterator iter=this.attributes.entrySet().iterator();i<=attrSize ;i++) 
	    {
            Map.Entry attrEntity=(Map.Entry)iter.next();
            key=(String)attrEntity.getKey();
            value=attrEntity.getValue();
            
	        if(key.equals("SPASSWORD")||key.endsWith("PWD"))
	        {//密码域不出现
	        }
	        else
	        {
		        if (key.equals(this)) 
		            key = "(this Map)";
		        sb.append(key).append("=");
		        // A value that is this object itself is printed as "(this Map)" instead of
		        // recursing.
		        if (value == this) 
		            value = "(this Map)";
		        sb.append(value);
	        }
	        if(i<attrSize)
	            sb.append(", ");
	    }
	    return sb.append("}").toString();
	}

	 public synchronized Object clone()
	  {
		  // The Hashtable is shallow-copied. The copy has its own table, so adding or removing
		  // fields does not affect the original, but nested ValueList values are shared.
		  ValueObject obj = new ValueObject();
		  try {
			  obj.voType = this.voType;
			  obj.keyString = this.keyString;
			  obj.isAutoKey = this.isAutoKey;
			  obj.attributes = (Hashtable) this.attributes.clone();

		  }
		  catch (Exception ex) {
		  }
		  return obj;
	  }
	  
	  public ValueObject trans(String sFields, String dFields )
	  {
	  	// Returns a new object holding each present source field under the destination name at the
	  	// same position, or null when the two lists differ in length. Empty values are not copied.
	  	// Type, flag and keyString are carried over, with keyString unchanged even when key fields
	  	// are renamed.
	  	String[] sField = StringUtil.split(sFields,",");
	  	String[] dField = StringUtil.split(dFields,",");

	  	if  (sField.length != dField.length) return null;
	  	ValueObject obj = new ValueObject();
	  	for (int i =0 ; i< sField.length ;i++)
	  	{
            if (this.attributes.containsKey(sField[i].toUpperCase()))
            {
                String sValue= this.getStringValue(sField[i]);
                obj.putStringValue(dField[i],sValue) ;
            }
	  	}
        obj.voType = this.voType  ;
        obj.keyString = this.keyString ;
        obj.isAutoKey = this.isAutoKey ;
	  	return obj ;

	  }
    
    
    public void copyKey(String sFields, String dFields )
	  {
	  	// Copies fields within this object, source to destination by position, and leaves the
	  	// sources in place. A length mismatch returns without any change, and a missing or empty
	  	// source leaves the destination as it was.
	  	String[] sField = StringUtil.split(sFields,",");
	  	String[] dField = StringUtil.split(dFields,",");

	  	if  (sField.length != dField.length) return ;
	  	
	  	for (int i =0 ; i< sField.length ;i++)
	  	{
            String sValue= this.getStringValue(sField[i]);
            putStringValue(dField[i],sValue) ;
	  	}
	  	return ;

	  }

    
	  
}

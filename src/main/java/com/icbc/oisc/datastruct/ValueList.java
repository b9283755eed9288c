/*
 * Holds an ordered list of ValueObject rows in a Vector, together with a column string and a page
 * count, and renders them as XML with each row wrapped in <RC> elements. Rows added through
 * addValueObject or merge are subject to the VALUELIST_MAX_LENGTH cap, while the constructors take
 * the caller's Vector as it is. The rename, key-merging and lookup methods walk every row and work
 * through each row's attribute table, relying on ValueObject upper-casing field names. clone
 * copies each row through ValueObject.clone, so the copy gets its own row objects.
 */
package com.icbc.oisc.datastruct;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ValueList implements XmlExternalizer , Serializable {
	
    /**
     * Stays -1 after the no-argument constructor; the two-argument constructor sets 0.
     */
    public int pageCount = -1;
	public Vector listData ; // 数据队列
	public String columns ; // 字段队列
	public static final int VALUELIST_MAX_LENGTH = 50000;

	public ValueList() {
		this.listData = new Vector();
	}
    public ValueList(String columns ,Vector listData, int pageCount) {
        // The Vector created here is replaced on the next line, so the list keeps the caller's
        // Vector by reference and changes made through either are seen by both.
        this.listData = new Vector();
        this.listData = listData ;
        this.columns = columns ;
        this.pageCount = pageCount;
    }
	public ValueList(String columns ,Vector listData) {
		this(columns, listData,0);
	}


	public ValueObject getValueObject(int i) {
		return (ValueObject)this.listData.elementAt(i);
	}

	public void addValueObject(ValueObject valueObject) {
		// Once the list holds VALUELIST_MAX_LENGTH rows the row is dropped, and nothing tells the
		// caller.
		if(checkValueListLength()){//valuelist的长度超过极限值，不进行add
			
		} else {
			listData.addElement(valueObject);
		}
	}
	
	/**
	 * rows is either one 1-based row number or "first,end". A single number removes index first-1
	 * and is ignored when first exceeds size. A pair removes count+1 elements, each at index
	 * firstRow: with size 10 and "2,4", count is 2 and the elements at indices 2, 3 and 4 go; with
	 * size 5 and "2,9", count is 5-2-1=2, again three removals.
	 */
	public void removeValueObject(String rows) {
		String[] rowArray = StringUtil.split(rows, ",");
		int size = this.listData.size();
		int firstRow = Integer.parseInt(rowArray[0]);
		if(rowArray.length==1){
			if(firstRow<=size){
				this.listData.remove(firstRow-1);
			}
		}else{
			int count;
			int endRow = Integer.parseInt(rowArray[1]);
			if(endRow<=size){
				count = endRow-firstRow;
			}else{
				count = size - firstRow - 1;
			}
			for(int i=0;i<=count;i++){
				this.listData.remove(firstRow);
			}
		}
	}

	public int size() {
		return this.listData.size();
	}

	/**
	 * Same layout as generateXml but uses each row's debug output, which leaves out password
	 * fields.
	 */
	public String generateDebugXML() {
		StringBuffer buffer = new StringBuffer();
		ValueObject vo = null;
		int ls = this.size() ;
		for(int i = 0; i<ls;i++) {
		  buffer.append("<RC>");
		  vo = getValueObject(i);
		  buffer.append(vo.generateDebugXml());
          buffer.append("</RC>");
		}
		return buffer.toString();
	}

    /**
     * Concatenates each row's XML inside <RC></RC> with no enclosing element, so an empty list
     * gives an empty string.
     */
    public String generateXml() {
        StringBuffer buffer = new StringBuffer();
		ValueObject vo = null;
        int ls = this.size() ;
		for(int i = 0; i<ls;i++) {
            buffer.append("<RC>");
			vo = getValueObject(i);
            buffer.append( vo.generateXml());
            buffer.append("</RC>");
		}
		return buffer.toString();
   }
    
	public String toString() {
	    StringBuffer sb = new StringBuffer("\n");
	    int ls = this.size();
	    for (int i = 0 ; i < ls ; i++)
	        sb.append(getValueObject(i).toString()).append("\n\n");
	    return sb.toString();
	}

	// 将另外一个列表合并到自己中
	public void merge(ValueList list) {
		// Goes through addValueObject, so rows beyond the cap are dropped; rows are added by
		// reference, not copied.
		for (int i=0;i<list.size();i++ ) {
			this.addValueObject(list.getValueObject(i));
		}
	}
	// 将列表中的指定字段名从一个字段名修改为另外一个
	public void rename(String fN,String sN){
		// Moves each row's value from fN to sN, and rewrites any keyString entry equal to fN
		// (ignoring case) to sN. A missing fN stores an empty string under sN, written straight
		// into attributes because putStringValue would drop it.
		for (int i=0;i<this.listData.size();i++ ) {
			ValueObject vo = (ValueObject)this.listData.elementAt(i);
			Object obj = vo.attributes.get(fN.toUpperCase());
			if (obj==null) obj="";
			vo.attributes.put(sN.toUpperCase(),obj);
			vo.remove(fN);
			// 添加keyString修改
			if(vo.keyString!=null){
			    String[] keyStrings=StringUtil.split(vo.keyString,",");
			    for(int k=0;k<keyStrings.length;k++){
	                if(keyStrings[k].toUpperCase().equals(fN.toUpperCase().trim()))
	                	keyStrings[k]=sN;		
			    }
			    // keyString is rebuilt by comma-joining the split parts, so matched entries take
			    // sN exactly as the caller wrote it.
			    vo.keyString="";
			    for(int k=0;k<keyStrings.length;k++){
			    	if(vo.keyString.length()>0) vo.keyString+=",";
			    	vo.keyString+=keyStrings[k];
			    }
			}
		}
	}

	/**
	 * @param fNames 逗号分割的字符串， 列表
	 * @param sNames 逗号分割的字符串， 列表
	 * @throws Exception
	 */
	public void multiRename(String fNames, String sNames) throws Exception{
		// 将键值改名为另外一组键值
		String[] fNameArray = StringUtil.split(fNames, ",");
		String[] sNameArray = StringUtil.split(sNames, ",");
		if (fNameArray.length != sNameArray.length)
			throw new Exception("源与目标字段个数不相等。");
		ValueObject tmpVO = new ValueObject();
		// Pairs are renamed in order, so a later source name can refer to a field created by an
		// earlier pair, as in "A,B" to "B,C".
		for (int i = 0; i < fNameArray.length; i++) {
			rename(fNameArray[i], sNameArray[i]);
		}
	}

	/**
	 * Adds one combined field to each row. Entries without a leading dot are field names: the
	 * names are joined with "+" to name the new field, and their values are appended. Entries
	 * starting with a dot add the text after the dot. With key2=value2 and key3=value3, {".(",
	 * "key2", ".)-", "key3"} stores KEY2+KEY3=(value2)-value3.
	 */
	public void mergeKeys(String[] keyString) throws Exception{
		// 将键值组合
		for(int i = 0; i<this.size(); i++) {
			String keyValue = "",keyName = "";
			ValueObject vo = (ValueObject)this.listData.elementAt(i) ;
			for(int j =0 ; j<keyString.length;j++) {
				if(keyString[j].indexOf(".")!=0){
					// 不是以.开头，说明是键值字段
					keyName +=keyString[j] + "+" ;
					keyValue +=vo.getStringValue(keyString[j]);
				}else {
					keyValue += keyString[j].substring(1) ; // 固定值
				}
			}
			// Cuts the trailing "+". At least one entry must be a field name; otherwise keyName is
			// empty and substring(0,-1) throws. An empty combined value is not stored.
			vo.putStringValue(keyName.substring(0,keyName.length()-1),keyValue) ;
		}


	}

	// 判断字段fieldname中是否存在字段value
	public boolean findValue(String fieldName,String value){
		// Comparison is exact and case-sensitive. Because a missing field reads as "", searching
		// for "" matches rows that lack the field.
		boolean l_existFlag=false;
		for(int i=0;i<this.listData.size();i++){
			ValueObject vo=(ValueObject)this.listData.elementAt(i);
			if(vo.getStringValue(fieldName).equals(value)){
				l_existFlag=true;
				break;
			}
		}
		return l_existFlag;
	}

	// 将fieldName=value的ValueObject找到
	public ValueObject findVo(String fieldName,String value){
		// Returns the first matching row itself, or a new empty ValueObject rather than null when
		// nothing matches.
		ValueObject l_valueObject=new ValueObject();
		for(int i=0;i<this.listData.size();i++){
			l_valueObject=(ValueObject)this.listData.elementAt(i);
			if(l_valueObject.getStringValue(fieldName).equals(value)){
				return l_valueObject;
			}
		}
		return new ValueObject();
	}
	// 将fieldName=value的ValueObject找到，不存在时返回null
	public ValueObject vpFindVo(String fieldName,String value){
		ValueObject l_valueObject=new ValueObject();
		// Scans the rows twice, once to test and once to fetch, and returns null instead of
		// findVo's empty object when nothing matches.
		if(findValue(fieldName,value))
			l_valueObject=findVo(fieldName,value);
		else
			l_valueObject=null;
		
		return l_valueObject;
	}
	
	public synchronized Object clone(){

        // columns and pageCount are copied across and every row is cloned. If a row fails to cast
        // or clone, the loop stops and the copy keeps only the rows cloned so far.
        ValueList valueList = new ValueList() ;
        try {
            valueList.columns = this.columns ;
            valueList.pageCount = this.pageCount;
            valueList.listData = new Vector();
                    com.icbc.oisc.datastruct.ValueObject l_vo = null;

            for(Enumeration enumeration = this.listData.elements() ; enumeration.hasMoreElements();) {
                l_vo = (com.icbc.oisc.datastruct.ValueObject) enumeration.nextElement();
                ValueObject tmpl_vo = (ValueObject)l_vo.clone() ;
                valueList.listData.addElement(tmpl_vo);
            }
        } catch (Exception ex) {
        }
        return valueList;
    }
    
    /**
     * 检查valuelist的大小是否超过了预设的极限值VALUELIST_MAX_LENGTH。
     * @return boolean
     */
    private boolean checkValueListLength(){
    	// Becomes true when size reaches 50000, so the add methods stop growing the list at that
    	// length.
    	if(VALUELIST_MAX_LENGTH <= this.listData.size()){
    		return true;
    	}else{
    		return false;
    	}
    }

	/**
	 * Builds five rows with key0..key4 = value0..value4 and runs mergeKeys, giving each row
	 * KEY2+KEY3=(value2)-value3; any exception is discarded.
	 */
	public static void main(String[] args){
		try{
			ValueList t=new ValueList();
			for(int i=0;i<5;i++){
				ValueObject v=new ValueObject();
				for(int j=0;j<5;j++){
					v.putStringValue("key"+j,"value"+j);
				}
				t.addValueObject(v);
			}
			t.mergeKeys(new String[]{".(", "key2", ".)-", "key3"});
		}catch(Exception e){

		}
	}
	
	/**
	 * 添加ContactPublicMessageOperate对象
	 * @param valueObject
	 */
	public void addValueObject(ContactPublicMessageOperate valueObject) {
		// Applies the same row cap as the ValueObject overload, but stores a
		// ContactPublicMessageOperate object in listData.
		if(checkValueListLength()){//valuelist的长度超过极限值，不进行add
			
		} else {
			listData.addElement(valueObject);
		}
	}
	

}

/*
 * Defines the PKCS#11 attribute type and value constants, and an abstract object whose subclasses
 * supply session access, attribute reads and writes, copying, destruction and size, while this
 * class builds typed accessors and text rendering on top of those methods. Three parallel tables
 * map each known attribute type to a printable name and a Java value class. valueClass drives the
 * typed getters and setters, which throw PKCS11Exception code 18 before any read or write when the
 * requested type's class does not match. attrToString picks a rendering per type: enumerated
 * integers are decoded through the name tables, byte arrays go through bytesToString, and big
 * integers print as hex. toString walks the whole type table, asks the subclass for each value,
 * and marks or skips attributes that cannot be read.
 */
package com.ibm.pkcs11;

import java.math.BigInteger;
import java.util.Date;

/**
 * Abstract base class of all PKCS#11 objects. It also holds the attribute
 * type tables and the helpers used to print attribute values.
 */
public abstract class PKCS11Object {
    // Invalid ID.
    public static final int INVALID = -1;
    /**
     * As a Java int this literal is Integer.MIN_VALUE, a negative number, and it is not in
     * attrtypeList, so the lookups below treat it as an unknown type.
     */
    public static final int VENDOR_DEFINED = 0x80000000; /* start vendor-defined */

    // Common object attribute types.
    public static final int CLASS = 0x0000;
    public static final int TOKEN = 0x0001;
    public static final int PRIVATE = 0x0002;
    public static final int LABEL = 0x0003;
    public static final int APPLICATION = 0x0010;
    public static final int VALUE = 0x0011;
    public static final int OBJECT_ID = 0x0012;

    // Certificate attribute types.
    public static final int CERTIFICATE_TYPE = 0x0080;
    public static final int ISSUER = 0x0081;
    public static final int SERIAL_NUMBER = 0x0082;
    public static final int AC_ISSUER = 0x0083;
    public static final int OWNER = 0x0084;
    public static final int ATTR_TYPES = 0x0085;
    public static final int TRUSTED = 0x0086;

    // Common key attribute types.
    public static final int KEY_TYPE = 0x0100;
    public static final int ID = 0x0102;
    public static final int SENSITIVE = 0x0103;
    public static final int ENCRYPT = 0x0104;
    public static final int DECRYPT = 0x0105;
    public static final int WRAP = 0x0106;
    public static final int UNWRAP = 0x0107;
    public static final int SIGN = 0x0108;
    public static final int SIGN_RECOVER = 0x0109;
    public static final int VERIFY = 0x010A;
    public static final int VERIFY_RECOVER = 0x010B;
    public static final int DERIVE = 0x010C;
    public static final int START_DATE = 0x0110;
    public static final int END_DATE = 0x0111;
    public static final int SUBJECT = 0x0101;

/* These are inside Hardware Features Objects. */
    public static final int HW_FEATURE_TYPE = 0x0300;  // Also general attribute
    public static final int RESET_ON_INIT = 0x0301;
    public static final int HAS_RESET = 0x0302;

/* These are inside Domain Parameter Objects. */
    public static final int PRIME = 0x0130;
    public static final int SUBPRIME = 0x0131;
    public static final int BASE = 0x0132;
    public static final int PRIME_BITS = 0x0133;
    public static final int SUB_PRIME_BITS = 0x0134;
    /**
     * Alias with the same value as SUB_PRIME_BITS; the name table spells that entry
     * "SUBPRIME_BITS", so typeToString returns that text whichever constant is passed.
     */
    public static final int SUBPRIME_BITS = SUB_PRIME_BITS;

/* These are common Attributes for Data Objects. */
    public static final int VALUE_BITS = 0x0160;
    public static final int VALUE_LEN = 0x0161;

    // Key type attribute types.
    public static final int MODULUS = 0x0120;
    public static final int MODULUS_BITS = 0x0121;
    public static final int PUBLIC_EXPONENT = 0x0122;
    public static final int PRIVATE_EXPONENT = 0x0123;
    public static final int PRIME_1 = 0x0124;
    public static final int PRIME_2 = 0x0125;
    public static final int EXPONENT_1 = 0x0126;
    public static final int EXPONENT_2 = 0x0127;
    public static final int COEFFICIENT = 0x0128;

    // Mechanism-specific
    public static final int EXTRACTABLE = 0x0162;
    public static final int LOCAL = 0x0163;
    public static final int NEVER_EXTRACTABLE = 0x0164;
    public static final int ALWAYS_SENSITIVE = 0x0165;
    public static final int KEY_GEN_MECHANISM = 0x0166;
    public static final int MODIFIABLE = 0x0170;

    // Elliptic curve attribute types.
    public static final int EC_PARAMS = 0x0180;
    /**
     * Same value as EC_PARAMS; only EC_PARAMS is in attrtypeList, so typeToString(ECDSA_PARAMS)
     * yields "EC_PARAMS" and valueClass yields byte[].
     */
    public static final int ECDSA_PARAMS = 0x0180;
    public static final int EC_POINT = 0x0181;

    // Authentication attribute types.
    public static final int SECONDARY_AUTH = 0x0200;
    public static final int AUTH_PIN_FLAGS = 0x0201;

  // Object classes.
  public static final Integer DATA = new Integer(0);
  public static final Integer CERTIFICATE = new Integer(1);
  public static final Integer PUBLIC_KEY = new Integer(2);
  public static final Integer PRIVATE_KEY = new Integer(3);
  public static final Integer SECRET_KEY = new Integer(4);
  public static final Integer HW_FEATURE = new Integer(5);
  public static final Integer DOMAIN_PARAMETERS = new Integer(6);

  // Hardware feature types.
  public static final Integer MONOTONIC_COUNTER = new Integer(1);
  public static final Integer CLOCK = new Integer(2);

  // Key types.
  public static final Integer RSA = new Integer(0);
  public static final Integer DSA = new Integer(1);
  public static final Integer DH = new Integer(2);
  public static final Integer ECDSA = new Integer(3);
  // Same value as ECDSA.
  public static final Integer EC = new Integer(3);
  /**
   * MAYFLY and X9_42_DH share 4, just as CAST5 and CAST128 share 24, so a key type value cannot
   * tell the two names of a pair apart.
   */
  public static final Integer MAYFLY = new Integer(4);
  public static final Integer X9_42_DH = new Integer(4);
  public static final Integer KEA = new Integer(5);
  public static final Integer GENERIC_SECRET = new Integer(16);
  public static final Integer RC2 = new Integer(17);
  public static final Integer RC4 = new Integer(18);
  public static final Integer DES = new Integer(19);
  public static final Integer DES2 = new Integer(20);
  public static final Integer DES3 = new Integer(21);
  public static final Integer CAST = new Integer(22);
  public static final Integer CAST3 = new Integer(23);
  public static final Integer CAST5 = new Integer(24);
  public static final Integer CAST128 = new Integer(24);
  public static final Integer RC5 = new Integer(25);
  public static final Integer IDEA = new Integer(26);
  public static final Integer SKIPJACK = new Integer(27);
  public static final Integer BATON = new Integer(28);
  public static final Integer JUNIPER = new Integer(29);
  public static final Integer CDMF = new Integer(30);
  public static final Integer AES = new Integer(31);
  public static final Integer BLOWFISH = new Integer(32);
  public static final Integer TWOFISH = new Integer(33);

  // Certificates types.
  public static final Integer X_509 = new Integer(0);
  public static final Integer X_509_ATTR_CERT = new Integer(1);

  // Convenience booleans.
  public static final Boolean TRUE = Boolean.TRUE;
  public static final Boolean FALSE = Boolean.FALSE;

  // Names of the object classes, indexed by class value.
  private static final String[] objclassNames = { "DATA", "CERTIFICATE",
      "PUBLIC_KEY", "PRIVATE_KEY", "SECRET_KEY", "HW_FEATURE",
      "DOMAIN_PARAMETERS" };

  // Attribute classes.
  private static final Class INT = Integer.class;
  private static final Class BOOL = Boolean.class;
  private static final Class STRING = String.class;
  private static final Class BYTES = byte[].class;
  private static final Class DATE = Date.class;
  private static final Class BIGINT = BigInteger.class;

  // Attribute print forms.
  private static final int BYTES_NO_LIMIT = 0;

  // This table defines the attribute types.  The routines below are
  // all implemented in terms of this table.
  private static final int[] attrtypeList = { CLASS, TOKEN, PRIVATE, LABEL,
      APPLICATION, HW_FEATURE_TYPE, OBJECT_ID, VALUE,
      CERTIFICATE_TYPE, ISSUER, SERIAL_NUMBER, AC_ISSUER, OWNER,
      ATTR_TYPES, TRUSTED, KEY_TYPE, SUBJECT, ID, SENSITIVE,
      ENCRYPT, DECRYPT, WRAP, UNWRAP, SIGN, SIGN_RECOVER, VERIFY,
      VERIFY_RECOVER, DERIVE, START_DATE, END_DATE, MODULUS,
      MODULUS_BITS, PUBLIC_EXPONENT, PRIVATE_EXPONENT, PRIME_1,
      PRIME_2, EXPONENT_1, EXPONENT_2, COEFFICIENT, PRIME,
      SUBPRIME, BASE, PRIME_BITS, SUB_PRIME_BITS, VALUE_BITS,
      VALUE_LEN, EXTRACTABLE, LOCAL, NEVER_EXTRACTABLE,
      ALWAYS_SENSITIVE, KEY_GEN_MECHANISM, MODIFIABLE, EC_PARAMS,
      EC_POINT, SECONDARY_AUTH, AUTH_PIN_FLAGS, RESET_ON_INIT,
      HAS_RESET };

  /**
   * Must stay in step with attrtypeList and attrValueClasses: the lookups find an index in
   * attrtypeList and read the other two arrays at that index, so a new type needs an entry in all
   * three at the same position, and the list order is the order toString prints. Each name must
   * also be at most 20 characters, because toString pads with a substring of a 20-space string.
   */
  private static final String[] attrtypeNames = { "CLASS", "TOKEN",
      "PRIVATE", "LABEL", "APPLICATION", "HW_FEATURE_TYPE",
      "OBJECT_ID", "VALUE", "CERTIFICATE_TYPE", "ISSUER",
      "SERIAL_NUMBER", "AC_ISSUER", "OWNER", "ATTR_TYPES",
      "TRUSTED", "KEY_TYPE", "SUBJECT", "ID", "SENSITIVE",
      "ENCRYPT", "DECRYPT", "WRAP", "UNWRAP", "SIGN",
      "SIGN_RECOVER", "VERIFY", "VERIFY_RECOVER", "DERIVE",
      "START_DATE", "END_DATE", "MODULUS", "MODULUS_BITS",
      "PUBLIC_EXPONENT", "PRIVATE_EXPONENT", "PRIME_1", "PRIME_2",
      "EXPONENT_1", "EXPONENT_2", "COEFFICIENT", "PRIME",
      "SUBPRIME", "BASE", "PRIME_BITS", "SUBPRIME_BITS",
      "VALUE_BITS", "VALUE_LEN", "EXTRACTABLE", "LOCAL",
      "NEVER_EXTRACTABLE", "ALWAYS_SENSITIVE", "KEY_GEN_MECHANISM",
      "MODIFIABLE", "EC_PARAMS", "EC_POINT", "SECONDARY_AUTH",
      "AUTH_PIN_FLAGS", "RESET_ON_INIT", "HAS_RESET" };

  // Value class of each attribute type, in the order of attrtypeList.
  private static final Class[] attrValueClasses = { INT, BOOL, BOOL,
      STRING, STRING, INT, BYTES, BYTES, INT, BYTES, BYTES,
      BYTES, BYTES, BYTES, BOOL, INT, BYTES, BYTES, BOOL, BOOL,
      BOOL, BOOL, BOOL, BOOL, BOOL, BOOL, BOOL, BOOL, DATE, DATE,
      BIGINT, INT, BIGINT, BIGINT, BIGINT, BIGINT, BIGINT,
      BIGINT, BIGINT, BIGINT, BIGINT, BIGINT, INT, INT,
      INT, INT, BOOL, BOOL, BOOL, BOOL, INT, BOOL, BYTES, BYTES,
      BOOL, INT, BOOL, BOOL };

  // Tables used when printing.
  private static final Integer[] keytypeList = { RSA, DSA, DH, EC, ECDSA,
      X9_42_DH, MAYFLY, KEA, GENERIC_SECRET, RC2, RC4, DES, DES2, DES3,
      CAST, CAST3, CAST128, CAST5, RC5, IDEA, SKIPJACK, BATON, JUNIPER,
      CDMF, AES, BLOWFISH, TWOFISH };

  /**
   * Parallel to keytypeList. Because keyToString returns the first match, a value shared by two
   * constants prints as the earlier name: 3 gives "EC", 4 gives "X9_42_DH" and 24 gives "CAST128".
   */
  private static final String[] keytypeNames = { "RSA", "DSA", "DH", "EC",
      "ECDSA", "X9_42_DH", "MAYFLY", "KEA", "GENERIC_SECRET", "RC2",
      "RC4", "DES", "DES2", "DES3", "CAST", "CAST3", "CAST128", "CAST5",
      "RC5", "IDEA", "SKIPJACK", "BATON", "JUNIPER", "CDMF", "AES",
      "BLOWFISH", "TWOFISH" };

  /**
   * Paired by index with pinflagNames, so bit 0x10000 is named "USER_PIN_COUNT_LOW" and 0x80000
   * "USER_PIN_TO_BE_CHANGED"; both arrays are handed to PKCS11.flagsToString.
   */
  private static final int[] pinflagList = { 0x10000,
      0x20000, 0x40000, 0x80000 };

  static final String[] pinflagNames = { "USER_PIN_COUNT_LOW",
      "USER_PIN_FINAL_TRY", "USER_PIN_LOCKED", "USER_PIN_TO_BE_CHANGED" };

    /**
     * Only subclasses can create instances; this class keeps no per-object state of its own.
     */
    protected PKCS11Object() {
    }

    // Objects of these classes must return the API-layer session object for
    // the session in which they reside.
    public abstract PKCS11Session getSession() throws PKCS11Exception;

    public abstract void destroy() throws PKCS11Exception;

    /**
     * The typed setters below funnel into this after checking the type table, and toString reads
     * through getAttributeValue and size, so subclass implementations of these methods are the
     * route every helper here uses to reach attribute values.
     */
    public abstract void setAttributeValue(int type, Object value) throws PKCS11Exception;
    public abstract void setAttributeValues(int[] type, Object[] value) throws PKCS11Exception;
    public abstract PKCS11Object copy(int[] type, Object[] value) throws PKCS11Exception;
    public abstract int size() throws PKCS11Exception;

    public abstract Object getAttributeValue(int type) throws PKCS11Exception;

    public Object[] getAttributeValues(int[] type) throws PKCS11Exception {
	// Values are fetched one call per type, in the order of the input array; the first failing
	// read propagates and no partial array is returned. An empty input gives an empty array.
	Object[] retval = new Object[type.length];
	for (int i = 0; i < type.length; ++i)
	    retval[i] = getAttributeValue(type[i]);
	return retval;
    }

    public boolean getBoolAttributeValue(int type) throws PKCS11Exception {
	// valueClass returns null for a type not in the table, so an unknown type fails this check too
	// and raises code 18 without calling getAttributeValue. For example, TOKEN passes here, while
	// LABEL throws because it maps to String.
	Class vclass = valueClass(type);
	if (vclass != BOOL)
	    throw new PKCS11Exception(18);
	// The cast and unboxing assume the subclass returns a non-null Boolean for a Boolean-typed
	// attribute.
	return ((Boolean)getAttributeValue(type)).booleanValue();
    }

    public int getIntAttributeValue(int type) throws PKCS11Exception {
	// Same gate as the Boolean getter: only types mapped to Integer, such as CLASS, KEY_TYPE or
	// MODULUS_BITS, get past it.
	Class vclass = valueClass(type);
	if (vclass != INT)
	    throw new PKCS11Exception(18);
	return ((Integer)getAttributeValue(type)).intValue();
    }

    /**
     * retrieves an attribute of this object from the token
     */
    public String getStringAttributeValue(int type) throws PKCS11Exception {
	// Only LABEL and APPLICATION map to String in the table, so every other type throws code 18
	// here.
	Class vclass = valueClass(type);
	if (vclass != STRING)
	    throw new PKCS11Exception(18);
	return (String)getAttributeValue(type);
    }

    public byte[] getByteArrayAttributeValue(int type) 
	throws PKCS11Exception {
	// Accepts the types mapped to byte[], such as VALUE, ID, SUBJECT, EC_PARAMS and EC_POINT.
	if (valueClass(type) != BYTES)
	    throw new PKCS11Exception(18);
	return (byte[])getAttributeValue(type);
    }

    public java.util.Date getDateAttributeValue(int type) 
	throws PKCS11Exception {
	// Only START_DATE and END_DATE map to Date in the table.
	if (valueClass(type) != DATE)
	    throw new PKCS11Exception(18);
	return (java.util.Date)getAttributeValue(type);
    }

    public BigInteger getBigIntegerAttributeValue(int type) 
	throws PKCS11Exception {
	// Accepts MODULUS, the exponents, PRIME_1, PRIME_2 and COEFFICIENT, plus PRIME, SUBPRIME and
	// BASE; MODULUS_BITS and PRIME_BITS map to Integer and are rejected here.
	if (valueClass(type) != BIGINT)
	    throw new PKCS11Exception(18);
	return (BigInteger)getAttributeValue(type);
    }

    public void setBoolAttributeValue(int type, boolean value) 
	throws PKCS11Exception {
	// The table is checked before boxing, so a mismatched type throws code 18 and
	// setAttributeValue is never called.
	if (valueClass(type) != BOOL)
	    throw new PKCS11Exception(18);
	setAttributeValue(type, new Boolean(value));
    }

    public void setIntAttributeValue(int type, int value) throws PKCS11Exception {
	if (valueClass(type) != INT)
	    throw new PKCS11Exception(18);
	// Example: setIntAttributeValue(KEY_TYPE, 0) passes the check and stores an Integer 0, whereas
	// setIntAttributeValue(TOKEN, 1) throws because TOKEN maps to Boolean.
	setAttributeValue(type, new Integer(value));
    }

    public static String classToString(Integer c) {
	int code = c.intValue();
	// Class codes index objclassNames directly, so 0 through 6 give names and, for example, 7
	// falls back to "0x7".
	if ((0 <= code) && (code < objclassNames.length))
	    return objclassNames[code];
	return "0x" + Integer.toString(code, 16);
    }

    public static String keyToString(Integer code) {
	int k = code.intValue();
    	// Linear search over the key table; with no match the value prints as lowercase hex, so 40
    	// becomes "0x28".
    	for (int i = 0; i < keytypeList.length; ++i)
    	    if (keytypeList[i].intValue() == k)
    		return keytypeNames[i];
    	return "0x" + Integer.toHexString(k);
    }

    public static String certToString(Integer code) {	
	// equals compares values, so any Integer holding 0 matches X_509 even though the constant is a
	// separate object; other codes print as hex, such as 2 giving "0x2".
	if (code.equals(X_509))	
	    return "X_509";	
	if (code.equals(X_509_ATTR_CERT))	
	    return "X_509_ATTR_CERT";	
	return "0x" + Integer.toHexString(code.intValue());
    }

    public static String hwfeatureToString(Integer code) {	
	// Same pattern as certToString: 1 and 2 get names and anything else prints as hex.
	if (code.equals(MONOTONIC_COUNTER))	
	    return "MONOTONIC_COUNTER";	
	if (code.equals(CLOCK))	
	    return "CLOCK";	
	return "0x" + Integer.toHexString(code.intValue());
    }

    public static String pinflagsToString(Integer code) {
    	// Rendering of the combined flags is left to PKCS11.flagsToString, which receives the bit
    	// list, the names and " | " as separator.
    	return PKCS11.flagsToString(code, pinflagList, pinflagNames, " | ");
    }

    public static String attrToString(int type, Object obj) {
    	// A null value prints as "null" before the switch, so none of the casts below ever see
    	// null.
    	if (obj == null)
    	    return "null";
    	// The case chosen fixes the cast, so obj must have the class the table gives for that type
    	// or the cast throws ClassCastException.
    	switch (type) {
    	case CLASS:
    	    return classToString((Integer)obj);
    	case KEY_TYPE:
    	    return keyToString((Integer)obj);
    	case CERTIFICATE_TYPE:
    	    return certToString((Integer)obj);
    	case AUTH_PIN_FLAGS:
    	    return pinflagsToString((Integer)obj);
    	case HW_FEATURE_TYPE:
    	    return hwfeatureToString((Integer)obj);
    	case SUBJECT:
    	case ID:
    	case ISSUER:
    	case SERIAL_NUMBER:
    	case AC_ISSUER:
    	case VALUE:
    	case OWNER:
    	case ATTR_TYPES:
    	case OBJECT_ID:
    	    // Byte values are passed a max of 10, which shows 11 bytes before the length suffix;
    	    // see bytesToString.
    	    return bytesToString((byte[])obj, 10);
    	case MODULUS:
    	case PRIME_1:
    	case PRIME_2:
    	case PUBLIC_EXPONENT:
    	case PRIVATE_EXPONENT:
    	case EXPONENT_1:
    	case EXPONENT_2:
    	case COEFFICIENT:
    	    // Big integers print as lowercase hex, so a public exponent of 65537 becomes
    	    // "0x10001".
    	    return "0x" + ((BigInteger)obj).toString(16);
    	case BASE:
    	case PRIME:
    	case SUBPRIME:
    		return "0x" + ((BigInteger)obj).toString(16);
    	default:
    	    // Remaining types use the value's own toString, so Boolean attributes print "true" or
    	    // "false" and Integer attributes such as MODULUS_BITS print in decimal.
    	    return obj.toString();
    	}
    }

    /**
     * Convert a CK_ATTRIBUTE_TYPE into a string representation.
     */
    public static String typeToString(int type) {
	// Linear scan over the attribute table; an unknown type prints in hex, such as 0x400 giving
	// "0x400".
	for (int i = 0; i < attrtypeList.length; ++i)
	    if (attrtypeList[i] == type)
		return attrtypeNames[i];
	return "0x" + Integer.toString(type, 16);
    }

    public static String bytesToString(byte[] bytes, int max) {
	if (bytes == null)
	    return "null";
	// Nibbles are masked with 0xf after the shift because a Java byte is signed: for byte -1, (-1
	// >> 4) is still -1, and masking gives 15 for both nibbles, so it prints "ff".
	StringBuilder retval = new StringBuilder(256); String hexdigit = "0123456789abcdef";
	int bytesPerLine = 16, cnt = 0;
	for (int i = 0; i < bytes.length; ++i) {
	    // The test is i > max, so with max 10 a 20-byte array prints bytes 0 through 10 and then "
	    // ... (20 bytes)"; a max of zero never truncates.
	    if ((max != BYTES_NO_LIMIT) && (i > max)) {
			retval.append(" ... (").append(bytes.length).append(" bytes)");
			break;
	    }
	    // A new line starts after every 16 bytes and bytes within a line are separated by one
	    // space, so no space leads a line and none trails the last byte.
	    if (cnt == bytesPerLine) {
	    		retval.append('\n');
	    		cnt = 0;
	    }
	    if (cnt > 0)
	    		retval.append(' ');
	    retval.append(hexdigit.charAt((bytes[i] >> 4) & 0xf));
	    retval.append(hexdigit.charAt(bytes[i] & 0xf));
	    ++cnt;
	}
	return retval.toString();
    }

    // Prints the attribute type table as an HTML fragment for javadoc.
    public static void main(String[] args) {
	StringBuilder result = new StringBuilder(1024);
	result.append("  * <TABLE BORDER RULES=ALL CELLPADDING=3>\n" +
		      "  * <TR> <TH> attribute type     <TH> object type\n");
	for (int i = 0; i < attrtypeList.length; ++i) {
	    String name = attrValueClasses[i].getName();
	    // byte[].class.getName() is "[B", which has no dot, so it gets its own branch; other
	    // classes keep only the simple name, such as "Integer" from "java.lang.Integer".
	    if (name.endsWith("[B"))
			name = "byte[]";
	    else
			name = name.substring(name.lastIndexOf('.')+1);
	     result.append("  * <TR> <TD> <CODE>").append(attrtypeNames[i]);
	     result.append("</CODE> <TD> <CODE>").append(name).append("</CODE>\n");
	}
	result.append("  * </TABLE> <P>\n");
	System.out.println(result.toString());
    }

    public static Class valueClass(int type) {
	// Returns null for any type not in attrtypeList; the typed accessors rely on that null failing
	// their comparison.
	for (int i = 0; i < attrtypeList.length; ++i)
    		if (attrtypeList[i] == type)
    		    return attrValueClasses[i];
    	return null;
    }

    public String toString() {
	StringBuilder result = new StringBuilder(512);
    	result.append("object:\n");
    	// Every type in the table is queried whatever the object's class; reads that throw are
    	// handled below rather than aborting the dump.
    	for (int i = 0; i < attrtypeList.length; ++i) {
    	    int type = attrtypeList[i];
    	    String typename = typeToString(type);
    	    String attrstr = null;
    	    try {
    		attrstr = attrToString(type, getAttributeValue(type));
    	    } catch (PKCS11Exception e) {
					// Code 17 is shown as "(ATTRIBUTE_SENSITIVE)" so the attribute still appears;
					// any other failure leaves attrstr null and the attribute is left out.
					if (e.getCode() == 17)
					    attrstr = "(ATTRIBUTE_SENSITIVE)";
					else
					    attrstr = null;
    	    }
    	    if (attrstr != null)
    	    	result.append("\t").append(typename).append(':').append("                    ".substring(typename.length())).append(attrstr).append("\n");
    	}
        try {
    	    int size = size();
    	    // substring(4) leaves 16 spaces to match the four letters of "SIZE"; if size() throws,
    	    // the line is simply omitted.
    	    result.append("\tSIZE:").append("                    ".substring(4)).append(size).append("\n");
	} catch (PKCS11Exception e) {
        }
        return result.toString();
    }
}

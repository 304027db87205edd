package com.dallebex.core.utils;

import com.dallebex.core.preferences.SupportedLanguage;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Miscellaneous Utilities
 *
 */
public class MiscUtil {
  public static Logger log = Logger.getLogger(MiscUtil.class);
  public static boolean isJasperClass(Class aClass) {
    return (aClass != null && aClass.getName().startsWith("com.dallebex"));
  }
  public static String getHostIp() {
    String host;
    host = "0.0.0.0";
    
    try{
      InetAddress localMachine = InetAddress.getLocalHost();
      host = localMachine.getHostAddress();
       
    }catch (UnknownHostException e) {
    }
    return host;
  }
  
  public static String getHostName() {
    String name = "Unknown";    
    try{
      InetAddress hostAddress = InetAddress.getLocalHost();
      name = hostAddress.getHostName();
      if(name != null && name.length() > 40) {
        name = name.substring(0,40);
      }
    }catch (Exception e) {
      //shouldn't happen
    }
    return name;
  }
  public static String getFullHostName() {
    String name = "Unknown";    
    try{
      InetAddress hostAddress = InetAddress.getLocalHost();
      name = hostAddress.getHostName();
    }catch (Exception e) {
      log.error("Unable to get getFullHostName ", e);
    }
    return name;
  }
  public static String getHostNameWithoutDomainName() {
	  String fullName = getHostName();
	  if (fullName == null) {
		  return "Unknown";
	  }
	  int dotIndex = fullName.indexOf('.');
	  if (dotIndex > 0) {
		  return fullName.substring(0, fullName.indexOf('.'));
	  }
	  return fullName;
  }
  
  public static List loadIps(String strIps) {
    StringTokenizer tok = new StringTokenizer(strIps, ",");
    ArrayList ips = new ArrayList();
    int i = 0;
    while(tok.hasMoreElements()) {
      String tmp = (String) tok.nextElement();
      try {
        InetAddress iAddress = InetAddress.getByName(tmp.trim());
        ips.add(iAddress);
      }catch(UnknownHostException e) {        
      }
      ++i;
    }
    return ips;
  }
  /**
   * @param strIps  comma separated host names or addresses
   * 
   * @return a list of the IP address strings of the hosts in strIps that could be resolved
   */
  public static List loadIpStrings(String strIps) {
    StringTokenizer tok = new StringTokenizer(strIps, ",");
    ArrayList ips = new ArrayList();
    int i = 0;
    while(tok.hasMoreElements()) {
      String tmp = (String) tok.nextElement();
      try {
        InetAddress iAddress = InetAddress.getByName(tmp.trim());
        ips.add(iAddress.getHostAddress());
      }catch(UnknownHostException e) {        
      }
      ++i;
    }
    return ips;
  }
  public static String getImsiSuffix(List<String> imsis) {
    String suffix = null;
    if(imsis.size() > 0){
      suffix = imsis.get(0).substring(7,15);
    }
    for(String imsi: imsis){
      if(!imsi.substring(7,15).equals(suffix)){
        return null;
      }
    }
    return suffix;
  }
  public static List<String> getImsiSuffixList8(List<String> imsis) {
    return getImsiSuffixList(imsis, 7, 15);
  }
  static List<String> getImsiSuffixList(List<String> imsis, int startPos, int endPos) {
    if(imsis.size() <= 0){
      return null;
    }
    List<String> suffixList = new ArrayList<String>();
    for(String imsi: imsis){
      String suffix = imsi.substring(startPos,endPos);
      if(!suffixList.contains(suffix)){
        suffixList.add(suffix);
      }
    }
    
    return suffixList;
  }
  /**
   * Iterates through the argument Class and its super class to build an exhaustive list of all the Fields of the argument Class
   * @param objectClass
   * @param fields
   * @return the exhaustive array of all the Fields of the argument Class.
   */
  public static Field[] getAllFields(Class objectClass, Field[] fields)  {
      Field[] newFields = objectClass.getDeclaredFields();  
      int fieldsSize = 0 ;
      int newFieldsSize = 0; 
      if(fields !=null)
        fieldsSize = fields.length;
      
      if(newFields != null)
        newFieldsSize = newFields.length;
      
      Field[] totalFields = new Field[fieldsSize + newFieldsSize];
      if(fieldsSize >0){
        System.arraycopy(fields, 0, totalFields, 0, fieldsSize);
      }
          
      if(newFieldsSize > 0){
        System.arraycopy(newFields, 0, totalFields, fieldsSize, newFieldsSize);  
      }
      
      Class superClass = objectClass.getSuperclass();
      
      Field[] finalFieldsArray ; 
      if (superClass != null && !superClass.getName().equals("java.lang.Object"))
        finalFieldsArray = getAllFields(superClass, totalFields);
      else
        finalFieldsArray = totalFields;
      return finalFieldsArray;
  }
  
  /**
   * Answers the full ResourceBundle appropriate to the provided parameters
   * @param bundleName the root name of the ResourceBundle to lookup. The name must not be null.
   * @param languagePref the Language for which the ResourceBundle must be fetched. The argument must not be null.
   * @return the full ResourceBundle
   */
  public static ResourceBundle getResourceBundle(String bundleName, 
                                                 SupportedLanguage languagePref) {
    Assert.notNull(bundleName);
    Assert.notNull(languagePref);

    return getResourceBundle(bundleName, org.springframework.util.StringUtils.parseLocaleString(languagePref.getId()));
  }

  public static ResourceBundle getResourceBundle(String bundleName, Locale locale) {
    Assert.notNull(bundleName);
    
    ResourceBundle myResources = null;

    if(locale != null) {
      try {
        myResources = ResourceBundle.getBundle(bundleName, locale);
      }catch(MissingResourceException mre) {
        //ignore this and will approach the default.
        log.debug("Unable to getResourceBundle, bundleName=" + bundleName + ", locale=" + locale + ", " +
                  mre.getMessage());
      }      
    }
    
    if(myResources == null) {
      myResources = ResourceBundle.getBundle(bundleName);
    }  
    return myResources;
  }
  
  /**
   * 
   * @param currentClass Java Class for which we are getting the Generic Super class
   * @param superClass Java Class whose direct subclass in the hierarchy is looked for
   * Given a class, this method walks up its hierarchy until it finds the Class whose super class is superClass.
   * @return Java Generic Type for the found Class or null if the given class does not extend superClass.
   */
  public static Type getGenericSuperclass(Class currentClass, Class superClass){
    Class c = currentClass;
    while(c != null){
      if(c.getSuperclass() != null && c.getSuperclass().equals(superClass)){
          return c.getGenericSuperclass();
      }
      c = c.getSuperclass();
    }
    return null;
  }
  
  
  /**
   * The method will return Iterable object as it is if it's not null, otherwise will return Collection.emptyList (Returning an empty
   * list that is an instance of the required interface avoids casting errors in client code)
   * This can be used where you need to perform enhanced for loop on given collection but it's a null so you don't have to take extra
   * steps to check for null before iterating over
   * @param <T>
   * @param iterable
   * @return Iterable
   */
  public static <T> Iterable<T> emptyIfNull(Iterable<T> iterable) {
    return iterable == null ? Collections.<T>emptyList() : iterable;
  }
  
  public static String getSubscriberNoFromMsisdn(String msisdn){
    if(msisdn == null || msisdn.length() <= 10){
      return msisdn;
    }
    return msisdn.substring(msisdn.length()-10);
  }
  
  
  public static String getJasperCallStack(String label) {
    StringBuilder sb = new StringBuilder();
    sb.append(label).append(":\n");
    for (StackTraceElement ste: Thread.currentThread().getStackTrace())
      if (ste.getClassName().startsWith("com.dallebex.") 
          && !ste.getMethodName().equals("getJasperCallStack"))
        sb.append("\t").append(ste.toString()).append("\n");
    return sb.toString();
  }




}

/*
 * Checks a bean-style class's setters against its equals() and hashCode() by reflection.
 * testEntity builds the class through its no-arg constructor and logs how equals treats null and
 * itself. Then, for each read-write property of a supported type, it makes two fresh instances and
 * passes them, with two fixed distinct values, to invoke. invoke asserts that equal values give
 * equal objects and hash codes, and that different values give unequal ones.
 */
package com.dallebex.core.test;

import com.dallebex.core.utils.JsDate;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

public class EntityTester
{
  private static final Logger log = Logger.getLogger(EntityTester.class);
  
  private static String STRING_VALUE_1 = "abc";
  private static String STRING_VALUE_2 = "cde";
  private static long LONG_VALUE_1 = 123;
  private static long LONG_VALUE_2 = 456;
  private static boolean BOOLEAN_VALUE_1 = true;
  private static boolean BOOLEAN_VALUE_2 = false;
  private static BigDecimal BIG_DECIMAL_VALUE_1 = new BigDecimal(1.5);
  private static BigDecimal BIG_DECIMAL_VALUE_2 = new BigDecimal(2.5);
  private static Date DATE_VALUE_1 = JsDate.now();
  private static Date DATE_VALUE_2 = JsDate.EPOCH;
  
  @SuppressWarnings("rawtypes")
  public static void testEntity(Class entity) throws Exception
  {
    Objects.requireNonNull(entity);
    
    try
    {
      // A class that cannot be built this way is skipped with no failure, so the later newInstance
      // calls can rely on a no-arg constructor.
      entity.newInstance();
    }
    catch (Exception e)
    {
      //no usable no-arg constructor, so just ignore this entity
      return;
    }
    
    BeanInfo beanInfo = Introspector.getBeanInfo(entity);
    PropertyDescriptor[] properties = beanInfo.getPropertyDescriptors();
    
    // These two results are only logged, never asserted, so a wrong answer here does not fail the
    // test.
    Object selfCheckInstance = entity.newInstance();
    log.info(entity.getName() + "equals null: " + selfCheckInstance.equals(null) + " (should be false)");
    log.info(entity.getName() + "equals self: " + selfCheckInstance.equals(selfCheckInstance) + " (should be true)");
    
    for (int i = 0; i < properties.length; i++)
    {
      PropertyDescriptor property = properties[i];
      Class propertyType = property.getPropertyType();
      Method read = property.getReadMethod();
      Method write = property.getWriteMethod();
      
      // skip properties that lack either a read or a write method
      if (read == null || write == null)
      {
        continue;
      }
      
      // A ReflectiveOperationException from construction, the getter or the setter skips just this
      // property; assertion failures are not of that type and still propagate to the caller.
      try
      {
        Object o1 = entity.newInstance();
        Object o2 = entity.newInstance();
        
        // nonNullCall
        o1.toString();
        // Calls toString() and the getter on default state first. A getter exception lands in the
        // catch below and skips the property.
        read.invoke(o1);
        
        // Only String, long/Long, boolean/Boolean, Date, BigDecimal and enum properties are
        // exercised; a property of any other type passes with no check.
        if (propertyType.equals(String.class))
        {
          invoke(entity, o1, o2, write, STRING_VALUE_1, STRING_VALUE_2, propertyType);
        }
        else if (propertyType.equals(Long.class) || propertyType.equals(long.class))
        {
          // A boxed Long is passed even to a primitive long setter, since Method.invoke unboxes
          // its arguments.
          invoke(entity, o1, o2, write, new Long(LONG_VALUE_1), new Long(LONG_VALUE_2), propertyType);
        }
        else if (propertyType.equals(Boolean.class) || propertyType.equals(boolean.class))
        {
          invoke(entity, o1, o2, write, new Boolean(BOOLEAN_VALUE_1), new Boolean(BOOLEAN_VALUE_2), propertyType);
        }
        else if (propertyType.equals(Date.class))
        {
          invoke(entity, o1, o2, write, DATE_VALUE_1, DATE_VALUE_2, propertyType);
        }
        else if (propertyType.equals(BigDecimal.class))
        {
          invoke(entity, o1, o2, write, BIG_DECIMAL_VALUE_1, BIG_DECIMAL_VALUE_2, propertyType);
        }
        else if (propertyType.isEnum())
        {
          // An enum needs at least two constants to supply two distinct values; with fewer the
          // property is skipped.
          if (propertyType.getEnumConstants().length > 1)
          {
            Object[] enumValues = propertyType.getEnumConstants();
            invoke(entity, o1, o2, write, enumValues[0], enumValues[1], propertyType);
          }
        }
      }
      catch (ReflectiveOperationException e)
      {
        //ignore read/write throwing exception
      }
    }
  }
  
  private static void invoke(Class entity, Object o1, Object o2, Method method, Object v1, Object v2, Class paramType)
    throws Exception
  {
    String entityName = entity.getName();
    
    // Assertions run only when two fresh instances already compare equal; otherwise o1 just
    // receives v1 and nothing is checked.
    if (o1.equals(o2))
    {
      //set to same values
      method.invoke(o1, v1);
      method.invoke(o2, v1);
      TestCase.assertEquals(entityName + ".equals() returned false for equivalent objects", o1, o2);
      TestCase.assertEquals(entityName + ".hashCode() returned different values for equivalent objects", o1.hashCode(), o2.hashCode());
      //modify v2
      method.invoke(o2, v2);
      
      TestCase.assertFalse(entityName + ".equals() returned true for different objects: " + entity, o1.equals(o2));
      // Different values must also give different hash codes here, e.g. 123 versus 456 for a long
      // property.
      TestCase.assertFalse(entityName + ".hashCode() returned the same value for different objects: " + entity, o1.hashCode() == o2.hashCode());
      
      // Null steps are skipped for primitives, because Method.invoke rejects a null argument for a
      // primitive parameter.
      if (!paramType.isPrimitive())
      {
        // try modifying v2 to null value
        method.invoke(o2, new Object[] { null });
      
        TestCase.assertFalse(entityName + ".equals() returned true for different objects: " + entity, o1.equals(o2));
        TestCase.assertFalse(entityName + ".hashCode() returned the same value for different objects: " + entity, o1.hashCode() == o2.hashCode());
      
        // modify v1 to null, skip for primitive fields
        method.invoke(o1, new Object[] { null });
        // With both sides null they must compare equal again, so equals and hashCode have to cope
        // with a null field.
        method.invoke(o2, new Object[] { null });
        TestCase.assertEquals(entityName + ".equals() returned false for equivalent objects: " + entity, o1, o2);
        TestCase.assertEquals(entityName + ".hashCode() returned different values for equivalent objects: " + entity, o1.hashCode(), o2.hashCode());
      }
    }
    else
    {
      //modify v1 (in case it changes due to invoke call)
      method.invoke(o1, v1);
    }
  }
}

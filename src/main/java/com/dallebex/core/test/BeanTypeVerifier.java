package com.dallebex.core.test;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang.RandomStringUtils;
import org.junit.Assert;

/**
 * This class will verify common methods in a bean type T, such as getter/setters,
 * equals, hashCode. If you have a special bean type where these methods will not
 * work, you will need to write the tests for them yourself.
 * 
 * 
 * @param <T> the type of the bean
 *
 */
public class BeanTypeVerifier<T> {
  
  /**
   * Each anonymous factory reads random only when called, after construction, so random being
   * declared further down is fine.
   */
  private final ValueFactory<Boolean> booleanValueFactory = new ValueFactory<Boolean>()
  {
    public Boolean createTestValue()
    {
      return random.nextBoolean();
    }

    public Boolean createAltValue(Object value)
    {
      // Null or any non-Boolean value gives true, and a Boolean gives its negation, so the result
      // differs from any Boolean passed in.
      return !(value instanceof Boolean) || !((Boolean) value);
    }
  };
  
  private final ValueFactory<Integer> integerValueFactory = new ValueFactory<Integer>()
  {
    public Integer createTestValue()
    {
      return random.nextInt();
    }

    public Integer createAltValue(Object value)
    {
      // A null or non-Integer value counts as zero. The int sum wraps on overflow.
      int oldValue = (value instanceof Integer) ? ((Integer) value) : 0;
      return oldValue + createTestValue();
    }
  };
  
  private final ValueFactory<Long> longValueFactory = new ValueFactory<Long>()
  {
    public Long createTestValue()
    {
      return random.nextLong();
    }

    public Long createAltValue(Object value)
    {
      // A null or non-Long value counts as zero. The long sum wraps on overflow.
      long oldValue = (value instanceof Long) ? ((Long) value) : 0;
      return oldValue + createTestValue();
    }
  };
  
  private final ValueFactory<Double> doubleValueFactory = new ValueFactory<Double>()
  {
    public Double createTestValue()
    {
      return random.nextDouble();
    }

    public Double createAltValue(Object value)
    {
      double oldValue = (value instanceof Double) ? ((Double) value) : 0;
      return oldValue + createTestValue();
    }
  };
  
  private final ValueFactory<BigInteger> bigIntegerValueFactory = new ValueFactory<BigInteger>()
  {
    public BigInteger createTestValue()
    {
      return BigInteger.valueOf(random.nextLong());
    }

    public BigInteger createAltValue(Object value)
    {
      // A null or non-BigInteger value counts as zero.
      BigInteger oldValue = (value instanceof BigInteger ? ((BigInteger) value) : BigInteger.ZERO);
      return oldValue.add(createTestValue());
    }
  };
  
  private final ValueFactory<String> stringValueFactory = new ValueFactory<String>()
  {
    public String createTestValue()
    {
      // nextInt(10) yields 0..9, so the length is 1 to 10 characters and the string is never
      // empty.
      return RandomStringUtils.randomAscii(random.nextInt(10) + 1);
    }

    public String createAltValue(Object value)
    {
      // The appended test value has at least one character, so the result is always longer than
      // the old string and cannot equal it.
      String oldValue = (value instanceof String ? ((String) value) : "");
      return oldValue + createTestValue();
    }
  };
  
  private final ValueFactory<Date> dateValueFactory = new ValueFactory<Date>()
  {
    public Date createTestValue()
    {
      return new Date(System.currentTimeMillis());
    }

    public Date createAltValue(Object value)
    {
      // Without a prior Date the offset starts from now. The added offset is below 86400000 ms,
      // which is 24 hours.
      long oldValue = (value instanceof Date) ? ((Date) value).getTime() : System.currentTimeMillis();
      return new Date(oldValue + random.nextInt(86400000));
    }
  };
  
  /**
   * An indirect baseclass for factories that can always generate
   * unique test values. You must override the
   * {@link ValueFactory#createTestValue()} method to do this.
   * The baseclass will ignore the alternate value and simply
   * default to the {@link ValueFactory#createTestValue()} method.
   * 
   * 
   * @param <T> the value type
   *
   */
  @SuppressWarnings("rawtypes")
  public static abstract class UniqueValueFactory<T> implements ValueFactory<T>
  {
    /**
     * Ignores the given value and relies on createTestValue() producing a value equal to no
     * earlier one.
     */
    public T createAltValue(Object value)
    {
      return createTestValue();
    }
  }
  
  private final ValueFactory<List> listValueFactory = new UniqueValueFactory<List>()
  {
    public List createTestValue()
    {
      // Each call wraps a fresh Object. Object.equals is identity, so two results never compare
      // equal.
      return Collections.singletonList(new Object());
    }
  };
  
  private final ValueFactory<Map> mapValueFactory = new UniqueValueFactory<Map>()
  {
    public Map createTestValue()
    {
      // Fresh key and value objects make every map unequal to any earlier one.
      return Collections.singletonMap(new Object(), new Object());
    }
  };
  
  private final Class<T> type;
  /**
   * Keyed by the exact declared property class. HashMap.get does no subtype matching, so an
   * ArrayList or enum property needs its own entry.
   */
  private final Map<Class<?>, ValueFactory<?>> valueFactories = new HashMap<Class<?>, ValueFactory<?>>();
  private final Random random = new Random();
  
  public BeanTypeVerifier(Class<T> type)
  {
    if (type == null)
    {
      throw new IllegalArgumentException("type=null");
    }
    this.type = type;
    
    // Primitive properties report the primitive class, so both it and the wrapper need an entry.
    valueFactories.put(boolean.class, booleanValueFactory);
    valueFactories.put(Boolean.class, booleanValueFactory);
    valueFactories.put(int.class, integerValueFactory);
    valueFactories.put(Integer.class, integerValueFactory);
    valueFactories.put(long.class, longValueFactory);
    valueFactories.put(Long.class, longValueFactory);
    valueFactories.put(double.class, doubleValueFactory);
    valueFactories.put(Double.class, doubleValueFactory);
    valueFactories.put(BigInteger.class, bigIntegerValueFactory);
    valueFactories.put(String.class, stringValueFactory);
    valueFactories.put(Date.class, dateValueFactory);
    valueFactories.put(List.class, listValueFactory);
    valueFactories.put(Map.class, mapValueFactory);
  }
  
  /**
   * Associate a value factory with a unique type.
   * 
   * @param type the type to associate
   * @param factory the factory to use
   */
  public void setValueFactory(Class<?> type, ValueFactory<?> factory)
  {
    // Replaces any existing entry, including the defaults, for example to register an
    // EnumValueFactory for an enum property.
    valueFactories.put(type, factory);
  }
  
  /**
   * Verify the field getter and setters.
   */
  public void verifyGetterSetters()
  {
    verifyGetterSetters(null, null);
  }
  
  /**
   * Verify a subset of the field getter and setters by name.
   * 
   * @param includeProperties the property names to include or <b>null</b> to include all.
   * @param excludeProperties the property names to exclude or <b>null</b> for none.
   */
  public void verifyGetterSetters(String[] includeProperties, String[] excludeProperties)
  {
    // One instance is reused for all properties, so a setter that changes another property can
    // make a later assertion fail.
    T instance = getInstance();
    
    for (PropertyDescriptor property : getProperties(includeProperties, excludeProperties))
    {
      Object expected = getTestValue(property.getPropertyType());
      setValue(property, instance, expected);
      Object actual = getValue(property, instance);
      Assert.assertEquals("value of property " + property.getName(), expected, actual);
    }
  }
  
  /**
   * Verify equals() on all fields. This version will not test
   * to determine if null values are supported.
   */
  public void verifyAllEquals()
  {
    verifyAllEquals(false);
  }
  
  /**
   * Verify equals for all fields. If {@code useNull} is {@code true},
   * this will test for null values <i>except</i> for primitive accessors.
   * 
   * @param useNull {@code true} to test null values.
   */
  public void verifyAllEquals(boolean useNull)
  {
    verifyAllEquals(null, null, useNull);
  }
  
  /**
   * A generic equals compare. This will modify the bean and then fix
   * values.
   */
  public void verifyAllEquals(String[] includeProperties, String[] excludeProperties, boolean useNull)
  {
    Collection<PropertyDescriptor> properties = getProperties(includeProperties, excludeProperties);
    Duplicate dup = getDuplicate(properties);
    // Both beans were filled with the same values, so they must be equal before any property is
    // altered.
    Assert.assertEquals("equals for copy", dup.instance, dup.copy);
    
    for (PropertyDescriptor property : properties)
    {
      Object value = getValue(property, dup.instance);
      // Primitive setters cannot take null, and a property already null would not change when
      // nulled, so both cases are skipped.
      if (useNull && (!property.getPropertyType().isPrimitive()) && (value != null))
      {
        setValue(property, dup.instance, null);
        Assert.assertNotEquals("equals for instance null property " + property.getName(), dup.instance, dup.copy);
        // Restore the instance before nulling the copy, so each assertion checks exactly one side
        // holding null.
        setValue(property, dup.instance, value);
        
        // The copy stays null only until the alt-value step below overwrites it and then restores
        // the value.
        setValue(property, dup.copy, null);
        Assert.assertNotEquals("equals for copy null property " + property.getName(), dup.instance, dup.copy);
      }
      
      setValue(property, dup.copy, getAltValue(property.getPropertyType(), value));
      Assert.assertNotEquals("equals for altered property " + property.getName(), dup.instance, dup.copy);
      // Restoring the value before the next iteration means every inequality is caused by one
      // property alone.
      setValue(property, dup.copy, value);
    }
  }
  
  /**
   * Verify hashCode() for all fields.
   */
  public void verifyAllHashCode()
  {
    verifyAllHashCode(null, null);
  }
  
  /**
   * A generic hash code compare.
   * 
   * @param includeProperties the property names to include or <b>null</b> to include all.
   * @param excludeProperties the property names to exclude or <b>null</b> for none.
   */
  public void verifyAllHashCode(String[] includeProperties, String[] excludeProperties)
  {
    Duplicate dup = getDuplicate(getProperties(includeProperties, excludeProperties));
    // Only checks that equal beans give equal hash codes. Unequal beans are not required to hash
    // differently.
    Assert.assertEquals("hashCode for copy", dup.instance.hashCode(), dup.copy.hashCode());
  }
  
  /**
   * Return a new instance for the bean
   */
  private T getInstance()
  {
    try
    {
      // Needs an accessible no-argument constructor.
      return type.newInstance();
    }
    catch (InstantiationException | IllegalAccessException e)
    {
      throw new RuntimeException("Cannot instantiate bean of type " + type.getName() + ": " + e.getMessage(), e);
    }
  }
  
  /**
   * Two beans built from the same property values by getDuplicate.
   */
  private class Duplicate
  {
    T instance;
    T copy;
  }
  
  /**
   * Return a duplicate instance.
   */
  private Duplicate getDuplicate(Collection<PropertyDescriptor> properties)
  {
    Duplicate dup = new Duplicate();
    dup.instance = getInstance();
    dup.copy = getInstance();
    
    for (PropertyDescriptor property : properties)
    {
      // The same value object is set on both beans.
      Object value = getTestValue(property.getPropertyType());
      setValue(property, dup.instance, value);
      setValue(property, dup.copy, value);
    }
    
    return dup;
  }
  
  /**
   * Invoke a getter method.
   */
  private Object getValue(PropertyDescriptor property, T instance)
  {
    try
    {
      // getProperties keeps only properties with both accessors, so the read method is never null
      // here.
      return property.getReadMethod().invoke(instance);
    }
    catch (IllegalAccessException | InvocationTargetException e)
    {
      throw new RuntimeException("Cannot invoke getter for property " + property.getName() + ": " + e.getMessage(), e);
    }
  }
  
  /**
   * Invoke a setter method.
   */
  private void setValue(PropertyDescriptor property, T instance, Object value)
  {
    try
    {
      // An IllegalArgumentException from invoke, such as null for a primitive parameter, is not
      // caught and propagates as is.
      property.getWriteMethod().invoke(instance, value);
    }
    catch (IllegalAccessException | InvocationTargetException e)
    {
      throw new RuntimeException("Cannot invoke setter for property " + property.getName() + ": " + e.getMessage(), e);
    }
  }
  
  /**
   * Get all filtered property descriptors
   */
  private Collection<PropertyDescriptor> getProperties(String[] includeProperties, String[] excludeProperties)
  {
    PropertyDescriptor[] properties;
    
    try
    {
      // Includes inherited properties. Read-only ones, such as the class property from getClass(),
      // fail the valid check below.
      properties = Introspector.getBeanInfo(type).getPropertyDescriptors();
    }
    catch (IntrospectionException e)
    {
      throw new RuntimeException("Cannot obtain property descriptors for type " + type.getName() + ": " + e.getMessage(), e);
    }
    
    boolean[] includeMatched = null;
    boolean[] excludeMatched = null;
    
    if (includeProperties != null)
    {
      // Sorting is done in place, so the caller's array is reordered.
      includeMatched = setupFilters(includeProperties);
    }
    
    if (excludeProperties != null)
    {
      excludeMatched = setupFilters(excludeProperties);
    }
    
    List<PropertyDescriptor> filteredProperties = new ArrayList<PropertyDescriptor>(properties.length);
    
    for (PropertyDescriptor property : properties)
    {
      // Without an include list every property counts as included (index 0). Without an exclude
      // list none counts as excluded (index -1).
      int includeIndex = 0;
      int excludeIndex = -1;
      boolean valid = (property.getReadMethod() != null) && (property.getWriteMethod() != null);
      
      if (includeProperties != null)
      {
        includeIndex = applyFilters(property, includeProperties, includeMatched);
        
        if (includeIndex >= 0)
        {
          // A property named explicitly must have both a getter and a setter, rather than being
          // dropped silently.
          Assert.assertTrue("property " + property.getName() + " not valid", valid);
        }
      }
      
      if (excludeProperties != null)
      {
        excludeIndex = applyFilters(property, excludeProperties, excludeMatched);
      }
      
      if ((includeIndex >= 0) && (excludeIndex < 0) && valid)
      {
        filteredProperties.add(property);
      }
    }
    
    // Checked only after every property was seen: any include or exclude name that matched no
    // property fails the test.
    if (includeProperties != null)
    {
      verifyFilters(includeProperties, includeMatched);
    }
    
    if (excludeProperties != null)
    {
      verifyFilters(excludeProperties, excludeMatched);
    }
    
    return filteredProperties;
  }
  
  /**
   * Sort the filters to optimize match times, and allocate an array
   * for checking for match existence.
   * 
   * @return the boolean array for checking off filters that matched
   */
  private boolean[] setupFilters(String[] filterProperties)
  {
    // Arrays.binarySearch below requires sorted input. A name listed twice gets only one of its
    // slots ticked, so verifyFilters reports the other copy as not found.
    Arrays.sort(filterProperties);
    
    return new boolean[filterProperties.length];
  }
  
  /**
   * Check if a property matches the filters.
   * 
   * @return the match index, or a negative value if it did not match.
   */
  private int applyFilters(PropertyDescriptor property, String[] filterProperties, boolean[] filterMatched)
  {
    // Negative when the name is absent. A non-negative index marks that filter entry as used.
    int index = Arrays.binarySearch(filterProperties, property.getName());
    
    if (index >= 0)
    {
      filterMatched[index] = true;
    }
    
    return index;
  }
  
  /**
   * Verify that all filters were applied.
   */
  private void verifyFilters(String[] filterProperties, boolean[] filterMatched)
  {
    for (int i = 0; i < filterProperties.length; i++)
    {
      Assert.assertTrue("property " + filterProperties[i] + " not found", filterMatched[i]);
    }
  }
  
  /**
   * Return a unique test value for a specific property type.
   */
  private Object getTestValue(Class<?> type)
  {
    // An unregistered type fails right away rather than yielding an arbitrary value.
    ValueFactory<?> factory = valueFactories.get(type);
    
    if (factory == null)
    {
      throw new RuntimeException("No factory for test value of type " + type.getName() + ".");
    }
    
    return factory.createTestValue();
  }
  
  /**
   * Return an alternate test value for a specific property type.
   */
  private Object getAltValue(Class<?> type, Object value)
  {
    ValueFactory<?> factory = valueFactories.get(type);
    
    if (factory == null)
    {
      throw new RuntimeException("No factory for test value of type " + type.getName() + ".");
    }
    
    return factory.createAltValue(value);
  }
  
  /**
   * Test value is always the first constant. The alternate toggles between the first two
   * constants.
   */
  public static class EnumValueFactory<T extends Enum<T>> implements ValueFactory<T>
  {
    private T[] values;
    
    public EnumValueFactory(Class<T> type)
    {
      if (type == null)
      {
        throw new IllegalArgumentException("type=null");
      }
      
      values = type.getEnumConstants();
      
      // At least two constants are needed so an alternate value always exists.
      if ((values == null) || (values.length < 2))
      {
        throw new IllegalArgumentException("insufficient enum values");
      }
    }

    public T createTestValue()
    {
      return values[0];
    }

    public T createAltValue(Object value)
    {
      // Enum constants are singletons, so identity comparison suffices. Null or any other value
      // gives the first constant.
      return (value == values[0]) ? values[1] : values[0];
    }
  }
  
  /**
   * The alternate value may be asked for with null or with a value of another type, and must still
   * differ from it.
   */
  public static interface ValueFactory<T>
  {
    /**
     * Return a test value of the type created with this factory
     * 
     * @return a test value
     */
    T createTestValue();
    
    /**
     * Return an alternate test value of the same type created with
     * this factory. The alternate test value must be different than
     * the provided value.
     * 
     * @param value the original value
     * @return an alternate test value
     */
    T createAltValue(Object value);
  }
}

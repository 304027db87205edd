package com.dallebex.core.utils;

import com.dallebex.core.FallbackEnum;
import com.dallebex.core.config.annotation.PropertyConvert;
import com.dallebex.core.config.annotation.PropertyConvertAnnotationProcessor;
import com.dallebex.core.consts.IGlobalConstants;
import com.dallebex.core.utils.json.DateToLongProcessor;
import com.dallebex.core.utils.json.JasperNewBeanStrategy;
import com.dallebex.core.utils.json.JasperPropertySetStrategy;
import com.dallebex.core.utils.json.JavaPropertyFilter;
import com.dallebex.core.utils.json.LongToDateMorpher;
import com.dallebex.core.utils.json.NullValueProcessor;

import java.beans.PropertyDescriptor;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;
import net.sf.json.util.JSONUtils;
import net.sf.json.util.NewBeanInstanceStrategy;
import net.sf.json.util.PropertyFilter;
import net.sf.json.util.PropertySetStrategy;

import org.apache.commons.beanutils.PropertyUtilsBean;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Utility methods for miscellaneous functionality.
 *
 */
public class DataUtil implements IGlobalConstants {

    private static final Logger log = Logger.getLogger(DataUtil.class);

    private static final PropertyUtilsBean propertyUtilsBean = new PropertyUtilsBean();

    private static final Map<Class, Map<String, PropertyDescriptor>> classPropDescriptorMap = Collections
            .synchronizedMap(new HashMap<Class, Map<String, PropertyDescriptor>>());

    public static final long MAX_UNSIGNED_INT = 4294967295L;

    /**
     * Copy property values from one object to another for properties with the same name and compatible types. If the destination object
     * contains a property with the same name, then the value is copied from the same property in the source object (if it exists) to the
     * destination object. In essence the destination object represents the complete set of properties that will be populated.
     *
     * @param source
     * @param destination
     * @throws java.lang.IllegalAccessException
     * @throws java.lang.reflect.InvocationTargetException
     */
    public static void copyProperties(Object source, Object destination)
            throws IllegalAccessException, InvocationTargetException {
        Assert.notNull(source);
        Assert.notNull(destination);

        copyProperties(source, destination, null);
    }

    /**
     * Copy property values from one object to another for properties with the same name and compatible types. The destination object
     * contains a property with the same name, then the value is copied from the same property in the source object (if it exists) to the
     * destination object, unless the property is listed in the skip properties set. In essence the destination object represents the
     * complete set of properties that will be populated.
     *
     * @param source
     * @param destination
     * @param skipProperties Case-insensitive property names
     * @throws java.lang.reflect.InvocationTargetException
     * @throws java.lang.IllegalAccessException
     */
    public static void copyProperties(Object source, Object destination,
                                      Set<String> skipProperties)
            throws InvocationTargetException, IllegalAccessException {

        copyProperties(source, destination, skipProperties, false);
    }

    /**
     * Copy property values from one object to another for properties with the same name and compatible types. The destination object
     * contains a property with the same name, then the value is copied from the same property in the source object (if it exists) to the
     * destination object, unless the property is listed in the skip properties set. In essence the destination object represents the
     * complete set of properties that will be populated. If the source property value is null and skipNull is true, then the source will
     * not be copied to the target.
     *
     * @param source
     * @param destination
     * @param skipProperties Case-insensitive property names
     * @param skipNull
     * @throws java.lang.reflect.InvocationTargetException
     * @throws java.lang.IllegalAccessException
     */
    public static void copyProperties(Object source, Object destination,
                                      Set<String> skipProperties, boolean skipNull)
            throws InvocationTargetException, IllegalAccessException {
        Assert.notNull(source);
        Assert.notNull(destination);

        Map<String, PropertyDescriptor> srcPropDescMap = classPropDescriptorMap.get(source
                .getClass());
        if (srcPropDescMap == null) {
            srcPropDescMap = populateClassPropDescriptorMap(source.getClass());
        }

        Set<String> skipPropertiesLowerCase = new HashSet<String>();
        if (!CollectionUtil.isNullOrEmpty(skipProperties)) {
            for (String skipProperty : skipProperties) {
                skipPropertiesLowerCase.add(skipProperty.toLowerCase());
            }
        }

        PropertyDescriptor[] destPropDescs = propertyUtilsBean
                .getPropertyDescriptors(destination);
        for (PropertyDescriptor destPropDesc : destPropDescs) {
            try {
                if (!skipPropertiesLowerCase.contains(destPropDesc.getName().toLowerCase())) {
                    PropertyDescriptor srcPropDesc = srcPropDescMap.get(destPropDesc.getName());

                    Method readMethod = srcPropDesc != null ? srcPropDesc.getReadMethod() : null;
                    Method writeMethod = destPropDesc.getWriteMethod();

                    if (readMethod != null && writeMethod != null) {
                        Object value = readMethod.invoke(source);
                        if (skipNull && value == null) {
                            continue;
                        }
                        writeMethod.invoke(destination, value);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("Error copying property: " + destPropDesc.getName()
                        + " (type mismatch?)", e);
            }
        }
    }

    /**
     * Same as copyProperties except PropertyConvert annotated properties are processed using the PropertyConvertAnnotationProcessor.
     *
     * @param source
     * @param destination
     * @param skipProperties
     * @param skipNull
     * @throws java.lang.reflect.InvocationTargetException
     * @throws java.lang.IllegalAccessException
     */
    public static void copyPropertiesUsingConverter(Object source, Object destination,
                                                    Set<String> skipProperties, boolean skipNull)
            throws InvocationTargetException, IllegalAccessException {
        Assert.notNull(source);
        Assert.notNull(destination);

        Map<String, PropertyDescriptor> srcPropDescMap = classPropDescriptorMap.get(source
                .getClass());
        if (srcPropDescMap == null) {
            srcPropDescMap = populateClassPropDescriptorMap(source.getClass());
        }

        Set<String> skipPropertiesLowerCase = new HashSet<String>();
        if (!CollectionUtil.isNullOrEmpty(skipProperties)) {
            for (String skipProperty : skipProperties) {
                skipPropertiesLowerCase.add(skipProperty.toLowerCase());
            }
        }

        PropertyDescriptor[] destPropDescs = propertyUtilsBean
                .getPropertyDescriptors(destination);
        for (PropertyDescriptor destPropDesc : destPropDescs) {
            try {
                if (!skipPropertiesLowerCase.contains(destPropDesc.getName().toLowerCase())) {
                    PropertyDescriptor srcPropDesc = srcPropDescMap.get(destPropDesc.getName());

                    Method readMethod = srcPropDesc != null ? srcPropDesc.getReadMethod() : null;
                    Method writeMethod = destPropDesc.getWriteMethod();

                    if (readMethod != null && writeMethod != null) {
                        Object value = readMethod.invoke(source);
                        PropertyConvert pc = PropertyConvertAnnotationProcessor.getAnnotation(
                                source, srcPropDesc);

                        if (pc != null) {
                            // set the value on the target bean
                            writeMethod.invoke(destination, PropertyConvertAnnotationProcessor
                                    .processAnnotation(source, srcPropDesc, pc));
                        } else if (!skipNull || value != null) {
                            writeMethod.invoke(destination, value);
                        }
                    } else if (readMethod != null) {  // destination has no write method

                        PropertyConvert pc = PropertyConvertAnnotationProcessor.getAnnotation(
                                source, srcPropDesc);

                        if (pc != null) {
                            // if use read method, then update the returned collection
                            if (PropertyConvertAnnotationProcessor.useReadMethod(srcPropDesc, pc)) {
                                Object targetValue = PropertyConvertAnnotationProcessor
                                        .processAnnotation(source, srcPropDesc, pc);
                                Collection targetCollection = (Collection) destPropDesc
                                        .getReadMethod().invoke(destination);
                                targetCollection.addAll((Collection) targetValue);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("Error copying property: " + destPropDesc.getName()
                        + " (type mismatch?)", e);
            }
        }
    }

    /**
     * Copy property values from one object to another for properties with the same name and compatible types. The destination property
     * name is the same as original property name.
     *
     * @param source
     * @param destination
     * @throws java.lang.IllegalAccessException
     * @throws java.lang.reflect.InvocationTargetException
     */
    public static void copyProperties(Object source, JSONObject destination)
            throws IllegalAccessException, InvocationTargetException {
        Assert.notNull(source);
        Assert.notNull(destination);

        PropertyDescriptor[] srcPropDescs = propertyUtilsBean.getPropertyDescriptors(source);
        for (PropertyDescriptor srcPropDesc : srcPropDescs) {
            try {
                Method readMethod = srcPropDesc != null ? srcPropDesc.getReadMethod() : null;
                if (readMethod != null) {
                    Object value = readMethod.invoke(source);
                    destination.put(srcPropDesc.getName(), value);
                }
            } catch (Exception e) {
                throw new RuntimeException("Error copying property: " + srcPropDesc.getName()
                        + " (type mismatch?)", e);
            }
        }
    }

    private static synchronized Map<String, PropertyDescriptor> populateClassPropDescriptorMap(
            Class clazz) {
        PropertyDescriptor[] propDescs = propertyUtilsBean.getPropertyDescriptors(clazz);
        Map<String, PropertyDescriptor> propDescMap = new HashMap<String, PropertyDescriptor>();
        for (PropertyDescriptor propDesc : propDescs) {
            propDescMap.put(propDesc.getName(), propDesc);
        }
        classPropDescriptorMap.put(clazz, propDescMap);
        return propDescMap;
    }

    /**
     * A utility method that returns one of the given values, nonNullVal or elseVal, based on the nullness of the first argument.
     *
     * @param nonNullVal return this value if nonNullVal is NOT null
     * @param elseVal return this value if nonNullVal is null
     * @return The result is based first on nonNullVal such that if nonNullVal is not null then it is returned regardless of elseVal. If
     *         nonNullVal is null, then elseVal is returned.
     */
    public static <T> T nvl(T nonNullVal, T elseVal) {
        return nonNullVal != null ? nonNullVal : elseVal;
    }

    /**
     * Returns a string of the form: key1=value1&key2=value2&... where the components are UTF-8 encoded and included only if their
     * corresponding value is not null.
     *
     * @param keys
     * @param values
     * @return
     */
    public static String encodeUrlForm(String[] keys, String[] values) {
        try {
            Assert.state(keys.length == values.length,
                    "encodeUrlForm: keys must be the same size as values");
            StringBuffer sb = new StringBuffer();
            boolean first = true;

            for (int i = 0; i < keys.length; i++) {
                // ignore null values
                if (values[i] == null) {
                    continue;
                }

                if (!first) {
                    sb.append('&');
                }

                sb.append(URLEncoder.encode(keys[i], "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(values[i], "UTF-8"));
                first = false;
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static final DateToLongProcessor dateToLongProcessor = new DateToLongProcessor();
    private static final NullValueProcessor nullValueProcessor = new NullValueProcessor();
    private static final PropertyFilter javaPropertyFilter = new JavaPropertyFilter();
    private static final NewBeanInstanceStrategy jasperNewBeanStrategy = new JasperNewBeanStrategy();
    private static final PropertySetStrategy jasperPropertySetStrategy = new JasperPropertySetStrategy();

    static {
        JSONUtils.getMorpherRegistry().registerMorpher(new LongToDateMorpher());
    }

    /**
     * Convert Java bean to Json object.
     * <p/>
     * Date property is converted to long.
     */
    public static <T> JSON beanToJson(T bean) {
        JsonConfig jsonConfig = new JsonConfig();
        jsonConfig.registerJsonValueProcessor(Date.class, dateToLongProcessor);
        jsonConfig.registerDefaultValueProcessor(Integer.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Long.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Short.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Byte.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Float.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Double.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(BigDecimal.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(String.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Character.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Collection.class, nullValueProcessor);
        jsonConfig.registerDefaultValueProcessor(Boolean.class, nullValueProcessor);
        jsonConfig.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
        return JSONSerializer.toJSON(bean, jsonConfig);
    }

    public static <T> String beanToJsonString(T bean) {
        return beanToJson(bean).toString();
    }

    public static <T> T jsonToBean(JSON json, Class<T> beanClass) {
        JsonConfig jsonConfig = new JsonConfig();
        jsonConfig.setRootClass(beanClass);
        jsonConfig.setPropertySetStrategy(jasperPropertySetStrategy);
        jsonConfig.setNewBeanInstanceStrategy(jasperNewBeanStrategy);
        jsonConfig.setJavaPropertyFilter(javaPropertyFilter);
        return (T) JSONSerializer.toJava(json, jsonConfig);
    }

    public static <T> T jsonToBean(String jsonString, Class<T> beanClass) {
        return jsonToBean(JSONSerializer.toJSON(jsonString), beanClass);
    }


    public static Object[] jsonToArray(String jsonString) {
        JSONArray jsonArray = JSONArray.fromObject(jsonString);
        return jsonArray.toArray();
    }

    public static Long byteArrayToLong(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        Assert.isTrue(bytes.length <= 8, "bytes array should have no more than 8 bytes; length="
                + bytes.length);
        long res = 0;
        for (int i = 0; i < bytes.length; i++) {
            res = res << 8;
            res |= (bytes[i] & 0xFF);
        }
        return res;
    }

    public static byte[] unsignedIntToByteArray(long value) {
        Assert
                .isTrue(value <= MAX_UNSIGNED_INT,
                        "value should be less than or equal to the maximum unsigned int; value="
                                + value);
        byte[] res = new byte[4];
        long tempValue = value;
        for (int i = res.length - 1; i >= 0; i--) {
            res[i] = (byte) (tempValue & 0xff);
            tempValue >>>= 8;
        }

        return res;
    }

    /**
     * Get enum value from String value. Fall back to first enum if it implements FallbackEnum.
     *
     * @param enumType
     * @param value
     * @return
     */
    public static <T extends Enum<T>> T getEnumValue(Class<T> enumType, String value) {
        try {
            return value == null ? null : Enum.valueOf(enumType, value);
        } catch (IllegalArgumentException e) {
            if (FallbackEnum.class.isAssignableFrom(enumType)) {
                T[] enumConstants = enumType.getEnumConstants();
                if (enumConstants != null && enumConstants.length > 0) {
                    return enumConstants[0];
                }
            }
            throw e;
        }
    }

    public static <T extends JSON> T escapeHtmlInJson(T json) {
        if (json == null) {
            return null;
        }

        if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) json;

            for (Object key : jsonObject.keySet()) {
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    jsonObject.put(key, StringEscapeUtils.escapeHtml((String) value));
                } else if (value instanceof JSON) {
                    escapeHtmlInJson((JSON) value);
                }
            }
        } else if (json instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) json;

            for (int i = 0; i < jsonArray.size(); i++) {
                Object value = jsonArray.get(i);
                if (value instanceof String) {
                    jsonArray.set(i, StringEscapeUtils.escapeHtml((String) value));
                } else if (value instanceof JSON) {
                    escapeHtmlInJson((JSON) value);
                }
            }
        }

        return json;
    }
}

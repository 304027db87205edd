package com.dallebex.core.db;

import com.dallebex.core.utils.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.converters.DateConverter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.springframework.util.Assert;

public abstract class RedisPersistent implements Persistent {

    /**
     * Flag that is used in conjunction with populateEntity that tells the method
     * to copy null values to the entity
     */
    private boolean isCopyNulls = true;

    /**
     * Returns a shard key for the existing value. The methods surrounds the
     * key with curly braces.
     *
     * @param shardKey the value to be shadhed
     * @return A redis hash key, for example "{atom-1234}"
     */
    public static String getRedisShardKey(String shardKey) {
        // Redis Cluster hashes only the text inside the braces, so keys with the same shard key
        // share a slot; for example, "1234" gives "{1234}".
        return "{" + shardKey + "}";
    }

    /**
     * Determine the redis key for this entity. This key should be unique. Optionally,
     * a key shard may be used to distribute keys across multiple cluster instances.
     *
     * See {@link #getRedisShardKey(String)}
     *
     * @return the designated redis key
     */
    public abstract String getRedisKey();

    /**
     * Populate a redis compatible Map from the current entity. This method ignores
     * the following properties: <ul>
     *     <li>class</li>
     *     <li>redisKey</li>
     *     <li>copyNulls</li>
     * </ul>
     *
     * @param identifierName identifies the unique key for this entity
     * @return A Map of properties for Redis storage
     */
    @SuppressWarnings("unchecked")
    public Map<String,String> populateFromEntity(String identifierName) {
        LinkedHashMap<String,String> entityMapping = new LinkedHashMap<>();
        try {
            // describe lists every readable property, including "class", "redisKey" and
            // "copyNulls", which are removed below.
            Map props = PropertyUtils.describe(this);

            //Apply the identifierName argument by removing this
            //property from the map
            if (!StringUtil.isEmpty(identifierName)) {
                // A name that is not a property throws IllegalArgumentException; a null or empty
                // name removes nothing.
                Assert.isTrue(props.containsKey(identifierName),
                        "The identifierName must be a property of the entity");
                props.remove(identifierName);
            }
            //Exclude some built-in properties
            props.remove("class");
            props.remove("redisKey");
            props.remove("copyNulls");

            for (Object propertyObj : props.keySet()) {
                String property = (String) propertyObj;
                if (PropertyUtils.isReadable(this, property)) {
                    Object value = PropertyUtils.getSimpleProperty(this, property);
                    // Nulls are stored as empty strings; populateEntity skips Date and enum
                    // conversion for empty values. Date properties are stored as epoch milliseconds.
                    if (value instanceof Date && Date.class.equals(PropertyUtils.getPropertyType(this, property))) {
                        entityMapping.put(property, String.valueOf(((Date) value).getTime()));
                    } else if (value != null) {
                        entityMapping.put(property, value.toString());
                    } else {
                        entityMapping.put(property,"");
                    }
                }
            }
            return entityMapping;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Populate this entity from a redis compatible map. By default, nulls will
     * be copied unless the {@link #setCopyNulls(boolean)} method is set to false.
     *
     * @param entityMapping the map to use for populating this entity
     */
    public void populateEntity(Map<String,String> entityMapping) {
        try {
            // This registers globally for all BeanUtils users on every call; the null default
            // turns unconvertible dates into null instead of an exception.
            ConvertUtils.register(new DateConverter(null), Date.class);
            for (String property : entityMapping.keySet()) {
                // Map keys without a writable property are ignored.
                if (PropertyUtils.isWriteable(this, property)) {
                    try {
                        Object propertyValue = entityMapping.get(property);
                        Class classType = PropertyUtils.getPropertyType(this, property);
                        if (propertyValue != null && !StringUtil.isEmpty((String)propertyValue)) {
                            if (classType.equals(Date.class)) {
                                // Epoch milliseconds; older entries hold the Date.toString() form.
                                String text = (String) propertyValue;
                                propertyValue = text.matches("-?\\d+") ? new Date(Long.parseLong(text)) : new Date(text);
                            } else if (classType.isEnum()) {
                                // Enums are matched by exact constant name; an unknown name throws
                                // and is wrapped in RuntimeException.
                                propertyValue = Enum.valueOf(classType, (String) propertyValue);
                            }
                        } else if (classType.isEnum()) {
                            // An empty value stands for a null enum.
                            propertyValue = null;
                        }
                        // With copyNulls false, only entries holding null are skipped; empty
                        // strings are still written to the property.
                        if (isCopyNulls()) {
                            BeanUtils.setProperty(this, property, propertyValue);
                        } else if (propertyValue != null ) {
                            BeanUtils.setProperty(this, property, propertyValue);
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Error setting property: " + property, e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException("Error setting property: " + property, e);
                    }
                }
            }
        } catch (Exception e) {
            // All failures, including property type lookup, surface as RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @JsonIgnore
    public boolean isCopyNulls() {
        return isCopyNulls;
    }

    /**
     * This flag determines whether to set null values during
     * the populate method.  By default, this flag is set to
     * TRUE.
     */
    @JsonIgnore
    public void setCopyNulls(boolean copyNulls) {
        isCopyNulls = copyNulls;
    }
}

/*
 * Rebuilds objects from a PropertyNode tree by reflection. createObject dispatches on node type.
 * Leaf strings are converted with ConvertUtilsBean or Enum.valueOf, indexed nodes become arrays or
 * Lists, mapped nodes become Maps, and nested nodes become no-arg instances whose setters receive
 * recursively built children. The generic type of each setter parameter, resolved through TypeUtil
 * for collection element, key and value types, decides what each child is built as. setup must
 * confirm both collaborators before build is called.
 */
package com.dallebex.core.bean;

import com.dallebex.core.utils.TypeUtil;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.PropertyUtilsBean;
import org.apache.commons.lang.ClassUtils;

/**
 * Builds POJO objects by instantiating their classes and using bean properties to store values.
 *
 */

public class GenericBeanBuilder implements BeanBuilder {
    private PropertyUtilsBean propertyUtils;
    private ConvertUtilsBean convertUtils;
    /**
     * Defaults to false, so a child with no matching property or no setter throws.
     */
    private boolean ignoreUnknownProperties;

    /**
     * Must be called after this object is constructed and before any other method is called.
     */
    @PostConstruct
    public void setup() {
        if (propertyUtils == null)
            throw new IllegalStateException("propertyUtils=null");
        if (convertUtils == null)
            throw new IllegalStateException("convertUtils=null");
    }

    public <T> T build(PropertyNode root, Class<T> type) {
        if (root == null)
            throw new IllegalArgumentException("root=null");
        if (type == null)
            throw new IllegalArgumentException("type=null");

        // "root" is the first path segment in error messages, so nested paths read like
        // "root.items.0".
        return type.cast(createObject("root", root, type));
    }

    /**
     * Type can be a Class or a ParameterizedType; other kinds, such as type variables, are built
     * as Object.
     */
    private Object createObject(String path, PropertyNode node, Type type) {
        Class<?> cls = getClass(type);
        Object object;
        switch (node.getType()) {
        case LEAF:
            object = convert(path, node.getValue(), cls);
            break;
        case INDEXED:
            if (cls.isArray()) {
                object = createArray(path, node, cls.getComponentType());
            } else if (List.class.isAssignableFrom(cls)) {
                // The element type comes from the List type argument. Arrays of non-primitive
                // components cast to Object[], which is why this cast holds for List elements.
                List<?> items = Arrays.asList(
                        (Object[]) createArray(path, node, TypeUtil.getTypeArgument(type, List.class, 0)));
                // The plain List interface becomes an ArrayList. Any other List type needs a
                // public no-arg constructor.
                if (List.class.equals(cls)) {
                    object = new ArrayList<>(items);
                } else {
                    try {
                        @SuppressWarnings("unchecked")
                        List<Object> list = (List<Object>) cls.newInstance();
                        list.addAll(items);
                        object = list;
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalBeanDescriptionException("cannot create " + path + ": " + e.getMessage(), e);
                    }
                }
            } else {
                throw new IllegalBeanDescriptionException("cannot assign " + path + " to " + cls);
            }
            break;
        case MAPPED:
            if (Map.class.isAssignableFrom(cls)) {
                Map<Object, Object> entries = new HashMap<>();
                for (Map.Entry<String, PropertyNode> entry : node.getChildren().entrySet()) {
                    // Map keys are converted from their segment text to the key type; for example,
                    // with Map<Integer, String> the key "5" becomes Integer 5.
                    Object key = convert(path, entry.getKey(), getClass(TypeUtil.getTypeArgument(type, Map.class, 0)));
                    Object value = createObject(
                            path + "." + entry.getKey(), entry.getValue(),
                            TypeUtil.getTypeArgument(type, Map.class, 1));
                    entries.put(key, value);
                }
                if (Map.class.equals(cls)) {
                    object = entries;
                } else {
                    try {
                        @SuppressWarnings("unchecked")
                        Map<Object, Object> map = (Map<Object, Object>) cls.newInstance();
                        map.putAll(entries);
                        object = map;
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalBeanDescriptionException("cannot create " + path + ": " + e.getMessage());
                    }
                }
            } else {
                throw new IllegalBeanDescriptionException("cannot assign " + path + " to " + cls);
            }
            break;
        // Needs a no-arg constructor. Each child name is looked up as a bean property, and the
        // setter's generic parameter type is passed down so that, for example, a List<Foo> setter
        // gets Foo elements.
        case NESTED:
            try {
                object = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalBeanDescriptionException("cannot create " + path + ": " + e.getMessage(), e);
            }
            for (Map.Entry<String, PropertyNode> entry : node.getChildren().entrySet()) {
                String propPath = path.isEmpty() ? entry.getKey() : path + "." + entry.getKey();
                PropertyDescriptor prop;
                try {
                    prop = propertyUtils.getPropertyDescriptor(object, entry.getKey());
                } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
                    throw new IllegalBeanDescriptionException("cannot get property " + propPath + ": " + e.getMessage());
                }
                // A null descriptor means the class has no property of that name.
                if (prop != null) {
                    Method writeMethod = prop.getWriteMethod();
                    if (writeMethod != null) {
                        Type propType = writeMethod.getGenericParameterTypes()[0];
                        Object value = createObject(propPath, entry.getValue(), propType);
                        try {
                            writeMethod.invoke(object, value);
                        } catch (InvocationTargetException | IllegalAccessException e) {
                            throw new IllegalBeanDescriptionException("cannot set " + propPath + " in " + cls + ": " +
                                    e.getMessage(), e);
                        }
                    } else if (!ignoreUnknownProperties) {
                        throw new IllegalBeanDescriptionException("no setter for " + propPath + " in " + cls);
                    }
                } else if (!ignoreUnknownProperties) {
                    throw new IllegalBeanDescriptionException("no property " + propPath + " in " + cls);
                }
            }
            break;
        default:
            throw new IllegalBeanDescriptionException("unknown type " + node.getType() + " of " + path);
        }
        return object;
    }

    /**
     * The array length equals the child count, and each key must parse to an index below it. Map
     * keys are unique, so valid keys fill indices 0 to n-1 exactly once. Example: children "0" and
     * "2" give length 2, and index 2 throws as out of bounds.
     */
    private Object createArray(String path, PropertyNode node, Type itemType) {
        Set<Map.Entry<String, PropertyNode>> entries = node.getChildren().entrySet();
        Object array = Array.newInstance(getClass(itemType), entries.size());
        for (Map.Entry<String, PropertyNode> entry : entries) {
            String itemPath = path.isEmpty() ? entry.getKey() : path + "." + entry.getKey();
            int index;
            try {
                index = Integer.parseInt(entry.getKey());
            } catch (NumberFormatException e) {
                throw new IllegalBeanDescriptionException("invalid index " + itemPath + ": " + e.getMessage(), e);
            }
            if (index >= entries.size())
                throw new IllegalBeanDescriptionException("index " + itemPath + " out of bounds");
            // Children are built with path plus "." plus the index, while itemPath is used only in
            // the index error messages.
            Object value = createObject(path + "." + index, entry.getValue(), itemType);
            Array.set(array, index, value);
        }
        return array;
    }

    /**
     * A null value for a non-primitive type stays null. Otherwise ConvertUtilsBean converts it,
     * and the result is accepted when it is an instance of the wrapper of the target type; for
     * example "42" to int gives Integer 42. Failing that, enums are parsed by exact constant name,
     * and any other mismatch throws.
     */
    private <E extends Enum<E>>Object convert(String path, String value, Class<?> type) {
        if (value == null && ! type.isPrimitive())
            return null;
        Object object = convertUtils.convert(value, type);
        if (ClassUtils.primitiveToWrapper(type).isInstance(object)) {
            return object;
        } else if (Enum.class.isAssignableFrom(type)) {
            @SuppressWarnings("unchecked")
            Class<E> enumType = (Class<E>) type;
            return Enum.valueOf(enumType, value);
        } else {
            throw new IllegalBeanDescriptionException(
                    "cannot convert value " + value + " of " + path + " to " + type);
        }
    }

    /**
     * A parameterized type is reduced to its raw class, so List<String> yields List.class.
     */
    private Class<?> getClass(Type type) {
        Class<?> cls;
        if (type instanceof Class) {
            cls = (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            cls = getClass(((ParameterizedType) type).getRawType());
        } else {
            cls = Object.class;
        }
        return cls;
    }

    /**
     * Specifies an instance of {@code PropertyUtilsBean} class, used to get bean properties.
     *
     * @param  propertyUtils
     *             an instance of {@code PropertyUtilsBean} class.
     */
    public void setPropertyUtils(PropertyUtilsBean propertyUtils) {
        this.propertyUtils = propertyUtils;
    }

    /**
     * Specifies an instance of {@code ConvertUtilsBean} class, used to convert simple values.
     *
     * @param  convertUtils
     *             an instance of {@code ConvertUtilsBean} class.
     */
    public void setConvertUtils(ConvertUtilsBean convertUtils) {
        this.convertUtils = convertUtils;
    }

    /**
     * Specifies how to react on unknown properties.
     *
     * @param ignore
     *            {@code true} to skip unknown properties; {@code false} to throw exception if it encounters unknown
     *            property.
     */
    public void setIgnoreUnknownProperties(boolean ignore) {
        this.ignoreUnknownProperties = ignore;
    }
}

/*
 * Flattens an object graph into string Properties whose keys are paths such as "a.b[0](k)", and
 * rebuilds objects from such Properties. The private resolve walks the graph recursively. Scalars
 * and enums become values, arrays and lists add "[i]" segments, maps add "(key)" segments, and
 * other beans add ".name" per readable property. An identity map of visited objects is used to
 * reject references back to an ancestor. buildFrom parses every key into a tree of PropertyNode
 * objects, typed NESTED, MAPPED, INDEXED or LEAF, and passes the root to the configured
 * BeanBuilder. setup checks that beanBuilder and propertyUtils were injected before use.
 */
package com.dallebex.core.bean;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;

import org.apache.commons.beanutils.PropertyUtilsBean;

/**
 * Implements {@link PropertyResolver}, using Apache Commons libraries.
 *
 */

public class CommonsPropertyResolver implements PropertyResolver {
    /**
     * Holds the node kind plus the two static parsers: createNode builds a fresh subtree for the
     * rest of a path, and updateNode merges a path into an existing subtree.
     */
    private abstract static class BasePropertyNode implements PropertyNode {
        final Type type;

        BasePropertyNode(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        /**
         * Consumes one segment from the front of path and recurses on the rest; an empty rest
         * makes the value a leaf. Index is tried first, then key, then property name. Example:
         * "a[0].b" becomes NESTED{a}, then INDEXED{0}, then NESTED{b}, then LEAF.
         */
        static PropertyNode createNode(String name, String path, String value) {
            if (path.isEmpty())
                return new LeafPropertyNode(value);

            Matcher matcher = INDEX_NAME.matcher(path);
            if (matcher.lookingAt())
                return new CompositePropertyNode(Type.INDEXED, name, matcher.group(1), path.substring(matcher.end()),
                                                 value);

            matcher = KEY_NAME.matcher(path);
            if (matcher.lookingAt())
                return new CompositePropertyNode(Type.MAPPED, name, matcher.group(1), path.substring(matcher.end()),
                                                 value);

            matcher = PROPERTY_NAME.matcher(path);
            if (matcher.lookingAt())
                return new CompositePropertyNode(Type.NESTED, name, matcher.group(1), path.substring(matcher.end()),
                                                 value);

            // Reached when no segment pattern matches at the start, for example "-x" or "[abc]";
            // the message carries the full key.
            throw new IllegalBeanDescriptionException("invalid property " + name);
        }

        /**
         * The next segment's kind must equal the existing node's type. An empty path means two
         * keys reached the same node, for example "a" and ".a". A kind mismatch, such as "a" as a
         * leaf followed by "a.b", or "x[0]" followed by "x(k)", is reported as a duplicate.
         */
        static void updateNode(PropertyNode node, String name, String path, String value) {
            if (path.isEmpty())
                throw new IllegalBeanDescriptionException("duplicate property " + name);

            Matcher matcher = INDEX_NAME.matcher(path);
            if (matcher.lookingAt()) {
                if (node instanceof CompositePropertyNode && node.getType() == Type.INDEXED)
                    ((CompositePropertyNode) node).addValue(name, matcher.group(1), path.substring(matcher.end()),
                                                            value);
                else
                    throw new IllegalBeanDescriptionException("duplicate property " + name);

                return;
            }

            matcher = KEY_NAME.matcher(path);
            if (matcher.lookingAt()) {
                if (node instanceof CompositePropertyNode && node.getType() == Type.MAPPED)
                    ((CompositePropertyNode) node).addValue(name, matcher.group(1), path.substring(matcher.end()),
                                                            value);
                else
                    throw new IllegalBeanDescriptionException("duplicate property " + name);

                return;
            }

            matcher = PROPERTY_NAME.matcher(path);
            if (matcher.lookingAt()) {
                if (node instanceof CompositePropertyNode && node.getType() == Type.NESTED)
                    ((CompositePropertyNode) node).addValue(name, matcher.group(1), path.substring(matcher.end()),
                                                            value);
                else
                    throw new IllegalBeanDescriptionException("duplicate property " + name);

                return;
            }

            throw new IllegalBeanDescriptionException("invalid property " + name);
        }
    }

    /**
     * Children are keyed by the segment text: property name, index digits as a string, or map key.
     * HashMap keeps no insertion order.
     */
    private static class CompositePropertyNode extends BasePropertyNode {
        final Map<String, PropertyNode> children = new HashMap<>();

        CompositePropertyNode(Type type) {
            super(type);
        }

        /**
         * A composite node is never created empty here; it always starts with the child for its
         * first segment.
         */
        CompositePropertyNode(Type type, String name, String key, String path, String value) {
            this(type);
            addValue(name, key, path, value);
        }

        public Map<String, PropertyNode> getChildren() {
            return Collections.unmodifiableMap(children);
        }

        public String getValue() {
            return null;
        }

        /**
         * Creates the child on first sight of a key; later keys sharing the prefix are merged into
         * that child by updateNode.
         */
        void addValue(String name, String key, String path, String value) {
            PropertyNode node = children.get(key);
            if (node == null)
                children.put(key, createNode(name, path, value));
            else
                updateNode(node, name, path, value);
        }
    }

    private static class LeafPropertyNode extends BasePropertyNode {
        final String value;

        LeafPropertyNode(String value) {
            super(Type.LEAF);
            this.value = value;
        }

        public Map<String, PropertyNode> getChildren() {
            return Collections.emptyMap();
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Used as the tree for empty Properties: a NESTED node with no children, so the builder sees
     * an object with no properties set.
     */
    private static class EmptyPropertyNode extends BasePropertyNode {
        EmptyPropertyNode() {
            super(Type.NESTED);
        }

        public Map<String, PropertyNode> getChildren() {
            return Collections.emptyMap();
        }

        public String getValue() {
            return null;
        }
    }

    /**
     * The property segment allows an optional leading dot, so the first segment of a key needs
     * none. Index segments accept only digits, and key segments only word characters. Only map
     * keys made of word characters can therefore be parsed back by buildFrom.
     */
    private static final Pattern PROPERTY_NAME = Pattern.compile("\\.?(\\w+)");
    private static final Pattern INDEX_NAME = Pattern.compile("\\[(\\d+)\\]");
    private static final Pattern KEY_NAME = Pattern.compile("\\((\\w+)\\)");
    /**
     * Holds no mutable state, so one shared instance serves every buildFrom call.
     */
    private static final PropertyNode EMPTY_NODE = new EmptyPropertyNode();

    private BeanBuilder beanBuilder;
    private PropertyUtilsBean propertyUtils;
    /**
     * Defaults to false, so properties equal to those of a freshly constructed instance of the
     * same class are left out.
     */
    private boolean includeDefaultValues;
    /**
     * Defaults to the empty string. resolve writes it for null values, and getProperty turns
     * values equal to it back into null. Setting it to null makes resolve skip null values
     * entirely.
     */
    private String nullValue = "";

    /**
     * Must be called after this object is constructed and before any other method is called.
     */
    @PostConstruct
    public void setup() {
        if (beanBuilder == null)
            throw new IllegalStateException("beanBuilder=null");
        if (propertyUtils == null)
            throw new IllegalStateException("propertyUtils=null");
    }

    /**
     * The root is registered before recursion; the inner call then overwrites its entry with path
     * "". A scalar root is written under the empty key.
     */
    public Properties resolve(Object object) {
        if (object == null)
            throw new IllegalArgumentException("object=null");

        Properties props = new Properties();
        // Identity map, so distinct but equal objects are tracked separately.
        Map<Object, String> names = new IdentityHashMap<>();
        names.put(object, null);
        resolve(props, names, "", object);
        return props;
    }

    /**
     * The first entry decides the root's kind from its key's first segment, and every later key
     * must start with the same kind. The resulting tree does not depend on iteration order; only
     * which conflict gets reported can vary.
     */
    public <T> T buildFrom(Properties properties, Class<T> type) {
        if (properties == null)
            throw new IllegalArgumentException("properties=null");
        if (type == null)
            throw new IllegalArgumentException("type=null");

        PropertyNode tree = EMPTY_NODE;
        Iterator<Map.Entry<Object, Object>> iter = properties.entrySet().iterator();
        if (iter.hasNext()) {
            // Keys and values are cast to String, so non-string entries put into the Properties
            // fail with ClassCastException.
            Map.Entry<String, String> prop = getProperty(iter.next());
            tree = BasePropertyNode.createNode(prop.getKey(), prop.getKey(), prop.getValue());
        }
        while (iter.hasNext()) {
            Map.Entry<String, String> prop = getProperty(iter.next());
            BasePropertyNode.updateNode(tree, prop.getKey(), prop.getKey(), prop.getValue());
        }

        return beanBuilder.build(tree, type);
    }

    private void resolve(Properties props, Map<Object, String> names, String path, Object object) {
        // A null stored with nullValue null leaves no key at all, so buildFrom never sees that
        // property.
        if (object == null) {
            if (nullValue != null)
                props.setProperty(path, nullValue);
            return;
        }
        if (object instanceof Boolean || object instanceof Number || object instanceof String) {
            props.setProperty(path, object.toString());
            return;
        }
        // name() is used so the value can be parsed back with Enum.valueOf, whatever toString
        // returns.
        if (object instanceof Enum) {
            props.setProperty(path, ((Enum<?>) object).name());
            return;
        }

        // names holds the path where this object was last seen. A revisit is a cycle only if the
        // current path extends that path at a segment boundary. Object seen at "a" and met again
        // at "a.b" is rejected, while "ab" is allowed. An empty name, the root, rejects any
        // revisit. A shared object reached by unrelated paths is written once per path.
        String name = names.get(object);
        if (name != null && path.startsWith(name)
            && (name.isEmpty() || path.length() == name.length() || ".[(".indexOf(path.charAt(name.length())) >= 0))
            throw new IllegalBeanDefinitionException(path + " references back to " + name);
        names.put(object, path);

        // Array access goes through reflection, so primitive arrays are handled too.
        if (object.getClass().isArray()) {
            for (int i = 0;i < Array.getLength(object);i++)
                resolve(props, names, path + "[" + i + "]", Array.get(object, i));
            return;
        }
        if (object instanceof List) {
            ListIterator<?> iter = ((List<?>) object).listIterator();
            while (iter.hasNext())
                resolve(props, names, path + "[" + iter.nextIndex() + "]", iter.next());
            return;
        }
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // A null key is written as "(null)". Any other key type, such as a bean, cannot
                // form a single segment and is rejected.
                if (entry.getKey() == null || entry.getKey() instanceof Boolean || entry.getKey() instanceof Number
                    || entry.getKey() instanceof String)
                    resolve(props, names, path + "(" + entry.getKey() + ")", entry.getValue());
                else if (entry.getKey() instanceof Enum)
                    resolve(props, names, path + "(" + ((Enum<?>) entry.getKey()).name() + ")", entry.getValue());
                else
                    throw new IllegalBeanDefinitionException(path + " has composite keys");
            }
            return;
        }
        if (object instanceof Collection) {
            // collections other than lists are not supported
            throw new IllegalBeanDefinitionException(path + " is an unsupported collection");
        }

        // Defaults come from the class's no-arg constructor. If instantiation fails, defaults stay
        // unknown and every property is written.
        Object defaultObject = null;
        if (!includeDefaultValues) {
            try {
                defaultObject = object.getClass().newInstance();
            } catch (InstantiationException | IllegalAccessException ignored) { }
        }

        for (PropertyDescriptor prop : propertyUtils.getPropertyDescriptors(object)) {
            // Skips write-only properties and getClass, which Object declares.
            if (prop.getReadMethod() == null || Object.class.equals(prop.getReadMethod().getDeclaringClass()))
                continue;
            String propPath = path.isEmpty() ? prop.getName() : path + "." + prop.getName();
            Object value, defaultValue = null;
            try {
                value = prop.getReadMethod().invoke(object);
            } catch (InvocationTargetException | IllegalAccessException e) {
                throw new IllegalBeanDefinitionException("cannot read " + propPath + ": " + e.getMessage(), e);
            }
            boolean defaultValueKnown = false;
            if (defaultObject != null) {
                try {
                    defaultValue = prop.getReadMethod().invoke(defaultObject);
                    defaultValueKnown = true;
                } catch (InvocationTargetException | IllegalAccessException ignored) { }
            }
            // deepEquals also compares array contents. A skipped property produces no key, so a
            // rebuilt object keeps its constructor default.
            if (defaultValueKnown && Objects.deepEquals(value, defaultValue))
                continue;
            resolve(props, names, propPath, value);
        }
    }

    private Map.Entry<String, String> getProperty(Map.Entry<?, ?> prop) {
        String key = (String) prop.getKey(), value = null;
        // A stored value equal to nullValue becomes null. With nullValue null, equals(null) is
        // false and every value is kept.
        if (! prop.getValue().equals(nullValue))
            value = (String) prop.getValue();
        return new AbstractMap.SimpleEntry<>(key, value);
    }

    /**
     * Specifies an arbitrary way to construct objects from property nodes hierarchy.
     *
     * @param beanBuilder
     *            the arbitrary builder.
     */
    public void setBeanBuilder(BeanBuilder beanBuilder) {
        this.beanBuilder = beanBuilder;
    }

    /**
     * Specifies a property resolver class.
     *
     * @param  propertyUtils
     *             the property resolver class.
     */
    public void setPropertyUtils(PropertyUtilsBean propertyUtils) {
        this.propertyUtils = propertyUtils;
    }

    /**
     * Specifies whether to ignore properties of default values.
     *
     * @param include
     *            {@code true} to include default values; {@code false} to skip them.
     */
    public void setIncludeDefaultValues(boolean include) {
        this.includeDefaultValues = include;
    }

    /**
     * Sets a value used for null values.
     *
     * @param nullValue
     *            a value used for null values, or {@code null} to skip them.
     */
    public void setNullValue(String nullValue) {
        this.nullValue = nullValue;
    }
}

/*
 * Runs CommonsPropertyResolver, backed by a GenericBeanBuilder, both ways: a bean graph is
 * flattened into Properties keyed by property paths and rebuilt from them. A second test checks
 * that one object reached by two sibling paths is written under both, while an object that refers
 * to itself makes resolve throw.
 */
package com.dallebex.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.PropertyUtilsBean;
import org.junit.Before;
import org.junit.Test;

public class CommonsPropertyResolverTest {
    public enum Color { RED, BLUE }

    /**
     * self lets a test make an object refer to itself.
     */
    public static class Item {
        private String name;
        private Color color;
        private Item self;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Color getColor() { return color; }
        public void setColor(Color color) { this.color = color; }
        public Item getSelf() { return self; }
        public void setSelf(Item self) { this.self = self; }
    }

    /**
     * Covers a primitive, a nested bean, the same bean under two names, a list of beans and a map
     * of lists.
     */
    public static class Holder {
        private int count;
        private Item item;
        private Item itemCopy;
        private List<Item> items;
        private Map<String, List<Integer>> sizes;
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public Item getItem() { return item; }
        public void setItem(Item item) { this.item = item; }
        public Item getItemCopy() { return itemCopy; }
        public void setItemCopy(Item itemCopy) { this.itemCopy = itemCopy; }
        public List<Item> getItems() { return items; }
        public void setItems(List<Item> items) { this.items = items; }
        public Map<String, List<Integer>> getSizes() { return sizes; }
        public void setSizes(Map<String, List<Integer>> sizes) { this.sizes = sizes; }
    }

    private CommonsPropertyResolver resolver;

    @Before
    public void setUp() {
        // Each collaborator gets its setters first and setup() last, and the builder is set up
        // before the resolver receives it.
        GenericBeanBuilder builder = new GenericBeanBuilder();
        builder.setPropertyUtils(new PropertyUtilsBean());
        builder.setConvertUtils(new ConvertUtilsBean());
        builder.setup();
        resolver = new CommonsPropertyResolver();
        resolver.setBeanBuilder(builder);
        resolver.setPropertyUtils(new PropertyUtilsBean());
        resolver.setup();
    }

    private static Item item(String name, Color color) {
        Item item = new Item();
        item.setName(name);
        item.setColor(color);
        return item;
    }

    @Test
    public void beanRoundTripsThroughProperties() {
        Holder holder = new Holder();
        holder.setCount(3);
        holder.setItems(Arrays.asList(item("a", Color.RED), item("b", Color.BLUE)));
        holder.setSizes(Collections.singletonMap("small", Arrays.asList(1, 2)));

        Properties props = resolver.resolve(holder);
        // Keys use brackets for indexes and parentheses for map keys, and values are strings: the
        // enum by its name, the Integer as 2.
        assertEquals("BLUE", props.getProperty("items[1].color"));
        assertEquals("2", props.getProperty("sizes(small)[1]"));

        // Rebuilding converts back through the declared types: "3" to int, "RED" to the enum
        // constant itself, and the list entries to Integers.
        Holder copy = resolver.buildFrom(props, Holder.class);
        assertEquals(3, copy.getCount());
        assertEquals("b", copy.getItems().get(1).getName());
        assertSame(Color.RED, copy.getItems().get(0).getColor());
        assertEquals(Arrays.asList(1, 2), copy.getSizes().get("small"));
    }

    @Test
    public void objectOnTwoSiblingPathsIsNoCycle() {
        Holder holder = new Holder();
        holder.setItem(item("shared", Color.RED));
        // Both properties now hold the same instance; that is not a cycle, so both paths are
        // written.
        holder.setItemCopy(holder.getItem());
        Properties props = resolver.resolve(holder);
        assertEquals("shared", props.getProperty("itemCopy.name"));

        // The item now refers to itself, which resolve must reject.
        holder.getItem().setSelf(holder.getItem());
        try {
            resolver.resolve(holder);
            fail("cycle not detected");
        } catch (IllegalBeanDefinitionException expected) {
        }
    }
}

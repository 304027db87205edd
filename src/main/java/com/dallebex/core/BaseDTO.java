package com.dallebex.core;

import com.dallebex.core.db.Persistent;
import com.dallebex.core.utils.DataUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.springframework.util.Assert;

/**
 * Base for all DTO objects
 */
public abstract class BaseDTO<T> implements DataTransferObject {

    /**
     * Defaults: nulls are copied and empty strings are kept. Both flags affect only
     * populateEntity(entity, identifierName).
     */
    private boolean isCopyNulls = true;
    private boolean convertEmptyStringToNull = false;

    /**
     * Checked reflection failures are rethrown unchecked, so callers need no throws clause.
     */
    public void populateFromEntity(T entity) {
        try {
            DataUtil.copyProperties(entity, this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public void populateEntity(T entity) {
        try {
            DataUtil.copyProperties(this, entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Populates an Entity from this DTO, skipping the identifier property
     * (which must be a property of this DTO) and, for Persistent entities,
     * the dateAdded and dateModified properties.
     */
    @SuppressWarnings("unchecked")
    public void populateEntity(T entity, String identifierName) {
        try {
            // describe() also returns the read-only "class" property. The isWriteable check below
            // skips it, like any other property the entity cannot set.
            Map props = PropertyUtils.describe(this);
            // Throws IllegalArgumentException if the DTO lacks this property, so a misspelled name
            // cannot let the identifier be copied.
            Assert.isTrue(props.containsKey(identifierName), "The identifierName must be a property of the entity");
            props.remove(identifierName);
            // Audit dates always stay as the entity has them and are never overwritten from the
            // DTO.
            if (entity instanceof Persistent) {
                props.remove("dateAdded");
                props.remove("dateModified");
            }

            for (Object propertyObj : props.keySet()) {
                String property = (String) propertyObj;
                if (PropertyUtils.isWriteable(entity, property)) {
                    try {
                        if (isCopyNulls()) {
                            Object value = props.get(property);
                            // Empty strings become null only on this branch. With copyNulls off,
                            // an empty string is still written as-is.
                            if (convertEmptyStringToNull() && value instanceof String) {
                                if (((String) value).isEmpty()) {
                                    value = null;
                                }
                            }
                            PropertyUtils.setSimpleProperty(entity, property, value);
                        } else {
                            Object value;
                            // With copyNulls off, a null DTO value leaves the entity's current
                            // value in place.
                            if ((value = props.get(property)) != null) {
                                PropertyUtils.setSimpleProperty(entity, property, value);
                            }
                        }
                    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                        throw new RuntimeException("Error setting property: " + property, e);
                    }
                }
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * dtoClass needs an accessible no-argument constructor. An instantiation failure aborts the
     * whole list, with no partial result.
     */
    public static <D extends BaseDTO> List<D> toDTOs(List entities, Class<D> dtoClass) {
        @SuppressWarnings("unchecked")
        List<D> dtos = new ArrayList<D>(entities.size());
        try {
            D dto;
            for (Object entity : entities) {
                dto = dtoClass.newInstance();
                dto.populateFromEntity(entity);
                dtos.add(dto);
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        return dtos;
    }

    /**
     * Creates a list of Entity objects which has been populated from the passed DTO objects.
     *
     * @param dtos The list of DTOs that should be used to populate Entity objects
     * @param entityClass The class that should be instantiated to create each object
     * @param identifierName The name of the property which uniquely identifies the entity
     * @return list of populated Entity objects
     */
    @SuppressWarnings("unchecked")
    public static <Entity> List<Entity> toEntities(List<? extends BaseDTO<? super Entity>> dtos, Class<Entity> entityClass, String identifierName) {
        // One entity is created per DTO, in input order. Any reflection failure ends the call with
        // IllegalArgumentException.
        List<Entity> ret = new ArrayList<Entity>(dtos.size());
        for (BaseDTO<? super Entity> dto : dtos) {
            try {
                Entity entity = entityClass.newInstance();
                dto.populateEntity(entity, identifierName);
                ret.add(entity);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Passed Entity class could not be instantiated!", e);
            }
        }
        return ret;
    }
    /**
     * JsonIgnore keeps these control flags out of the serialized DTO.
     */
    @JsonIgnore
    public boolean isCopyNulls() {
        return isCopyNulls;
    }
    @JsonIgnore
    public void setCopyNulls(boolean isCopyNulls) {
        this.isCopyNulls = isCopyNulls;
    }

    /**
     * If set to true, empty strings are copied as null values when populating an entity
     * with populateEntity(entity, identifierName) while nulls are being copied.
     */
    @JsonIgnore
    public boolean convertEmptyStringToNull() {
        return convertEmptyStringToNull;
    }

    @JsonIgnore
    public void setConvertEmptyStringToNull(boolean convertEmptyStringToNull) {
        this.convertEmptyStringToNull = convertEmptyStringToNull;
    }
}

package com.dallebex.core.search;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.hibernate.type.Type;

/**
 * Search expression which takes in a native SQL expression
 * that is run by Hibernate directly on the DB with Hibernates Expression.sql(..)
 * <p>The Generics parameter of {@code SQLSearchExpression<DataType>} determines
 * which type of search expression will be used, see:
 *
 * @param <DataType> {@link SQLSearchExpression#setGenericValue(Object)} 
 */
public class SQLSearchExpression<DataType> extends SearchExpression {
	
	/**
	 * The logger is only declared in this class; nothing here writes to it.
	 */
	private static final Logger log = Logger.
			getLogger(SQLSearchExpression.class);
	
	/**
	 * Null until a value is set; getCriterion binds the single value with whatever type was chosen
	 * last.
	 */
	Type t = null;
	
	public SQLSearchExpression(String prop) {
		super(prop, String.class);
	}
	
	@SuppressWarnings("rawtypes")
	public SQLSearchExpression(String prop, Class propType) {
		super(prop, propType);
	}
	
	/**
	 * The value must not be null, because its runtime class becomes the property type.
	 */
	public SQLSearchExpression(String prop, DataType value) {
		this(prop, value.getClass());
		setGenericValue(value);
	}
	
	/* (non-Javadoc)
	 * @see com.dallebex.core.search.SearchExpression#getCriterion(java.util.Map)
	 */
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// The resolved name is used as the SQL fragment itself, and this value fills its one
		// parameter.
		Object[] objArray = new Object[] {getValue()}; 
		Type[] typeArray = new Type[] {t}; 
		return Expression.sql(resolvePropertyName(aliases), 
				objArray, typeArray);
	}

	@Override
	public void setStringValue(String value) 
			throws IllegalArgumentException {
		t = new StringType();
		setValue(value);			
	}
	
    @SuppressWarnings("unchecked")
	public void setGenericValue(DataType value) 
    		throws IllegalArgumentException {
        // A null value is ignored, so the earlier value and type stay in place.
        if (value == null) {
            return;
        }

        // Classes are compared exactly, except that Date subclasses such as java.sql.Timestamp bind
        // as timestamps; any other class is rejected.
        Class valueClass = value.getClass();
        if (valueClass.equals(String.class)) {
            t = new StringType();
        } else if (valueClass.equals(Long.class)) {
            t = new LongType();
        } else if (valueClass.equals(Integer.class)) {
            t = new IntegerType();
        } else if (valueClass.equals(Boolean.class)) {
            t = new BooleanType();
        } else if (valueClass.equals(BigDecimal.class)) {
            t = new BigDecimalType();
        } else if (Date.class.isAssignableFrom(valueClass)) {
            t = new TimestampType();
        } else {
            throw new IllegalArgumentException("Unsupported value type: "
                    + valueClass.getName());
        }
        setValue(value);
	}

	@Override
	public String getTestValue() {
		return "teststring";
	}

}

package com.dallebex.federation.util;

import com.dallebex.federation.ESIndexField;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility methods used during indexing entity fields into Elastic Search
 */
public class IndexerUtil {

	private static final String dateFormat = "dd-MM-yyyy HH:mm:ss";
	private static final String sqlDateFormat = "dd-mm-yyyy hh24:mi:ss";

	/*
	 * Returns true if a state change is detected, state change is detected if any field marked with
	 * @ESIndexField annotation is changed
	 */
	public static boolean hasAnnotatedFieldChanged(Object entity, String[] propertyNames, Object[] currentState,
			Object[] previousState) throws ReflectiveOperationException {
		boolean changed = false;

		// If only one state array is null, the loop is skipped and no change is reported.
		if (currentState == null && previousState == null) {
			return changed;
		}

		// Only fields declared directly on the entity's class count; inherited fields are not
		// seen.
		Set<String> annotatedFields = getAnnotatedFields(entity);

		if (currentState != null && previousState != null) {
			for (int i = 0; i < propertyNames.length; i++) {

				// iterate over all annotated fields, if they are not same, state change detected
				if (annotatedFields.contains(propertyNames[i])
						&& !"datemodified".equalsIgnoreCase(propertyNames[i])) {
					// Positions past the end of either state array are ignored.
					if (i < currentState.length && (i < previousState.length)) {
						if ((currentState[i] == null) && (previousState[i] != null)
								|| (currentState[i] != null && !currentState[i].equals(previousState[i]))) {
							changed = true;
							break;
						}
					}
				}
			}
		}

		return changed;
	}

	/* Annotated fields are flatten irrespective of the entity depth */
	public static Map<String, Object> getChangedFlattenEntity(Object entity, Set<Object> traversed,
			boolean isParentEntity) throws ReflectiveOperationException {
		Map<String, Object> annotatedFieldValues = new HashMap<String, Object>();
		// NULL object or processed objects are not collected
		if (entity == null || traversed.contains(entity)) {
			return Collections.emptyMap();
		}
		// Add all objects traversed here, so that it is not processed multiple times
		traversed.add(entity);

		for (Field field : gatherFields(entity.getClass())) {

			field.setAccessible(true);
			Object currentValue = field.get(entity);
			// Access is turned off again once the value has been read.
			field.setAccessible(false);

			// if field contains ESIndexField annotation, then it is collected as key/value pair
			if (field.isAnnotationPresent(ESIndexField.class)) {

				// if the annotated field is not an entity (not nested), it is collected as key/value pair
				if (!field.getAnnotation(ESIndexField.class).isNested()) {

					StringBuilder builder = new StringBuilder();
					// Fields of nested entities get their class's simple name as a prefix. A field
					// "name" on a nested RatePlan becomes key "rateplanname"; top-level fields
					// keep their own name.
					if (!isParentEntity) {
						builder.append(entity.getClass().getSimpleName());
					}
					builder.append(field.getName());
					// Dates use dd-MM-yyyy HH:mm:ss, the same layout to_char produces in
					// getFieldsForSelectQuery. Long, Integer, String and null are kept as they
					// are; other values use toString().
					if (currentValue != null && currentValue instanceof Date) {
						annotatedFieldValues.put(builder.toString().toLowerCase(),
								new SimpleDateFormat(dateFormat).format(currentValue));
					}
					else if (currentValue != null && !(currentValue instanceof Long)
							&& !(currentValue instanceof Integer) && !(currentValue instanceof String)) {
						annotatedFieldValues.put(builder.toString().toLowerCase(), currentValue.toString());
					}
					else {
						annotatedFieldValues.put(builder.toString().toLowerCase(), currentValue);
					}
				}
				// iterate over and return the object collected
				annotatedFieldValues.putAll(getChangedFlattenEntity(currentValue, traversed, false));
				// Track all the visiting field object here, so that it is not processed multiple times
				if (currentValue != null) {
					traversed.add(currentValue);
				}
			}
		}

		return annotatedFieldValues;
	}

	/* Returns list of annotated field names */
	public static List<String> getFieldsForSelectQuery(Class parentClass, String name) {
		List<String> fieldNames = new ArrayList<>();
		Field[] fields = parentClass.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(ESIndexField.class)) {
				if (field.getAnnotation(ESIndexField.class).isNested()) {
					fieldNames.addAll(getFieldsForSelectQuery(field.getType(), field.getName()));
				}
				else {
					StringBuilder builder = new StringBuilder();
					// Dates come back as text in the same layout as dateFormat, e.g.
					// "to_char(sim.dateModified,'dd-mm-yyyy hh24:mi:ss')".
					if (field.getType() == Date.class) {
						builder.append("to_char(").append(name).append(".").append(field.getName()).append(",'")
								.append(sqlDateFormat).append("')");
					}
					else {
						builder.append(name).append(".").append(field.getName());
					}
					fieldNames.add(builder.toString());
				}
			}
		}
		return fieldNames;
	}

	/* Returns field names which are annotated with ESIndexField annotation */
	private static Set<String> getAnnotatedFields(Object entity) throws ReflectiveOperationException {
		Set<String> annotatedFields = new HashSet<String>();
		for (Field field : entity.getClass().getDeclaredFields()) {
			if (field.isAnnotationPresent(ESIndexField.class)) {
				annotatedFields.add(field.getName());
			}
		}
		return annotatedFields;
	}

	/** Gather the fields declared by the given class. */
	private static Iterable<Field> gatherFields(Class<?> fromClass) {
		List<Field> fields = new ArrayList<Field>();

		// A null class gives an empty list; superclass fields are never included.
		if (fromClass != null) {
			fields.addAll(Arrays.asList(fromClass.getDeclaredFields()));
		}
		return fields;
	}
}

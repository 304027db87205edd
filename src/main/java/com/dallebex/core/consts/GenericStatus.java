/*
 * Fixed set of status constants, each with a one-letter id, a display name and a message key,
 * behaving like an enum that tolerates unknown ids. At class load the constants register in an
 * id-keyed map. get resolves an id to the shared instance and falls back to the Unknown status,
 * and both JSON input and deserialization go through it, so the instances stay unique.
 */
package com.dallebex.core.consts;

import com.dallebex.core.JasperStringEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public class GenericStatus implements Serializable, Comparable, JasperStringEnum {
	private static final long serialVersionUID = 42L;
	public static final Logger log = Logger.getLogger(GenericStatus.class);

	public static final GenericStatus FALLBACK = new GenericStatus("U", "Unknown", "common.label.status.U");
	public static final GenericStatus ACTIVE = new GenericStatus("A", "Active", "common.label.status.A");
	public static final GenericStatus DELETED = new GenericStatus("D", "Deleted", "common.label.status.D");
	public static final GenericStatus RUNNING = new GenericStatus("R", "Running", "common.label.status.R");
	public static final GenericStatus COMPLETE = new GenericStatus("C", "Complete", "common.label.status.C");
	public static final GenericStatus YES = new GenericStatus("Y", "YES", "common.label.status.Y");
	public static final GenericStatus NO = new GenericStatus("N", "No", "common.label.status.N");
	public static final GenericStatus PUBLISHED = new GenericStatus("P", "Published", "common.label.status.P");

	/**
	 * TreeMap keyed by id, so all() returns the statuses in id order: A, C, D, N, P, R, U, Y.
	 */
	private static Map<String, GenericStatus> cache = new TreeMap<String, GenericStatus>();
	static {
		put(FALLBACK);
		put(ACTIVE);
		put(DELETED);
		put(RUNNING);
		put(COMPLETE);
		put(NO);
		put(YES);
		put(PUBLISHED);
	}

	/**
	 * Rejects a second status with the same id, which makes class initialization fail.
	 */
	private static void put(final GenericStatus us) {
		if (cache.containsKey(us.getId())) {
			throw new RuntimeException(GenericStatus.class.getName() + " Duplicated id: " + us.getId());
		}
		cache.put(us.getId(), us);
	}

	/**
	 * An unknown id logs an error and returns FALLBACK instead of null. A null id makes the
	 * TreeMap lookup throw NullPointerException.
	 */
	@JsonCreator
	public static GenericStatus get(final String id) {
		GenericStatus us;
		if (cache.containsKey(id)) {
			us = cache.get(id);
		} else {
			log.error("Use fallback enum for unknown id=" + id);
			us = FALLBACK;
		}
		return us;
	}

	public static Collection<GenericStatus> all() {
		return Collections.unmodifiableCollection(cache.values());
	}

	/**
	 * Copies the map, drops FALLBACK and sorts by name, giving Active, Complete, Deleted, No,
	 * Published, Running, YES.
	 */
	public static Collection<GenericStatus> allValid() {
		HashMap<String, GenericStatus> hm = new HashMap(cache);
		hm.remove(FALLBACK.getId());
		List<GenericStatus> mapValues = new ArrayList(hm.values());
		Collections.sort(mapValues);
		return Collections.unmodifiableCollection(mapValues);
	}

	
	/**
	 * Orders by display name, not id. An argument that is not a GenericStatus throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		GenericStatus that = (GenericStatus) o;
		return this.getName().compareTo(that.getName());
	}

	private final String id;
	private final String name;
	private final String msgKey;

	private GenericStatus(final String id, final String name, final String msgKey) {
		this.id = id;
		this.name = name;
		this.msgKey = msgKey;
	}

	/**
	 * When deserialized, this is invoked.
	 * 
	 * @return the instance that the serialized version represented.
	 */
	Object readResolve() {
		return get(id);
	}

	@JsonValue
	@Override
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMsgKey() {
		return msgKey;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final GenericStatus that = (GenericStatus) o;

		// Equality rests on id alone, and an instance whose id is null equals only itself.
		return ((id != null) && id.equals(that.id));
	}

	@Override
	public int hashCode() {
		int result;
		result = (id != null ? id.hashCode() : 0);
		// Mixes the id and name hashes with multiplier 29.
		result = 29 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

	/**
	 * Prints the id, which getId also gives as the JSON form.
	 */
	@Override
	public String toString() {
		return id;
	}
}

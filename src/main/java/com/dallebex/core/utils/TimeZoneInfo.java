package com.dallebex.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A time zone with its raw offset and the offsets in force from given times on, as built by
 * {@link JsDate#getTimeZoneInfo}.
 */
public class TimeZoneInfo {
	private final String id;
	private final int rawOffset;
	private final boolean fixed;
	private final List<Transition> transitions = new ArrayList<Transition>();

	public TimeZoneInfo(String id, int rawOffset, boolean fixed) {
		this.id = id;
		this.rawOffset = rawOffset;
		this.fixed = fixed;
	}

	public void addTransition(long time, int offset) {
		transitions.add(new Transition(time, offset));
	}

	public String getId() {
		return id;
	}

	public int getRawOffset() {
		return rawOffset;
	}

	public boolean isFixed() {
		return fixed;
	}

	public List<Transition> getTransitions() {
		return transitions;
	}

	/**
	 * The offset in force from a time (milliseconds since the epoch) on.
	 */
	public static class Transition {
		private final long time;
		private final int offset;

		public Transition(long time, int offset) {
			this.time = time;
			this.offset = offset;
		}

		public long getTime() {
			return time;
		}

		public int getOffset() {
			return offset;
		}
	}
}

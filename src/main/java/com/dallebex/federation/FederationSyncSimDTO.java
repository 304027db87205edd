/*
 * Carries one federation sync event: the pod name, a long timestamp, and a list of SIM entities,
 * each held as a map from field name to value. The setters store the given references as they are,
 * without any validation.
 */
package com.dallebex.federation;

import java.util.List;
import java.util.Map;

/**
 * DTO Object for the JSON event
 */
public class FederationSyncSimDTO {
	private String podName;
	private long timestamp;
	private List<Map<String, Object>> simEntities;

	public String getPodName() {
		return podName;
	}

	public void setPodName(String podName) {
		this.podName = podName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public List<Map<String, Object>> getSimEntities() {
		return simEntities;
	}

	public void setSimEntities(List<Map<String, Object>> simEntities) {
		this.simEntities = simEntities;
	}

}

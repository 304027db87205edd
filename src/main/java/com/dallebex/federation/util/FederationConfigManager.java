/*
 * Reads the federation switches and the lists of enabled operator and account ids from
 * ConfigManager, and builds query text for selecting SIMs. isFederationEnabledForAcctOrOperator
 * checks the global switch first, then the pod-level switch, then the id lists.
 * getSearchWhereClause turns the same id lists plus a time window into a where clause, and
 * fetchSimsQuery builds the matching select and joins. Config values are read on every call and
 * never cached.
 */
package com.dallebex.federation.util;

import com.dallebex.core.config.ConfigManager;
import com.dallebex.core.utils.JsDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * Utility methods for configuration/federation related values
 */
public class FederationConfigManager {

	private static final Logger logger = LoggerFactory.getLogger(FederationConfigManager.class);

	/**
	 * This field is static but is written by the instance method setPod, so every caller sees the
	 * value from whichever instance was injected last.
	 */
	public static String podName; // POD name
	public static final String OPERATOR_ID = "operatorId";
	public static final String ACCT_ID = "acctId";
	public static final String LOWER_ACCT_ID = "acctid";
	public static final String ACCT_NAME = "acctname";
	public static final String LOWER_OPERATOR_ID = "operatorid";
	public static final String OPERATOR_NAME = "operatorname";
	public static final String ACCT_MANAGEMENT_SYSTEM_ID = "acctmanagementsystemid";
	public static final String POD = "pod";
	public static final String DOC_ID = "docid";
	public static final String SIM_ID = "simid";
	private final String OR = " or ";
	private final String AND = " and ";
	private final String OPEN_BRAC = "[";
	private final String CLOSE_BRAC = "]";
	private final String COMMA_SPLIT = ",";
	private final String dateFormat = "dd-MM-yyyy HH:mm:ss";
	/**
	 * Database-side pattern for to_timestamp and to_char that matches dateFormat: here mm is the
	 * month and mi the minutes.
	 */
	private final String sqlDateFormat = "dd-mm-yyyy hh24:mi:ss";
	private final SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
	private final String FEDERATION_ENABLED = "multipod.federation.isenabled";
	private final String FEDERATION_ENABLED_POD = "multipod.federation.isenabled.pod";
	public final String FEDERATION_ENABLED_OPERATORS = "multipod.federation.enabled.operators";
	public final String FEDERATION_ENABLED_ACCTS = "multipod.federation.enabled.accts";

	/**
	 * Every config read goes through this field, so it must be set before use. Without it, the
	 * checks throw NullPointerException, which is caught only in
	 * isFederationEnabledForAcctOrOperator.
	 */
	@Autowired
	private ConfigManager configManager;

	/** Will return true if federation is enabled, else false */
	public boolean isFederationEnabled() {
		return configManager.getConfigBoolean(FEDERATION_ENABLED, false);
	}

	/** Will return true if federation is enabled at the pod level, else false */
	public boolean isFederationEnabledAtPodLevel() {
		return configManager.getConfigBoolean(FEDERATION_ENABLED_POD, false);
	}

	/** Will return true if federation is enabled at the pod or account/operator level, else false */
	public boolean isFederationEnabledForAcctOrOperator(Long acctId, Long operatorId) {
		try {
			// The global switch gates everything: when it is off, no pod, operator or account
			// setting is read.
			if (!isFederationEnabled()) {
				return false;
			}
			// These checks short-circuit in order: pod-level enablement skips both list lookups,
			// and the operator list is checked before the account list.
			if (isFederationEnabledAtPodLevel()
					|| isEnabledForTheseIds(operatorId, FEDERATION_ENABLED_OPERATORS)
					|| isEnabledForTheseIds(acctId, FEDERATION_ENABLED_ACCTS)) {
				return true;
			}
		}
		catch (Exception ex) {
			// Any failure during the checks is logged and reported as not enabled.
			logger.error("FEDERATION:: could not determine if federation enabled for acctid={} and operatorId={}", acctId,
					operatorId);
		}
		return false;
	}

	/** Checks and returns the accounts/operators for which federation is enabled */
	public List<Long> enabledIds(String enabledConfig) {
		List<Long> ids = new ArrayList<Long>();
		if (StringUtils.isEmpty(enabledConfig)) {
			return ids;
		}
		String enabledIds = configManager.getConfig(enabledConfig);
		try {
			if (!StringUtils.isEmpty(enabledIds)) {
				// Values must be comma-separated with no spaces; for example, "10,20" gives [10,
				// 20].
				for (String id : enabledIds.split(COMMA_SPLIT)) {
					ids.add(Long.parseLong(id));
				}
			}
		}
		catch (NumberFormatException NFEx) {
			// Parsing stops at the first bad entry but keeps the ids read before it; for example,
			// "10,x,30" gives [10].
			logger.error("FEDERATION:: incorrect acct/operator settings");
		}
		return ids;
	}

	/* Return a where clause to select the sims from sim table, can be appended to select/count query */
	public String getSearchWhereClause(int modifiedSince, int avoidRaceWindow) {
		StringBuilder queryBuilder = new StringBuilder();
		boolean condition = false;
		List<Long> operatorIds = enabledIds(FEDERATION_ENABLED_OPERATORS);
		if (operatorIds.size() > 0) {
			// List.toString gives "[1, 2]", and removing the brackets leaves "1, 2" for the
			// in-list.
			queryBuilder.append(" sim.operatorId in (")
					.append(operatorIds.toString().replace(OPEN_BRAC, "").replace(CLOSE_BRAC, "")).append(") ");
			condition = true;
		}
		List<Long> acctIds = enabledIds(FEDERATION_ENABLED_ACCTS);
		if (acctIds.size() > 0) {
			queryBuilder.append(condition ? OR : "").append(" sim.acctId in (")
					.append(acctIds.toString().replace(OPEN_BRAC, "").replace(CLOSE_BRAC, "")).append(") ");
			condition = true;
		}
		// The matching "(" is added only at return, so the OR-joined id filters are grouped
		// together before the AND with the date range.
		queryBuilder.append(condition ? ") " : "");
		// When modifiedSince is zero or less, no date filter is added; if there are also no ids,
		// the result is an empty string.
		if (modifiedSince > 0) {
			queryBuilder.append(condition ? AND : "");
			// The window runs from modifiedSince+avoidRaceWindow minutes ago to avoidRaceWindow
			// minutes ago. For example, 10 and 2 select rows modified between 12 and 2 minutes
			// before now. The times are formatted in the JVM's default time zone.
			String from = dateFormatter
					.format(JsDate.addMinutes(JsDate.now(), -(modifiedSince + avoidRaceWindow)));
			String to = dateFormatter.format(JsDate.addMinutes(JsDate.now(), -avoidRaceWindow));
			queryBuilder.append(" sim.dateModified between to_timestamp('").append(from).append("','")
					.append(sqlDateFormat).append("')").append(AND).append("to_timestamp('").append(to)
					.append("','").append(sqlDateFormat).append("')");
		}
		// For example, operators [1, 2], accounts [5] and modifiedSince 10 give "( sim.operatorId
		// in (1, 2)  or  sim.acctId in (5) )  and  sim.dateModified between to_timestamp(...) and
		// to_timestamp(...)".
		return (condition ? "(" + queryBuilder.toString() : queryBuilder.toString());
	}

	/* Returns query string for given field names. */
	public String fetchSimsQuery(List<String> queryFieldNames) {
		StringBuilder queryBuilder = new StringBuilder();
		// Field names are joined the same way, so ["sim.simId", "ratePlan.ratePlanId"] becomes
		// "sim.simId, ratePlan.ratePlanId". The four entities and their join conditions are fixed,
		// and the result ends right after the joins.
		queryBuilder
				.append("select ")
				.append(queryFieldNames.toString().replace(OPEN_BRAC, "").replace(CLOSE_BRAC, ""))
				.append(" from com.dallebex.provision.sim.Sim sim, com.dallebex.provision.sim.SimAuxFields simAuxFields, ")
				.append(" com.dallebex.provision.rateplan.RatePlan ratePlan, com.dallebex.provision.commplan.CommPlan commPlan ")
				.append(" where sim.simId=simAuxFields.simId ")
				.append(" and sim.ratePlan.ratePlanId=ratePlan.ratePlanId ")
				.append(" and sim.commPlan.commPlanId=commPlan.commPlanId ");
		return queryBuilder.toString();
	}

	/*
	 * Is the given id enabled in the config; the configured ids are read on each call
	 */
	private boolean isEnabledForTheseIds(Long id, String enabledFor) {
		// A null id never matches, so a missing operator or account id leaves only the other
		// checks to decide.
		if (id == null) {
			return false;
		}
		return enabledIds(enabledFor).contains(id);
	}

	/* Sets the Pod name */
	@Value("${env.pod}")
	public void setPod(String pod) {
		podName = pod;
	}

	/**
	 * Lets the ConfigManager be supplied directly instead of through field injection.
	 */
	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}
}

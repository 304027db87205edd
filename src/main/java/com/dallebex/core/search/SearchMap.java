package com.dallebex.core.search;

import com.dallebex.core.consts.IGlobalConstants;
import com.dallebex.core.db.AcctIdLimited;
import com.dallebex.core.db.AcctSpecialAccess;
import com.dallebex.core.db.ConsumerUserIdLimited;
import com.dallebex.core.db.CustomerIdLimited;
import com.dallebex.core.db.OperatorIdLimited;
import com.dallebex.core.db.SuperAccessLimited;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.utils.StringUtil;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtilsBean;
import org.apache.log4j.Logger;
import org.springframework.util.Assert;

@SuppressWarnings("rawtypes")
public abstract class SearchMap {

	private static final Logger log = Logger.getLogger(SearchMap.class);

    private static final PropertyUtilsBean propertyUtilsBean = new PropertyUtilsBean();
	
	/**
	 * Keys ending in "*" hold the wildcard variant of the input with the same name.
	 */
	private Map /*<String, SearchExpression>*/ expressionMap;
	private Map /*<String, OrderBy>*/ orderByMap;
	
	
	/**
	 * Both maps start empty; subclasses fill them through putExpression and putOrderBy.
	 */
	public SearchMap() {
		this.expressionMap = new HashMap();
		this.orderByMap = new HashMap();
	}
	
	private SearchExpression getExpression(String inputName) {
		return (SearchExpression)expressionMap.get(inputName);
	}
	
	private OrderBy getOrderBy(String inputName) {
		return (OrderBy) orderByMap.get(inputName);
	}
	
	/**
	 * @return the type that this search map builds expressions for.
	 * Needed for cases where a search only needs to limit by the current users
	 * permissions.
	 */
	protected abstract Class getEntityClass();
	
	protected void putExpression(String inputName, SearchExpression expression) {
		expressionMap.put(inputName, expression);
	}
	
	protected void putOrderBy(String inputName, OrderBy orderBy) {
		orderByMap.put(inputName, orderBy);
	}	
	
	public Map getExpressionMap() {
		return expressionMap;
	}
	
	public Map getOrderByMap() {
		return orderByMap;
	}
	
	
	/**
	 * Creates a list of SearchExpressions from the Request parameters found in the passed in map.
	 *
	 * @param param The complete set of Request Parameters in a Map
	 * @return a List of SearchExpressions that represent a query on the fields populated from the parameter map
	 * @throws SearchInputException is thrown when search parameter interpretation goes wrong.
	 */
	public List<SearchExpression> getSearchExpressions(Map param) throws SearchInputException {
		// param is typically a request parameter map, whose values are String or String[].
		Assert.notNull(param);

		List<SearchExpression> exprs = new ArrayList<SearchExpression>();

		Iterator it = expressionMap.keySet().iterator();
		while (it.hasNext()) {
			String input = (String) it.next();

			// A wildcard entry is reached only through getSearchExpression, when the value itself
			// ends with "*".
			if (!input.endsWith("*")) { //Wildcard inputs are skipped here
				Object obj = param.get(input);

				String value = null;

				// Only the first of several values is used; missing, empty or other types add no
				// expression for this input.
				if (obj instanceof String) {
					value = (String) obj;
				} else if (obj instanceof String[]) {
					String[] values = (String[]) obj;
					if (values.length > 0) {
						value = values[0];
					}
				}

				if (value != null && StringUtil.isNotEmpty(value)) {
					// Each call overwrites the value in the expression stored in the map and
					// returns that same instance.
					exprs.add(getSearchExpression(input, value.trim()));
				}
			}
		}

		// The access limits are always appended, so an empty parameter map still yields the user's
		// limits.
		exprs.addAll(limitSearch(getEntityClass()));
		return exprs;
	}

	/**
	 * Creates a list of search expressions for a single input and value, plus the constraints
	 * that limit the result to the current user's area of access.
	 *
	 * @param value The String value to search for.
	 * @param inputName The key that will be searched for the value
	 * @throws SearchInputException is thrown when search parameter interpretation goes wrong.
	 */
	public List<SearchExpression> getSearchExpressions(String inputName, String value) throws SearchInputException {
		List<SearchExpression> expressions = new ArrayList<SearchExpression>();

		// If either input or value is empty, only the access limits are returned.
		if (StringUtil.isNotEmpty(inputName) && StringUtil.isNotEmpty(value)) {
			SearchExpression se = getSearchExpression(inputName, value);
			expressions.add(se);
		}

		expressions.addAll(limitSearch(getEntityClass()));

		return expressions;
	}

	/**
	 * Uses the current user information to create queries that will limit the data set to a users
	 * area of access.
	 * @return the limiting expressions, empty when there is no authenticated user
	 */
	public static List<SearchExpression> limitSearch(Class entityClass){
		// The access rules depend on which marker interfaces entityClass implements.
		Assert.notNull(entityClass);

		List<SearchExpression> exprs = new ArrayList<SearchExpression>();
		
		AuthenticatedUser user = SessionUtil.getAuthUser();
		// Without an authenticated user no limit is added at all.
		if (user == null) {
            return exprs;
        }
		
		if(user.limitByOperator() && OperatorIdLimited.class.isAssignableFrom(entityClass)){
			List<Long> operatorIds = SessionUtil.getAuthUser().getAccessibleOperatorIds();
			// Copied so that adding the shared id does not change the user's own list. For
			// example, operators 5 and 7 give IN (5, 7, -1).
			ArrayList<Long> al = new ArrayList<Long>(operatorIds);
			if(!SharedIdExempt.class.isAssignableFrom(entityClass))
				al.add(-1L);
			
			LongInExpression expression = new LongInExpression("operatorId");
			expression.setValue(al);
			exprs.add(expression);
			log.trace("Applying Operator Id Search Constraint for entity: " + entityClass + ", operatorIds=" + operatorIds);
		} else if(user.isOperatorSuperAccessEnable() && user.isSuperOperatorAccess() && user.isOperatorRole()
				&& OperatorIdLimited.class.isAssignableFrom(entityClass)) {
			// carve out jasper operator data on super operator access
			LongNotEqualExpression exp = new LongNotEqualExpression("operatorId");
			exp.setValue(IGlobalConstants.JASPER_OPERATORID);
			exprs.add(exp);
			if (log.isDebugEnabled())
				log.debug("Applying Super Operator Access Constraint (carving out jasper operator) for entity: " + entityClass + ", acctId=" + user.getAcctId()
				+ ", authorityId=" + user.getAuthorityId());
		}
		// account and account special accessibility 
		if(user.limitByAcct() && AcctSpecialAccess.class.isAssignableFrom(entityClass)){
			String entityName = entityClass.getSimpleName();
			// Ids are looked up by the entity's simple class name.
			List<Long> acctSpecialAccessIds = user.getAcctSpecialAccessIds().get(entityName);
			LongInExpression acctExpression = new LongInExpression("acctId");
			// a missing or empty list matches only the user's own and the shared id
			if(acctSpecialAccessIds == null || acctSpecialAccessIds.size() == 0) {
				acctSpecialAccessIds = new ArrayList<Long>();
				acctSpecialAccessIds.add(user.getAcctId());
				acctSpecialAccessIds.add(-1L);
			}
			acctExpression.setValue(acctSpecialAccessIds);
			exprs.add(acctExpression);
		
			log.trace("Applying AcctSpecial Search Constraint for entity: " + entityClass + ", acctSpecialAccessIds=" + acctSpecialAccessIds);
		} else if(user.limitByAcct() && AcctIdLimited.class.isAssignableFrom(entityClass)){
			String propertyName = null;
			// The first descriptor named acctId or acct decides the path; an acct property is
			// filtered through its acctId.
			PropertyDescriptor[] propDescs = propertyUtilsBean.getPropertyDescriptors(entityClass);
			for (PropertyDescriptor propDesc : propDescs) {
				if ("acctId".equals(propDesc.getName())) {
					propertyName = "acctId";
					break;
				} else if ("acct".equals(propDesc.getName())) {
					propertyName = "acct.acctId";
					break;
				}
			}
			
			// An AcctIdLimited entity with neither property cannot be limited, so this fails
			// instead of returning unlimited results.
			if (propertyName == null) {
				throw new IllegalStateException("AcctIdLimited class " + entityClass.getName() + " does not have '" 
						+ "acctId" + "' or '" + "acct" + "' property");
			}
			
			List<Long> acctIds = SessionUtil.getAuthUser().getAccessibleAcctIds();
			// Same copy and shared id -1 rule as for operators.
			ArrayList<Long> al = new ArrayList<Long>(acctIds);
			if(!SharedIdExempt.class.isAssignableFrom(entityClass))
				al.add(-1L);

			
			LongInExpression acctExpression = new LongInExpression(propertyName);
			acctExpression.setValue(al);
			exprs.add(acctExpression);
			
			log.trace("Applying Account Id Search Constraint for entity: " + entityClass + ", acctIds=" + acctIds);
		}
		
		
		// Customer and consumer limits are added on top of any operator or account limit.
		if(user.limitByCustomer() && CustomerIdLimited.class.isAssignableFrom(entityClass)){
			List<Long> customerIds = SessionUtil.getAuthUser().getAccessibleCustomerIds();
			NullableLongInExpression customerExpression = new NullableLongInExpression("customerId");
			customerExpression.setValue(customerIds);
			exprs.add(customerExpression);
			log.trace("Applying Customer Search Constraint for entity: " + entityClass + ", customerIds=" + customerIds);
		}
		
		if(user.limitByConsumer() && ConsumerUserIdLimited.class.isAssignableFrom(entityClass)){
			List<Long> consumerUserIds = SessionUtil.getAuthUser().getAccessibleConsumerUserIds();
			NullableLongInExpression exp = new NullableLongInExpression("consumerUserId");
			exp.setValue(consumerUserIds);
			exprs.add(exp);
			log.trace("Applying Consumer Search Constraint for entity: " + entityClass + ", consumerUserIds=" + consumerUserIds);
		}

		// Users without super access only see rows whose superAccess flag is false.
		if(!user.isSuperAccess() && SuperAccessLimited.class.isAssignableFrom(entityClass)){
			BooleanEqualExpression exp = new BooleanEqualExpression("superAccess");
			exp.setValue(false);
			exprs.add(exp);
			log.trace("Applying Super Access Constraint for entity: " + entityClass + ", superAccess=false");
		}

		return exprs;
	}

	/**
	 * This method will do the heavy lifting for the creation of a SearchExpression it is responsible for:
	 * <ul>
	 *  <li>Setting the value of the Expression based on its concrete class.</li>
	 *  <li>If the value ends with a wildcard it will use the wildcard expression of the input.</li>
	 * </ul>
	 *
	 * @param inputName the name key mapped to the provided value.
	 * @param value the value to be put in the expression.
	 */
	public SearchExpression getSearchExpression(String inputName, String value) throws SearchInputException {

		Assert.notNull(inputName);
		Assert.notNull(value);

		// The name before the "*" suffix is kept for error reports.
		String inputId = inputName;

		// Only one trailing "*" is removed: "ab**" is looked up as "name*" with value "ab*".
		String v = value.trim();
		if (v.endsWith("*")) {
			inputName = inputName + "*";
			v = v.substring(0,v.length() - 1);
		}

		SearchExpression expression = getExpression(inputName);
		if (expression != null) {
			try {
				expression.setStringValue(v);
				return expression;
			}
			catch (IllegalArgumentException iae) {
				// A value the expression cannot parse is reported under the original input name.
				throw new SearchInputException(inputId, iae);
			}
		}
		else {
			throw new SearchInputException(inputId,
					new IllegalArgumentException("Invalid input " + inputId));
		}
	}


	public OrderBy getOrderBy(String inputName, boolean ascending) {
		Assert.notNull(inputName);

		OrderBy orderBy = getOrderBy(inputName);
		if (orderBy == null) {
			throw new IllegalArgumentException(
					"Invalid order by on input:" + inputName);
		}

		// Sets the direction on the shared OrderBy stored in the map, so it also applies to any
		// earlier caller's instance.
		orderBy.setAscending(ascending);
		return orderBy;
	}
}

package com.dallebex.core.dal;

import com.dallebex.batch.ProcessHandler;
import com.dallebex.core.db.Persistent;
import com.dallebex.core.search.BetweenExpression;
import com.dallebex.core.search.CustomLogicalExpression;
import com.dallebex.core.search.FilterExpression;
import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;
import com.dallebex.core.search.SearchWildcardExpansionException;
import com.dallebex.core.utils.StringUtil;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.Filter;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.MappingException;
import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.util.Assert;

/**
 * Generic Hibernate implementation of a DAO.
 */
public abstract class GenericHibernateDaoImpl<T extends Persistent, ID extends Serializable> extends HibernateDaoSupport implements
	GenericDao<T, ID> {
    
    /**
     * Created in the constructor with getClass(), so log output carries the concrete DAO's name.
     */
    protected Logger log;

    /**
     * The type parameter of the implemented class.
     */
    private Class<T> persistentClass;
    
    /**
     * Prefixes for Hibernate aliases.
     */
    private List<String> availableAliases = Arrays.asList(new String[] {"a",
		    "b", "c", "d", "e", "f", "g", "h" });

    /**
     * Logger used for checking the program for what parts require transactions.
     */
    private static final Logger txCheckLogger = Logger.getLogger("com.dallebex.core.dal.txCheckLogger");

    /**
     * Total executions allowed, counting the first one, not retries only.
     */
    private static final int MAX_SEARCH_TRIES = 3;
    
    /**
     * is the dao configured to use first result pagination.
     */
    private boolean useFirstResultPagination = false;
    
    /**
     * is the dao configured to use the id as a secondary sort by.
     */
    private boolean useSecondarySortBy = false;
    
    /** The default fetch size. */
    protected static final int DEFAULT_FETCH_SIZE = 500;
    
    /** The Constant SELECT_COUNT_PREFIX. */
    private static final String SELECT_COUNT_PREFIX = "SELECT count(*) FROM (";

    /** The Constant END_PARANTESIS. */
    private static final String END_PARANTESIS = ")";
        
    
    /**
     * Constructor.
     */
    @SuppressWarnings("unchecked")
    public GenericHibernateDaoImpl() {
	// getGenericSuperclass is the direct superclass, so a DAO must extend this class with concrete
	// type arguments, such as Foo and Long. A deeper subclass or a raw extension fails this cast.
	Class c = getClass();
	persistentClass = (Class<T>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];	
	log = Logger.getLogger(getClass());
    }

    /**
     * Get the type of this impl class.
     * 
     * @return the type of this impl class.
     */
    public Class<T> getPersistentClass() {
	return this.persistentClass;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public T get(ID id) {
	return (T) getHibernateTemplate().get(getPersistentClass(), id);
    }
    
    /**
     * {@inheritDoc}
     */
    public void refresh(T t) {
	getHibernateTemplate().refresh(t);
    }
    
    /**
     * {@inheritDoc}
     */
    public List<T> search(final List<SearchExpression> expressions, final OrderBy orderBy, final Pagination pagination) {
	return search(expressions, null, orderBy, pagination);
    }

    /**
     * {@inheritDoc}
     */
    public Integer searchCount(final List<SearchExpression> expressions,
	    final List<BetweenExpression> bExpressions) {

	Assert.notNull(expressions);
	
	/*Total count*/
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		
		Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, null);
		criteria.setProjection(Projections.rowCount());			
		return criteria.uniqueResult();
	    }
	};
	return (Integer) executeWithRetry(callback);	    
    }
    
    /**
     * {@inheritDoc}
     */
    public Integer getCount(final List<SearchExpression> sExpressions,
	    final List<BetweenExpression> bExpressions, final List<CustomLogicalExpression> lExpressions) {

	/*Total count*/
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		
		Criteria criteria = createCriteriaForExpressions(session, sExpressions, bExpressions, lExpressions, null);
		criteria.setProjection(Projections.rowCount());			
		return criteria.uniqueResult();
	    }
	};
	return (Integer) executeWithRetry(callback);	    
    }
    
    /**
     * {@inheritDoc}
     */
    public List<T> search(final List<SearchExpression> expressions, final List<BetweenExpression> bExpressions, final OrderBy orderBy,
	    final Pagination pagination) {

	Assert.notNull(expressions);
	Assert.notNull(pagination);
	
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		
		List res = new ArrayList();
		// Reset to -1 before the optional count, so that with avoidCount the zero check below
		// cannot end the search early and a value left by an earlier call or retry is not reused.
		pagination.setItemCount(-1);	
		if (!pagination.isAvoidCount()) {
			/*Total count*/
		    Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, null);
		    criteria.setProjection(Projections.rowCount());			
		    pagination.setItemCount(((Integer)criteria.uniqueResult()).intValue());
		}

		// A count of zero skips the page query. An unknown count (-1) still runs it.
		if (pagination.getItemCount() == 0) {
		    return res;
		}

		/*Paginate*/
		Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, orderBy);
		// Joins made through createAlias would otherwise add their entities to each row.
		// ROOT_ENTITY keeps one root entity per row.
		criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
		setFirstResultPagination(pagination, criteria);
		
		res = pagination.paginate(criteria);
		return res;			
	    }
	};		    

	return (List) executeWithRetry(callback);	    
    }
    
    /**
     * {@inheritDoc}
     */
    public Integer searchForProcessing(final List<SearchExpression> expressions, final List<BetweenExpression> bExpressions,
	    final OrderBy orderBy, final ProcessHandler<T> handler) {

	Assert.notNull(expressions);
	Assert.notNull(handler);
	
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		
		Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, orderBy);
		criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
		criteria.setFetchSize(DEFAULT_FETCH_SIZE);
		// CacheMode.IGNORE keeps scrolled rows out of the second-level cache. The fetch size sets
		// how many rows each JDBC round trip brings back.
		criteria.setCacheMode(CacheMode.IGNORE);
		
		return scroll(criteria, handler);			
	    }
	};		    

	return (Integer) executeWithRetry(callback);	    
    }
    
    /**
     * Scroll.
     *
     * @param criteria the criteria
     * @param handler the handler
     */
    @SuppressWarnings("unchecked")
    protected Integer scroll(Criteria criteria, ProcessHandler<T> handler) {
	
	// With a batch size of 500 and 1234 rows, process gets 500, 500 and then 234 rows, and 1234 is
	// returned. A handler returning false stops the scroll and the method returns 0, even when
	// earlier batches were processed.
	int count = 0;
	ScrollableResults sr = null;
	long start = System.currentTimeMillis();
	try {
	    sr = criteria.scroll(ScrollMode.FORWARD_ONLY);				    
	    // handler.getProcessBatchSize() must be positive: zero makes the modulo below throw
	    // ArithmeticException, and a negative value fails the ArrayList constructor. The same list
	    // instance is cleared and reused after each process call, so a handler that keeps rows
	    // must copy them.
	    List<T> list = new ArrayList(handler.getProcessBatchSize());
	    while(sr.next()) {
    	      // Column 0 is the root entity, because the caller set ROOT_ENTITY on the criteria.
    	      list.add((T)sr.get(0));
	      
    	      count++;
    	      if (count % handler.getProcessBatchSize() == 0) {
    		  if (!handler.process(list)) {
    		      return 0;
    		  }
    		  list.clear();
    	      }
	    }
	    if (list.size() > 0) {
		if (!handler.process(list)) {
		      return 0;
		}
		list.clear();
	    }	    
	} finally {
	    // The cursor is closed on every exit, including an early return when the handler stops.
	    if (sr != null) {
		sr.close();
	    }
	};
	return count;
    }

    /**
     * {@inheritDoc}
     */
    public List<T> searchByExpression(final List<SearchExpression> sExpressions,
	    final List<BetweenExpression> bExpressions, final List<CustomLogicalExpression> lExpressions, final OrderBy orderBy,
	    final Pagination pagination) {

	Assert.notNull(pagination);
	
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		
		List res = new ArrayList();
		pagination.setItemCount(-1);	
		if (!pagination.isAvoidCount()) {
			/*Total count*/
		    Criteria criteria = createCriteriaForExpressions(session, sExpressions, bExpressions, lExpressions, null);
		    criteria.setProjection(Projections.rowCount());			
		    pagination.setItemCount(((Integer)criteria.uniqueResult()).intValue());
		}

		if (pagination.getItemCount() == 0) {
		    return res;
		}

		/*Paginate*/
		Criteria criteria = createCriteriaForExpressions(session, sExpressions, bExpressions, lExpressions, orderBy);
		criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
		setFirstResultPagination(pagination, criteria);
		
		res = pagination.paginate(criteria);
		return res;			
	    }
	};		    

	return (List) executeWithRetry(callback);	    
    }
    
    /**
     * {@inheritDoc}
     */
    public List<T> search(final List<SearchExpression> expressions, final List<BetweenExpression> bExpressions, final List<FilterExpression> fExpressions,
	    final OrderBy orderBy, final Pagination pagination) {

	Assert.notNull(expressions);
	Assert.notNull(pagination);
	
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		
		List res = new ArrayList();
		try {
		    // Filters are enabled on the session for both the count query and the page query.
		    if (fExpressions != null && !fExpressions.isEmpty()) {
			for (FilterExpression filterExpression : fExpressions) {
			    Filter filter = session.enableFilter(filterExpression.getName());
			    Map<String, Object> params = filterExpression.getParameters();
			    for (Map.Entry<String,Object> paramEntry : params.entrySet()) {
				filter.setParameter(paramEntry.getKey(), paramEntry.getValue());
			    }
			}
		    }
		    
		    pagination.setItemCount(-1);	
		    if (!pagination.isAvoidCount()) {
			/*Total count*/
		        Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, null);
		        criteria.setProjection(Projections.rowCount());			
		        pagination.setItemCount(((Integer)criteria.uniqueResult()).intValue());
		    }
	
		    if (pagination.getItemCount() == 0) {
		        return res;
		    }
	
		    /*Paginate*/
		    Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, orderBy);
		    criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
		    setFirstResultPagination(pagination, criteria);
		    
		    res = pagination.paginate(criteria);
		} finally {
		    // Disabled in finally so the filters do not stay on the session for later queries,
		    // including after a failure.
		    if (fExpressions != null && !fExpressions.isEmpty()) {
			for (FilterExpression filterExpression : fExpressions) {
			    session.disableFilter(filterExpression.getName());
			}
		    }
		}
		return res;			
	    }
	};		    

	return (List) executeWithRetry(callback);	    
    }

    /**
     * {@inheritDoc}
     */
    public List<ID> searchIds(final List<SearchExpression> expressions, final List<BetweenExpression> bExpressions, 
	    final OrderBy orderBy, final Pagination pagination) {

	Assert.notNull(expressions);
	Assert.notNull(pagination);
	
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		
		List res = new ArrayList();
		pagination.setItemCount(-1);	
		if (!pagination.isAvoidCount()) {
			/*Total count*/
		    Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, null);
		    criteria.setProjection(Projections.rowCount());			
		    pagination.setItemCount(((Integer)criteria.uniqueResult()).intValue());
		}

		if (pagination.getItemCount() == 0) {
		    return res;
		}

		/*Paginate*/
		Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, orderBy);
                // With the id projection, rows are id values, not entities.
                criteria.setResultTransformer(CriteriaSpecification.PROJECTION);
                criteria.setProjection(Projections.id());
                res = pagination.paginate(criteria);
		return res;			
	    }
	};		    
	return (List) executeWithRetry(callback);	    
    }

    /**
     * {@inheritDoc}
     */
    public List<Object[]> searchProjection(final List<SearchExpression> expressions,
	    final List<BetweenExpression> bExpressions, final Projection projection,
	    final OrderBy orderBy, final Pagination pagination) {
	
	Assert.notNull(expressions);
	Assert.notNull(pagination);
	
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException {
		// No count query runs here. The item count is only reset before the projected page is
		// fetched.
		pagination.setItemCount(-1);	
		
		Criteria criteria = createCriteriaForExpressions(session, expressions, bExpressions, orderBy);
		criteria.setProjection(projection);			
                    return pagination.paginateArrayResult(criteria);
	    }
	};		    
	
	return (List) executeWithRetry(callback);        
    }    

    /**
     * Define the filters criteria for the search query given search expressions
     * and customizing order by
     * 
     * @param session
     *            hibernate session
     * @param expressions
     *            search expressions to be added to the criteria's filter
     * @param orderBy
     *            order by to be added
     * @return the criteria with all filters from the expressions
     */
    protected Criteria createCriteriaForExpressions(Session session,
	    List<SearchExpression> expressions, List<BetweenExpression> bExpressions, OrderBy orderBy) {
	
	Criteria criteria = session
		.createCriteria(getPersistentClass());

	Map<String, String> aliases = new HashMap<String, String>();
	List<String> availableAliases = getAvailableAliases();
	ClassMetadata classMD = getSessionFactory().getClassMetadata(
		getPersistentClass());		
	if (classMD == null) {
	    // Assert.state(false, ...) always throws IllegalStateException, so an unmapped class fails
	    // before any expression is added.
	    Assert.state(false, "Class is not defined in Hibernate "
		    + "(check the hibernateTemplate, the "
		    + "hbm.xml file, and/or the @Entity annotation): "
		    + getPersistentClass());
	}

	// Aliases for filter properties are created before the order by aliases. addAliasForEntity
	// skips a path that already has an alias, so a path joined here stays an inner join even when
	// the order by later asks for a left join.
	for (SearchExpression expression : expressions) {
	    // Add Aliases if necessary
		addAliasForEntity(criteria, aliases, availableAliases, classMD,
			expression.getPropertyName(),
			CriteriaSpecification.INNER_JOIN);

	    // Add search requirement
	    addExpression(criteria, aliases, expression);
	}

	// Get all aliases that are needed for between expressions and add to
	// criteria
	if (bExpressions != null) {
	    for (BetweenExpression bExpression : bExpressions) {
		// Add Aliases if necessary
			addAliasForEntity(criteria, aliases, availableAliases, classMD,
				bExpression.getPropertyName(),
				CriteriaSpecification.INNER_JOIN);
	
		// Add search requirement
		addExpression(criteria, aliases, bExpression);
	    }
	}

	// Add outer join if order by
	if (orderBy != null) {
		// The order by uses left joins, so rows with no associated entity are kept in the result
		// and not dropped.
		if (orderBy.isMultilevel()) {
			// Add Aliases if necessary
			addAliasForMultiLevelEntity(criteria, aliases, availableAliases, classMD,
					orderBy.getPropertyName(), null, CriteriaSpecification.LEFT_JOIN);
		} else {
			addAliasForEntity(criteria, aliases, availableAliases, classMD, orderBy
					.getPropertyName(), CriteriaSpecification.LEFT_JOIN);			
		}
		addOrderBy(criteria, aliases, orderBy);
	}

	// Every dotted alias key must have its parent key too: "customer.account" requires "customer".
	// Otherwise an IllegalArgumentException is thrown.
	validateNestedAliases(criteria, aliases);
	return criteria;
    }
    
    /**
     * Define the filters criteria for the search query given search expressions
     * and customizing order by
     * 
     * @param session
     *            hibernate session
     * @param sExpressions
     *            search expressions to be added to the criteria's filter
     * @param orderBy
     *            order by to be added
     * @return the criteria with all filters from the expressions
     */
    protected Criteria createCriteriaForExpressions(Session session,
	    List<SearchExpression> sExpressions, List<BetweenExpression> bExpressions, 
	    List<CustomLogicalExpression> lExpressions, OrderBy orderBy) {
	
	Criteria criteria = session
		.createCriteria(getPersistentClass());

	Map<String, String> aliases = new HashMap<String, String>();
	List<String> availableAliases = getAvailableAliases();
	ClassMetadata classMD = getSessionFactory().getClassMetadata(
		getPersistentClass());		
	if (classMD == null) {
	    Assert.state(false, "Class is not defined in Hibernate "
		    + "(check the hibernateTemplate, the "
		    + "hbm.xml file, and/or the @Entity annotation): "
		    + getPersistentClass());
	}
	
	// Get all aliases that are needed and add to criteria
	if(sExpressions != null){
		// Null lists are tolerated in this overload. The other overload asserts its search
		// expressions are non-null.
		for (SearchExpression expression : sExpressions) {
			// Add Aliases if necessary
			addAliasForEntity(criteria, aliases, availableAliases, classMD,
					expression.getPropertyName(),
					CriteriaSpecification.INNER_JOIN);

			// Add search requirement
			addExpression(criteria, aliases, expression);
		}
	}
	
	//add custom logical expressions
	if(lExpressions != null) {
		for(CustomLogicalExpression lExpression : lExpressions){
			
			//add aliases if needed
			addAliasForLogicalExpression(lExpression, criteria, aliases, availableAliases, classMD);
			
			//add search requirement
			addExpression(criteria, aliases, lExpression);
		}
	}

	// Get all aliases that are needed for between expressions and add to
	// criteria
	if (bExpressions != null) {
	    for (BetweenExpression bExpression : bExpressions) {
		// Add Aliases if necessary
			addAliasForEntity(criteria, aliases, availableAliases,
					classMD, bExpression.getPropertyName(),
					CriteriaSpecification.INNER_JOIN);

		// Add search requirement
		addExpression(criteria, aliases, bExpression);
	    }
	}

	// Add outer join if order by
	if (orderBy != null) {
		if (orderBy.isMultilevel()) {
			// Add Aliases if necessary
			addAliasForMultiLevelEntity(criteria, aliases, availableAliases, classMD,
					orderBy.getPropertyName(), null, CriteriaSpecification.LEFT_JOIN);
		} else {
			addAliasForEntity(criteria, aliases, availableAliases, classMD, orderBy
					.getPropertyName(), CriteriaSpecification.LEFT_JOIN);			
		}
		addOrderBy(criteria, aliases, orderBy);
	}

	validateNestedAliases(criteria, aliases);
	return criteria;
    }
    
    
    /**
     * Sets the first result pagination.
     *
     * @param pagination the pagination
     * @param criteria the criteria
     */
    protected void setFirstResultPagination(Pagination pagination, Criteria criteria) {
	pagination.setUseFirstResultPagination(useFirstResultPagination);
	// Both flags are needed. Ordering ascending on the id after any order by breaks ties in the
	// sort key, so rows keep their place from one page to the next when paging by first result.
	if (useFirstResultPagination && useSecondarySortBy) {
	    ClassMetadata classMD = getSessionFactory().getClassMetadata(
		    getPersistentClass());		
	    if (classMD != null) {
        	String idName = classMD.getIdentifierPropertyName();
        	// Add the id as a secondary order
        	criteria.addOrder(Order.asc(idName));	    
	    } else {
		      Assert.state(false, "Class is not defined in Hibernate "
				    + "(check the hibernateTemplate, the "
				    + "hbm.xml file, and/or the @Entity annotation): "
				    + getPersistentClass());	    }
	}
    }
    
    /**
     * Add an alias for a property if
     * necessary. One alias per entity and all aliases will be stored in the
     * passed Map.
     * 
     * The following naming convention is assumed: If the property path is
     * A.B.C.property then the entity name is A.B.C and it is possible that no
     * prefix exists like for example A for A.B.C (meaning that all except the
     * last piece is used as the entityName)
     * 
     * @param criteria
     *            the current criteria for the entity
     * @param aliases
     *            all aliases that were created so far
     * 
     * @param availableAliases
     *            all aliases that can be used for the creation of new Aliases
     * @param classMD
     *            the metadata of the database Class (can be used for example to
     *            figure out if a field is a Hibernate proxy or a general class)
     * @param propertyPath
     *            the property (including entites) of requested by the client
     * @param joinType
     *            the join type
     */
    protected void addAliasForEntity(Criteria criteria,
	    Map<String, String> aliases, List<String> availableAliases,
	    ClassMetadata classMD, String propertyPath, int joinType) {
	// For "customer.account.id" the entity is "customer.account" and the property is "id". With no
	// dot, or a leading dot, nothing is joined.
	int separatorIndex = propertyPath.lastIndexOf('.');

	// If there is no entity separator then there is no entity and no need
	// to add an alias
	if (separatorIndex <= 0) {
	    return;
	}

	String entityName = propertyPath.substring(0, separatorIndex);
	String propertyName = propertyPath.substring(separatorIndex + 1);

	// If there is already an alias for this entity then we don't need to
	// create another one
	if (entityName.equals(criteria.getAlias())
		|| aliases.get(entityName) != null) {
	    return;
	}
	
	// If the property is generated as function/expression then skip adding alias
	if (entityName != null && entityName.startsWith("{alias}")) {
	    return;
	}
	
	boolean multiLevelEntity = entityName.contains(".");

	// If the property is not a multi-level property and the property is the
	// id of the entity then we don't need to join the property.
	if (!multiLevelEntity) {
    	// For a single-level path whose property is the id of the associated entity, such as
    	// "customer.id", no join is needed. The root table already holds that key. Multi-level
    	// paths are always joined.
    	Type propType = classMD.getPropertyType(entityName);
    	// Verify that the property is an association (otherwise it does not need to be joined)
    	if (propType.isEntityType()) {					
    	    String assocEntityName = ((EntityType)propType).getAssociatedEntityName();
    		ClassMetadata assocClassMD = getSessionFactory().getClassMetadata(assocEntityName);	
    		if (propertyName.equals(assocClassMD.getIdentifierPropertyName())) {
    		    return;
    		}
    	}
	}

	// Each new join uses up one prefix from availableAliases.
	String alias = getAlias(entityName, availableAliases);

	 if (log.isDebugEnabled()) {
             log.debug("Creating an alias for the entity: "
     		    + entityName + " (property: " + propertyPath + ") (alias: " + alias + ")");
	 }

	// The key is the property path without its last segment, and expressions look up their alias
	// by that key.
	aliases.put(entityName, alias);
	criteria.createAlias(entityName, alias, joinType);
    }
    
    private void addAliasForLogicalExpression(CustomLogicalExpression logicalExpression, Criteria criteria, 
    		Map<String, String> aliases, List<String> availableAliases, ClassMetadata classMD){
    	// A logical expression holding search expressions takes aliases only from them. Nested
    	// logical expressions are followed only when it holds none.
    	if(logicalExpression.getSearchExpressions() != null){
    		for(SearchExpression aSearchExpression:logicalExpression.getSearchExpressions()){
    			addAliasForEntity(criteria, aliases, availableAliases, classMD,
    					aSearchExpression.getPropertyName(),
    					CriteriaSpecification.INNER_JOIN);
    		}
    	}else if(logicalExpression.getLogicalExpressions() != null) {
    		for(CustomLogicalExpression aLogicalExpression:logicalExpression.getLogicalExpressions()){
    			addAliasForLogicalExpression(aLogicalExpression, criteria, aliases, availableAliases, classMD);
    		}
    	}
    }
    /**
     * Adds the alias for multi level entity.
     *
     * @param criteria the criteria
     * @param aliases the aliases
     * @param availableAliases the available aliases
     * @param classMD the class md
     * @param propertyPath the property path
     * @param parentEntity the parent entity
     * @param joinType the join type
     */
    protected void addAliasForMultiLevelEntity(Criteria criteria,
			Map<String, String> aliases, List<String> availableAliases, ClassMetadata classMD,  
			String propertyPath, String parentEntity, int joinType) {		
	// Splits at the first dot and recurses. "customer.account.name" with no parent creates alias a
	// for key "customer" on path "customer". It then creates alias b for key "customer.account" on
	// path "a.account".
	int separatorIndex = propertyPath.indexOf(".");
	// If there is no entity separator then there is no entity and no need
	// to add an alias
	if (separatorIndex <= 0) {
	    return;
	}

	String entityName = propertyPath.substring(0, separatorIndex);
	
	String propertyName = propertyPath.substring(separatorIndex + 1);
	
	String entityKey = StringUtil.isNotEmpty(parentEntity) ? parentEntity + "." + entityName : entityName;
	// If there is already an alias for this entity then we don't need to
	// create another one, but deeper levels of the path may still need theirs
	if (entityName.equals(criteria.getAlias())
		|| aliases.get(entityKey) != null) {
	    if (aliases.get(entityKey) != null && propertyName.contains(".")) {
		Type existingType = classMD.getPropertyType(entityName);
		if (existingType.isEntityType()) {
		    addAliasForMultiLevelEntity(criteria, aliases, availableAliases,
			    getSessionFactory().getClassMetadata(((EntityType)existingType).getAssociatedEntityName()),
			    propertyName, entityKey, joinType);
		}
	    }
	    return;
	}
	
	// If the property is generated as function/expression then skip adding alias
	if (entityName != null && entityName.startsWith("{alias}")) {
	    return;
	}
	
	// When the path continues past this segment, an id-only property does not skip the join,
	// because later segments are joined from this alias.
	boolean multiLevelEntity = propertyName.contains(".");

		Type propType;
		ClassMetadata assocClassMD;
		// From the second level on, classMD is the metadata of the associated class passed in by
		// the recursion, not the root class.
		propType = classMD.getPropertyType(entityName);
		// Verify that the property is an association (otherwise it does not need to be joined)
		if (propType.isEntityType()) {					
		    String assocEntityName = ((EntityType)propType).getAssociatedEntityName();
			assocClassMD = getSessionFactory().getClassMetadata(assocEntityName);	
			// There is no reason to join if there is no further path (value must exists on join table), unless we are using multilevel
			// where we join from original parent. Which means that intermediate path is a join.
			if (!multiLevelEntity && propertyName.equals(assocClassMD.getIdentifierPropertyName())) {
			    return;
			}							
		} else {
			// Non-entity properties are not joined
			return;
		}
	
		String alias = getAlias(entityName, availableAliases);

		String associationPath = entityName;
		String newParentEntity = entityName;
		if (StringUtil.isNotEmpty(parentEntity)) {
		    String parentAlias = aliases.get(parentEntity);
		    // A nested association is addressed through its parent's alias, and its key holds the
		    // full parent path, so later levels and validateNestedAlias can find it.
		    associationPath = StringUtil.joinWithDelim(".", parentAlias, associationPath);
		    newParentEntity = parentEntity + "." + entityName;
		}
		
		aliases.put(newParentEntity, alias);
		
		criteria.createAlias(associationPath, alias, joinType);
		
		if (multiLevelEntity) {
		    addAliasForMultiLevelEntity(criteria, aliases, availableAliases, 
		    	    assocClassMD, propertyName, newParentEntity, joinType);
		}
	}
    
    /**
     * Checks aliases exists for before joining with them.
     *
     * @param criteria the criteria
     * @param aliases the aliases
     */
    private void validateNestedAliases(Criteria criteria,
	    Map<String, String> aliases) {
	for (String entityPathName : aliases.keySet()) {
	    validateNestedAlias(entityPathName, criteria, aliases);
	}
    }
    
    /**
     * Validates that the entityPathName has a Hibernate alias available.
     * 
     * @param entityPathName
     *            name of the path entity
     * @param criteria
     *            the criteria passed to Hibernate for filtering/query
     * @param aliases
     *            existing aliases for the Hibernate criteria
     */
    private void validateNestedAlias(String entityPathName, Criteria criteria,
	    Map<String, String> aliases) {
	int separatorIndex = entityPathName.lastIndexOf('.');

	// If there is no entity separator then there is no parent entity to
	// validate
	if (separatorIndex <= 0) {
	    return;
	}

	String parentEntityPathName = entityPathName
		.substring(0, separatorIndex);
	
	if (!aliases.containsKey(parentEntityPathName)) {
	    throw new IllegalArgumentException("No alias exists for entity '"
		    + parentEntityPathName
		    + "'. Insufficient criteria supplied to join required tables.");
	}

	// Validate parents
	validateNestedAlias(parentEntityPathName, criteria, aliases);
    }
    
    /**
     * Resolve nested aliases.
     *
     * @param criteria the criteria
     * @param aliases the aliases
     * @param availableAliases the available aliases
     */
    private void resolveNestedAliases(Criteria criteria,
	    Map<String, String> aliases, List<String> availableAliases) {
	for (String entityPathName : aliases.keySet()) {
	    resolveNestedAlias(entityPathName, criteria, aliases, availableAliases);
	}
    }
    
    /**
     * Adds an alias for the entity name path if no alias has been created.
     * 
     * @param entityPathName
     *            name of the path entity
     * @param criteria
     *            the criteria passed to Hibernate for filtering/query
     * @param aliases
     *            existing aliases for the Hibernate criteria
     * @param availableAliases
     *            new aliases that can be used for Hibernate
     */
    private void resolveNestedAlias(String entityPathName, Criteria criteria,
	    Map<String, String> aliases, List<String> availableAliases) {
	int separatorIndex = entityPathName.lastIndexOf('.');

	// If there is no entity separator then there is no parent entity to
	// create an alias for
	if (separatorIndex <= 0) {
	    return;
	}

	String parentEntityPathName = entityPathName
		.substring(0, separatorIndex);

	if (!aliases.containsValue(parentEntityPathName)) {
	    String alias = getAlias(parentEntityPathName, availableAliases);
	    aliases.put(parentEntityPathName, alias);
	    criteria.createAlias(parentEntityPathName, alias, CriteriaSpecification.INNER_JOIN);
	}

	// Resolve parents
	resolveNestedAlias(parentEntityPathName, criteria, aliases,
		availableAliases);
    }
    
    /**
     * Get the next alias for an entity, using the entityName parameter if no
     * aliases are available.
     * 
     * @param entityName
     *            the entity that needs an alias
     * @param availableAliases
     *            all available aliases for the creation of an alias
     * @return the next alias to be used
     */
    protected String getAlias(String entityName, List<String> availableAliases) {
	if (availableAliases == null) {
	    return entityName;
	}
	try {
	    // remove(0) takes prefixes in order a to h from the caller's copy. A ninth join throws
	    // IllegalArgumentException. A null list makes the entity name itself the alias.
	    return availableAliases.remove(0);
	} catch (IndexOutOfBoundsException e) {
	    throw new IllegalArgumentException("Could not get alias for " + entityName
		    + ". There are too many joins.");
	}
    }
    
        
    /**
     * Try to execute the callback. If certain SQL errors occur retry the
     * execution for a limited number of times.
     * 
     * @param callback
     *            the Hibernate statement to be executed
     * @return the value returned by the callback
     */
    protected Object executeWithRetry(HibernateCallback callback) {
	// At most MAX_SEARCH_TRIES executions in total: with 3, a first failure on a retryable code
	// retries with tryNum 1, a second with tryNum 2, and a third failure finds 2 + 1 < 3 false and
	// rethrows. The whole callback is rerun each time, so it must set up all of its own state.
	int tryNum = 0;
	while (true) {
	    try {
		return getHibernateTemplate().execute(callback);
	    } catch (org.springframework.jdbc.UncategorizedSQLException e) {
		SQLException sqlE = e.getSQLException();
		// Wildcard expansion errors are reported, errors 29902/29903 are retried
		if (sqlE != null && sqlE.getErrorCode() == 29902 && sqlE.getMessage().contains("DRG-51030")) {
		    throw new SearchWildcardExpansionException();
		} else if (tryNum + 1 < MAX_SEARCH_TRIES	&& sqlE != null
				&& (sqlE.getErrorCode() == 29902 || sqlE.getErrorCode() == 29903)) {
		    // Retry execution
		    tryNum++;
		    log.debug("retry #" + tryNum + ": " + sqlE);
		} else {
		    // Write to the log that an error occured
		    log.debug(e);
		    // Rethrow the exception
		    throw e;
		}
	    } catch (RuntimeException e) {
		// Write to the log that an error occured
		log.debug(e);
		// Rethrow the exception
		throw e;
	    }
	}
    }

    /**
     * Try to execute the callback in a new session. If certain SQL errors
     * occur retry the execution for a limited number of times.
     * 
     * @param callback
     *            the Hibernate statement to be executed
     * @return the value returned by the callback
     */
    protected Object executeRetryWithNewSession(HibernateCallback callback) {
	// Same retry rule as executeWithRetry: at most MAX_SEARCH_TRIES runs, each in a fresh session.
	// Final failures are logged at error level here instead of debug.
	int tryNum = 0;
	while (true) {
	    try {
		return getHibernateTemplate().executeWithNewSession(callback);
	    } catch (org.springframework.jdbc.UncategorizedSQLException e) {
		SQLException sqlE = e.getSQLException();
		// Wildcard expansion errors are reported, errors 29902/29903 are retried
		if (sqlE != null && sqlE.getErrorCode() == 29902 && sqlE.getMessage().contains("DRG-51030")) {
		    throw new SearchWildcardExpansionException();
		} else if (tryNum + 1 < MAX_SEARCH_TRIES
			&& sqlE != null
			&& (sqlE.getErrorCode() == 29902 || sqlE
				.getErrorCode() == 29903)) {
		    // Retry execution
		    tryNum++;
		    log.debug("retry #" + tryNum + ": " + sqlE);
		} else {
		    // Write to the log that an error occured
		    log.error(e);
		    // Rethrow the exception
		    throw e;
		}
	    } catch (RuntimeException e) {
		// Write to the log that an error occured
		log.error(e);
		// Rethrow the exception
		throw e;
	    }
	}
    }
    
    /**
     * This method checks that the operation is part of a transaction, it is
     * called from functions of type DML like add, update, delete. The method
     * logs to the level of WARNING if there is no transaction available.
     */
    private void checkForTx() {
	// A missing current session shows up as an exception and is treated like having no
	// transaction. Either way the DML call still goes ahead and only a warning is logged.
	try { // first check if we are in a transaction
	    Session ss = getHibernateTemplate().getSessionFactory()
		    .getCurrentSession();
	    if (ss != null && ss.getTransaction() != null && ss.getTransaction().isActive()) {
		return; // fine we are in a transaction
	    }
	} catch (Exception e) {
	    // ignored, a warning is logged below
	}
	if (txCheckLogger.isWarnEnabled()) {
	    txCheckLogger
		    .warn("DML called without a transaction at mgr level for class:"
			    + getPersistentClass().getName());
	}

    }

    /**
     * {@inheritDoc}
     */
    public void add(T object) {
	Assert.notNull(object);
	checkForTx();
	getHibernateTemplate().save(object);
    }
    
    /**
     * {@inheritDoc}
     */
    public void update(T object) {
	Assert.notNull(object);
	checkForTx();
	getHibernateTemplate().update(object);
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public T merge(T object) {
	Assert.notNull(object);
	checkForTx();
	return (T)getHibernateTemplate().merge(object);
    }

    /**
     * {@inheritDoc}
     */
    public void addOrUpdate(T object) {
	Assert.notNull(object);
	checkForTx();
	getHibernateTemplate().saveOrUpdate(object);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public void addOrUpdateAll(Collection<T> objects) {
	Assert.notNull(objects);
	checkForTx();
	getHibernateTemplate().saveOrUpdateAll(objects);
    }
    
    /**
     * {@inheritDoc}
     */
    public void delete(T object) {
	Assert.notNull(object);
	checkForTx();
	getHibernateTemplate().delete(object);	
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public void deleteAll(Collection<T> objects) {
	Assert.notNull(objects);
	checkForTx();
	getHibernateTemplate().deleteAll(objects);
    }
    
    /**
     * {@inheritDoc}
     */
    public void flush() {
		// Flush before clear: clearing first would discard pending changes. After clear, every
		// entity loaded earlier in the session is detached.
		getHibernateTemplate().flush();
		getHibernateTemplate().clear();			
    }
    
    /**
     * Get the available aliases.
     * 
     * @return the available aliases
     */
    protected List<String> getAvailableAliases() {
	// A fresh copy for each criteria, so every query starts again at "a" and getAlias can remove
	// from it without touching the field.
	return new ArrayList<String>(availableAliases);
    }
    
    /**
     * Add a search expression.
     * 
     * @param criteria
     *            the criteria to be updated
     * @param aliases
     *            aliases for the criteria
     * @param expression
     *            the search expression
     */
    protected void addExpression(Criteria criteria,
	    Map<String, String> aliases, SearchExpression expression) {

	criteria.add(expression.getCriterion(aliases));
    }
    
    /**
     * Add a between expression.
     * 
     * @param criteria
     *            the criteria to be updated
     * @param aliases
     *            aliases for the criteria
     * @param expression
     *            the between expresion
     */
    protected void addExpression(Criteria criteria,
	    Map<String, String> aliases, BetweenExpression expression) {

	criteria.add(expression.getCriterion(aliases));
    }
    
    /**
     * Add a custom logical expression.
     * 
     * @param criteria
     *            the criteria to be updated
     * @param aliases
     *            aliases for the criteria
     * @param lExpression
     *            the custom logical expression
     */
    protected void addExpression(Criteria criteria,
	    Map<String, String> aliases, CustomLogicalExpression lExpression) {

	criteria.add(lExpression.getCriterion(aliases));
    }
    
    /**
     * Add orderBy clause.
     * 
     * @param criteria
     *            the criteria to be updated
     * @param aliases
     *            aliases for the criteria
     * @param orderBy
     *            the order by expression
     */
    protected void addOrderBy(Criteria criteria, Map<String, String> aliases,
	    OrderBy orderBy) {
	criteria.addOrder(orderBy.getOrder(aliases));
    }
    
    /**
     * Loads the entity with the given id, waits for any existing lock to
     * be released and locks it.
     * 
     * @param id
     *            The id of the entity
     * @return The locked entity
     */
    public T lockWithWait(ID id) {
		Assert.notNull(id);
		T t = get(id);
		// The flush comes first so pending changes reach the database before refresh reloads the
		// entity from it under the lock. Without it, refresh would overwrite unsaved changes on t.
		getHibernateTemplate().getSessionFactory().getCurrentSession().flush();
		// UPGRADE takes a row lock held until the transaction ends and waits for any lock already
		// held.
		getHibernateTemplate().refresh(t, LockMode.UPGRADE);
		return t;
    }
       
	/**
	 * Loads the entity with the given id and locks it without waiting for
	 * an existing lock.
	 * 
	 * @param id
	 *            The id of the entity
	 * @return The locked entity
	 */
    public T lockWithNoWait(ID id) {
		Assert.notNull(id);
		T t = get(id);
		getHibernateTemplate().getSessionFactory().getCurrentSession().flush();
		// UPGRADE_NOWAIT fails at once, and does not wait, when the row is already locked.
		getHibernateTemplate().refresh(t, LockMode.UPGRADE_NOWAIT);
		return t;
    }
    
	public T lockWithNoWait(T entity) throws DataAccessException {
		Assert.notNull(entity);
		getHibernateTemplate().getSessionFactory().getCurrentSession().flush();
		getHibernateTemplate().refresh(entity, LockMode.UPGRADE_NOWAIT);
		return entity;
	}
    
    protected Integer executeUpdateNamedQuery(final String queryName){
	HibernateCallback callback = new HibernateCallback(){
	    public Object doInHibernate(Session session)
		    throws HibernateException, SQLException {
		Query query = session.getNamedQuery(queryName);
		return new Integer(query.executeUpdate());    
	    }
	};
	// Runs once, with no retry, and returns the number of rows the update changed.
	return (Integer)getHibernateTemplate().execute(callback);
    }

    /**
     * {@inheritDoc}
     */
    public List<T> searchNamedQuery(final OrderBy orderBy, final Pagination pagination,
	    final String queryName, final Object... params) {

	Assert.notNull(pagination);
	
	HibernateCallback callback = new HibernateCallback() {
	    @SuppressWarnings("unchecked")
	    public Object doInHibernate(Session session) throws HibernateException, SQLException {
		
		List res = new ArrayList();
		pagination.setItemCount(-1);	
	        
                if (!pagination.isAvoidCount()) {
                    /*Total count*/
	            Long totalNumberOfItems = getItemCount(session, queryName, params);	    
                    pagination.setItemCount(totalNumberOfItems.intValue());
                }

                Query query = getNamedQuery(session, queryName, orderBy);
		setParameters(query, params);
						
		int firstResult = pagination.getStartIndex();
		int maxResults = pagination.getPageSize();
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResults);

		// With avoidCount the count stays -1 and the page is still fetched. Only a known zero
		// count returns an empty list.
		if (pagination.getItemCount() != 0) {
		    /*Paginate*/
		    res = pagination.paginate(query);
		}
		
		return res;			
	    }
	};		    

	return (List) executeWithRetry(callback);	    
    }
    
    /**
     * Find by criteria.
     *
     * @param detachedCriteria the detached criteria
     * @return the sub-set of items
     */
   @SuppressWarnings("unchecked")
    public List<T> findByCriteria(DetachedCriteria detachedCriteria) {
        return getHibernateTemplate().findByCriteria(detachedCriteria);
    }
    
    /**
     * Get Item count.
     */
    private Long getItemCount(Session session, String queryName, Object... params) throws SQLException {
		
	// A named query "<queryName>.count" is used when it exists. Otherwise the query text is
	// wrapped, so "from X x" becomes "SELECT count(*) FROM (from X x)". The result must be a Long.
	String rowCountQueryName = queryName + ".count";
	Query rowCountQuery = getNamedQuery(session, rowCountQueryName);
	
	if (rowCountQuery == null) {
	    String namedQueryString = session.getNamedQuery(queryName).getQueryString();
	    rowCountQuery = session.createQuery(SELECT_COUNT_PREFIX + namedQueryString + END_PARANTESIS);
	}
	// The count query gets the same positional parameters, so it must use the same placeholders in
	// the same order.
	setParameters(rowCountQuery, params);
	return ((Long) rowCountQuery.uniqueResult());    	
    }
    
    /**
     * Gets the named query.
     *
     * @param session the session
     * @param queryName the query name
     * @return the named query
     */
    private Query getNamedQuery(Session session, String queryName) {
	return getNamedQuery(session, queryName, null);
    }

    /**
     * Gets the named query.
     *
     * @param session the session
     * @param queryName the query name
     * @param orderBy the order by
     * @return the named query
     */
    private Query getNamedQuery(Session session, String queryName, OrderBy orderBy) {
	try {
	    if (orderBy == null) {
		return session.getNamedQuery(queryName);
	    }
	    
	    String propertyName = orderBy.getPropertyName();
	    // The property name goes into the query text verbatim, so only dotted identifiers such as
	    // "d.name" are accepted. A value like "d.name desc" throws IllegalArgumentException.
	    if (!isPropertyPath(propertyName)) {
		throw new IllegalArgumentException("Invalid order by property: " + propertyName);
	    }
	    
	    StringBuilder sb = new StringBuilder();
	    sb.append(" ORDER BY ");
	    sb.append(propertyName);
	    if (orderBy.isAscending()) {
		sb.append(" ASC ");
	    } else {
		sb.append(" DESC ");
	    }
	    
	    String namedQueryString = session.getNamedQuery(queryName).getQueryString();
	    return session.createQuery(namedQueryString + sb.toString());
	} catch (org.hibernate.MappingException mappingException) {
	    return null;
	}
    }
    
    /**
     * Checks that the given value is a dotted path of identifiers.
     *
     * @param path the property path
     * @return true if every segment of the path is an identifier
     */
    private static boolean isPropertyPath(String path) {
	if (path == null || path.length() == 0) {
	    return false;
	}
	// The -1 limit keeps empty trailing segments, so "a." and "a..b" are rejected together with
	// anything that is not a plain identifier.
	for (String part : path.split("\\.", -1)) {
	    if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
		return false;
	    }
	    for (int i = 1; i < part.length(); i++) {
		if (!Character.isJavaIdentifierPart(part.charAt(i))) {
		    return false;
		}
	    }
	}
	return true;
    }
    
    /**
     * Sets the parameters.
     *
     * @param query the query
     * @param params the params
     */
    private void setParameters(Query query, Object... params) {
	// Parameters are bound by position from index 0 in the order given.
	for (int index = 0; index < params.length; index ++) {
	    query.setParameter(index, params[index]);
	}
    }

	/** 
	 * {@inheritDoc}
	 */
	public void setUseFirstResultPagination(boolean useFirstResultPagination) {
	    this.useFirstResultPagination = useFirstResultPagination;
	}

	/** 
	 * {@inheritDoc}
	 */
	public void setUseSecondarySortBy(boolean useSecondarySortBy) {
	    this.useSecondarySortBy = useSecondarySortBy;
	}

}

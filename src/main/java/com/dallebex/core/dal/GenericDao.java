package com.dallebex.core.dal;

import com.dallebex.batch.ProcessHandler;
import com.dallebex.core.db.Persistent;
import com.dallebex.core.search.BetweenExpression;
import com.dallebex.core.search.CustomLogicalExpression;
import com.dallebex.core.search.FilterExpression;
import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Projection;
import org.springframework.dao.DataAccessException;

/**
 * Generic DAO of a persistent type T with identifier type ID.
 */
public interface GenericDao<T extends Persistent, ID extends Serializable> {

    /**
     * @return the entity with the given id, or null
     */
    T get(ID id);

    /**
     * Rereads the state of the entity from the database.
     */
    void refresh(T t);

    /**
     * Searches with the given expressions, order and page; sets the item count on the pagination.
     */
    List<T> search(List<SearchExpression> expressions, OrderBy orderBy, Pagination pagination);

    /**
     * Searches with the given search and between expressions, order and page.
     */
    List<T> search(List<SearchExpression> expressions, List<BetweenExpression> bExpressions, OrderBy orderBy,
            Pagination pagination);

    /**
     * As search, with the given session filters enabled.
     */
    List<T> search(List<SearchExpression> expressions, List<BetweenExpression> bExpressions,
            List<FilterExpression> fExpressions, OrderBy orderBy, Pagination pagination);

    /**
     * @return the number of rows matching the expressions
     */
    Integer searchCount(List<SearchExpression> expressions, List<BetweenExpression> bExpressions);

    /**
     * @return the number of rows matching the search, between and logical expressions
     */
    Integer getCount(List<SearchExpression> sExpressions, List<BetweenExpression> bExpressions,
            List<CustomLogicalExpression> lExpressions);

    /**
     * Hands the matching rows to the handler in batches.
     *
     * @return the number of rows processed, 0 when the handler stopped the processing
     */
    Integer searchForProcessing(List<SearchExpression> expressions, List<BetweenExpression> bExpressions,
            OrderBy orderBy, ProcessHandler<T> handler);

    /**
     * Searches with search, between and logical (AND/OR) expressions.
     */
    List<T> searchByExpression(List<SearchExpression> sExpressions, List<BetweenExpression> bExpressions,
            List<CustomLogicalExpression> lExpressions, OrderBy orderBy, Pagination pagination);

    /**
     * @return the ids of the matching rows
     */
    List<ID> searchIds(List<SearchExpression> expressions, List<BetweenExpression> bExpressions,
            OrderBy orderBy, Pagination pagination);

    /**
     * @return the projected values of the matching rows
     */
    List<Object[]> searchProjection(List<SearchExpression> expressions, List<BetweenExpression> bExpressions,
            Projection projection, OrderBy orderBy, Pagination pagination);

    /**
     * Runs the named query with positional parameters, one page of it.
     */
    List<T> searchNamedQuery(OrderBy orderBy, Pagination pagination, String queryName, Object... params);

    void add(T object);

    void update(T object);

    T merge(T object);

    void addOrUpdate(T object);

    void addOrUpdateAll(Collection<T> objects);

    void delete(T object);

    void deleteAll(Collection<T> objects);

    /**
     * Flushes and clears the session.
     */
    void flush();

    /**
     * Loads the entity and locks it, waiting for an existing lock.
     */
    T lockWithWait(ID id);

    /**
     * Loads the entity and locks it, failing at once when it is locked.
     */
    T lockWithNoWait(ID id);

    /**
     * Locks the given entity, failing at once when it is locked.
     */
    T lockWithNoWait(T entity) throws DataAccessException;

    void setUseFirstResultPagination(boolean useFirstResultPagination);

    void setUseSecondarySortBy(boolean useSecondarySortBy);
}

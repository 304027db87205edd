package com.dallebex.core.search;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;

/**
 * One page of a search: the index of its first row, its size, and the item count of the whole
 * search once known (-1 while unknown).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Pagination {

	private int startIndex;
	private int pageSize;
	private int itemCount = -1;
	private boolean avoidCount = false;
	private boolean useFirstResultPagination = false;

	public Pagination(int startIndex, int pageSize) {
		this.startIndex = startIndex;
		this.pageSize = pageSize;
	}

	/**
	 * A new instance each call, since a search writes its item count into it.
	 */
	public static Pagination allRows() {
		return new Pagination(0, Integer.MAX_VALUE);
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * When true the search skips the count query and the item count stays -1.
	 */
	public boolean isAvoidCount() {
		return avoidCount;
	}

	public void setAvoidCount(boolean avoidCount) {
		this.avoidCount = avoidCount;
	}

	public void setUseFirstResultPagination(boolean useFirstResultPagination) {
		this.useFirstResultPagination = useFirstResultPagination;
	}

	/**
	 * With first result pagination the database skips the rows before the page; otherwise the
	 * rows up to the end of the page are read and those before it dropped here.
	 */
	public List paginate(Criteria criteria) {
		if (useFirstResultPagination) {
			criteria.setFirstResult(startIndex);
			criteria.setMaxResults(pageSize);
			return criteria.list();
		}
		criteria.setMaxResults((int) Math.min((long) startIndex + pageSize, Integer.MAX_VALUE));
		List rows = criteria.list();
		if (startIndex == 0) {
			return rows;
		}
		if (rows.size() <= startIndex) {
			return new ArrayList();
		}
		return new ArrayList(rows.subList(startIndex, rows.size()));
	}

	public List paginate(Query query) {
		query.setFirstResult(startIndex);
		query.setMaxResults(pageSize);
		return query.list();
	}

	/**
	 * As paginate, with every row an Object[] (a projection of one property gives bare values).
	 */
	public List<Object[]> paginateArrayResult(Criteria criteria) {
		List rows = paginate(criteria);
		List<Object[]> result = new ArrayList<Object[]>(rows.size());
		for (Object row : rows) {
			result.add(row instanceof Object[] ? (Object[]) row : new Object[] {row});
		}
		return result;
	}
}

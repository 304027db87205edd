package com.dallebex.core.db;

import java.util.Date;

/**
 * An entity stored through Hibernate. HibernateInterceptor stamps dateAdded and dateModified
 * on save and dateModified on update.
 */
public interface Persistent {

    Date getDateAdded();

    void setDateAdded(Date dateAdded);

    Date getDateModified();

    void setDateModified(Date dateModified);

}

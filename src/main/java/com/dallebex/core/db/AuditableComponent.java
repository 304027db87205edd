package com.dallebex.core.db;

/**
 * Like Auditable but without an area id; audit listeners receive only the entity id.
 */
public interface AuditableComponent {
    /**
     * Retrieve the entity id of this persistent instance. This method is a contract used by
     * the event listeners to AuditLog this Auditable correctly.
     *
     * @return the entity Id
     */
    Long getEntityId();

}

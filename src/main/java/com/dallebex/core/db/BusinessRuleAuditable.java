package com.dallebex.core.db;

/**
 * Interface used for marking java entities as being Auditable. You'll
 * want to add this to an Entity if you want to keep a small audit history
 * of all operations on this entity (INSERT, UPDATE, or DELETE).
 *
 */
public interface BusinessRuleAuditable {

    /**
     * Retrieve the entity id of this persistent instance. This method is a contract used by 
     * the event listeners to BusinessRuleAuditLog this Auditable correctly.
     * 
     * @return the entity Id
     */
    Long getEntityId();
    
    /**
     * Retrieve the area entity id associated with this persistent instance. This id identifies
     * the area where the entity is located. When auditing operations, it may be useful not only 
     * to keep track of a particular entity id, but also to keep track of all entity ids on a particular 
     * area. This method is a contract used by the event listeners to BusinessRuleAuditLog this Auditable correctly.
     * 
     * @return the area entity Id of this persistent instance
     */
    Long getAreaEntityId();
    
}

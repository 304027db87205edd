package com.dallebex.core.spring;

/**
 * Marker Interface - don't put in logic here - you're defeating the purpose of
 * this Interface - probably use a separate interface.
 */
public interface NoAutoProxy {

}

package com.dallebex.core;

/**
 * Marker interface for DTO's
 */
public interface DataTransferObject {

}

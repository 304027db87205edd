/*
 * Narrows the identifier contract so getId returns a String.
 */
package com.dallebex.core;

public interface JasperStringEnum extends JasperEnum<String> {

}

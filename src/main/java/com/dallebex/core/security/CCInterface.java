/*
 * Lists the interfaces a request can arrive through: UI, SOAP, REST.
 */
package com.dallebex.core.security;

public enum CCInterface {
    UI, SOAP_API, REST_API
}

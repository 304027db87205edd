/*
 * Exception built from a message, an Exception cause, or both, each passed straight to
 * BaseException.
 */
package com.dallebex.core;

public class FOTAFirewallAccessException extends BaseException {

  public FOTAFirewallAccessException(Exception cause) {
    super(cause);
  }

  public FOTAFirewallAccessException(String message) {
    super(message);
  }

  public FOTAFirewallAccessException(String message, Exception cause) {
    super(message, cause);
  }

}

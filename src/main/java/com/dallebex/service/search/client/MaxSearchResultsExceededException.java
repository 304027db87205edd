package com.dallebex.service.search.client;

/** Base exception for scenarios that search results exceeds max limit configured */
public class MaxSearchResultsExceededException extends RuntimeException {

  /**
   * Unchecked, so search code can throw it without declaring it; all four standard constructor
   * forms are provided.
   */
  public MaxSearchResultsExceededException() {}

  public MaxSearchResultsExceededException(String message) {
    super(message);
  }

  public MaxSearchResultsExceededException(String message, Throwable cause) {
    super(message, cause);
  }

  public MaxSearchResultsExceededException(Throwable cause) {
    super(cause);
  }
}

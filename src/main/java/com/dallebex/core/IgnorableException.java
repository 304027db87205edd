package com.dallebex.core;

/**
 * {@link IgnorableException}指示我们可以忽略此异常的情况。
 *
 * <p>
 * 例如：如果我们在处理幂等的请求时得到{@link DuplicateDataException}，
 * 我们可能不希望通知用户，但却想确保它被记录用于调试。
 */
public class IgnorableException extends DomainException {

  /**
   * Default constructor.
   */
  public IgnorableException() {
    // Carries no error code and no errorId; callers can tell it apart only by its type.
    super();
  }

  /**
   * Constructor accepting a message for the exception.
   * @param message exception message.
   */
  public IgnorableException(String message) {
    super(message);
  }
}

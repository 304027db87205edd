/*
 * Holds the conversion target class and the error message shared by ProcessHandler
 * implementations; subclasses still have to supply the batch size and the processing itself.
 */
package com.dallebex.batch;

import com.dallebex.core.db.Persistent;

abstract public class AbstractProcessHandler<T extends Persistent> implements ProcessHandler<T>
{
  protected Class<Persistent> targetClazz;
  protected String errorMessage;

  @Override
  public void setConversionTargetType(Class<Persistent> clazz)
  {
    this.targetClazz = clazz;
  }

  @Override
  public void setErrorMessage(String errMsg)
  {
    this.errorMessage = errMsg;
  }

  @Override
  public String getErrorMessage()
  {
    // Returns null until setErrorMessage has been called.
    return this.errorMessage;
  }
}

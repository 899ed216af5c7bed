/*
 * Empty abstract base class with only a no-argument constructor.
 */
package com.gardeno.android.app.ui;

public abstract class BaseActivity
{

  public BaseActivity()
  {
  }
}

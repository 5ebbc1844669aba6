/*
 * A runtime-retained annotation type that defines log type constants 1 to 5, which a nested
 * Companion repeats as static final fields.
 */
package com.bluetooth.assistant.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BlueToothLogType {

  int SYSTEM = 1;
  int READ = 2;
  int NOTIFY = 3;
  int INDICATE = 4;
  int SEND = 5;

  /**
   * The single shared Companion; its private constructor makes this the only instance created
   * here.
   */
  Companion INSTANCE = new Companion();

  public final class Companion {
    public static final int SYSTEM = 1;
    public static final int READ = 2;
    public static final int NOTIFY = 3;
    public static final int INDICATE = 4;
    public static final int SEND = 5;

    private Companion() {}
  }
}

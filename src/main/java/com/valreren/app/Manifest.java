/*
 * Declares the permission-name constant for C2D messaging under this application ID.
 */
package com.valreren.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="eus.iobe.change2019.permission.C2D_MESSAGE";
  }
}

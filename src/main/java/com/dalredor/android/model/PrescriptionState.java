/*
 * Maps a boolean active flag to one of two constants and back; getState and isActive are inverses.
 */
package com.dalredor.android.model;

public enum PrescriptionState {
  ACTIVE(true), INACTIVE(false);

  private boolean isActive;

  PrescriptionState(boolean isActive) {
    this.isActive = isActive;
  }

  public static PrescriptionState getState(boolean isActive) {
    return isActive ? ACTIVE : INACTIVE;
  }

  public boolean isActive() {
    return isActive;
  }
}

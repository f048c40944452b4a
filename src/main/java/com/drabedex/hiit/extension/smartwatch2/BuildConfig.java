package com.drabedex.hiit.extension.smartwatch2;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

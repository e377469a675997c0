package com.pelmetor.jiuniantongchuang;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

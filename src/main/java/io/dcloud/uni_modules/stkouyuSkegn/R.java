package io.dcloud.uni_modules.stkouyuSkegn;

public final class R {
  private R() {}
}

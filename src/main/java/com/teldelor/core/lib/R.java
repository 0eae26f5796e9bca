package com.teldelor.core.lib;

public final class R {
   private R() {
   }
}

package com.teldelor.core;

public abstract class HashCombiner {
   /**
    * Throws on a null field; the sum and product wrap silently on int overflow.
    */
   public static int combineHash(String field, int hash, int multiplier) {
      return (field.hashCode() + hash) * multiplier;
   }
}

package com.teldelor.core;

public abstract class HashCombiner {
   /**
    * Throws on a null pFieldValue; the sum and product wrap silently on int overflow.
    */
   public static int combineHash(String pFieldValue, int pResult, int pNum) {
      return (pFieldValue.hashCode() + pResult) * pNum;
   }
}

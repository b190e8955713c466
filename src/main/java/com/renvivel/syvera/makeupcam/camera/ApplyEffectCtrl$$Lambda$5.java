/*
 * Delays the call to ApplyEffectCtrl.access$lambda$1 until call runs, with two collections and one
 * map entry fixed when the Callable is made.
 */
package com.renvivel.syvera.makeupcam.camera;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

final class ApplyEffectCtrl$$Lambda$5 implements Callable {
   private final Collection firstCollection;
   private final Map.Entry entry;
   private final Collection secondCollection;

   private ApplyEffectCtrl$$Lambda$5(Collection firstCollection, Map.Entry entry, Collection secondCollection) {
      this.firstCollection = firstCollection;
      this.entry = entry;
      this.secondCollection = secondCollection;
   }

   /**
    * The collection passed first and the one passed last go to the first and third arguments of
    * access$lambda$1, with the entry between them.
    */
   public static Callable lambdaFactory$(Collection collection, Map.Entry entry, Collection collection1) {
      return new ApplyEffectCtrl$$Lambda$5(collection, entry, collection1);
   }

   @Override
   public Object call() {
      // Each call runs the work again with the same captured references; nothing is cached here.
      return ApplyEffectCtrl.access$lambda$1(this.firstCollection, this.entry, this.secondCollection);
   }
}

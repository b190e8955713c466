/*
 * Turns each Map.Entry into the value of ApplyEffectCtrl.access$lambda$0, with two collections
 * that are captured when the function is made.
 */
package com.renvivel.syvera.makeupcam.camera;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Map;

final class ApplyEffectCtrl$$Lambda$3 implements Function {
   /**
    * Both collections are kept by reference, so changes made to them before apply runs are seen.
    */
   private final Collection firstCollection;
   private final Collection secondCollection;

   private ApplyEffectCtrl$$Lambda$3(Collection firstCollection, Collection secondCollection) {
      this.firstCollection = firstCollection;
      this.secondCollection = secondCollection;
   }

   public static Function lambdaFactory$(Collection collection, Collection collection1) {
      return new ApplyEffectCtrl$$Lambda$3(collection, collection1);
   }

   @Override
   public Object apply(Object input) {
      // A non-Map.Entry input fails the cast.
      return ApplyEffectCtrl.access$lambda$0(this.firstCollection, this.secondCollection, (Map.Entry)input);
   }
}

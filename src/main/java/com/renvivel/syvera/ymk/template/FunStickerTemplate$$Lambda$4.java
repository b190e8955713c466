/*
 * Singleton Guava Predicate that casts its argument to String and returns
 * FunStickerTemplate.hasText for it, so only a non-null, non-empty string passes.
 */
package com.renvivel.syvera.ymk.template;

import com.google.common.base.Predicate;

final class FunStickerTemplate$$Lambda$4 implements Predicate
{
    private static final FunStickerTemplate$$Lambda$4 INSTANCE = new FunStickerTemplate$$Lambda$4();

    private FunStickerTemplate$$Lambda$4()
    {
    }

    public static Predicate lambdaFactory$()
    {
        return INSTANCE;
    }

    @Override
    public boolean apply(final Object o)
    {
        return FunStickerTemplate.hasText((String) o);
    }
}

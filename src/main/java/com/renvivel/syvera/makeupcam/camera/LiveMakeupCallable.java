/*
 * A Callable that applies a fun sticker template through LiveMakeupCtrl.applyFunSticker when
 * called, so the work can be handed to an executor.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.template.FunStickerTemplate;

import java.util.concurrent.Callable;

/* package */final class LiveMakeupCallable implements Callable
{
    private final LiveMakeupCtrl ctrl;
    private final FunStickerTemplate template;

    public static Callable create(final LiveMakeupCtrl ctrl,
                                  final FunStickerTemplate template)
    {
        return new LiveMakeupCallable(ctrl, template);
    }

    private LiveMakeupCallable(final LiveMakeupCtrl ctrl,
                               final FunStickerTemplate template)
    {
        this.ctrl = ctrl;
        this.template = template;
    }

    @Override
    public final Object call()
    {
        // Returns whatever applyFunSticker returns, untyped, because the Callable is raw.
        return LiveMakeupCtrl.applyFunSticker(ctrl, template);
    }
}

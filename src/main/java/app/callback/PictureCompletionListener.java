/*
 * Single-method callback that hands a PictureCompletionResult to its implementer.
 */
package app.callback;

import com.talsarex.seldaro.model.PictureCompletionResult;

public interface PictureCompletionListener {
    void onPictureCompleted(PictureCompletionResult result);
}

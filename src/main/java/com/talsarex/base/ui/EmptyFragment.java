/*
 * A Fragment subclass that adds nothing, so it keeps the base defaults.
 */
package com.talsarex.base.ui;

import androidx.fragment.app.Fragment;

public final class EmptyFragment extends Fragment {
}

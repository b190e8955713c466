/*
 * A final Fragment subclass with no members of its own.
 */
package com.talsarex.main.ui;

import androidx.fragment.app.Fragment;

public final class EmptyFragmentMain extends Fragment {



}

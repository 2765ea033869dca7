package app.profile.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a {@link Fragment}'s arguments as a {@link Bundle}, failing when they are missing.
 */
public final class FragmentArgumentsProvider extends Lambda < Bundle > implements Function0 < Bundle > {
	public final Fragment fragment;

	@Override
	public Bundle invoke()
	{
		Bundle arguments = this.fragment.getArguments();
		// Throws instead of returning null, so callers can use the result without a check; the
		// message names the fragment.
		if (arguments == null) {
			throw new IllegalStateException( "Fragment " + this.fragment + " has null arguments");
		}
		else {
			return arguments;
		}
	}

	public FragmentArgumentsProvider( Fragment fragment ) {
		super(0);
		this.fragment = fragment;
	}
}

/*
 * Fragment that only inflates the fragment_dummy layout and adds no behavior.
 */
package com.gardeno.android.app.offer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gardeno.android.app.R;

/**
 * Dummy fragment.
 */
public final class DummyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the container to the fragment manager.
		return inflater.inflate(R.layout.fragment_dummy, container, false);
	}

}

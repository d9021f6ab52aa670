/*
 * Shows a static branches screen by inflating its layout whenever the fragment needs a view.
 */
package com.solnolix.myapplication.ui.branches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solnolix.myapplication.R;

public class BranchesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host, which adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_branches, container, false);
    }
}

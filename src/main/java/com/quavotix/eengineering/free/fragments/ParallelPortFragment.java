/*
 * Shows a fixed parallel-port layout with no input handling: onCreate copies two optional string
 * arguments into fields, onCreateView inflates the layout, and onDetach drops the listener field.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavotix.eengineering.free.R;

public class ParallelPortFragment extends Fragment {
    // the fragment argument keys
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private ParallelPortListener mListener;


    /**
     * Fragments are recreated through this no-argument constructor, so any setup data has to
     * arrive through the arguments bundle instead of constructor parameters.
     */
    public ParallelPortFragment() {
        // Required empty public constructor
    }


    /**
     * Passing false to inflate leaves attaching the returned view to the container to the fragment
     * manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_connector_parallel_port, container, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle both string fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    // release the listener reference
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }



    /**
     * Listener interface; currently declares no methods.
     */
    public interface ParallelPortListener {
    }
}

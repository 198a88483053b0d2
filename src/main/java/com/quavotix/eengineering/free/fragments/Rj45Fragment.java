/*
 * Displays a fixed RJ45 connector layout: onCreate reads two optional string arguments into
 * fields, onCreateView inflates the layout, and onDetach clears the listener field; nothing else
 * reacts to the user.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavotix.eengineering.free.R;

public class Rj45Fragment extends Fragment {
    // the fragment argument keys
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private Rj45Listener mListener;

    /**
     * Fragment recreation calls this empty constructor, so state must come from the arguments
     * bundle rather than constructor parameters.
     */
    public Rj45Fragment() {
        // Required empty public constructor
    }


    /**
     * The layout is inflated with attachToRoot false because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_connectors_rj45, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields remain null when the fragment was created without arguments.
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
    public interface Rj45Listener {
    }
}

/*
 * Presents a static USB-port layout: onCreate reads two optional string arguments into fields,
 * onCreateView inflates the layout, and onDetach clears the listener field, with no computation or
 * input handling.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavotix.eengineering.free.R;

public class UsbPortFragment extends Fragment {
    // the fragment argument keys
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private UsbPortListener mListener;

    /**
     * This empty public constructor is what fragment recreation uses, so any configuration has to
     * be passed through the arguments bundle.
     */
    public UsbPortFragment() {
        // Required empty public constructor
    }


    /**
     * Inflating with attachToRoot false returns the unattached view, which the fragment manager
     * then places in the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_connector_usbport, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments bundle was supplied, both fields are simply left null.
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
    public interface UsbPortListener {
    }
}

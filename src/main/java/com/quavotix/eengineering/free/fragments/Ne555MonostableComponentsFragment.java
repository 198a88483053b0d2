/*
 * Shows an NE555 monostable form that takes one timing value with a unit spinner and has result
 * labels for R1 and C1. Pressing Calculate only raises a Snackbar message. The two result labels
 * are carried across recreation through the "NE555R1s" and "NE555C1s" keys. onSaveInstanceState
 * writes those keys, and onCreateView reads them back at its end.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class Ne555MonostableComponentsFragment extends Fragment implements View.OnClickListener {


    /**
     * Filled from the "param1" and "param2" arguments when the fragment has them; null otherwise.
     */
    private String firstParam;
    private String secondParam;

    private DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    /**
     * Taken from the default locale's symbols in onCreateView, such as "," for a German locale.
     */
    private String decimalSeparator;

    private EditText cvPeriodInput;
    private Spinner cvPeriodSpinner;
    private TextView r1Text, c1Text;


    /**
     * Set back to null in onDetach.
     */
    private Ne555MonostableComponentsCallback callback;

    /**
     * The framework recreates the fragment through this constructor, so it must stay public and
     * parameterless.
     */
    public Ne555MonostableComponentsFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_circuit_ne555_monostable_components,
                container, false);

        cvPeriodInput = (EditText) rootView.findViewById(R.id.edtCircuitNE555MonostableCVPeriod);
        cvPeriodSpinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555MonostableCVPeriod);
        r1Text = (TextView) rootView.findViewById(R.id.tvNE555MonostableR1);
        c1Text = (TextView) rootView.findViewById(R.id.tvNE555MonostableC1);

        ((Button)rootView.findViewById(R.id.btnCalculateNE555MonostableCV)).setOnClickListener(this);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalSeparator = String.valueOf(decimalFormatSymbols.getDecimalSeparator());

        // Runs after the lookups above. The "NE555R1s" and "NE555C1s" keys must match those
        // written in onSaveInstanceState.
        if(savedInstanceState != null){
            r1Text.setText(savedInstanceState.getString("NE555R1s"));
            c1Text.setText(savedInstanceState.getString("NE555C1s"));
        }

        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }


    /**
     * Saves the text the two result labels hold at this moment, which is what onCreateView
     * restores.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // c1Text is null before onCreateView runs. Both labels are assigned together, so one check
        // guards both writes.
        if (c1Text != null) {
            outState.putString("NE555C1s", c1Text.getText().toString());
            outState.putString("NE555R1s", r1Text.getText().toString());
        }

    }

    public interface Ne555MonostableComponentsCallback {
    }

    @Override
    public void onClick(View v) {
        // Only displays the only_in_a_full_version text in a long Snackbar; the entry and labels
        // are left as they are.
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG).show();
    }
}

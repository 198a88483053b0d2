/*
 * Shows an NE555 monostable form with C1 and R1 entries, unit spinners and a single period result
 * label. The Calculate button only shows a Snackbar message. The period label's text survives
 * recreation: onSaveInstanceState stores it under "NE555MP", and onCreateView puts it back right
 * after looking the label up.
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

public class Ne555MonostableFrequencyFragment extends Fragment implements View.OnClickListener {


    /**
     * Filled from the "param1" and "param2" arguments in onCreate; null without arguments.
     */
    private String firstParam;
    private String secondParam;

    private DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    /**
     * Assigned in onCreateView from the default locale, e.g. "." for an English locale.
     */
    private String decimalSeparator;

    private EditText c1Input,r1Input;
    private Spinner c1Spinner, r1Spinner;
    private TextView periodText;



    /**
     * Reset to null on detach.
     */
    private Ne555MonostableFrequencyCallback callback;

    /**
     * Must stay public and parameterless so the framework can recreate the fragment.
     */
    public Ne555MonostableFrequencyFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_circuit_ne555_monostable,
                container, false);

        c1Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555MonostableFrequencyPeriodC1);
        r1Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555MonostableFrequencyPeriodR1);
        c1Spinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555MonostableFrequencyPeriodC1);
        r1Spinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555MonostableFrequencyPeriodR1);

        // The period label sits under the textView102 id and must be looked up before the restore
        // just below writes into it.
        periodText = (TextView) rootView.findViewById(R.id.textView102);

        // Null on a first creation. "NE555MP" must match the key written in onSaveInstanceState.
        if(savedInstanceState != null){
            periodText.setText(savedInstanceState.getString("NE555MP"));
        }

        ((Button)rootView.findViewById(R.id.btnCalculateNE555MonostableFrequency_Period)).setOnClickListener(this);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalSeparator = String.valueOf(decimalFormatSymbols.getDecimalSeparator());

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
     * Stores the period label's current text so a recreated view shows the same result.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);

        // periodText stays null until onCreateView has run; the guard skips saving in that case.
        if (periodText != null) {
            outState.putString("NE555MP", periodText.getText().toString());
        }

    }

    public interface Ne555MonostableFrequencyCallback {
    }

    @Override
    public void onClick(View v) {
        // Shows the only_in_a_full_version message in a long Snackbar without reading C1 or R1.
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG).show();
    }
}

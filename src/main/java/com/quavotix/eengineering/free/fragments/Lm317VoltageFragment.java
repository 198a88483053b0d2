/*
 * Lays out a screen for LM317 voltage, with inputs for output voltage and R1 and a text for R2,
 * and keeps the R2 text when the fragment is recreated. The calculate button computes nothing; it
 * only shows the full-version message on a Snackbar. onCreateView binds the views and restores R2,
 * and onSaveInstanceState writes it back under the same key.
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
import android.widget.TextView;

import com.quavotix.eengineering.free.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Lm317VoltageFragment extends Fragment implements View.OnClickListener {

    private TextView r2View;
    private String argument1;
    private String argument2;
    private DecimalFormat decimalFormat = null;
    private EditText voltageInput;
    private EditText r1Input;
    private Lm317VoltageListener listener;




    public Lm317VoltageFragment() {
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.fragment_circuit_lm317_voltage, container, false);
        voltageInput = inflatedView.findViewById(R.id.edtInputLM317Voltage);
        r1Input = inflatedView.findViewById(R.id.edtInputLM317R1);
        r2View = (TextView) inflatedView.findViewById(R.id.tvLM317VoltageR2);
        Button btnR2 = (Button) inflatedView.findViewById(R.id.btnCalculateLM317Voltage);
        btnR2.setOnClickListener(this);

        // "R2" must match the key written in onSaveInstanceState, or the view stays blank after restore.
        if (savedInstanceState!=null) {
            r2View.setText(savedInstanceState.getString("R2"));
        }

        return inflatedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // r2View is null until onCreateView has run, so a save before that writes no "R2" key. A
        // later restore then reads null.
        if (r2View != null) {
            outState.putString("R2", r2View.getText().toString());
        }
    }

    public interface Lm317VoltageListener {


    }

    /**
     * Any click shows the message resource; the voltage and R1 fields are not read.
     */
    @Override
    public void onClick(View v) {
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG)
                .show();
    }

}

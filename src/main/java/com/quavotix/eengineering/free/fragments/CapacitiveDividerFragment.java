/*
 * Calculates the output voltage of a two-capacitor divider from an input voltage and two
 * capacitances typed into three fields. The calculate button calls onClick, which checks the
 * fields in order and parses them. It then hands the values to VoltageDivider and formats the
 * volts into resultView. The result text is the only state kept across recreation.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.circuit.VoltageDivider;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Capacitive divider calculator.
 */
public class CapacitiveDividerFragment extends Fragment implements View.OnClickListener {

    private CapacitiveDividerCallback listener;
    private EditText uInput;
    private EditText c1Input;
    private EditText c2Input;
    private TextView resultView;
    private String argument1;
    private String argument2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_capacitive_divider, container, false);

        uInput = (EditText) fragment.findViewById(R.id.edtInputUinCapacitiveDivider);
        c1Input = (EditText) fragment.findViewById(R.id.edtInputC1CapacitiveDivider);
        c2Input = (EditText) fragment.findViewById(R.id.edtInputC2CapacitiveDivider);
        resultView = (TextView) fragment.findViewById(R.id.tvCapacitiveDividerResult);

        Button btnCalculate = (Button) fragment.findViewById(R.id.btnCalculateCapacitanceDivider);
        btnCalculate.setOnClickListener(this);
        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            resultView.setText(savedInstanceState.getString("tvCapacitiveDividerResult"));
        }
        return fragment;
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
        if (resultView != null) {
            outState.putString("tvCapacitiveDividerResult", resultView.getText().toString());
        }
    }

    /**
     * Shared by the empty-field cases: shows 0 and moves the cursor to the field that needs input.
     */
    private void resetAndFocus(EditText focusView) {
        resultView.setText("0");
        focusView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        String us = uInput.getText().toString();
        String c1s = c1Input.getText().toString();
        String c2s = c2Input.getText().toString();
        // The fields are checked U, then C1, then C2, so focus goes to the first empty one even
        // when several are empty.
        if (us.isEmpty()) {
            resetAndFocus(uInput);
        } else if (c1s.isEmpty()) {
            resetAndFocus(c1Input);
        } else if (c2s.isEmpty()) {
            resetAndFocus(c2Input);
        } else {
            try {
                double u = Double.parseDouble(us);
                double c1 = Double.parseDouble(c1s);
                double c2 = Double.parseDouble(c2s);
                // The capacitances are passed swapped, C2 before C1. Keep this order in step with
                // the formula noted at the end of the line.
                double r = new VoltageDivider().divide(u, c2, c1); // across C2: U·C1/(C1+C2)
                DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance();
                // The pattern allows at most three decimals, no grouping and the locale's
                // separator, e.g. 3.33333 shows as 3.333V and 5 as 5V.
                numberFormat.applyPattern("#0.###");
                resultView.setText(numberFormat.format(r) + "V");
            } catch (Exception e) {
                // Unparsable text or a failing divide shows "0", as an empty field does.
                resultView.setText("0");
                return;
            }
        }
    }

    public interface CapacitiveDividerCallback {
    }
}

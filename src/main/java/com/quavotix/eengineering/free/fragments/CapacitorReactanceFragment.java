/*
 * Computes a capacitor's reactance from a frequency and a capacitance that the user types, each
 * with a unit picked from a spinner, and shows the result in ohms with an engineering prefix.
 * onCreateView wires the widgets and restores the last result. onCreate prepares the formatter
 * that onClick needs, so it must run before any click. onClick checks both fields, joins each
 * number to its spinner prefix, passes the two strings to ReactanceCalculator and writes the
 * formatted value. onSaveInstanceState keeps the shown text when the fragment is recreated.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.calc.EngValue;
import com.quavotix.eengineering.free.circuit.ReactanceCalculator;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CapacitorReactanceFragment extends Fragment implements View.OnClickListener {

    private EditText frequencyInput = null;
    private EditText capacitanceInput = null;
    private Spinner frequencySpinner = null;
    private Spinner capacitanceSpinner = null;
    private TextView resultView = null;
    private String argument1;
    private String argument2;
    private DecimalFormat decimalFormat = null;
    private CapacitorReactanceListener listener;

    /**
     * Sets the result back to "0" and moves focus to the field that still needs input. onClick
     * calls it for an empty field before any calculation is attempted.
     */
    private void resetAndFocus(EditText edtFocus) {

        resultView.setText("0");
        edtFocus.requestFocus();
    }

    public CapacitorReactanceFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.fragment_capacitor_reactance, container, false);

        capacitanceInput = inflatedView.findViewById(R.id.edtpCapacitorCapacity);
        frequencyInput = inflatedView.findViewById(R.id.edtpCapacitorFrequency);
        capacitanceSpinner = inflatedView.findViewById(R.id.spnCapacitorCapacity);
        frequencySpinner = inflatedView.findViewById(R.id.spnCapacitorFrequency);
        Button btnCapacitor = inflatedView.findViewById(R.id.btnCalculateCapacitorReactance);
        btnCapacitor.setOnClickListener(this);
        resultView = inflatedView.findViewById(R.id.tvResultCapacitorReactance);
        // The key must match the one written in onSaveInstanceState, or the restored result comes back
        // blank.
        if(savedInstanceState!=null) {
            resultView.setText(savedInstanceState.getString("ResultCapacitorReactanceSave"));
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

        // getNumberInstance follows the default locale, so the decimal separator may be a comma.
        // The pattern "#0.###" keeps at least one integer digit and at most three decimals, so
        // 1591.5494 shows as "1591.549" and 0.5 as "0.5".
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
        decimalFormat.applyPattern("#0.###");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // resultView is null until onCreateView has run, so a save before that point writes no
        // key.
        if (resultView != null)
            outState.putString("ResultCapacitorReactanceSave", resultView.getText().toString());
    }

    public interface CapacitorReactanceListener {

    }

    @Override
    public void onClick(View v) {

        String capacitorValueStr = capacitanceInput.getText().toString();
        String frequencyValueStr = frequencyInput.getText().toString();


        // Frequency is checked before capacitance, so when both are empty, focus goes to the
        // frequency field. Only a truly empty string counts as missing here.
        if (frequencyValueStr.isEmpty()) {
            resetAndFocus(frequencyInput);
            return;
        }

        if (capacitorValueStr.isEmpty()) {
            resetAndFocus(capacitanceInput);
            return;
        }

        try {


            // Removing "Hz" leaves only the prefix: a selected "kHz" becomes "k", so 50 with kHz
            // reaches the calculator as "50k". The capacitance spinner is handled the same way
            // with "F", so "µF" gives "µ".
            String fVal = ((String) frequencySpinner.getSelectedItem()).replace("Hz", "");

            ReactanceCalculator calc = new ReactanceCalculator();
            double quantity = calc.reactanceOf(frequencyValueStr + fVal, capacitorValueStr + ((String) capacitanceSpinner.getSelectedItem()).replace("F", ""));
            EngValue eng = EngValue.autoPrefix(quantity);
            // A "c" prefix is passed through convertPrefix with "m" before display.
            if (eng.getPrefix() == "c")
                eng = EngValue.convertPrefix(eng, "m");
            // The value, its prefix and the ohm sign are joined, so 1.592 with prefix k shows as
            // "1.592kΩ".
            String s = decimalFormat.format(eng.getValue()) + eng.getPrefix() + "Ω";
            resultView.setText(s);

        } catch (Exception e) {
            // Unparsable text shows "0", as an empty field does.
            resultView.setText("0");
        }
    }
}

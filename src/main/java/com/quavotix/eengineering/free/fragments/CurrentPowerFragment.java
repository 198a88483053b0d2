/*
 * An Android screen that computes current from a power and a voltage, each entered with a chosen
 * unit prefix. Each text change in either field and each spinner selection calls recalculate.
 * recalculate waits until both fields hold text, strips the unit letter from each spinner item to
 * get its prefix, and converts both inputs through EngValue.convertPrefix. It then shows
 * PhysicsFormulas.currentFromPowerVoltage in the result view. The result text is saved in the
 * instance state and restored when the view is rebuilt.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.formulas.PhysicsFormulas;
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CurrentPowerFragment extends Fragment implements TextWatcher, AdapterView.OnItemSelectedListener {
    private String firstArgument;
    private String secondArgument;
    private Callback listener;

    private TextView resultView;
    private EditText powerField;
    private EditText voltageField;

    private Spinner powerUnitSpinner;
    private Spinner voltageUnitSpinner;
    /**
     * Uses the default locale, so the shown result follows the device's number format.
     */
    private DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance();

    private void recalculate() {
        String pS = powerField.getText().toString();
        String vS = voltageField.getText().toString();

        // While either field is empty, nothing is computed or cleared, so the last result stays on
        // screen.
        if (pS.isEmpty())
            return;

        if (vS.isEmpty()) {
            return;
        }

        // Removing the unit letter leaves the prefix, so an item such as "mW" yields "m" and "W"
        // yields an empty prefix.
        String pU = ((String) powerUnitSpinner.getSelectedItem()).replace("W", "");
        String vU = ((String) voltageUnitSpinner.getSelectedItem()).replace("V", "");

        // Every failure, from unparsable text to an exception in the conversion or the formula, is
        // reported on the voltage field, which also takes focus. The result is then reset to "0".
        try {
            double P = EngValue.convertPrefix(Double.parseDouble(pS), pU, "").getValue();
            double V = EngValue.convertPrefix(Double.parseDouble(vS), vU, "").getValue();
            double aRes = PhysicsFormulas.currentFromPowerVoltage(P, V);

            // Allows up to twelve decimals without trailing zeros, so a current of 0.5 shows as
            // 0.5 rather than with padding.
            formatter.applyPattern("#0.############");
            resultView.setText(formatter.format(aRes));
        } catch (Exception e) {
            voltageField.setError(e.getMessage());
            voltageField.requestFocus();
            resultView.setText("0");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculators_current, container, false);
        voltageField = (EditText) view.findViewById(R.id.edtCalculatorsPowerCurrent_I);
        powerField = (EditText) view.findViewById(R.id.edtCalculatorsPowerPower2);

        voltageUnitSpinner = (Spinner) view.findViewById(R.id.spnSelectPowerCurrent_I);
        powerUnitSpinner = (Spinner) view.findViewById(R.id.spnSelectPowerCurrent_P);

        resultView = (TextView) view.findViewById(R.id.txtCalculatorsResultCurrent);

        // Restores the result text that onSaveInstanceState stored under "sCurrent".
        if (savedInstanceState != null) {
            resultView.setText(savedInstanceState.getString("sCurrent"));
        }

        // The fragment listens to both fields and both spinners, so any change recalculates from
        // all four inputs.
        voltageField.addTextChangedListener(this);
        powerField.addTextChangedListener(this);

        voltageUnitSpinner.setOnItemSelectedListener(this);
        powerUnitSpinner.setOnItemSelectedListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // resultView stays null until onCreateView runs, so the key is written only once a view
        // exists.
        if (resultView != null) {
            outState.putString("sCurrent", resultView.getText().toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields afresh rather than using the changed text passed in.
        recalculate();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        recalculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface Callback {
    }
}

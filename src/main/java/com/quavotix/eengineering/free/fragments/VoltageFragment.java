/*
 * Computes a voltage from a current and a power, each typed with a unit prefix chosen in a
 * spinner, and shows the result live. Text changes in either field and selections in either
 * spinner all go to recalculate. That method needs both fields filled, scales both values to base
 * units with EngValue and calls PhysicsFormulas for the voltage. A FormulaException is reported as
 * an error on the current field. The result text is saved and restored across recreation under one
 * key.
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
import com.quavotix.eengineering.free.formulas.FormulaException;
import com.quavotix.eengineering.free.formulas.PhysicsFormulas;
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Voltage calculator from current and power.
 */
public class VoltageFragment extends Fragment implements TextWatcher, AdapterView.OnItemSelectedListener {
    private VoltageCallback listener;
    private EditText currentInput;
    private EditText powerInput;
    private TextView resultView;
    private Spinner currentSpinner;
    private Spinner powerSpinner;
    private String argument1;
    private String argument2;
    /**
     * This formatter is shared: its pattern is applied before each format, and it uses the default
     * locale's separators.
     */
    private DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_calculators_voltage, container, false);
        currentInput = (EditText) fragment.findViewById(R.id.edtCalculatorsPowerCurrent2);
        powerInput = (EditText) fragment.findViewById(R.id.edtCalculatorsPowerPower2);
        // Both fields share this watcher, so an edit in either reruns the calculation.
        currentInput.addTextChangedListener(this);
        powerInput.addTextChangedListener(this);
        currentSpinner = (Spinner) fragment.findViewById(R.id.spnSelectCurrent2PowerCalculator);
        powerSpinner = (Spinner) fragment.findViewById(R.id.spnSelectPower2PowerCalculator);
        // The fragment is the selection listener for both spinners, so a prefix change also
        // recalculates.
        currentSpinner.setOnItemSelectedListener(this);
        powerSpinner.setOnItemSelectedListener(this);
        resultView = (TextView) fragment.findViewById(R.id.txtCalculatorsVoltageResult);
        if (savedInstanceState != null) {
            // The result is restored under key V, the same key onSaveInstanceState writes.
            resultView.setText(savedInstanceState.getString("V"));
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
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (resultView != null) {
            outState.putString("V", resultView.getText().toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        recalculate();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        recalculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    private void recalculate() {
        String cs = currentInput.getText().toString();
        String ps = powerInput.getText().toString();
        // While either field is empty, the previous result stays on screen and nothing is reset.
        if (cs.isEmpty()) return;
        if (ps.isEmpty()) return;
        String currentUnit = (String) currentSpinner.getSelectedItem();
        // Strips the unit letter to leave the prefix, e.g. mA becomes m and W becomes empty.
        currentUnit = currentUnit.replace("A", "");
        String powerUnit = (String) powerSpinner.getSelectedItem();
        powerUnit = powerUnit.replace("W", "");
        double current;
        double power;
        try {
            // get real values in A and W
            current = EngValue.convertPrefix(Double.parseDouble(cs), currentUnit, "").getValue();
            power = EngValue.convertPrefix(Double.parseDouble(ps), powerUnit, "").getValue();
            double res = PhysicsFormulas.voltageFromPowerCurrent(power, current);
            // Up to twelve decimals, e.g. 0.5 shows as 0.5 and 12 as 12.
            numberFormat.applyPattern("#0.############");
            resultView.setText(numberFormat.format(res));
        } catch (FormulaException ex) {
            // The error is always attached to the current field, whichever input caused it, and
            // the result is reset to 0.
            currentInput.setError(ex.getMessage());
            currentInput.requestFocus();
            resultView.setText("0");
        } catch (Exception e) {
            // intentionally empty
        }
    }

    public interface VoltageCallback {
    }
}

/*
 * Computes power in a resistor live: every text change in the resistance, voltage or current field
 * re-runs calculatePowerDissipated, and so does every unit spinner selection. Resistance is
 * required, and voltage takes precedence over current when both are filled. The field not used is
 * disabled, and both are enabled again only once both are empty. Values go through
 * EngValue.convertPrefix to the empty prefix before a PhysicsFormulas call. The result goes to one
 * TextView, which is the only state saved across recreation.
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
import com.quavotix.eengineering.free.calc.EngValue;
import com.quavotix.eengineering.free.formulas.FormulaException;
import com.quavotix.eengineering.free.formulas.PhysicsFormulas;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PowerDissipatedFragment extends Fragment implements TextWatcher, AdapterView.OnItemSelectedListener {

    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    // the fragment initialization parameters
    private String param1;
    private String param2;
    private PowerDissipatedListener listener;
    private EditText resistanceEdit;
    private EditText voltsEdit;
    private EditText currentEdit;
    private Spinner resistorUnitSpinner;
    private Spinner voltsUnitSpinner;
    private Spinner currentUnitSpinner;
    private TextView resultText;

    public PowerDissipatedFragment() {
    }

    /**
     * Always shows "0" as the result; focus moves only when a field is given, so null is accepted.
     */
    private void clearResultAndFocus(EditText focusOn) {
        resultText.setText("0");
        if (focusOn != null) {
            focusOn.requestFocus();
        }
    }

    private void calculatePowerDissipated() {
        String sResistance = resistanceEdit.getText().toString();
        // Without a resistance nothing else is read: the result becomes "0" and focus goes to the
        // resistance field.
        if (sResistance.isEmpty()) {
            clearResultAndFocus(resistanceEdit);
            return;
        }

        double dResistance = 0;
        String sResistanceUnit = ((String) resistorUnitSpinner.getSelectedItem()).replace("\u03a9", "");

        String sVolts = voltsEdit.getText().toString();
        String sCurrent = currentEdit.getText().toString();

        try {
            dResistance = Double.parseDouble(sResistance);
            dResistance = EngValue.convertPrefix(dResistance, sResistanceUnit, "").getValue();

            double dTotal;
            // Voltage wins when both are filled. The current field is disabled because a current
            // typed now would not be used.
            if (!sVolts.isEmpty()) {
                currentEdit.setEnabled(false);

                String sVoltsUnit = ((String) voltsUnitSpinner.getSelectedItem()).replace("V", "");

                double dVolts = Double.parseDouble(sVolts);
                dVolts = EngValue.convertPrefix(dVolts, sVoltsUnit, "").getValue();

                dTotal = PhysicsFormulas.powerFromVoltageResistance(dResistance, dVolts);
            } else if (!sCurrent.isEmpty()) {
                voltsEdit.setEnabled(false);

                String sCurrentUnit = ((String) currentUnitSpinner.getSelectedItem()).replace("A", "");

                double dCurrent = Double.parseDouble(sCurrent);
                dCurrent = EngValue.convertPrefix(dCurrent, sCurrentUnit, "").getValue();

                dTotal = PhysicsFormulas.powerFromCurrentResistance(dResistance, dCurrent);
            } else {
                voltsEdit.setEnabled(true);
                currentEdit.setEnabled(true);

               return;
            }

            // Up to six fraction digits, so 0.0012345678 shows as "0.001235".
            decimalFormat.applyPattern("#0.######");
            resultText.setText(decimalFormat.format(dTotal));
        } catch (FormulaException ex) {
            resistanceEdit.setError(ex.getMessage());

            clearResultAndFocus(resistanceEdit);
        } catch (Exception ignore) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculators_power_dissipated_in_resistor, container, false);

        resistanceEdit = view.findViewById(R.id.edtCalculatorsPowerDissipatedResistor);
        voltsEdit = view.findViewById(R.id.edtCalculatorsPowerDissipatedVolts);
        currentEdit = view.findViewById(R.id.edtCalculatorsPowerDissipatedCurrent);
        resistorUnitSpinner = view.findViewById(R.id.spnSelectVoltsPowerDissipatedResistorCalculator);
        voltsUnitSpinner = view.findViewById(R.id.spnSelectVoltsPowerDissipatedCalculatorVolts);
        currentUnitSpinner = view.findViewById(R.id.spnSelectCurrentPowerDissipatedCalculator);
        resultText = view.findViewById(R.id.tvPowerDissipatedInResistorResult);

        // Restored before the watchers are attached. The key must match "PDIRR" in onSaveInstanceState.
        if (savedInstanceState != null) {
            resultText.setText(savedInstanceState.getString("PDIRR"));
        }

        resistanceEdit.addTextChangedListener(this);
        voltsEdit.addTextChangedListener(this);
        currentEdit.addTextChangedListener(this);

        resistorUnitSpinner.setOnItemSelectedListener(this);
        voltsUnitSpinner.setOnItemSelectedListener(this);
        currentUnitSpinner.setOnItemSelectedListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fired for all three fields, since the fragment itself is the watcher for each.
        calculatePowerDissipated();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // resultText is null until onCreateView has run, and nothing is saved then.
        if (resultText != null) {
            outState.putString("PDIRR", resultText.getText().toString());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A unit change re-runs the whole calculation with the newly selected prefix.
        calculatePowerDissipated();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public interface PowerDissipatedListener {

    }
}

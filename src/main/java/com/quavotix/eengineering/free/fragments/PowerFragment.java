/*
 * Computes power as the product of a voltage and a current, recomputing on every edit of either
 * field and every change of either unit spinner. calculatePower waits until both fields hold text.
 * It takes each value from its spinner's prefix to the empty prefix with EngValue.convertPrefix,
 * then writes the product from PhysicsFormulas.multiply to one TextView. That result text is saved
 * under "P" and restored on recreation.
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
import com.quavotix.eengineering.free.formulas.PhysicsFormulas;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PowerFragment extends Fragment implements TextWatcher, AdapterView.OnItemSelectedListener {

    // the fragment initialization parameters
    private String param1;
    private String param2;

    private PowerListener listener;

    private EditText voltsEdit;
    private EditText currentEdit;

    private Spinner voltsSpinner;

    private DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    public PowerFragment() {
        // Required empty public constructor
    }

    private Spinner currentSpinner;
    private TextView resultText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculators_power, container, false);

        voltsEdit = view.findViewById(R.id.edtCalculatorsPowerVolts);
        currentEdit = view.findViewById(R.id.edtCalculatorsPowerCurrent);
        voltsSpinner = view.findViewById(R.id.spnSelectVoltsPowerCalculator);
        currentSpinner = view.findViewById(R.id.spnSelectCurrentPowerCalculator);
        resultText = view.findViewById(R.id.txtCalculatorsResultPower);

        voltsEdit.addTextChangedListener(this);
        currentEdit.addTextChangedListener(this);

        // Restores the last result, which onSaveInstanceState saves under "P".
        if (savedInstanceState != null) {
            resultText.setText(savedInstanceState.getString("P"));
        }

        voltsSpinner.setOnItemSelectedListener(this);
        currentSpinner.setOnItemSelectedListener(this);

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
        calculatePower();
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
            outState.putString("P", resultText.getText().toString());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A prefix change re-runs the calculation so the result follows the new unit.
        calculatePower();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void calculatePower() {

        String sVolts = voltsEdit.getText().toString();
        String sCurrent = currentEdit.getText().toString();

        // Stripping "V" and "A" leaves only the prefix; an item such as "mA" gives "m".
        String sVoltsUnit = ((String) voltsSpinner.getSelectedItem()).replace("V", "");
        String sCurrentUnit = ((String) currentSpinner.getSelectedItem()).replace("A", "");

        // With either field empty the method returns, and the previous result stays on screen.
        if (sVolts.isEmpty() || sCurrent.isEmpty()) {
            return;
        }

        // Unparsable text, or any failure in the conversion or formula, is swallowed, so the
        // result also keeps its last value.
        try {
            double dVolts = EngValue.convertPrefix(Double.parseDouble(sVolts), sVoltsUnit, "").getValue();
            double dCurrent = EngValue.convertPrefix(Double.parseDouble(sCurrent), sCurrentUnit, "").getValue();

            double dPower = PhysicsFormulas.multiply(dVolts, dCurrent);

            // Up to twelve fraction digits with at least one integer digit, so 0.5 shows as "0.5"
            // and 2 as "2".
            decimalFormat.applyPattern("#0.############");
            resultText.setText(decimalFormat.format(dPower));
        } catch (Exception ignore) {
        }
    }

    public interface PowerListener {
    }
}

/*
 * Offers three separate calculators, each started by its own button: a frequency from inductance
 * and capacitance, a capacitance from frequency and inductance, and an inductance from frequency
 * and capacitance. onClick routes by button id to one of three calculate methods. Each method
 * reads its own pair of fields and unit spinners, passes the values through EngValue.convertPrefix
 * and a PhysicsFormulas call, and writes one result TextView. The three methods share one
 * DecimalFormat and reset its pattern before each use. Only the three result texts survive
 * recreation, through onSaveInstanceState and the restore in onCreateView.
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
import com.quavotix.eengineering.free.formulas.PhysicsFormulas;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class LcCircuitFragment extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters
    private String param1;
    private String param2;

    private LcCircuitListener listener;

    private EditText inductanceEdit;
    private EditText capacitanceEdit;
    /**
     * Fields of the second and third calculators: inductance2Edit and frequency1Edit feed
     * calculateCapacitance, while frequency2Edit and capacitance2Edit feed calculateInductance.
     */
    private EditText inductance2Edit;
    private EditText frequency2Edit;
    private EditText frequency1Edit;
    private EditText capacitance2Edit;

    private Spinner inductanceUnitSpinner;
    private Spinner capacitanceUnitSpinner;
    private Spinner inductance2UnitSpinner;
    private Spinner frequency2UnitSpinner;
    private Spinner frequency1UnitSpinner;
    private Spinner capacitance2UnitSpinner;

    /**
     * The result texts are the only state saved across recreation, under "LCFreq", "LCC" and
     * "LCL". The keys used in onCreateView and onSaveInstanceState must match.
     */
    private TextView frequencyResult;
    private TextView capacitanceResult;
    private TextView inductanceResult;

    /**
     * Shared by the three calculate methods. Each applies its own pattern just before formatting,
     * because a pattern left by one method would otherwise set the digits of the next.
     */
    private DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    public LcCircuitFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculators_lccircuit, container, false);

        inductanceEdit = view.findViewById(R.id.edtCalculatorsLCInductance);
        capacitanceEdit = view.findViewById(R.id.edtCalculatorsLCCapacitance);
        inductance2Edit = view.findViewById(R.id.edtCalculatorsLCInductance1);
        frequency1Edit = view.findViewById(R.id.edtCalculatorsLCFrequency1);
        capacitance2Edit = view.findViewById(R.id.edtCalculatorsLCCapacitance2);
        frequency2Edit = view.findViewById(R.id.edtCalculatorsLCFrequency2);

        inductanceUnitSpinner = view.findViewById(R.id.spnSelectLCInductance);
        capacitanceUnitSpinner = view.findViewById(R.id.spnSelectLCCapacitance);
        inductance2UnitSpinner = view.findViewById(R.id.spnSelectLCInductance1);
        frequency1UnitSpinner = view.findViewById(R.id.spnSelectLCFrequency1);
        capacitance2UnitSpinner = view.findViewById(R.id.spnCalculatorsLCCapacitance2);
        frequency2UnitSpinner = view.findViewById(R.id.spnSelectLCFrequency2);

        frequencyResult = view.findViewById(R.id.tvresultLCCircuitFrequency);
        capacitanceResult = view.findViewById(R.id.tvresultLCCircuitCapacitance);
        inductanceResult = view.findViewById(R.id.tvresultLCCircuitInductance);

        // All three buttons share this fragment's onClick, which tells them apart by view id.
        Button btnFrequency = view.findViewById(R.id.btnCalculateLCCircuitFrequency);
        btnFrequency.setOnClickListener(this);

        Button btnCapacitance = view.findViewById(R.id.btnCalculateLCCapacitance);
        btnCapacitance.setOnClickListener(this);

        Button btnInductance = view.findViewById(R.id.btnCalculateLCInductance);
        btnInductance.setOnClickListener(this);

        // Only the result texts are set here, from the keys written by onSaveInstanceState.
        if (savedInstanceState != null) {
            frequencyResult.setText(savedInstanceState.getString("LCFreq"));
            capacitanceResult.setText(savedInstanceState.getString("LCC"));
            inductanceResult.setText(savedInstanceState.getString("LCL"));
        }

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
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The result views are null until onCreateView has run, so a save before then writes no
        // keys.
        if (frequencyResult != null) {
            outState.putString("LCFreq", frequencyResult.getText().toString());
            outState.putString("LCC", capacitanceResult.getText().toString());
            outState.putString("LCL", inductanceResult.getText().toString());
        }
    }

    /**
     * An empty input shows "0" and moves focus to that field, checking inductance before
     * capacitance. Input that fails to parse, or that the formula rejects, shows "0".
     */
    private void calculateFrequency(){
        String sInductance = inductanceEdit.getText().toString();
        // Returning at the first empty field means at most one field takes focus per click.
        if(sInductance.isEmpty()){
            frequencyResult.setText("0");
            inductanceEdit.requestFocus();
            return;
        }
        String sCapacitance = capacitanceEdit.getText().toString();
        if(sCapacitance.isEmpty()){
            frequencyResult.setText("0");
            capacitanceEdit.requestFocus();
            return;
        }

        double inductanceValue;
        double capacitanceValue;
        double frequencyValue;

        // Unit symbols are stripped so only the prefix reaches convertPrefix; an item such as "mH"
        // leaves "m".
        String inductanceUnit = ((String)inductanceUnitSpinner.getSelectedItem()).replace("H", "");
        String capacitanceUnit = ((String)capacitanceUnitSpinner.getSelectedItem()).replace("F", "");

        try {
            inductanceValue = Double.parseDouble(sInductance);
            inductanceValue = EngValue.convertPrefix(inductanceValue, inductanceUnit, "").getValue();

            capacitanceValue = Double.parseDouble(sCapacitance);
            capacitanceValue = EngValue.convertPrefix(capacitanceValue, capacitanceUnit, "").getValue();

            // Both inputs are at the empty prefix here. The result is formatted as returned, with
            // no prefix conversion.
            frequencyValue = PhysicsFormulas.lcResonantFrequency(inductanceValue, capacitanceValue);

            // Up to three fraction digits, so 159.15494 shows as "159.155".
            decimalFormat.applyPattern("#0.###");
            frequencyResult.setText(decimalFormat.format(frequencyValue));
        } catch (Exception ignore){
            frequencyResult.setText("0");
        }
    }

    /**
     * Same flow as calculateFrequency, with frequency checked and focused before inductance. Any
     * exception, from parsing or from the formula, shows "0".
     */
    private void calculateCapacitance(){
        String sFrequency = frequency1Edit.getText().toString();
        if(sFrequency.isEmpty()){
            capacitanceResult.setText("0");
            frequency1Edit.requestFocus();
            return;
        };
        String sInductance = inductance2Edit.getText().toString();
        if(sInductance.isEmpty()){
            capacitanceResult.setText("0");
            inductance2Edit.requestFocus();
            return;
        }

        double inductanceValue;
        double capacitanceValue;
        double frequencyValue;

        String inductanceUnit = ((String)inductance2UnitSpinner.getSelectedItem()).replace("H", "");
        String frequencyUnit = ((String)frequency1UnitSpinner.getSelectedItem()).replace("Hz", "");

        try {
            frequencyValue = Double.parseDouble(sFrequency);
            frequencyValue = EngValue.convertPrefix(frequencyValue, frequencyUnit, "").getValue();

            inductanceValue = Double.parseDouble(sInductance);
            inductanceValue = EngValue.convertPrefix(inductanceValue, inductanceUnit, "").getValue();

            // lcCapacitance takes frequency first, then inductance, both at the empty prefix.
            capacitanceValue = PhysicsFormulas.lcCapacitance(frequencyValue, inductanceValue);
            capacitanceValue = EngValue.convertPrefix(capacitanceValue, "", "\u00b5").getValue();

            decimalFormat.applyPattern("#0.####");
            capacitanceResult.setText(decimalFormat.format(capacitanceValue));
        } catch (Exception ignore){
            capacitanceResult.setText("0");

        }
    }

    /**
     * Mirror of calculateCapacitance for the third calculator: frequency2Edit is checked and
     * focused before capacitance2Edit, and any exception shows "0".
     */
    private void calculateInductance(){
        String sFrequency = frequency2Edit.getText().toString();
        if(sFrequency.isEmpty()){
            inductanceResult.setText("0");
            frequency2Edit.requestFocus();
            return;
        };
        String sCapacitance = capacitance2Edit.getText().toString();
        if(sCapacitance.isEmpty()){
            inductanceResult.setText("0");
            capacitance2Edit.requestFocus();
            return;
        }

        double inductanceValue;
        double capacitanceValue;
        double frequencyValue;

        String frequencyUnit = ((String)frequency2UnitSpinner.getSelectedItem()).replace("Hz", "");
        String capacitanceUnit = ((String)capacitance2UnitSpinner.getSelectedItem()).replace("F", "");

        try {
            frequencyValue = Double.parseDouble(sFrequency);
            frequencyValue = EngValue.convertPrefix(frequencyValue, frequencyUnit, "").getValue();

            capacitanceValue = Double.parseDouble(sCapacitance);
            capacitanceValue = EngValue.convertPrefix(capacitanceValue, capacitanceUnit, "").getValue();

            inductanceValue = PhysicsFormulas.lcInductance(frequencyValue, capacitanceValue);
            inductanceValue = EngValue.convertPrefix(inductanceValue, "", "\u00b5").getValue();

            // Five fraction digits here, against four for capacitance and three for frequency;
            // 0.0000123 would show as "0.00001".
            decimalFormat.applyPattern("#0.#####");
            inductanceResult.setText(decimalFormat.format(inductanceValue));
        } catch(Exception ignore) {
            inductanceResult.setText("0");

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id matching none of the three buttons does
        // nothing.
        int id = view.getId();
        if(id ==R.id.btnCalculateLCCircuitFrequency) {
            calculateFrequency();
        } else if(id == R.id.btnCalculateLCCapacitance){
            calculateCapacitance();
        } else if(id == R.id.btnCalculateLCInductance){
            calculateInductance();
        }
    }

    public interface LcCircuitListener {

    }


}

/*
 * Calculates an RC filter in two directions, chosen by which of two buttons was clicked: the
 * cut-off frequency from a resistance and capacitance, or a capacitance and resistance from a
 * frequency. Each value is typed as a number with a unit prefix picked in a spinner. The prefix is
 * cut from the spinner text, and EngValue scales the number to base units before PhysicsFormulas
 * does the math. One DecimalFormat field is shared by both paths, so each path sets its pattern
 * right before formatting. The three result texts are saved and restored across recreation.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.formulas.PhysicsFormulas;
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * RC filter calculator: cut-off frequency from R and C, or R and C from a frequency.
 */
public class RcFilterFragment extends Fragment implements View.OnClickListener {

    private RcFilterCallback listener;
    private TextView frequencyView;
    private TextView resultRView;
    private TextView resultCView;
    private EditText capacitanceInput;
    private EditText resistanceInput;
    private EditText frequencyInput;
    private String argument1;
    private String argument2;
    private Spinner capacitanceSpinner;
    private Spinner resistanceSpinner;
    private Spinner frequencySpinner;
    /**
     * Patterns are applied per call, not at construction, and the default locale's decimal
     * separator is kept.
     */
    private DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_calculators_rcfilter, container, false);
        capacitanceInput = (EditText) fragment.findViewById(R.id.edtRCFilterInputC);
        resistanceInput = (EditText) fragment.findViewById(R.id.edtRCFilterInputR);
        frequencyInput = (EditText) fragment.findViewById(R.id.edtRCFilterInputFrequency);
        capacitanceSpinner = (Spinner) fragment.findViewById(R.id.spnRCFilterInputC);
        resistanceSpinner = (Spinner) fragment.findViewById(R.id.spnRCFilterInputR);
        frequencySpinner = (Spinner) fragment.findViewById(R.id.spnRCFilterInputFrequency);
        resultRView = (TextView) fragment.findViewById(R.id.tvRCFilterResultR);
        resultCView = (TextView) fragment.findViewById(R.id.tvRCFilterResultC);
        frequencyView = (TextView) fragment.findViewById(R.id.tvRCFilterFrequency);

        // Restores only the three result texts. The keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            resultRView.setText(savedInstanceState.getString("RCR"));
            resultCView.setText(savedInstanceState.getString("RCC"));
            frequencyView.setText(savedInstanceState.getString("RCF"));
        }
        Button btnCalculate = (Button) fragment.findViewById(R.id.btnCalculateRCFilterCuteOffFrequency);
        // Both buttons share this listener, and onClick tells them apart by view id.
        btnCalculate.setOnClickListener(this);
        btnCalculate = (Button) fragment.findViewById(R.id.btnCalculateRCFilterRC);
        btnCalculate.setOnClickListener(this);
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
        if (resultRView != null) {
            // Only resultRView is null-checked. All three result views are assigned together in
            // onCreateView, so the others are set whenever it is.
            outState.putString("RCR", resultRView.getText().toString());
            outState.putString("RCC", resultCView.getText().toString());
            outState.putString("RCF", frequencyView.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Logs every click at warning level with the tag "view = ".
        Log.w("view = ", v.toString());
        if (v.getId() == R.id.btnCalculateRCFilterCuteOffFrequency) {
            // clicked on RC cut frequency button
            String cs = capacitanceInput.getText().toString();
            // Empty capacitance is checked before resistance, so focus lands on C when both fields
            // are empty.
            if (cs.isEmpty()) {
                frequencyView.setText("0");
                capacitanceInput.requestFocus();
                return;
            }
            String rs = resistanceInput.getText().toString();
            if (rs.isEmpty()) {
                frequencyView.setText("0");
                resistanceInput.requestFocus();
                return;
            }
            double C = 0;
            double R = 0;
            String cUnit = (String) capacitanceSpinner.getSelectedItem();
            // Spinner texts are a unit prefix plus a symbol, so removing F leaves the prefix, e.g.
            // nF becomes n and a bare F becomes an empty prefix.
            cUnit = cUnit.replace("F", "");
            String rUnit = (String) resistanceSpinner.getSelectedItem();
            // The ohm sign is removed the same way, e.g. kΩ becomes k.
            rUnit = rUnit.replace("\u03A9", "");
            // Double.parseDouble accepts only '.' as decimal separator. Any text it or the formula
            // rejects zeroes the frequency, as an empty field does.
            try {
                // The empty target prefix converts both values to base units, farads and ohms,
                // before the formula runs.
                C = EngValue.convertPrefix(Double.parseDouble(cs), cUnit, "").getValue();
                R = EngValue.convertPrefix(Double.parseDouble(rs), rUnit, "").getValue();
                double f = PhysicsFormulas.rcCutoffFrequency(R, C);
                // The frequency is shown with three decimals, e.g. 159.1549 shows as 159.155.
                numberFormat.applyPattern("#0.###");
                frequencyView.setText(numberFormat.format(f));
            } catch (Exception e) {
                frequencyView.setText("0");
                return;
            }
        } else if (v.getId() == R.id.btnCalculateRCFilterRC) {
            // clicked on frequency button ... calc RC
            String fs = frequencyInput.getText().toString();
            double f = 0;
            if (fs.isEmpty()) {
                resultCView.setText("0");
                resultRView.setText("0");
                frequencyInput.requestFocus();
                return;
            }
            String fUnit = (String) frequencySpinner.getSelectedItem();
            fUnit = fUnit.replace("Hz", "");
            try {
                f = EngValue.convertPrefix(Double.parseDouble(fs), fUnit, "").getValue();
                // C must be computed first, because R comes from the capacitive reactance at f for
                // this C.
                double C = PhysicsFormulas.rcScaleFactor(f);
                double R = PhysicsFormulas.capacitiveReactance(f, C);
                // C is shown in micro units with up to ten decimals. The pattern then switches to
                // whole numbers for R, e.g. 1591.55 shows as 1592. The next cut-off click
                // reapplies its own pattern.
                numberFormat.applyPattern("#0.##########");
                C = EngValue.convertPrefix(C, "", "\u00B5").getValue();
                resultCView.setText(numberFormat.format(C));
                numberFormat.applyPattern("#0");
                resultRView.setText(numberFormat.format(R));
            } catch (Exception e) {
                // Any failure zeroes both results but leaves the frequency field text unchanged.
                resultCView.setText("0");
                resultRView.setText("0");
                return;
            }
        }
    }

    public interface RcFilterCallback {
    }
}

/*
 * Computes a three-phase motor's rated current from voltage, power, power factor and efficiency
 * when the button is pressed. onClick requires all four fields to be filled, parses them and calls
 * MotorCalculations.threePhaseCurrent. It shows the result with up to two decimals and an "A"
 * suffix. A MotorException marks the matching input field with an error, chosen by its code, and
 * resets the result to "0". The result string is saved in onSaveInstanceState and restored in
 * onCreateView.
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
import com.quavotix.eengineering.free.motor.MotorCalculations;
import com.quavotix.eengineering.free.motor.MotorException;

import java.text.DecimalFormat;

/**
 *  Номинальный ток двигателя'
 */
public class MotorRatedCurrentFragment extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    private MotorRatedCurrentCallback callback;
    private EditText voltageInput = null;
    private EditText powerInput = null;
    private EditText powerFactorInput = null;
    private EditText efficiencyInput = null;
    /**
     * Uses the default locale's separators for output; the pattern is set in onClick before
     * formatting.
     */
    private DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance();
    private TextView resultView = null;

    public MotorRatedCurrentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_motor_rated_current_of_the_motor, container, false);

        this.voltageInput = (EditText) view.findViewById(R.id.txtRatedCurrentMotorVoltage);
        this.powerInput = (EditText) view.findViewById(R.id.txtRatedCurrentMotorPower);
        this.powerFactorInput = (EditText) view.findViewById(R.id.txtRatedCurrentPowerFactor);
        this.efficiencyInput = (EditText) view.findViewById(R.id.txtRatedCurrentEngineEfficiency);

        Button b = (Button) view.findViewById(R.id.btnCalculateRateCurrent);
        b.setOnClickListener(this);

        this.resultView = (TextView) view.findViewById(R.id.tvZvezdaCurrent);
        if (savedInstanceState != null)
        {
            // The key must match the one written in onSaveInstanceState.
            String text = savedInstanceState.getString("ZvezdaCurrentSave");
            this.resultView.setText(text);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstArg = getArguments().getString(ARG_PARAM1);
            this.secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    public interface MotorRatedCurrentCallback {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.resultView != null)
        {
            outState.putString("ZvezdaCurrentSave", this.resultView.getText().toString());
        }
    }

    /**
     * Shows "0" and moves focus to the first field found empty.
     */
    private void resetAndFocus(EditText txtView)
    {
        this.resultView.setText("0");
        txtView.requestFocus();
    }

    @Override
    public void onClick(View view)
    {
        // The fields are checked in the order voltage, power, power factor, efficiency, and the
        // first empty one gets focus.
        String voltageText = voltageInput.getText().toString();
        if (voltageText.isEmpty())
        {
            resetAndFocus(voltageInput);
            return;
        }

        String powerText = powerInput.getText().toString();
        if (powerText.isEmpty())
        {
            resetAndFocus(powerInput);
            return;
        }

        String powerFactorText = powerFactorInput.getText().toString();
        if (powerFactorText.isEmpty())
        {
            resetAndFocus(powerFactorInput);
            return;
        }

        String efficientText = efficiencyInput.getText().toString();
        if (efficientText.isEmpty())
        {
            resetAndFocus(efficiencyInput);
            return;
        }

        try {

            double voltage = Double.parseDouble(voltageText);
            // Here the power goes to the calculation as typed, with no scaling by 1000.
            double power = Double.parseDouble(powerText);
            double powerFactor = Double.parseDouble(powerFactorText);
            double efficient = Double.parseDouble(efficientText);
            StringBuilder resultText = new StringBuilder();

            // The argument order is power, voltage, efficiency, power factor, which differs from
            // the order the fields are read. Passing them in any other order would compile and
            // silently give a different value.
            double current = MotorCalculations.threePhaseCurrent(power, voltage, efficient, powerFactor);

            // Keeps at most two decimals, so a current of 12.3456 shows as "12.35A".
            formatter.applyPattern("#0.##");
            resultText.append(formatter.format(current));
            resultText.append("A");
            this.resultView.setText(resultText);
        }
        catch (MotorException motorException)
        {
            // code 1 marks an invalid power factor, code 2 an invalid efficiency
            if (motorException.getCode() == 1)
            {
                this.powerFactorInput.setError(getContext().getString(R.string.Invalidate_value));
            }
            else if (motorException.getCode() == 2)
                this.efficiencyInput.setError(getContext().getString(R.string.Invalidate_value));

            // Runs for every MotorException code, including codes that mark no field.
            this.resultView.setText("0");
        }
        catch (Exception e)
        {
            // Covers parse failures such as "abc" or "1,5", which Double.parseDouble rejects.
            this.resultView.setText("0");
        }
    }

}

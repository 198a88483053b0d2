/*
 * Computes a motor's shaft torque from power and speed when the button is pressed. onClick
 * requires both fields to be filled, parses them and scales the power by 1000 before calling
 * MotorCalculations.torque. It converts the result from no prefix to "k" with
 * EngValue.convertPrefix and shows the number with up to three decimals and no unit. Any
 * exception, from parsing or from the calculation, resets the result to "0".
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
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;

/**
 *  Номинальный момент на валу двигателя
 */
public class MotorTorqueFragment extends Fragment implements View.OnClickListener{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    private MotorTorqueCallback callback;
    private EditText powerInput = null;
    private EditText rpmInput = null;
    private TextView resultView = null;
    /**
     * Uses the default locale's separators for output; the three-decimal pattern is applied in
     * onClick.
     */
    private DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance();

    public MotorTorqueFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_motor_rated_and_starting_torque_on_the_motor_shaft, container, false);
        this.powerInput = (EditText) view.findViewById(R.id.txtRatedAndStartingTorqueMotorPower);
        this.rpmInput = (EditText) view.findViewById(R.id.txtRatedAndStartingTorqueMotorRPM);
        Button b = (Button) view.findViewById(R.id.button2);
        b.setOnClickListener(this);
        this.resultView = (TextView) view.findViewById(R.id.tvMomentNominalMotorPower);
        if (savedInstanceState != null)
        {
            // The key must match the one written in onSaveInstanceState.
            String text = savedInstanceState.getString("MomentNominalMotorPowerSave");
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

    public interface MotorTorqueCallback {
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
            outState.putString("MomentNominalMotorPowerSave", this.resultView.getText().toString());
        }
    }

    /**
     * Shows "0" and moves focus to the empty field.
     */
    private void resetAndFocus(EditText txtView)
    {
        this.resultView.setText("0");
        txtView.requestFocus();
    }

    @Override
    public void onClick(View view)
    {
        // Power is checked before speed, so when both are empty the power field gets focus.
        String powerText = powerInput.getText().toString();
        if (powerText.isEmpty())
        {
            resetAndFocus(powerInput);
            return;
        }

        String rpmText = rpmInput.getText().toString();
        if (rpmText.isEmpty())
        {
            resetAndFocus(rpmInput);
            return;
        }

        try {

            double power = Double.parseDouble(powerText);
            double rpm = Double.parseDouble(rpmText);
            StringBuilder resultText = new StringBuilder();

            // The power is multiplied by 1000 before the call, so 7.5 is passed as 7500.0.
            double torque = MotorCalculations.torque(power * 1000.0, rpm);
            EngValue value = EngValue.convertPrefix(torque, "", "k");
            // Three decimals here, one more than the other motor screens; 0.04775 shows as
            // "0.048".
            formatter.applyPattern("#0.###");
            resultText.append(formatter.format(value.getValue()));

            this.resultView.setText(resultText);
        }
        catch (Exception e)
        {
            // A single catch covers parse errors and any failure in the calculation or conversion
            // alike.
            this.resultView.setText("0");
        }

    }

}

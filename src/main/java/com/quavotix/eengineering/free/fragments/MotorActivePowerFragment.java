/*
 * Computes the electrical power a motor draws, from a power and an efficiency, when the button is
 * pressed. onClick checks that both fields are filled and parses them. It scales the power by 1000
 * before calling MotorCalculations.inputPower. The result is converted with EngValue.convertPrefix
 * from no prefix to "k" and shown with up to two decimals. The result string is saved under one
 * key in onSaveInstanceState and read back in onCreateView.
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
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;

/**
 *  Электрическая мощность, потребляемая двигателем от сети переменного тока
 *  Если двигатель работает с активной нагрузкой
 */
public class MotorActivePowerFragment extends Fragment implements View.OnClickListener{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    private MotorActivePowerCallback callback;
    private EditText powerInput = null;
    private EditText efficiencyInput = null;
    /**
     * Uses the default locale's separators for output; its pattern is applied in onClick before
     * each use, not here.
     */
    private DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance();
    private TextView resultView = null;

    public MotorActivePowerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_motor_active_power_consumed_from_network, container, false);

        this.powerInput = (EditText) view.findViewById(R.id.txtActivePowerMotorPower);
        this.efficiencyInput = (EditText) view.findViewById(R.id.txtEngineEfficiencyMotorPower);

        Button b = (Button) view.findViewById(R.id.button);
        b.setOnClickListener(this);

        this.resultView = (TextView) view.findViewById(R.id.tvActivePowerFromNetworkResult);
        if (savedInstanceState != null)
        {
            // The key must match the one written in onSaveInstanceState.
            String text = savedInstanceState.getString("MAPCFNSave");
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

    public interface MotorActivePowerCallback {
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
            outState.putString("MAPCFNSave", this.resultView.getText().toString());
        }
    }

    /**
     * Shows "0" and moves focus to the field that stopped the calculation.
     */
    private void resetAndFocus(EditText txtView)
    {
        this.resultView.setText("0");
        txtView.requestFocus();
    }

    @Override
    public void onClick(View view)
    {
        // The fields are checked in order, so when both are empty the focus goes to the power
        // field.
        String powerText = powerInput.getText().toString();
        if (powerText.isEmpty())
        {
            resetAndFocus(powerInput);
            return;
        }

        String efficientText = efficiencyInput.getText().toString();
        if (efficientText.isEmpty())
        {
            resetAndFocus(efficiencyInput);
            return;
        }

        try {

            // Double.parseDouble expects '.' as the decimal separator in every locale, so "1,5"
            // throws and the general catch shows "0".
            double power = Double.parseDouble(powerText);
            double efficient = Double.parseDouble(efficientText);

            // The power is multiplied by 1000 before the call, so 5.5 is passed as 5500.0.
            power = MotorCalculations.inputPower(power * 1000.0, efficient);
            StringBuilder resultText = new StringBuilder();

            formatter.applyPattern("#0.##");

            // Only the converted number is shown; no unit text is appended.
            EngValue value = EngValue.convertPrefix(power, "", "k" );
            resultText.append(formatter.format(value.getValue()));
            this.resultView.setText(resultText);
        }
        catch (MotorException motorException)
        {
            // code 2 marks an invalid efficiency
            if (motorException.getCode() == 2)
                this.efficiencyInput.setError(getContext().getString(R.string.Invalidate_value));

        }
        catch (Exception e)
        {
            // Parse failures and any exception other than MotorException reset the result to "0";
            // the MotorException branch above leaves the result text as it was.
            this.resultView.setText("0");
        }
    }
}

/*
 * Reads an input voltage, a diode voltage and a diode current with a unit prefix picked in a
 * spinner, then shows a resistance and a power figure, each with an engineering prefix.
 * onCreateView binds the widgets and restores the last result text that onSaveInstanceState stored
 * under the same key. onClick does the whole computation, and any parse or computation error shows
 * the invalid-value message instead.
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

import java.text.DecimalFormat;

public class LedResistorFragment extends Fragment implements View.OnClickListener {

    private TextView resultText;
    private EditText vinInput;
    private EditText vdiodesInput;
    private EditText idiodesInput;
    private Spinner ampSpinner;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_resistor_for_the_led, container, false);
        vinInput =(EditText)view.findViewById(R.id.edtInputLedVin);
        vdiodesInput = (EditText)view.findViewById(R.id.edtInputLedVdiodes);
        idiodesInput =(EditText)view.findViewById(R.id.edtInputLedIdiodes);
        ampSpinner = (Spinner)view.findViewById(R.id.spnSelectAmpLed);

        resultText = (TextView) view.findViewById(R.id.tvResultLedR);

        Button btnCalcLedR = (Button)view.findViewById(R.id.btnCalcLedResistor);
        btnCalcLedR.setOnClickListener(this);

        if (savedInstanceState != null)
        {
            // getString returns null when the key is absent, which leaves the label empty.
            this.resultText.setText(savedInstanceState.getString("ResultLedRSave"));
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and without them both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Callbacks mListener;


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // resultText is null if the state is saved before onCreateView has run.
        if(this.resultText != null)
        {
            outState.putString("ResultLedRSave", this.resultText.getText().toString());
        }
    }

    /**
     * Declares no methods, and mListener of this type is only cleared in onDetach.
     */
    public interface Callbacks
    {

    }

    @Override
    public void onClick(View v)
    {
        double vin = 0;
        double vdiodes= 0;
        double idiodes = 0;

        try
        {
            vin = Double.parseDouble(vinInput.getText().toString());
            vdiodes = Double.parseDouble(vdiodesInput.getText().toString());

            // This check runs before the current is parsed, and the return leaves the previous
            // result text as it was, so only the error on the input field changes.
            if (vin <= vdiodes)
            {
                vinInput.setError(getActivity().getString(R.string.vin_below_vled));
                return;
            }

            idiodes = Double.parseDouble(idiodesInput.getText().toString());

            String currentAmp = (String)ampSpinner.getSelectedItem();
            currentAmp = currentAmp.replace("A", "");
            //compute current by using engineering value
            idiodes = EngValue.scaleToBase(idiodes, currentAmp);


            //this equation will expressed by (Vin-Vdiodes)/(0.75*Idiodes)
            double ledRv = (vin - vdiodes) / (idiodes * 0.75);
            // Example: vin 5, vdiodes 2, idiodes 0.02 gives ledRv = 3 / 0.015 = 200 and ledRo =
            // 100. Then pw = (5 - 100 * 5/300)² / 200 ≈ 0.0556.
            double ledRo = vdiodes / idiodes;

            //display decimal values
            DecimalFormat df =(DecimalFormat)DecimalFormat.getNumberInstance();

            // At least one integer digit and at most two decimals, so 0.5 is shown as "0.5" and
            // 12.345 as "12.35".
            df.applyPattern("#0.##");

            //add unit in Ohms
            StringBuilder newResult = new StringBuilder();

            //resistance rounded down
            EngValue engDropOff = EngValue.autoPrefix(Math.floor(ledRv));
            // The value is floored before prefixing, so a computed 200.7 is shown from 200,
            // followed by the prefix letter and the ohm sign.
            newResult.append(df.format(engDropOff.getValue()));
            newResult.append(engDropOff.getPrefix());
            newResult.append("\u03A9");
            newResult.append(" ");
            //second parametr
            EngValue pw = EngValue.autoPrefix(Math.pow(vin - ledRo * (vin / (ledRv + ledRo)), 2.0) / ledRv);
            //display power resistor params
            df.applyPattern("#0.###");
            // The same formatter is re-patterned here, so the power gets three decimals while the
            // resistance above kept two.
            newResult.append("P = ");
            newResult.append(df.format(pw.getValue()));
            newResult.append(pw.getPrefix());
            newResult.append("W");


            resultText.setText(newResult);
        }
        catch (Exception ex)
        {
            // A NumberFormatException from an empty or non-numeric field lands here.
            resultText.setText(R.string.Invalidate_value);
        }
    }
}

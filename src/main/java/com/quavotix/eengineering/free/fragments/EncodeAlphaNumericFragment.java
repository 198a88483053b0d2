/*
 * Decodes a typed resistor marking into a resistance with an engineering prefix, plus a tolerance
 * when one is known, each time the button is pressed. onClick strips spaces from the input and
 * picks one decoder from the checked radio button. It casts the decoder's result to MultiplierCode
 * and writes the value, prefix, "Ω" and tolerance into the result TextView. The result text is
 * saved in onSaveInstanceState and restored in onCreateView, so it survives when the view is made
 * again. InvalidValueException and all other exceptions show different messages.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.codes.BritishStandardCode;
import com.quavotix.eengineering.free.codes.Eia96Code;
import com.quavotix.eengineering.free.codes.FourDigitResistorCode;
import com.quavotix.eengineering.free.codes.InvalidValueException;
import com.quavotix.eengineering.free.codes.LetterDigitCode;
import com.quavotix.eengineering.free.codes.MultiplierCode;
import com.quavotix.eengineering.free.codes.ThreeDigitResistorCode;
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;

/**
 * Decodes an SMD resistor marking into its resistance and tolerance.
 */

public class EncodeAlphaNumericFragment extends Fragment  implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    private EncodeCallback callback;
    private EditText inputCode = null;
    private TextView resultView = null;
    private RadioGroup formatGroup = null;

    public EncodeAlphaNumericFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment;
        View view = inflater.inflate(R.layout.fragment_encode_in_alpha_numeric_coding, container, false);
        // The button is the only trigger for decoding; typing alone changes nothing.
        Button resultButton = (Button) view.findViewById(R.id.btnCalculateEncodeAlphaNumeric);
        resultButton.setOnClickListener(this);
        this.inputCode = (EditText) view.findViewById(R.id.edtInputResistorCode);
        this.resultView = (TextView) view.findViewById(R.id.tvEncodeAlphaNumericResult);
        this.formatGroup = (RadioGroup) view.findViewById(R.id.radio_group_alphanumeric_format);
        if (savedInstanceState != null)
        {
            // The key must match the one written in onSaveInstanceState, or the restored result is null.
            this.resultView.setText(savedInstanceState.getCharSequence("EncodeAlphaNumericResult"));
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

    public interface EncodeCallback {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving is skipped when onCreateView has not yet run and resultView is still null.
        if (this.resultView != null)
            outState.putCharSequence("EncodeAlphaNumericResult", this.resultView.getText());
    }


    @Override
    public void onClick(View view)
    {
        // Only space characters are removed, so "47 1" decodes as "471"; other whitespace such as
        // tabs is kept.
        String resistorCode = inputCode.getText().toString().replaceAll(" ", "");

        // An all-zero code of one to four digits is reported as a jumper before any decoder runs.
        // "00000" does not match and goes on to the decoder.
        if (resistorCode.equals("0") || resistorCode.equals("00") || resistorCode.equals("000") || resistorCode.equals("0000"))
        {
            resultView.setText("Jumper");
            return;
        }
        // Stays null when no radio button is checked. alphaNumeric.getValue() then throws
        // NullPointerException, and the general catch shows the invalid-value text.
        MultiplierCode alphaNumeric = null;

        StringBuilder builder = new StringBuilder();
        // Uses the default locale's number format, so the decimal separator follows the device.
        // The pattern keeps at most two decimals and no grouping: 1.236 shows as "1.24" and 1234.5
        // as "1234.5".
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance();
        decimalFormat.applyPattern("#0.##");

        try {

            switch (this.formatGroup.getCheckedRadioButtonId())
            {
                case R.id.rbSMD2Digit:
                    MultiplierCode code = new LetterDigitCode();
                    // Every decoder's result is cast to MultiplierCode; any other returned type
                    // throws ClassCastException, which the general catch handles.
                    alphaNumeric = (MultiplierCode) code.decode(resistorCode);
                    break;

                case R.id.rbSMD_EIA_96:
                    code = new Eia96Code();
                    alphaNumeric = (MultiplierCode) code.decode(resistorCode);
                    break;

                case R.id.rbSMD_BS_1852:
                    code = new BritishStandardCode();
                    alphaNumeric = (MultiplierCode) code.decode(resistorCode);
                    break;

                case R.id.rbSMD3Digit:
                    code = new ThreeDigitResistorCode();
                    alphaNumeric = (MultiplierCode) code.decode(resistorCode);
                    break;

                case R.id.rbSMD4Digit:
                    code = new FourDigitResistorCode();
                    alphaNumeric = (MultiplierCode) code.decode(resistorCode);
                    break;
            }

            // autoPrefix splits the raw value into a scaled number and a prefix string, and both
            // are written before the ohm sign.
            EngValue engValue = EngValue.autoPrefix(alphaNumeric.getValue());
            builder.append(decimalFormat.format(engValue.getValue()));
            builder.append(engValue.getPrefix());
            builder.append("Ω");

            // A tolerance of exactly 0 counts as absent, so no "±" part is written; a tolerance of
            // 5 adds "±5%".
            if (alphaNumeric.getTolerance() != 0)
            {
                builder.append("±");
                builder.append(decimalFormat.format(alphaNumeric.getTolerance()));
                builder.append("%");
            }
            resultView.setText(builder);
        }
        catch (InvalidValueException e)
        {
            // InvalidValueException is caught before the general Exception, so it gets its own
            // message.
            resultView.setText(R.string.invalid_value_standard);
        }
        catch (Exception e)
        {
            resultView.setText(R.string.Invalidate_value);
        }
    }

}

/*
 * Encodes a typed resistance into five marking formats live, as the user types or changes the unit
 * spinner. Both onTextChanged and the spinner's selection listener call calculateAll. calculateAll
 * reads the input, adds the spinner's unit prefix to a bare number and passes the same string
 * through the LetterDigitCode, ThreeDigitResistorCode, FourDigitResistorCode, Eia96Code and
 * BritishStandardCode encoders. Each result goes to its own TextView. The views are looked up in
 * onCreateView, so calculateAll relies on that having run first.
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
import com.quavotix.eengineering.free.codes.BritishStandardCode;
import com.quavotix.eengineering.free.codes.Eia96Code;
import com.quavotix.eengineering.free.codes.FourDigitResistorCode;
import com.quavotix.eengineering.free.codes.LetterDigitCode;
import com.quavotix.eengineering.free.codes.ThreeDigitResistorCode;

public class AlphaNumericFormatFragment extends Fragment implements  TextWatcher {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    private FormatCallback callback;
    private EditText inputCode = null;
    private TextView alphaNumericResult = null;
    private TextView smd2Result = null;
    private TextView smd3Result = null;
    private TextView smd4Result = null;
    private TextView eia96Result = null;
    private Spinner unitSpinner = null;

    public AlphaNumericFormatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_encode_in_alpha_numeric_format,
                container, false);

        this.inputCode = (EditText) view.findViewById(R.id.edtInputAlphaNumericResistorCode);
        // Registers this fragment as the text watcher, so every edit reaches onTextChanged and
        // re-runs all five encoders.
        this.inputCode.addTextChangedListener(this);
        this.smd2Result = (TextView) view.findViewById(R.id.tvAlphaNumericSMDResistor2);
        this.smd3Result = (TextView) view.findViewById(R.id.tvAlphaNumericSMDResistor3);
        this.smd4Result = (TextView) view.findViewById(R.id.tvAlphaNumericSMDResistor4);
        this.eia96Result = (TextView) view.findViewById(R.id.tvAlphaNumericSMDResistor_eia96);
        this.alphaNumericResult = (TextView) view.findViewById(R.id.tvAlphaNumericResistor);
        this.unitSpinner = (Spinner) view.findViewById(R.id.spnAlphaNumericResistor);
        // A new unit selection re-encodes the current text; calculateAll does nothing while the
        // input is empty.
        this.unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculateAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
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

    public interface FormatCallback {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    /**
     * Encodes the current input and is called on every text or unit change. Empty input returns at
     * once, so the result views keep whatever they showed before.
     */
    public void calculateAll()
    {
        String enteredValue = inputCode.getText().toString();
        if (enteredValue.isEmpty())
            return;

        // a plain number gets the unit prefix chosen in the spinner
        if (isNumericText(enteredValue))
        {
            // Only text made of digits, dots and commas gets a unit; with a spinner item such as
            // "kΩ", "4.7" becomes "4.7k". Text that already holds a letter, such as "4k7", reaches
            // the encoders unchanged. The spinner items must be Strings, because this cast sits
            // outside the try and any other item type would throw out of the listener.
            enteredValue += ((String) unitSpinner.getSelectedItem()).replace("Ω", "");
        }

        try {
            // The encoders run in this order. When one fails, every result shows the invalid-value
            // text, so none keeps a code of an earlier input.
            String result = new LetterDigitCode().encode(enteredValue);
            // The letter-digit result is written before the next encoder runs, so a later failure
            // overwrites it through the catch below.
            this.smd2Result.setText(result);

            result = new ThreeDigitResistorCode().encode(enteredValue);
            this.smd3Result.setText(result);

            result = new FourDigitResistorCode().encode(enteredValue);
            this.smd4Result.setText(result);

            result = new Eia96Code().encode(enteredValue);
            this.eia96Result.setText(result);

            result = new BritishStandardCode().encode(enteredValue);
            this.alphaNumericResult.setText(result);
        }
        catch (Exception e)
        {
            this.smd2Result.setText(R.string.Invalidate_value);
            this.smd3Result.setText(R.string.Invalidate_value);
            this.smd4Result.setText(R.string.Invalidate_value);
            this.eia96Result.setText(R.string.Invalidate_value);
            this.alphaNumericResult.setText(R.string.Invalidate_value);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {}

    /**
     * Returns true only for non-empty text made only of digits, '.' and ','. For example, "2.2"
     * and "1,5" pass, while "-5", "1 0" and "4k7" fail. The separators are not checked for
     * position or count, so "1..2" also passes.
     */
    public boolean isNumericText(String text)
    {
        if (text == null ||text.isEmpty())
            return false;

        char[] charText = text.toCharArray();
        for (char ch : charText)
        {
            if (!Character.isDigit(ch) && ch != '.' && ch != ',')
                return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after each edit, so the results follow the text without a button.
        calculateAll();
    }

}

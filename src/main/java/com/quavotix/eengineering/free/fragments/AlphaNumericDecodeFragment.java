/*
 * Decodes a capacitor marking typed by the user into a capacitance and tolerance, and shows the
 * value three ways. A radio group chooses which decoder reads the text. Layout views are looked up
 * once in onCreateView. After that, the decode button calls onClick, which reads the code text,
 * parses it and writes a three-line result into resultView. Only that result text survives
 * recreation: it is saved under one Bundle key and put back when the view is rebuilt.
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
import com.quavotix.eengineering.free.codes.AlphaNumericCode;
import com.quavotix.eengineering.free.codes.ComponentRating;
import com.quavotix.eengineering.free.codes.DecimalCode;
import com.quavotix.eengineering.free.codes.DecodeOutcome;
import com.quavotix.eengineering.free.codes.FourDigitCode;
import com.quavotix.eengineering.free.codes.InvalidValueException;
import com.quavotix.eengineering.free.codes.ThreeDigitCode;
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AlphaNumericDecodeFragment extends Fragment implements View.OnClickListener {

    private AlphaNumericDecodeCallback listener;
    private RadioGroup formatGroup;
    private EditText codeInput;
    private TextView resultView;
    private String argument1;
    private String argument2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_capacitor_decode_from_alphanumeric, container, false);
        formatGroup = (RadioGroup) fragment.findViewById(R.id.radio_group_capacitor_alphanumeric_format);
        codeInput = (EditText) fragment.findViewById(R.id.edtInputCapacitorCode);
        resultView = (TextView) fragment.findViewById(R.id.tvwAlsoCapacitance2);

        // Click on the decode button
        Button btnCalculate = (Button) fragment.findViewById(R.id.btnCalculateEncodeAlphaNumericCapacitor);
        // The fragment itself is the click listener, so the decode button's taps arrive in
        // onClick.
        btnCalculate.setOnClickListener(this);

        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            resultView.setText(savedInstanceState.getString("tvwAlsoCapacitance2Save"));
        }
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
        if (resultView != null) {
            outState.putString("tvwAlsoCapacitance2Save", resultView.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            String code = codeInput.getText().toString();

            ComponentRating rating = null;
            DecodeOutcome dr;
            // getCheckedRadioButtonId returns -1 when nothing is checked. No case then matches and
            // rating stays null, so the later getValue call throws and the generic catch shows the
            // invalid-value string.
            switch (formatGroup.getCheckedRadioButtonId()) {
                case R.id.rbCap3Digit:
                    // Each decoder returns a DecodeOutcome that is cast to ComponentRating. A
                    // result of another type throws ClassCastException, which the generic catch
                    // also turns into the invalid-value text.
                    dr = new ThreeDigitCode().parse(code);
                    rating = (ComponentRating) dr;
                    break;
                case R.id.rbCap4Digit:
                    dr = new FourDigitCode().parse(code);
                    rating = (ComponentRating) dr;
                    break;
                case R.id.rbCapAlphaNumeric:
                    dr = new DecimalCode().parse(code);
                    rating = (ComponentRating) dr;
                    break;
                case R.id.rbCap2AlphaNumeric:
                    dr = new AlphaNumericCode().parse(code);
                    rating = (ComponentRating) dr;
                    break;
            }

            // Show the value with its own prefix, then in nano and micro
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance();
            // The pattern gives up to twelve fraction digits, at least one integer digit and no
            // grouping, e.g. 0.0047 prints as 0.0047, 100 as 100 and 1e-13 as 0. The decimal
            // separator follows the default locale.
            numberFormat.applyPattern("#0.############");
            double value = rating.getValue();
            String u = rating.getUnit();
            // The same tolerance text is appended to all three lines.
            String tol = rating.formatTolerance();
            StringBuilder sb = new StringBuilder();

            // The first line keeps the unit prefix the decoder returned, e.g. a value of 4.7 with
            // prefix n reads 4.7nF, then two spaces and the tolerance.
            sb.append(numberFormat.format(value)).append(u).append("F").append("  ").append(tol).append("\n");

            // The converted lines take their prefix from the EngValue result, not from the
            // requested string.
            EngValue nano = EngValue.convertPrefix(value, u, "n");
            sb.append(numberFormat.format(nano.getValue())).append(nano.getPrefix()).append("F").append("  ").append(tol).append("\n");

            EngValue micro = EngValue.convertPrefix(value, u, "\u00B5");
            sb.append(numberFormat.format(micro.getValue())).append(micro.getPrefix()).append("F").append("  ").append(tol).append("\n");
            resultView.setText(sb);
        } catch (InvalidValueException e) {
            // InvalidValueException carries a message that is shown as is. Every other failure
            // gets the generic invalid-value string.
            resultView.setText(e.getMessage());
        } catch (Exception e) {
            resultView.setText(R.string.Invalidate_value);
        }
    }

    public interface AlphaNumericDecodeCallback {
    }
}

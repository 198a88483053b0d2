/*
 * Solves a two-resistor voltage divider for either the output voltage or a resistor value,
 * depending on which radio button is checked in the mode group. The mode listener enables exactly
 * one of the Uout and R2 fields, and onClick checks only the enabled fields for empty text. It
 * then parses the text, computes the result with the Formulas helpers and writes a unit-suffixed
 * result and the Uout/Uin coefficient to two TextViews. Only those two result texts are saved and
 * restored across recreation.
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

import java.text.DecimalFormat;
import java.text.NumberFormat;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.calc.Formulas;

public class ResistiveDividerFragment extends Fragment implements View.OnClickListener {
        // Parameters
    private String mParam1;
    private String mParam2;
    private ResistiveDividerListener listener;
    private TextView resultUoutOrR2;
    private TextView dividerCoefficient;
    private EditText inputUin;
    private EditText inputUout;
    private EditText inputR1;
    private EditText inputR2;
    private RadioGroup modeGroup;
    /**
     * Built from the default locale, so the decimal separator may be a comma even though
     * Double.parseDouble expects a dot. onClick applies a pattern before each format call, so the
     * last mode's pattern stays in place between clicks.
     */
    private DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    /**
     * Called when a required field is empty. It zeroes both outputs so no stale result stays
     * visible, then moves focus to the first empty field.
     */
    private void clearAndFocus(EditText focusOn) {
        // Results to zero
        resultUoutOrR2.setText("0");
        dividerCoefficient.setText("0");
        focusOn.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_resistive_divider, container, false);

        inputUin = (EditText) fragmentLayout.findViewById(R.id.edtInputUin);
        inputUout = (EditText) fragmentLayout.findViewById(R.id.edtInputUout);
        inputR1 = (EditText) fragmentLayout.findViewById(R.id.edtInputR1);
        inputR2 = (EditText) fragmentLayout.findViewById(R.id.edtInputR2);
        resultUoutOrR2 = (TextView) fragmentLayout.findViewById(R.id.tvUoutOrR2);
        dividerCoefficient = (TextView) fragmentLayout.findViewById(R.id.tvDividerCoefficient);
        modeGroup = (RadioGroup) fragmentLayout.findViewById(R.id.rgResistiveDivider);

        Button btn = (Button) fragmentLayout.findViewById(R.id.btnCalculateResistiveDivider);
        btn.setOnClickListener(this);

        // Only the result texts are restored here; the field enable defaults below are applied
        // only on a fresh start.
        if (savedInstanceState != null) {
            resultUoutOrR2.setText(savedInstanceState.getString("UoutOrR2Save"));
            dividerCoefficient.setText(savedInstanceState.getString("DividerCoefficientSave"));
        } else {
            // Matches the rbFindUout state set by the listener below: Uout is computed, so it is
            // not editable.
            inputUout.setEnabled(false); // edtInputUout
            inputR2.setEnabled(true); // edtInputR2
        }

        RadioGroup group = (RadioGroup) fragmentLayout.findViewById(R.id.rgResistiveDivider);
        // Each mode leaves one of Uout and R2 disabled; onClick then skips the empty check for the
        // disabled field.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbFindUout:
                        inputUout.setEnabled(false); // edtInputUout
                        inputR2.setEnabled(true); // edtInputR2
                        break;
                    case R.id.rbFindR1:
                        inputUout.setEnabled(true); // edtInputUout
                        inputR2.setEnabled(false); // edtInputR2
                        break;
                }
            }
        });
        return fragmentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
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
        // The views are null until onCreateView has run, so nothing is saved before that.
        if (resultUoutOrR2 != null && dividerCoefficient != null) {
            outState.putString("UoutOrR2Save", resultUoutOrR2.getText().toString());
            outState.putString("DividerCoefficientSave", dividerCoefficient.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {

        EditText editText;
        // Stays 0.0 if no mode button is checked, because no switch case then runs.
        double dividerCoefficientMode = 0.0;

        // Fields are checked in the order Uin, Uout (if enabled), R1, R2 (if enabled), and the
        // first empty one gets focus. For example, Uin "5" with R1 empty focuses R1 and never
        // reaches R2.
        String strInputUin = inputUin.getText().toString();
        String strInputUout = inputUout.getText().toString();
        String strInputR1 = inputR1.getText().toString();
        String strInputR2 = inputR2.getText().toString();

        // Validate entered value
        if (strInputUin.isEmpty()) {
            editText = inputUin;
        } else if (strInputUout.isEmpty() && inputUout.isEnabled()) {
            editText = inputUout;
        } else if (strInputR1.isEmpty()) {
            editText = inputR1;
        } else if (strInputR2.isEmpty() && inputR2.isEnabled()) {
            editText = inputR2;
        } else {

            Formulas formulas = new Formulas();

            // Find Uout or R1 mode
            try {
                StringBuilder result = new StringBuilder();
                switch (modeGroup.getCheckedRadioButtonId()) {
                    case R.id.rbFindUout:
                        double uin = Double.parseDouble(strInputUin);
                        double r1 = Double.parseDouble(strInputR1);
                        double r2 = Double.parseDouble(strInputR2);

                        // The result is rounded by "#0.#" to one decimal place, so 3.333 shows as
                        // "3.3V".
                        double uout = formulas.multiply(formulas.divideBySum(uin, r1, r2), r2);
                        dividerCoefficientMode = formulas.safeDivide(uout, uin);

                        decimalFormat.applyPattern("#0.#");
                        result.append(decimalFormat.format(uout));
                        result.append("V"); // append measure Voltage
                        resultUoutOrR2.setText(result);
                        break;

                    case R.id.rbFindR1:
                        double inputVoltageUin = Double.parseDouble(strInputUin);
                        double outputVoltageUout = Double.parseDouble(strInputUout);
                        double resistorR1 = Double.parseDouble(strInputR1);

                        // Rejects Uin smaller than Uout, e.g. Uin 5 and Uout 12, by showing an
                        // error on Uin and returning before any output text changes.
                        if (inputVoltageUin < outputVoltageUout) {
                            inputUin.setError(getActivity().getString(R.string.resistor_devider_errorUinUout));
                            return;
                        }

                        double resistorR2 = formulas.differenceRatio(inputVoltageUin, outputVoltageUout, resistorR1);
                        dividerCoefficientMode = formulas.safeDivide(outputVoltageUout, inputVoltageUin);

                        decimalFormat.applyPattern("#0.###");
                        result.append(decimalFormat.format(resistorR2));
                        result.append(Character.toString('\u03A9'));
                        resultUoutOrR2.setText(result);
                        break;
                }

                // Shown unformatted through String.valueOf, e.g. Uout 2.5 over Uin 5 gives "0.5".
                // With no mode checked it gives "0.0".
                dividerCoefficient.setText(String.valueOf(dividerCoefficientMode));

            } catch (Exception e) {
                // Any parse failure, such as "abc" in a field, replaces the result with an error
                // string and resets the coefficient to "0".
                resultUoutOrR2.setText(R.string.Invalidate_value);
                dividerCoefficient.setText("0");
                return;
            }
            // Returns so that clearAndFocus runs only on the empty-field paths.
            return;
        }
        clearAndFocus(editText);
    }

    public interface ResistiveDividerListener {
    }
}

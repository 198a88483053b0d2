/*
 * Encodes a typed capacitance into four capacitor marking styles at once, showing each in its own
 * view and collecting errors in a fifth view. Every edit of the input field and every change of
 * the unit spinner calls recalculate. That method runs the four encoders one after another on the
 * same text. A bare number gets the spinner's unit prefix appended before encoding, while text
 * that already holds letters is passed as typed. The five output texts are saved and restored
 * across recreation under fixed Bundle keys.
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
import com.quavotix.eengineering.free.codes.AlphaNumericCode;
import com.quavotix.eengineering.free.codes.DecimalCode;
import com.quavotix.eengineering.free.codes.FourDigitCode;
import com.quavotix.eengineering.free.codes.InvalidValueException;
import com.quavotix.eengineering.free.codes.ThreeDigitCode;

public class AlphaNumericEncodeFragment extends Fragment implements TextWatcher {

    private AlphaNumericEncodeCallback listener;
    private EditText codeInput;

    private TextView threeDigitView;
    private TextView fourDigitView;
    private TextView alphaNumericView;
    private TextView twoDigitAlphaView;
    private TextView alsoCapacitanceView;
    private Spinner measureSpinner;
    private String argument1;
    private String argument2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_capacitor_encode_in_alpha_numeric_format, container, false);

        threeDigitView = (TextView) fragment.findViewById(R.id.tvCapThreeDigit);
        fourDigitView = (TextView) fragment.findViewById(R.id.tvCapFourDigit);
        alphaNumericView = (TextView) fragment.findViewById(R.id.tvCapAlphaNumeric);
        twoDigitAlphaView = (TextView) fragment.findViewById(R.id.tvCap2DigitAlphaNumeric);
        alsoCapacitanceView = (TextView) fragment.findViewById(R.id.tvwAlsoCapacitance);
        codeInput = (EditText) fragment.findViewById(R.id.edtInputCapacitorCharacterCode);
        // Every keystroke reruns recalculate through onTextChanged.
        codeInput.addTextChangedListener(this);

        measureSpinner = (Spinner) fragment.findViewById(R.id.spnSelectCapacitorMeasure);
        measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the unit changes what a bare number means, so the codes are recomputed.
                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (savedInstanceState != null) {
            // These defaults match the placeholders recalculate shows for empty input. They are
            // used when a key is missing from the Bundle.
            threeDigitView.setText(savedInstanceState.getString("CapThreeDigitSave", "000"));
            fourDigitView.setText(savedInstanceState.getString("CapFourDigitSave", "0000"));
            twoDigitAlphaView.setText(savedInstanceState.getString("Cap2DigitAlphaNumericSave", "00"));
            alphaNumericView.setText(savedInstanceState.getString("CapAlphaNumericSave", "00"));
            alsoCapacitanceView.setText(savedInstanceState.getString("wAlsoCapacitanceSave", ""));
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The work happens here rather than in afterTextChanged. The field text read by
        // recalculate already holds the new characters at this point.
        recalculate();
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null checks cover a save before onCreateView has assigned the views.
        if (threeDigitView != null) {
            outState.putString("CapThreeDigitSave", threeDigitView.getText().toString());
        }
        if (fourDigitView != null) {
            outState.putString("CapFourDigitSave", fourDigitView.getText().toString());
        }
        if (alphaNumericView != null) {
            outState.putString("CapAlphaNumericSave", alphaNumericView.getText().toString());
        }
        if (twoDigitAlphaView != null) {
            outState.putString("Cap2DigitAlphaNumericSave", twoDigitAlphaView.getText().toString());
        }
        if (alsoCapacitanceView != null) {
            outState.putString("wAlsoCapacitanceSave", alsoCapacitanceView.getText().toString());
        }
    }

    public void recalculate() {
        // The message view is cleared first so messages from the previous input never stay on
        // screen.
        alsoCapacitanceView.setText("");
        StringBuilder sb = new StringBuilder();
        String code = codeInput.getText().toString();
        // Empty input shows placeholder codes with no message and skips the encoders entirely.
        if (code.isEmpty()) {
            threeDigitView.setText("000");
            fourDigitView.setText("0000");
            alphaNumericView.setText("00");
            twoDigitAlphaView.setText("00");
            return;
        }
        // For example, 4.7 with nF selected becomes 4.7n, while 4n7 contains a letter and is
        // encoded unchanged. The spinner items must be Strings for this cast.
        if (isNumericInput(code)) {
            // A simple float number was input, append selected measure unit
            code += ((String) measureSpinner.getSelectedItem()).replace("F", "");
        }
        // The four encoders run independently, so one failing does not stop the others. An
        // InvalidValueException resets that view to its placeholder and adds one line of expected
        // format and message to sb. Any other exception leaves the view's old text and sets the
        // generic invalid-value string.
        try {
            String threeDigit = new ThreeDigitCode().encode(code);
            threeDigitView.setText(threeDigit);
        } catch (InvalidValueException e) {
            threeDigitView.setText("000");
            sb.append(e.getExpectedFormat());
            sb.append(" : ");
            sb.append(e.getMessage());
            sb.append("\n");
        } catch (Exception e) {
            alsoCapacitanceView.setText(R.string.Invalidate_value);
        }
        try {
            String fourDigit = new FourDigitCode().encode(code);
            fourDigitView.setText(fourDigit);
        } catch (InvalidValueException e) {
            fourDigitView.setText("0000");
            sb.append(e.getExpectedFormat());
            sb.append(" : ");
            sb.append(e.getMessage());
            sb.append("\n");
        } catch (Exception e) {
            alsoCapacitanceView.setText(R.string.Invalidate_value);
        }

        try {
            String alphaNumeric = new DecimalCode().encode(code);
            alphaNumericView.setText(alphaNumeric);
        } catch (InvalidValueException e) {
            alphaNumericView.setText("00");
            sb.append(e.getExpectedFormat());
            sb.append(" : ");
            sb.append(e.getMessage());
            sb.append("\n");
        } catch (Exception e) {
            alsoCapacitanceView.setText(R.string.Invalidate_value);
        }

        try {
            String twoDigitAlpha = new AlphaNumericCode().encode(code);
            twoDigitAlphaView.setText(twoDigitAlpha);
        } catch (InvalidValueException e) {
            twoDigitAlphaView.setText("00");
            sb.append(e.getExpectedFormat());
            sb.append(" : ");
            sb.append(e.getMessage());
            sb.append("\n");
        } catch (Exception e) {
            alsoCapacitanceView.setText(R.string.Invalidate_value);
        }

        // The sb lines win over the generic string. If one encoder threw InvalidValueException and
        // another threw some other exception, only the collected lines are shown.
        if (sb.length() != 0) {
            alsoCapacitanceView.setText(sb);
        }
    }

    /**
     * Accepts only digits, dot and comma, e.g. 1,5 and 0.47 give true, while 1e3 and -2 give
     * false. Null or empty input gives false. Character.isDigit also accepts non-ASCII digits.
     */
    public boolean isNumericInput(String input) {
        if (input == null) {
            return false;
        }
        if (input.isEmpty()) {
            return false;
        }
        for (char ch : input.toCharArray()) {
            if (!(Character.isDigit(ch) || ch == '.' || ch == ',')) {
                return false;
            }
        }
        return true;
    }

    public interface AlphaNumericEncodeCallback {
    }
}

/*
 * Builds an NE555 astable form with three input modes chosen by a radio group. onCreateView
 * inflates the layout, looks up the eight text fields, and makes the C1, R1 and R2 fields
 * read-only. It applies the currently checked mode once, and only then registers this fragment as
 * listener for the radio group and the Calculate button. Each mode change wipes every field and
 * enables just the inputs that mode uses. Calculate does no arithmetic: it only shows a Snackbar
 * message.
 */
package com.quavotix.eengineering.free.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.quavotix.eengineering.free.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

/**
 * Implements both listener interfaces itself so the Calculate button and the radio group can both
 * point straight at this instance.
 */
public class Ne555AstableComponentsFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Filled from the "param1" and "param2" arguments in onCreate; stays null when the fragment
     * was created without arguments.
     */
    private String firstParam;
    private String secondParam;

    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    /**
     * Set in onCreateView from the default locale's symbols, e.g. "," under a German locale and
     * "." under an English one.
     */
    private String decimalSeparator;

    private RadioGroup calcTypeGroup;

    private EditText c1Input, r1Input, r2Input, periodInput, frequencyInput, dutyCycleInput, tHInput, tLInput;
    private Spinner periodSpinner, frequencySpinner, tHSpinner, tLSpinner;


    /**
     * Cleared in onDetach so the fragment keeps no reference once it leaves its host.
     */
    private Ne555AstableComponentsCallback callback;

    /**
     * The framework recreates fragments through this no-argument constructor, so set-up data has
     * to travel in the arguments bundle that onCreate reads.
     */
    public Ne555AstableComponentsFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_circuit_ne555_astable_components,
                container, false);

        periodInput = (EditText) rootView.findViewById(R.id.edtCircuitNE555ComponentsPeriod);
        frequencyInput = (EditText) rootView.findViewById(R.id.edtCircuitNE555ComponentsFrequency);
        dutyCycleInput = (EditText) rootView.findViewById(R.id.edtCircuitNE555ComponentsDutyCycle);
        tHInput = (EditText) rootView.findViewById(R.id.edtCircuitNE555ComponentstH);
        tLInput = (EditText) rootView.findViewById(R.id.edtCircuitNE555ComponentstL);
        c1Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555Components_C1);
        r2Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555Components_R2);
        r1Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555Components_R1);

        //results properties
        c1Input.setEnabled(false);
        // setTextColor with a single colour applies to every state, so the disabled result fields
        // keep black text instead of the dimmed disabled colour.
        c1Input.setTextColor(Color.BLACK);
        r1Input.setEnabled(false);
        r1Input.setTextColor(Color.BLACK);
        r2Input.setEnabled(false);
        r2Input.setTextColor(Color.BLACK);

        //choosen value properties
        frequencyInput.setTextColor(Color.BLACK);
        periodInput.setTextColor(Color.BLACK);
        dutyCycleInput.setTextColor(Color.BLACK);
        tHInput.setTextColor(Color.BLACK);
        tLInput.setTextColor(Color.BLACK);

        calcTypeGroup = (RadioGroup) rootView.findViewById(R.id.rbgNE555CalcType);
        // Applies the initially checked mode by hand because the listener is attached only further
        // down. This must follow the EditText lookups, since onCheckedChanged clears all eight
        // fields. With nothing checked the id is -1, so the default branch leaves the enabled
        // states as the layout set them.
        onCheckedChanged(calcTypeGroup, calcTypeGroup.getCheckedRadioButtonId());

        periodSpinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555ComponentsPeriod);
        frequencySpinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555ComponentsFrequency);
        tHSpinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555ComponentstH);
        tLSpinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555ComponentstL);

        ((Button)rootView.findViewById(R.id.btnCalculateNE555AStableComponents)).setOnClickListener(this);

        // Attached after the manual call above, so from here on checked-state changes reach
        // onCheckedChanged through the group.
        calcTypeGroup.setOnCheckedChangeListener(this);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalSeparator = String.valueOf(decimalFormatSymbols.getDecimalSeparator());

        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Empties inputs and results alike, so numbers typed in one mode never linger when another
     * mode is shown.
     */
    private void clearInputs() {
        frequencyInput.setText("");
        periodInput.setText("");
        dutyCycleInput.setText("");
        tHInput.setText("");
        tLInput.setText("");
        c1Input.setText("");
        r1Input.setText("");
        r2Input.setText("");
    }

    public interface Ne555AstableComponentsCallback {
    }

    /**
     * Clears everything first, then enables the two fields the chosen mode reads and focuses one
     * of them. For example, picking the tH/tL mode disables frequency, period and duty cycle and
     * puts the cursor in tH.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        clearInputs();

        switch (checkedId) {
            case R.id.rbgNE555CalcTypeFrequencyDutyCycle:
                frequencyInput.setEnabled(true);
                periodInput.setEnabled(false);
                dutyCycleInput.setEnabled(true);
                tHInput.setEnabled(false);
                tLInput.setEnabled(false);
                dutyCycleInput.requestFocus();
                break;
            case R.id.rbgNE555CalcTypetHtL:
                frequencyInput.setEnabled(false);
                periodInput.setEnabled(false);
                dutyCycleInput.setEnabled(false);
                tHInput.setEnabled(true);
                tLInput.setEnabled(true);
                tHInput.requestFocus();
                break;
            case R.id.rbNE555CalcTypePeriodDutyCycle:
                frequencyInput.setEnabled(false);
                periodInput.setEnabled(true);
                dutyCycleInput.setEnabled(true);
                tHInput.setEnabled(false);
                tLInput.setEnabled(false);
                periodInput.requestFocus();
                break;
            // Reached for -1 or any unknown id: the fields are already cleared, but their enabled
            // states stay as they were.
            default:
                break;
        }
    }

    /**
     * The Calculate button lands here. It shows the only_in_a_full_version string in a long
     * Snackbar anchored to the button and leaves every field unchanged.
     */
    @Override
    public void onClick(View v) {
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG).show();
    }
}

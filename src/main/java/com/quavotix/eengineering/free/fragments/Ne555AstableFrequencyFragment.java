/*
 * Lays out an NE555 astable form with C1, R1 and R2 entries, unit spinners and a diode checkbox.
 * It also has five result labels for high time, low time, period, frequency and duty cycle. The
 * Calculate button only shows a Snackbar message. The five labels survive recreation because
 * onSaveInstanceState writes their text under fixed keys, and onCreateView reads the same keys
 * back once the labels have been looked up.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Acts as its own click listener so the Calculate button can be wired directly to this instance.
 */
public class Ne555AstableFrequencyFragment extends Fragment implements View.OnClickListener {


    /**
     * Set from the "param1" and "param2" arguments in onCreate; null when no arguments were
     * supplied.
     */
    private String firstParam;
    private String secondParam;

    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    private EditText c1Input, r1Input, r2Input;
    private Spinner c1Spinner, r1Spinner, r2Spinner;
    private CheckBox diodeCheckBox;
    private TextView tHText, tLText, periodText, frequencyText, dutyCycleText;


    /**
     * Cleared in onDetach so no reference outlives the attachment to the host.
     */
    private Ne555AstableFrequencyCallback callback;

    /**
     * Kept parameterless because the framework calls it when recreating the fragment; any data
     * must come through the arguments bundle instead.
     */
    public Ne555AstableFrequencyFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is passed only for layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_circuit_ne555_astable,
                container, false);

        c1Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555AstableFrequency_C1);
        r1Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555AstableFrequency_R1);
        r2Input = (EditText) rootView.findViewById(R.id.edtCircuitNE555AstableFrequency_R2);
        c1Spinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555AstableFrequency_C1);
        r1Spinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555AstableFrequency_R1);
        r2Spinner = (Spinner) rootView.findViewById(R.id.spnCircuitNE555AstableFrequency_R2);
        // The checkbox and spinners are looked up but not read anywhere in this class.
        diodeCheckBox = (CheckBox) rootView.findViewById(R.id.cbxNe555_DiodeIsFitted);

        tHText = (TextView) rootView.findViewById(R.id.tvNE555AStableFrequency_tH);
        tLText = (TextView) rootView.findViewById(R.id.tvNE555AStableFrequency_tL);
        periodText = (TextView) rootView.findViewById(R.id.tvNE555AStableFrequency_Period);
        frequencyText = (TextView) rootView.findViewById(R.id.tvNE555AStableFrequency_Frequency);
        dutyCycleText = (TextView) rootView.findViewById(R.id.tvNE555AStableFrequency_DutyCycle);

        // savedInstanceState is null on a first creation. These five keys must match the ones
        // written in onSaveInstanceState, or the results come back empty.
        if (savedInstanceState != null) {
            tHText.setText(savedInstanceState.getString("NE555tH"));
            tLText.setText(savedInstanceState.getString("NE555tL"));
            periodText.setText(savedInstanceState.getString("NE555P"));
            frequencyText.setText(savedInstanceState.getString("NE555Freq"));
            dutyCycleText.setText(savedInstanceState.getString("NE555Cycle"));
        }

        ((Button)rootView.findViewById(R.id.btnCalculateNE555AStableFrequencyPeriod)).setOnClickListener(this);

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
     * Runs on the way to recreation, such as a rotation, and pairs with the restore block in
     * onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // tHText is null until onCreateView has run, e.g. when state is saved for a fragment whose
        // view was never built. All five labels are assigned together, so checking one guards all
        // five writes.
        if (tHText != null) {
            outState.putString("NE555tH", tHText.getText().toString());
            outState.putString("NE555tL", tLText.getText().toString());
            outState.putString("NE555P", periodText.getText().toString());
            outState.putString("NE555Freq", frequencyText.getText().toString());
            outState.putString("NE555Cycle", dutyCycleText.getText().toString());
        }
    }


    public interface Ne555AstableFrequencyCallback {
    }

    @Override
    public void onClick(View v) {
        // Shows the only_in_a_full_version message in a long Snackbar. No input is read and no
        // result label changes.
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG).show();
    }

}
